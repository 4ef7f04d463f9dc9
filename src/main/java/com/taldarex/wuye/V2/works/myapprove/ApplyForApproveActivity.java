/*
 * Shows one approval item passed in by intent, loads its details from the server, and lets the
 * user approve or reject it with an opinion that can be typed or dictated. The activity observes
 * the ApproveManager obtained in initData and stops observing it in onDestroy. The manager's
 * String notifications become toasts, and any other notification is taken as success and closes
 * the screen. A separate asynchronous request loads the details, filling the reason and time
 * fields and supplying the bill data that the title link opens.
 */
package com.taldarex.wuye.V2.works.myapprove;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.InternalComplaint.Activity.InternalComplaintActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.myapprove.bean.ApprovalQueryItem;
import com.taldarex.wuye.V2.works.myapprove.bean.ApproveInfoItem;
import com.taldarex.wuye.V2.works.myapprove.bean.AuxiliaryItem;
import com.taldarex.wuye.V2.works.myapprove.bean.MoreApproveInfo;
import com.taldarex.wuye.V2.works.myapprove.manager.ApproveManager;
import com.taldarex.wuye.V2.works.myapprove.parameter.MoreApproveParameter;
import com.taldarex.wuye.V2.works.workorders.WorkOrderDetailActivity;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;
import java.util.Observer;

/**
 *
 * 审批界面
 */

public class ApplyForApproveActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    /**
     * apprType is always sent as "2"; operType is set to "1" for agree or "2" for reject just
     * before posting.
     */
    private String apprType = "2";
    private String operType = "0";
    /**
     * Holds the trimmed opinion text last posted; it is separate from the local opinions read from
     * the intent in initData.
     */
    private String opinions = "";
    private String mPk_approval;
    private TextView mContentReason;
    private TextView mTime;
    private EditText mInputSuggesst;
    private ImageView mXunFei;
    /**
     * Filled by the success callback of requestDetail; the title link in onClick reads its result
     * to build the detail intent.
     */
    private MoreApproveInfo moreApproveInfo;
    private ApproveManager approveManager;
    private LoadingDialog mLoadingDialog;
    private View mBtnLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_for_approve);

        // initView must run first, because initData hides and fills views that initView looks up.
        initView();
        initData();

    }

    private void initData() {

        approveManager = ApproveManager.getInstance();
        // Registered here and removed in onDestroy, so the manager stops notifying this activity
        // once it is destroyed.
        approveManager.addObserver(this);
        Intent intent = getIntent();
        ApprovalQueryItem work_hours = (ApprovalQueryItem) intent.getSerializableExtra("work_hours_pk_approval");
        String listType = intent.getStringExtra("listType");
        mPk_approval = work_hours.getPk_approval();

        String state = work_hours.getState();
        String opinions = work_hours.getOpinions();
        // Read-only mode applies when the state is one of the two finished states or listType is
        // "0". The action buttons and dictation are hidden and the opinion field cannot be edited.
        if ("已通过".equals(state) || "已驳回".equals(state) || listType.equals("0")) {
            mBtnLayout.setVisibility(View.GONE);
            mInputSuggesst.setFocusable(false);
            mInputSuggesst.setClickable(false);

            // In read-only mode with no stored opinion, a placeholder text is shown instead of an
            // empty box.
            if (TextUtils.isEmpty(opinions)) {
                mInputSuggesst.setText("无内容");
            }
            mXunFei.setVisibility(View.GONE);
        }

        // A stored opinion is shown in both modes; in editable mode it becomes the starting text
        // the user can change.
        if (!TextUtils.isEmpty(opinions)) {
            mInputSuggesst.setText(opinions);
        }

        requestDetail();

    }

    private void requestDetail() {
        // The approval key is passed through the request string built by MoreApproveParameter and
        // appended to the URL, so this POST sets no body.
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUESET_BILL_ADD_APPROVE_STATE + new MoreApproveParameter(mPk_approval).getRequestString());
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i("LYW", "onSuccess: " + s);
                Gson gsson = GsonUtils.getGsson();
                // The whole response parses into MoreApproveInfo; a stateCode of 0 means result
                // holds the approval detail.
                moreApproveInfo = gsson.fromJson(s, MoreApproveInfo.class);
                if (moreApproveInfo.stateCode == 0) {
                    String reason = moreApproveInfo.result.getReason();
                    if (!TextUtils.isEmpty(reason)) {
                        mContentReason.setText(reason);
                    }

                    String addtime = moreApproveInfo.result.getAddtime();
                    Log.i("LYW", "onSuccess: " + addtime);
                    // addtime is parsed as a float and divided by 60, so "90" is shown as "1.5".
                    if (!TextUtils.isEmpty(addtime)) {
                        mTime.setText(String.valueOf(Float.parseFloat(addtime) / 60));
                    }
                } else {
                    // On a nonzero state code the server's ErrorMsg is toasted and the fields keep
                    // their current text.
                    CommonToast.getInstance(moreApproveInfo.ErrorMsg).show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                CommonToast.getInstance(e.toString()).show();
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        // Created once here and shown through setVisible each time an approval is posted.
        mLoadingDialog.createLoadingDialog("正在加载中...");
        findViewById(R.id.base_back_imageview).setOnClickListener(this);
        TextView tv_view = findViewById(R.id.taldarex_right_title);
        tv_view.setOnClickListener(this);
        tv_view.setText("点击此处显示单子详情");
        TextView base_title = findViewById(R.id.taldarex_base_title);
        base_title.setText("");
        findViewById(R.id.apply_for_agree).setOnClickListener(this);
        findViewById(R.id.apply_for_not_agree).setOnClickListener(this);
        mContentReason = findViewById(R.id.apply_for_content_input);
        mTime = findViewById(R.id.apply_for_time_input);
        mInputSuggesst = findViewById(R.id.apply_for_input);
        mXunFei = findViewById(R.id.apply_for_approve_xunfei);
        mXunFei.setOnClickListener(this);
        mBtnLayout = findViewById(R.id.apply_for_wait_btn_layout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_back_imageview:
                finish();
                break;
            case R.id.taldarex_right_title:
                // Builds a minimal WorkOrdersInfoItem carrying only the bill key and entity type,
                // which either detail screen receives as "view_detail".
                if (moreApproveInfo == null || moreApproveInfo.result == null) {
                    break;
                }
                ApproveInfoItem result = moreApproveInfo.result;
                AuxiliaryItem auxiliaryItem = result.getAuxiliaryItem();
                String pk_bill = auxiliaryItem.getPk_bill();
                String entityTypeId = auxiliaryItem.getEntityTypeId();
                WorkOrdersInfoItem detail = new WorkOrdersInfoItem();
                detail.setPk_bill(pk_bill);
                detail.setEntitytypeid(entityTypeId);
                Intent intent = null;
                String billtype = result.getBilltype();
                // A positive numeric billtype opens the internal complaint screen, while an empty,
                // zero or negative one opens the work order detail screen; for example "3" goes to
                // complaints and "0" to work orders.
                if (!TextUtils.isEmpty(billtype) && Integer.parseInt(billtype) > 0) {
                    intent = new Intent(this, InternalComplaintActivity.class);
                    intent.putExtra("my_order_ismyrepair", true);
                    intent.putExtra("view_detail", detail);
                    startActivity(intent);
                } else {
                    intent = new Intent(this, WorkOrderDetailActivity.class);
                    intent.putExtra("my_order_ismyrepair", true);
                    intent.putExtra("view_detail", detail);
                    startActivity(intent);
                }

                break;
            case R.id.apply_for_agree://同意按钮
                // Agree posts without checking the opinion, so an empty opinion is accepted here.
                operType = "1";
                opinions = mInputSuggesst.getText().toString().trim();
                approveManager.postApproveMessage(mPk_approval, apprType, operType, opinions);
                mLoadingDialog.setVisible();
                break;
            case R.id.apply_for_not_agree://不同意按钮
                // Rejection first asks for confirmation in a two-button dialog; only the
                // right-hand button goes on to post.
                DialogUtils.getInstence(new DialogInterface() {

                    @Override
                    public void btnleftOnClickListener() {
                        if (DialogUtils.robDialog != null) {
                            DialogUtils.robDialog.cancel();
                        }
                    }

                    @Override
                    public void btnrightOnClickListener() {

                        if (DialogUtils.robDialog != null) {
                            DialogUtils.robDialog.cancel();
                        }

                        operType = "2";
                        opinions = mInputSuggesst.getText().toString().trim();
                        // Unlike agree, reject requires a non-empty opinion; the dialog is already
                        // closed, so the user is returned to the form to fill it in.
                        if (TextUtils.isEmpty(opinions)) {
                            CommonToast.getInstance("意见不能为空").show();
                            return;
                        }
                        approveManager.postApproveMessage(mPk_approval, apprType, operType, opinions);
                        mLoadingDialog.setVisible();

                    }

                    @Override
                    public void onClickListener() {
                    }

                }).setDialog(2, this, "此操作不可逆", "取消", "确定");

                break;
            case R.id.apply_for_approve_xunfei: {//讯飞听写
                // Dictated text is appended to what is already in the field rather than replacing
                // it, and only when dictation reports success.
                XunFeiUtils.getInstance().getXunFeiResult(this, new XunFeiUtils.XunFeiCallBack() {
                    @Override
                    public void printResult(String result, boolean isSuccess) {
                        if (isSuccess) {
                            String s = mInputSuggesst.getText().toString()
                                    +result;
                            mInputSuggesst.setText(s);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (approveManager != null) {
            approveManager.deleteObserver(this);
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        // A String from the manager is a message shown as a toast and keeps the screen open; any
        // other argument, including null, counts as success and closes the activity.
        mLoadingDialog.setGone();
        if (o instanceof String) {
            CommonToast.getInstance((String) o).show();
        } else {
            CommonToast.getInstance("成功").show();
            finish();
        }
    }
}
