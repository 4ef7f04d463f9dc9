/*
 * Lists the user's examination orders, filtered by a state and a period chosen in two spinners.
 * initView builds the list and spinners. initData registers with the QueryMyExamineManager
 * singleton and sends the first request. Spinner choices only change fields; a new request goes
 * out only when the search view is tapped, using the current state, period and custom dates.
 * update hides the loading dialog and either replaces the list or shows a String error as a toast.
 * The custom period opens SelectTimeActivity, and its result stores the dates and sets the period
 * to "5".
 */
package com.taldarex.wuye.V2.works.examine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.taldarex.wuye.Interface.ItemOnclickListener;
import com.taldarex.wuye.Personal.SelectTimeActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.SpinnerView.NiceSpinner;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.examine.adapter.MyExamineAdapter;
import com.taldarex.wuye.V2.works.examine.bean.ExamOrderBean;
import com.taldarex.wuye.V2.works.examine.bean.ExamineInfoBean;
import com.taldarex.wuye.V2.works.examine.manager.QueryMyExamineManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ExamineMyActivity extends TaldarexBaseActivity implements Observer, View.OnClickListener {
    private LoadingDialog mLoadingDialog;
    private MyExamineAdapter mMyExamineAdapter;
    private List<ExamOrderBean> mExamOrderBeens;

    private QueryMyExamineManager mQueryMyExamineManager;
    /**
     * Defaults of "3" match the labels the spinners show at first: 已达标 and 本月 sit at index 2, and
     * index + 1 gives 3.
     */
    private String mState = "3";
    private String mPeriod = "3";
    /**
     * Null until a custom range is returned from SelectTimeActivity. They are passed to the
     * manager as they are.
     */
    private String mQuerybegindate;
    private String mQueryenddate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine_my);
        initView();
        // initView must run first, since request() in initData uses the loading dialog that
        // initView creates.
        initData();
    }

    private void initData() {
        mQueryMyExamineManager = QueryMyExamineManager.getInstance();
        mQueryMyExamineManager.addObserver(this);
        request();
    }

    @Override
    protected void onDestroy() {
        mQueryMyExamineManager.deleteObserver(this);
        super.onDestroy();
    }

    private void request() {
        mLoadingDialog.setVisible();
        mQueryMyExamineManager.requestData(mState,mPeriod,mQuerybegindate,mQueryenddate);
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("加载中...");
        findViewById(R.id.header_back).setOnClickListener(this);
        ((TextView)findViewById(R.id.header_title)).setText("我的查验");
        findViewById(R.id.examine_my_search).setOnClickListener(this);
        RecyclerView view = (RecyclerView) findViewById(R.id.taldarex_examine_my_order_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        view.setLayoutManager(linearLayoutManager);
        mExamOrderBeens = new ArrayList<>();
        mMyExamineAdapter = new MyExamineAdapter(this,mExamOrderBeens);
        view.setAdapter(mMyExamineAdapter);
        mMyExamineAdapter.setOnItemClickListener(new ItemOnclickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions line up because the adapter holds this same list instance, and setData
                // changes that list in place rather than replacing it.
                ExamOrderBean examOrderBean = mExamOrderBeens.get(position);
                ExamineMyPointActivity.startAction(ExamineMyActivity.this,examOrderBean);
            }
        });
        NiceSpinner spinner = (NiceSpinner) findViewById(R.id.examine_my_state);
        ArrayList<String> stateList = new ArrayList<>();
        stateList.add("未开始");
        stateList.add("未达标");
        stateList.add("已达标");
        spinner.attachDataSource(stateList);
        spinner.setText("已达标");
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // State code is position + 1: 未开始 gives 1, 未达标 gives 2 and 已达标 gives 3.
                mState = String.valueOf(position + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        NiceSpinner spinner1 = (NiceSpinner) findViewById(R.id.examine_my_date);
        ArrayList<String> dataList = new ArrayList<>();
        dataList.add("今天");
        dataList.add("本周");
        dataList.add("本月");
        dataList.add("本年");
        dataList.add("自定义");
        spinner1.attachDataSource(dataList);
        spinner1.setText("本月");
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Index 4 (自定义) leaves mPeriod unchanged here. It becomes "5" only when
                // SelectTimeActivity returns RESULT_OK. Indexes 0 to 3 map to codes 1 to 4. Custom
                // dates stay set after a later preset pick and are still sent.
                if (position == 4){
                    Intent intent = new Intent(ExamineMyActivity.this,SelectTimeActivity.class);
                    startActivityForResult(intent, Constants.REQUEST_CODE_SELECT_TIME_OPTION);
                }else {
                    mPeriod = String.valueOf(position + 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only notifications from QueryMyExamineManager are handled. Any argument that is neither
        // a bean nor a String, null included, just hides the dialog.
        if (o instanceof QueryMyExamineManager){
            mLoadingDialog.setGone();
            if (arg instanceof ExamineInfoBean){
                setData((ExamineInfoBean)arg);
            }else if (arg instanceof String){
                CommonToast.getInstance((String) arg).show();
            }
        }
    }

    private void setData(ExamineInfoBean bean) {
        List<ExamOrderBean> beanList = bean.getExamOrders();
        // A null or empty result clears the list, so the previous search's orders are not left on
        // screen.
        if (beanList != null && beanList.size() > 0) {
            Log.i("LYW", "setData: " + beanList.size());
                    mExamOrderBeens.clear();
                    mExamOrderBeens.addAll(beanList);
                    mMyExamineAdapter.notifyDataSetChanged();
        }else {
                mExamOrderBeens.clear();
                mMyExamineAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.header_back:
                finish();
                break;
            case R.id.examine_my_search:
                request();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or any other request code, leaves mPeriod and the dates as they
        // were.
        if (requestCode == Constants.REQUEST_CODE_SELECT_TIME_OPTION && resultCode == RESULT_OK){
            mQuerybegindate = data.getStringExtra("start");
            mQueryenddate = data.getStringExtra("end");
            mPeriod = "5";
        }
    }
}
