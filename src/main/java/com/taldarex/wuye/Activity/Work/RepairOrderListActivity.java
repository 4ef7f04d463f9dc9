/*
 * Lists locally saved work orders whose reportsourcetype is not 2, opens one for detail and
 * uploads them all. initData reads the list from the local database. updateData reads it again
 * after a successful upload or a RESULT_OK from the detail screen. The title-bar button hands the
 * current list to the NewOrdersPostManager singleton. This activity observes that singleton, and
 * update receives the outcome, hides the dialog and deletes the uploaded rows on success.
 * onDestroy removes the observer registration.
 */
package com.taldarex.wuye.Activity.Work;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldarex.wuye.Activity.bean.NewWorkOrderBean;
import com.taldarex.wuye.Adapter.RepairOrderListAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.manager.NewOrdersPostManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;

public class RepairOrderListActivity extends TaldarexBaseActivity implements AdapterView.OnItemClickListener, Observer {

    /**
     * ButterKnife.bind in onCreate assigns these, so they are null before that call and must stay
     * non-private for the binding class.
     */
    @BindView(R.id.taldarex_repair_order_list)
    ListView mTaldarexRepairOrderList;
    @BindView(R.id.taldarex_right_title)
    TextView mTaldarexTitleOther;
    private Context mContext;
    private LoadingDialog mLoadingDialog;
    private NewOrdersPostManager newOrdersPostManager;
    private List<NewWorkOrderBean> newWorkOrderBeanList;
    private RepairOrderListAdapter repairOrderListAdapter;

    {
        mContext = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_order_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mTaldarexTitleOther.setText("提交");
        mTaldarexTitleOther.setClickable(true);
    }

    private void initData() {
        // The true flag eagerly loads associated records, so each bean sent to the detail screen
        // carries them.
        newWorkOrderBeanList = DataSupport.where("reportsourcetype != ?", "2").find(NewWorkOrderBean.class, true);
        newOrdersPostManager = NewOrdersPostManager.getInstance();
        newOrdersPostManager.addObserver(this);
        mLoadingDialog = new LoadingDialog(mContext);
        mLoadingDialog.createLoadingDialog("数据提交中");
        // When no rows qualify, neither an adapter nor a click listener is set, and
        // repairOrderListAdapter stays null.
        if (newWorkOrderBeanList != null && newWorkOrderBeanList.size() > 0) {
            repairOrderListAdapter = new RepairOrderListAdapter(this, R.layout.repair_order_list_item, newWorkOrderBeanList);
            mTaldarexRepairOrderList.setAdapter(repairOrderListAdapter);
            mTaldarexRepairOrderList.setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ShowRepairActivity.class);
        // The position indexes newWorkOrderBeanList directly. updateData replaces this list with
        // the same query result that refills the adapter, which keeps positions aligned.
        intent.putExtra("NewWorkOrderBean", newWorkOrderBeanList.get(position));
        // The code ties this launch to onActivityResult. A RESULT_OK from the detail screen reloads
        // the list from the database.
        startActivityForResult(intent, Constants.REQUEST_CODE_REPAIR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.REQUEST_CODE_REPAIR && resultCode == RESULT_OK) {
            updateData();
        }
    }

    @OnClick({R.id.taldarex_back, R.id.taldarex_right_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_right_title:
                // The whole current list is posted in one call, and the dialog stays up until
                // update runs.
                if (newWorkOrderBeanList != null && newWorkOrderBeanList.size() > 0) {
                    mLoadingDialog.setVisible();
                    newOrdersPostManager.postNewOrders(newWorkOrderBeanList);
                } else {
                    CommonToast.getInstance("本地无数据").show();
                }
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // The dialog is hidden first, whatever the outcome.
        mLoadingDialog.setGone();
        // Only an Integer argument counts as success. On success only the rows that were listed
        // (reportsourcetype not "2") are deleted.
        if (arg instanceof Integer) {
            CommonToast.getInstance("上传成功").show();
            DataSupport.deleteAll(NewWorkOrderBean.class, "reportsourcetype != ?", "2");
            updateData();
        }else{
            CommonToast.getInstance("上传失败").show();
        }
    }

    /**
     * Rereads with the same filter as initData and replaces both the field and the adapter
     * contents, so later clicks and uploads use the current rows.
     */
    private void updateData() {
        List<NewWorkOrderBean> newWorkOrderBeans = DataSupport.where("reportsourcetype != ?", "2").find(NewWorkOrderBean.class, true);
        newWorkOrderBeanList = newWorkOrderBeans;
        if (newWorkOrderBeans != null && newWorkOrderBeans.size() > 0) {
            repairOrderListAdapter.addAllWithClear(newWorkOrderBeans);
        } else {
            repairOrderListAdapter.clear();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the singleton from calling back into, or keeping a reference to, the
        // destroyed activity.
        if (newOrdersPostManager != null) {
            newOrdersPostManager.deleteObserver(this);
        }
    }
}
