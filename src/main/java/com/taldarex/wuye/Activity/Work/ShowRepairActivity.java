/*
 * Shows one locally saved new work order passed in under the "NewWorkOrderBean" extra, and lets
 * the user either delete it from the LitePal store or submit it through the shared
 * NewOrdersPostManager. The activity registers itself as an Observer of that manager in initData
 * and shows a loading dialog on submit. The manager then calls update(), which hides the dialog. A
 * result of type Integer deletes the local record and returns RESULT_OK to the caller, and any
 * other result only shows a failure toast. The observer is removed again in onDestroy.
 */
package com.taldarex.wuye.Activity.Work;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.Activity.bean.NewWorkOrderBean;
import com.taldarex.wuye.Adapter.NoAddImageGridAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.manager.NewOrdersPostManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;

public class ShowRepairActivity extends TaldarexBaseActivity implements Observer {

    /**
     * View fields are package-private and left unassigned here because
     * ShowRepairActivity_ViewBinding writes them during ButterKnife.bind.
     */
    TextView mShowRepairPositionAlert;
    TextView mShowWarrantyLocation;
    TextView mShowWarrantyTypeName;
    TextView mShowWarrantyAreaText;
    TextView mTaldarexShowRepairContent;
    GridView mShowMoreWorkImage;
    LinearLayout mImageLayout;
    RadioButton mShowRbNoMoney;
    RadioButton mTaldarexShowDaily;
    Button mTaldarexShowRepairSubmitDelete;
    Button mTaldarexShowRepairSubmit;
    LinearLayout mSubscribeLayout;
    TextView mShowRepairSubscribe;
    private String TAG = getClass().getSimpleName();
    private Context mContext = this;
    /**
     * Holds the single displayed order because postNewOrders takes a list; it stays empty when the
     * intent carried no order.
     */
    private List<NewWorkOrderBean> newWorkOrderBeanList = new ArrayList<>();

    private NewWorkOrderBean newWorkOrderBean;
    private LoadingDialog mLoadingDialog;
    private NewOrdersPostManager newOrdersPostManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_repair);
        // Must come after setContentView so the binding finds the views, and before showLocalData,
        // which uses the bound fields.
        ButterKnife.bind(this);

        //获取添加工单的本地工单信息
        newWorkOrderBean = (NewWorkOrderBean) getIntent().getSerializableExtra("NewWorkOrderBean");
        // Without the extra, every view keeps its layout defaults.
        if (newWorkOrderBean != null) {
            newWorkOrderBeanList.add(newWorkOrderBean);
            showLocalData(newWorkOrderBean);
        }

        // Runs whether or not an order was passed, so the observer and dialog always exist for the
        // click and update paths.
        initData();
    }

    /**
     * 显示本地新增的工单信息
     *
     * @param newWorkOrderBean 新增的工单
     */
    private void showLocalData(NewWorkOrderBean newWorkOrderBean) {
        String location = newWorkOrderBean.getOrderLocation();
        mShowWarrantyLocation.setText(location);
        mShowWarrantyTypeName.setText(newWorkOrderBean.getOrderType());
        mShowWarrantyAreaText.setText(newWorkOrderBean.getOrderArea());
        mTaldarexShowRepairContent.setText(newWorkOrderBean.getContent());

        // Both radio buttons are always checked; only their labels change, so they act as
        // read-only indicators.
        mShowRbNoMoney.setChecked(true);
        mTaldarexShowDaily.setChecked(true);
        // Comparing on the literal keeps a null servicetype from throwing: "1" gives the paid
        // label, anything else including null gives the free one.
        if ("1".equals(newWorkOrderBean.getServicetype())) {
            mShowRbNoMoney.setText("有偿");
        } else {
            mShowRbNoMoney.setText("无偿");
        }

        if ("1".equals(newWorkOrderBean.getUrgency())) {
            mTaldarexShowDaily.setText("紧急");
        } else {
            mTaldarexShowDaily.setText("日常");
        }

        List<String> imgpath = newWorkOrderBean.getImgpath();

        // A null or empty path list hides the whole image block instead of showing an empty grid.
        if (imgpath != null && imgpath.size() > 0) {
            NoAddImageGridAdapter imageGridAdapter = new NoAddImageGridAdapter(mContext, imgpath);
            mShowMoreWorkImage.setAdapter(imageGridAdapter);
        } else {
            mImageLayout.setVisibility(View.GONE);
        }

        String time = newWorkOrderBean.getDueservtime();
        // TextUtils.isEmpty is true for both null and "", so either hides the appointment-time
        // row.
        if (TextUtils.isEmpty(time)) {
            mSubscribeLayout.setVisibility(View.GONE);
        } else {
            mShowRepairSubscribe.setText(time);
        }
    }

    private void initData() {
        newOrdersPostManager = NewOrdersPostManager.getInstance();
        // Registering here is what lets the manager's result reach update().
        newOrdersPostManager.addObserver(this);
        //初始化等待页面
        mLoadingDialog = new LoadingDialog(mContext);
        // The dialog is built once and only toggled afterwards with setVisible and setGone.
        mLoadingDialog.createLoadingDialog("数据提交中");
    }

    /**
     * Invoked by the listeners set up in ShowRepairActivity_ViewBinding for the back, delete and
     * submit views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_show_repair_submit_delete:
                CommonToast.getInstance("删除操作").show();
                //删除新增工单，并通知Activity刷新页面
                if (newWorkOrderBean != null) {
                    DataSupport.delete(NewWorkOrderBean.class, newWorkOrderBean.getId());
                }
                // Returns the original intent with RESULT_OK so the launching screen knows to
                // refresh its list.
                setResult(Activity.RESULT_OK, getIntent());
                finish();
                break;
            case R.id.taldarex_show_repair_submit:
                //提交新增工单
                newOrdersPostManager.postNewOrders(newWorkOrderBeanList);
                // The dialog stays up until update() hides it.
                mLoadingDialog.setVisible();
                break;
            default:
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Hidden first, on success and failure alike.
        mLoadingDialog.setGone();

        // Only the type of the argument is checked, not the Integer's value; any non-Integer,
        // including null, counts as failure.
        if (arg instanceof Integer) {
            CommonToast.getInstance("提交成功").show();
            //删除本地新增工单，刷新页面
            if (newWorkOrderBean != null) {
                // Same local deletion as the delete button, so a submitted order no longer appears
                // as pending.
                DataSupport.delete(NewWorkOrderBean.class, newWorkOrderBean.getId());
            }
            setResult(Activity.RESULT_OK, getIntent());
            finish();
        } else {
            CommonToast.getInstance("提交失败").show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches from the shared manager so later results are not delivered to a finished
        // activity.
        if (newOrdersPostManager != null) {
            newOrdersPostManager.deleteObserver(this);
        }
    }
}
