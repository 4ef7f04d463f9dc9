/*
 * Bottom action bar for a work order's detail screen. It shows or hides the take-order,
 * return-record, add-partner, save and complete controls by the order's state and type, and turns
 * taps into requests on managers supplied by the host. The constructor inflates the layout and
 * binds the buttons; setData must then be called to store the order, its type and the managers,
 * and to apply visibility. Save, add-partner and complete read from or call back into the hosting
 * InternalComplaintActivity, and completion passes a confirmation dialog before postManager
 * submits it.
 */
package com.taldarex.wuye.InternalComplaint.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.InternalComplaint.Activity.InternalComplaintActivity;
import com.taldarex.wuye.InternalComplaint.Manager.ComplaintAddProcessManager;
import com.taldarex.wuye.InternalComplaint.Manager.ComplaintOrderFinishManager;
import com.taldarex.wuye.InternalComplaint.Manager.ComplaintTypeManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.Utils.MapUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

/**
 * 功能描述：投诉单处理界面的按钮布局
 */
public class ComplaintBottomBtnView extends LinearLayout implements View.OnClickListener {

    private String pk_bill;
    //点击接单的按钮
    private TextView mTakeOrderBtn;
    private TextView mInputReturnRecordsBtn;
    /**
     * Read once when the view is built and sent as the acting user with take-order and finish
     * requests.
     */
    private String name = App.getMyApplication().getName();
    private ComplaintOrderFinishManager mOrderFinishManager;
    private ComplaintTypeManager mComplaintTypeManager;
    public TextView mOrderTaker;
    public TextView mOrderFinisher;
    private LinearLayout mLayoutBtn;
    private TextView mAddPartnerBtn;
    private TextView mSaveBtn;
    private TextView mCompleteBtn;
    private ComplaintAddProcessManager mAddProcessManager;
    private Context context;
    private WorkOrderDetailItem mWorkOrderDetailItem;
    private String mWotype;
    private LoadingDialog mLoadingDialog;
    /**
     * When true, every action is hidden whatever the order's state.
     */
    private boolean isMyRepair;

    public ComplaintBottomBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The layout is inflated into this view before setChildView, so its findViewById calls can
        // locate the buttons.
        LayoutInflater.from(context).inflate(R.layout.taldarex_internal_complaint_btn, this);
        mLoadingDialog = new LoadingDialog(context);

        setChildView();
    }

    /**
     * 根据传递的数据设置bottom的按钮的是否显示
     *
     * @param workOrderDetailItem
     * @param addProcessManager
     * @param orderFinishManager
     * @param complaintTypeManager
     * @param isMyRepair
     */
    public void setData(WorkOrderDetailItem workOrderDetailItem, ComplaintAddProcessManager addProcessManager,
                        ComplaintOrderFinishManager orderFinishManager,
                        ComplaintTypeManager complaintTypeManager, boolean isMyRepair) {
        this.isMyRepair= isMyRepair;
        this.mOrderFinishManager = orderFinishManager;
        this.mComplaintTypeManager = complaintTypeManager;
        this.mAddProcessManager = addProcessManager;
        this.mWorkOrderDetailItem = workOrderDetailItem;
        // mWotype and the order must be stored before setBtnVisibility, which branches on both.
        mWotype = mWorkOrderDetailItem.getWotype();
        pk_bill = mWorkOrderDetailItem.getPk_bill();
        setBtnVisibility(mWorkOrderDetailItem.getPstate());
    }


    public void setChildView() {
        mOrderTaker = (TextView) findViewById(R.id.taldarex_internal_complain_taker);// 接单人
        mOrderFinisher = (TextView) findViewById(R.id.taldarex_internal_complain_finisher);// 完成人
        // Taker and finisher labels start hidden; only the matching states reveal the taker.
        mOrderTaker.setVisibility(GONE);
        mOrderFinisher.setVisibility(GONE);
        mTakeOrderBtn = (TextView) findViewById(R.id.taldarex_internal_complain_btn_take_order);
        mTakeOrderBtn.setOnClickListener(this);
        mInputReturnRecordsBtn = (TextView) findViewById(R.id.taldarex_internal_complain_btn_input_return_records);
        mInputReturnRecordsBtn.setOnClickListener(this);
        mLayoutBtn = (LinearLayout) findViewById(R.id.taldarex_internal_complain_btn_layout);
        mAddPartnerBtn = (TextView) findViewById(R.id.taldarex_internal_complain_btn_add_partner);
        mAddPartnerBtn.setOnClickListener(this);
        mSaveBtn = (TextView) findViewById(R.id.taldarex_internal_complain_btn_save);
        mSaveBtn.setOnClickListener(this);
        mCompleteBtn = (TextView) findViewById(R.id.taldarex_internal_complain_btn_complete);
        mCompleteBtn.setOnClickListener(this);
    }

    /**
     * 根据工单的状态设置按钮的显示方式
     *
     * @param pstate
     */
    public void setBtnVisibility(String pstate) {
        // Matches the full state strings. An unmatched value changes no button here and leaves
        // only the isMyRepair override below.
        switch (pstate) {
            case "1.未分配":
                mTakeOrderBtn.setVisibility(VISIBLE);
                mInputReturnRecordsBtn.setVisibility(GONE);
                mLayoutBtn.setVisibility(GONE);
                break;
            case "2.已分配":
            case "3.进行中":
                if (mWorkOrderDetailItem != null) {
                    mOrderTaker.setVisibility(VISIBLE);
                    mOrderTaker.setText("接单人:" + mWorkOrderDetailItem.getAcceptperson());
                }
                if ("投诉".equals(mWotype)) {
                    mTakeOrderBtn.setVisibility(GONE);
                    mInputReturnRecordsBtn.setVisibility(GONE);
                    mLayoutBtn.setVisibility(VISIBLE);
                } else {
                    mTakeOrderBtn.setVisibility(GONE);
                    mInputReturnRecordsBtn.setVisibility(GONE);
                    mLayoutBtn.setVisibility(VISIBLE);
                    mAddPartnerBtn.setVisibility(GONE);
                    mSaveBtn.setVisibility(GONE);
                }

                break;
            case "4.已完成":
                if (mWorkOrderDetailItem != null) {
                    mOrderTaker.setVisibility(VISIBLE);
                    mOrderTaker.setText("接单人:" + mWorkOrderDetailItem.getAcceptperson());
                }
                mTakeOrderBtn.setVisibility(GONE);
                mInputReturnRecordsBtn.setVisibility(GONE);
                mLayoutBtn.setVisibility(GONE);
                break;
            case "5.已回访":
                mTakeOrderBtn.setVisibility(GONE);
                mInputReturnRecordsBtn.setVisibility(GONE);
                mLayoutBtn.setVisibility(GONE);
                break;
        }
        // Runs after the switch so it overrides whatever the state chose.
        if (isMyRepair){
            mTakeOrderBtn.setVisibility(GONE);
            mInputReturnRecordsBtn.setVisibility(GONE);
            mLayoutBtn.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_internal_complain_btn_take_order:
                // 接单
                String orderType;
                // Maps the order type to a code: for example "咨询" gives "2". Any unlisted type
                // falls back to "0", the same as "工单".
                if (mWotype.equals("工单")) {
                    orderType = "0";
                } else if (mWotype.equals("投诉")) {
                    orderType = "1";
                } else if (mWotype.equals("咨询")) {
                    orderType = "2";
                } else if (mWotype.equals("建议")) {
                    orderType = "3";
                } else if (mWotype.equals("其它")) {
                    orderType = "4";
                } else {
                    orderType = "0";
                }
                // The third argument is always empty, and the user name captured at construction
                // is passed as the taker.
                mComplaintTypeManager.requestComplaintType(pk_bill, orderType, "", name);
                break;
            case R.id.taldarex_internal_complain_btn_save:
                // Works only inside InternalComplaintActivity. An empty process text warns only
                // for complaints; other types silently send nothing.
                if (context instanceof InternalComplaintActivity) {
                    String processMessage = ((InternalComplaintActivity) context).getProcessMessage();
                    if (!TextUtils.isEmpty(processMessage)) {
                        mAddProcessManager.postAddProcess(pk_bill, processMessage);
                    } else {
                        if (mWorkOrderDetailItem.getWotype().equals("投诉")) {
                            CommonToast.getInstance("请输入处理过程").show();
                        }
                    }
                }
                break;
            case R.id.taldarex_internal_complain_btn_add_partner:
                // 跳转新增参与人页面
                if (context instanceof InternalComplaintActivity) {
                    ((InternalComplaintActivity) context).addPartner();
                }

                break;
            case R.id.taldarex_internal_complain_btn_complete: {
                // 提交完成
                final String processMessage = ((InternalComplaintActivity) context).getProcessMessage();
                final String orderResult = ((InternalComplaintActivity) context).getOrderResult();
                // Checked in order: complaints need a process text first, then every type except
                // "其它" needs a result. A complaint missing both only reports the missing process
                // text.
                if (TextUtils.isEmpty(processMessage) && mWorkOrderDetailItem.getWotype().equals("投诉")) {
                    CommonToast.getInstance("请输入处理过程").show();
                } else if (TextUtils.isEmpty(orderResult) && !mWorkOrderDetailItem.getWotype().equals("其它")) {
                    CommonToast.getInstance("请输入处理结果").show();
                } else {
                    // 正常情况,提交完成
                    DialogUtils.getInstence(new DialogInterface() {
                        @Override
                        public void onClickListener() {

                        }

                        @Override
                        public void btnleftOnClickListener() {
                            DialogUtils.robDialog.dismiss();
                        }

                        @Override
                        public void btnrightOnClickListener() {
                            postManager(processMessage, orderResult);
                            DialogUtils.robDialog.dismiss();
                        }

                    }).setDialog(2,
                            context, "该单据已处理完毕请确认是否提交", "取消", "确认");
                }
                break;
            }

        }
    }

    private void postManager(String processMessage, String orderResult) {
        // Repeats the result rule before submitting, using its own message text.
        if (TextUtils.isEmpty(orderResult) && !mWorkOrderDetailItem.getWotype().equals("其它")) {
            CommonToast.getInstance("输入结果不能为空").show();
        } else {
            // The type code here comes from MapUtils rather than the inline mapping used for
            // take-order.
            String orderNumber = MapUtils.getOrderNumber(mWotype);

            mOrderFinishManager.postOrderFinish(mWorkOrderDetailItem.getPk_bill(),
                    orderNumber, orderResult, "", processMessage, name);
        }
    }

    @Override
    protected void onDetachedFromWindow() {


        // Adds nothing beyond the superclass behaviour.
        super.onDetachedFromWindow();
    }


}
