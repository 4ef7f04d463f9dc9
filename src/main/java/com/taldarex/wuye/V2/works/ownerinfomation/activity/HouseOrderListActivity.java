/*
 * Shows one of five lists for a house: arrears at index 0, or repair orders in one of four states
 * at indices 1 to 4. The index comes from the "titleName" extra and also selects the title text.
 * Index 0 observes HouseArrearageManager, and the other indices observe HouseOrderManager, passing
 * the index as the state. update routes each reply by its source, builds the matching adapter and,
 * for arrears, adds a header with one sum row per project. Tapping a repair order opens the
 * work-order detail screen, and the observers are removed in onDestroy.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.ownerinfomation.adapter.HouseOrderAdapter;
import com.taldarex.wuye.V2.works.ownerinfomation.adapter.HouseOrderArrearageAdapter;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.ArrearageBillList;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseArrearageBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseOrderBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseOrderDetailBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseOrderInfo;
import com.taldarex.wuye.V2.works.ownerinfomation.manager.HouseArrearageManager;
import com.taldarex.wuye.V2.works.ownerinfomation.manager.HouseOrderManager;
import com.taldarex.wuye.V2.works.workorders.WorkOrderDetailActivity;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class HouseOrderListActivity extends TaldarexBaseActivity implements View.OnClickListener,Observer,AdapterView.OnItemClickListener{

    private final Context mContext=this;
    private TextView mListTitle;
    private ImageView mListBackImg;
    private ListView mListView;
    /**
     * Indexed by titleIndicator, so valid indices are 0 to 4; index 0 is the arrears view.
     */
    private String[] titleName={"欠费","未完成维修","未回访维修","已回访维修","所有维修订单"};
    private HouseOrderManager houseOrderManager;
    private HouseArrearageManager houseArrearageManager;
    private String TAG = this.getClass().getSimpleName();
    private HouseOrderInfo mHouseOrderInfo;
    private LoadingDialog mLoadingDialog;
    private int titleIndicator;
    private String titlePkHouse;
    private List<HouseOrderDetailBean> maintenance_list=new ArrayList();
    private HouseOrderAdapter houseOrderAdapter;
    private List<ArrearageBillList> arrearageBillList;
    private HouseOrderArrearageAdapter mHouseOrderArrearageAdapter;
    private String pk_client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_list2);
        // The extra must be a numeric string; Integer.parseInt throws NumberFormatException
        // otherwise.
        titleIndicator = Integer.parseInt(getIntent().getStringExtra("titleName"));
        titlePkHouse = getIntent().getStringExtra("titlePkHouse");
        pk_client = getIntent().getStringExtra("pk_client");
        Log.d(TAG, "onCreate: "+titlePkHouse+"--"+titleIndicator);

        initView();
        initData();

    }

    private void initData() {
        mListTitle.setText(titleName[titleIndicator]);
        mLoadingDialog=new LoadingDialog(mContext);
        // The dialog stays visible until the first notification reaches update.
        mLoadingDialog.createLoadingDialog("正在加载中");
        mLoadingDialog.setVisible();
        if (titleIndicator==0){
            houseArrearageManager=HouseArrearageManager.getInstance();
            houseArrearageManager.addObserver(this);
            houseArrearageManager.postHouseArrearage(titlePkHouse,pk_client);
        }else {
            houseOrderManager = HouseOrderManager.getInstance();
            houseOrderManager.addObserver(this);
            // The index is sent as the order state, for example 2 becomes "2"; the two middle
            // arguments are sent empty.
            houseOrderManager.postHouseOrder(titlePkHouse, String.valueOf(titleIndicator), "", "",pk_client);
        }
    }

    private void initView() {
        mListBackImg=(ImageView)findViewById(R.id.taldarex_holder_msg_list_back);
        mListBackImg.setOnClickListener(this);
        mListTitle=(TextView)findViewById(R.id.taldarex_holder_msg_house_list_title);
        mListView=(ListView)findViewById(R.id.taldarex_infor_holder_order_list);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.taldarex_holder_msg_list_back:
                finish();
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Hidden on every notification, including failures.
        mLoadingDialog.setGone();
        // Checked by source so that each manager's reply goes to its own handler.
        if (o instanceof HouseOrderManager){
            if (arg instanceof HouseOrderInfo) {
                mHouseOrderInfo = (HouseOrderInfo) arg;
                // Only the first element of datas is read, so the reply is expected to contain at
                // least one entry.
                HouseOrderBean houseOrderBean = mHouseOrderInfo.getDatas().get(0);
                maintenance_list = houseOrderBean.getMaintenance_list();
                setListData();
            }else {
                CommonToast.getInstance("查询失败").show();
            }
        }

        if (o instanceof HouseArrearageManager){
            if (arg instanceof HouseArrearageBean) {
                HouseArrearageBean houseArrearageBean = (HouseArrearageBean) arg;
                setArrearageListData(houseArrearageBean);
            }else {
                CommonToast.getInstance("查询失败").show();
            }
        }

    }

    private void setArrearageListData(HouseArrearageBean arg) {
        // Copies the arrears rows into a new list for the adapter.
        List<ArrearageBillList> showToCustomerList=new ArrayList();
        for (int i=0;i<arg.arrearageBillList.size();i++){
            showToCustomerList.add(arg.arrearageBillList.get(i));
        }
        mHouseOrderArrearageAdapter=new HouseOrderArrearageAdapter(showToCustomerList,mContext);
        mListView.setAdapter(mHouseOrderArrearageAdapter);
        // A header is added only when sums exist; each sum inflates one row showing the project
        // name followed by a colon and the uncollected amount.
        if (arg.SumList!=null&&arg.SumList.size()>0){
            LinearLayout headLayout = new LinearLayout(this);
            headLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            headLayout.setOrientation(LinearLayout.VERTICAL);
            for (int i=0;i<arg.SumList.size();i++){
                View view = LayoutInflater.from(this).inflate(R.layout.arrears_head_layout,null);
                TextView arrears_sum_name = (TextView) view.findViewById(R.id.arrears_sum_name_odd);
                TextView arrears_sum_total = (TextView) view.findViewById(R.id.arrears_sum_total_odd);
                arrears_sum_name.setText(""+arg.SumList.get(i).Projectname+":");
                arrears_sum_total.setText(arg.SumList.get(i).UncollectedAmount);
                headLayout.addView(view);
            }
            mListView.addHeaderView(headLayout);
        }
    }

    private void setListData() {
        Log.d(TAG, "setListData: "+maintenance_list.size());
        // Number of full 20-item pages, for example 45 orders gives 2; this value drives
        // backLastLength.
        totalPage=maintenance_list.size()/20;
        Log.d(TAG, "backLastLength: totalPage"+totalPage);
        houseOrderAdapter=new HouseOrderAdapter(maintenance_list,mContext);
        mListView.setAdapter(houseOrderAdapter);
    }

    /**
     * Paging state used by setShowToCustomerList and backLastLength; position is the next index to
     * copy.
     */
    private final static int SCAN_PAGE_SIZE=20;
    private int visibilityToCustomerLength;//为客户端展示的列表内容长度
    private int visibilityPage=1;//为客户端展示的当前请求页数
    private int totalPage=0;//为客户端展示的内容总页数
    private int position=0;

    /**
     * 为APP设置对客户展示的数据源
     * @param scanBills 维修单数据
     */
    private List<HouseOrderDetailBean> setShowToCustomerList(List<HouseOrderDetailBean> scanBills) {
        List<HouseOrderDetailBean> showToCustomerList=new ArrayList<>();
        showToCustomerList.clear();
        visibilityToCustomerLength=backLastLength(scanBills.size());
        for (int i=0;i<visibilityToCustomerLength;i++){
            showToCustomerList.add(scanBills.get(position));
            position++;
            Log.d(TAG, "setShowToCustomerList: position"+position);
        }
        visibilityPage++;
        Log.d(TAG, "setShowToCustomerList:visibilityPage"+visibilityPage);
        return showToCustomerList;
    }
    private int backLastLength(int length){
        int remainder = length % SCAN_PAGE_SIZE;
        // Only the page right after the last full page returns the remainder; with 40 bills and
        // totalPage 2, page 3 returns 0.
        if (visibilityPage==totalPage+1){
            return remainder;
        }else {
            return SCAN_PAGE_SIZE;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only one of the two managers is created, depending on the index, so each is
        // null-checked.
        if (houseOrderManager!=null) {
            houseOrderManager.deleteObserver(this);
        }
        if (houseArrearageManager!=null) {
            houseArrearageManager.deleteObserver(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Arrears rows do nothing when tapped.
        if (titleIndicator==0){

        }else {
            // The tapped position indexes maintenance_list directly.
            HouseOrderDetailBean houseOrderDetailBean = maintenance_list.get(position);
            WorkOrdersInfoItem workOrdersInfoItem = new WorkOrdersInfoItem();
            // The detail screen receives the bill id and entity type in a WorkOrdersInfoItem,
            // along with a flag set to true.
            workOrdersInfoItem.setPk_bill(houseOrderDetailBean.getMaintainid());
            workOrdersInfoItem.setEntitytypeid(houseOrderDetailBean.getEntiy_type());
            Intent intent = new Intent(mContext, WorkOrderDetailActivity.class);
            intent.putExtra("view_detail", workOrdersInfoItem);
            intent.putExtra("my_order_ismyrepair", true);
            startActivity(intent);
        }
    }
}
