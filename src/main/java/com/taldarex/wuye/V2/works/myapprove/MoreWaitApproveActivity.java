/*
 * Shows one record from a multi-level approval flow and lets the user agree to it or reject it.
 * onCreate builds the views and then reads the ApprovalQueryItem from the intent to decide whether
 * the screen is read-only. It then fires an asynchronous POST whose MoreApproveInfo reply fills
 * the reason, the time and the image grid. Both decisions go through the shared ApproveManager
 * singleton. This activity observes that manager, so update() hides the loading dialog and then
 * either shows the returned message or finishes. The right-hand title opens the linked work order
 * or internal complaint, but only once the reply has arrived.
 */
package com.taldarex.wuye.V2.works.myapprove;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.InternalComplaint.Activity.InternalComplaintActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.myapprove.adapter.ApproveAdapter;
import com.taldarex.wuye.V2.works.myapprove.bean.ApprovalQueryItem;
import com.taldarex.wuye.V2.works.myapprove.bean.ApproveInfoItem;
import com.taldarex.wuye.V2.works.myapprove.bean.AuxiliaryItem;
import com.taldarex.wuye.V2.works.myapprove.bean.ImageFile;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 多级审核
 *
 */
public class MoreWaitApproveActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    private static final String TAG = "MoreWaitApproveActivity";
    private Context context = this;
    private ImageView backApprove;
    private EditText contentApprove;
    private EditText timeApprove;
    private GridView imgApprove;
    private EditText inputApprove;
    private Button agreeBtn;
    private Button nAgreeBtn;
    /**
     * Approval key taken from the intent. It is used both to load the details and to post the
     * decision.
     */
    private String mPk_approval;
    /**
     * Stays "0" in all of the code here and is sent with every decision.
     */
    private String apprType = "0";
    /**
     * Set to "1" for agree or "2" for reject just before posting.
     */
    private String operType = "0";
    /**
     * Trimmed input text sent with a decision. initData declares a local of the same name for the
     * stored opinion, so only the click handlers write this field.
     */
    private String opinions = "";
    private ApproveAdapter addapter;
    /**
     * Image paths from the last reply. The grid adapter and the big-image viewer share this list,
     * so grid positions index straight into it.
     */
    private List<String> picList = new ArrayList<>();
    private ApproveManager approveManager;
    /**
     * Null until GetApproveData succeeds; onClick checks it before opening the detail screen.
     */
    private MoreApproveInfo moreApproveInfo;
    private LoadingDialog mLoadingDialog;
    private ImageView mXunFeiImage;
    /**
     * Holds the agree and reject buttons and is hidden for read-only records.
     */
    private View btnLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_wait_approve);
        // initView must run first because initData and the request callback use the views it looks
        // up.
        initView();
        initData();
    }

    private void initData() {
        approveManager = ApproveManager.getInstance();
        // update() receives the outcome of postApproveMessage from this shared manager; removed in onDestroy.
        approveManager.addObserver(this);

        Intent intent = getIntent();
        ApprovalQueryItem item = (ApprovalQueryItem) intent.getSerializableExtra("work_hours_pk_approval");
        String listType = intent.getStringExtra("listType");

        mPk_approval = item.getPk_approval();
        String state = item.getState();
        String opinions = item.getOpinions();
        // The record is read-only when its state is approved or rejected, or when listType is "0".
        // Read-only hides the buttons and the voice input and locks the opinion box. For example,
        // a rejected record with no stored opinion shows the "no content" placeholder.
        if ("已通过".equals(state) || "已驳回".equals(state) || listType.equals("0")) {
            btnLayout.setVisibility(View.GONE);
            inputApprove.setFocusable(false);
            inputApprove.setClickable(false);
            if (TextUtils.isEmpty(opinions)) {
                inputApprove.setText("无内容");
            }
            mXunFeiImage.setVisibility(View.GONE);
        }
        // Runs for every record, so an editable record also starts with its stored opinion
        // prefilled.
        if (!TextUtils.isEmpty(opinions)) {
            inputApprove.setText(opinions);
        }

        // Called last because the request needs mPk_approval.
        GetApproveData();
    }

    private void GetApproveData() {
        // The URL joins the server address, the endpoint path and the query string that
        // MoreApproveParameter builds from the key, and it is sent as a POST.
        String morePostUrl = ApiContant.getPmAddress() + ApiContant.REQUESET_BILL_ADD_APPROVE_STATE + new MoreApproveParameter(mPk_approval).getRequestString();
        StringRequest request = new StringRequest(morePostUrl);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                LogUtils.i(TAG, "onSuccess: " + s);
                // Cleared before refilling so that a repeated reply does not duplicate images.
                picList.clear();
                Gson gsson = GsonUtils.getGsson();
                moreApproveInfo = gsson.fromJson(s, MoreApproveInfo.class);
                // A stateCode of 0 means success; any other code shows the server's ErrorMsg and
                // leaves the fields untouched.
                if (moreApproveInfo.stateCode == 0) {
                    String reason = moreApproveInfo.result.getReason();

                    // An empty reason keeps whatever text the layout already shows.
                    if (!TextUtils.isEmpty(reason)) {
                        contentApprove.setText(reason);
                    }

                    timeApprove.setText(moreApproveInfo.result.getAddtime());

                    List<ImageFile> imgFile = moreApproveInfo.result.getImgFile();
                    if (imgFile != null && imgFile.size() > 0) {
                        for (int i = 0; i < imgFile.size(); i++) {
                            picList.add(imgFile.get(i).getImgPath());
                        }
                    }

                    // With no images the photo section is hidden, but an adapter is still attached
                    // to the empty list.
                    if (picList.size() <= 0) {
                        findViewById(R.id.approve_photo).setVisibility(View.GONE);
                    }
                    addapter = new ApproveAdapter(picList, context);
                    imgApprove.setAdapter(addapter);
                } else {
                    CommonToast.getInstance(moreApproveInfo.ErrorMsg).show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // Network or HTTP failures are shown as the exception's string.
                CommonToast.getInstance(e.toString()).show();
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        // Created once here; the decision handlers show it and update() hides it.
        mLoadingDialog.createLoadingDialog("正在加载中...");

        backApprove = (ImageView) findViewById(R.id.title_left_img);
        backApprove.setOnClickListener(this);
        contentApprove = (EditText) findViewById(R.id.more_approve_content_input);
        // Content and time are display-only, filled from the reply.
        contentApprove.setFocusable(false);
        contentApprove.setEnabled(false);
        timeApprove = (EditText) findViewById(R.id.more_approve_time_input);
        timeApprove.setFocusable(false);
        timeApprove.setEnabled(false);
        imgApprove = (GridView) findViewById(R.id.moreApproveImageAdd);
        inputApprove = (EditText) findViewById(R.id.more_approve_input);
        agreeBtn = (Button) findViewById(R.id.more_approve_agree);
        agreeBtn.setOnClickListener(this);
        nAgreeBtn = (Button) findViewById(R.id.more_approve_not_agree);
        nAgreeBtn.setOnClickListener(this);

        TextView title = (TextView) findViewById(R.id.taldarex_title_name);
        // The main title is blank, and the right title acts as a link to the detail screen.
        title.setText("");
        TextView rightTitle = (TextView) findViewById(R.id.taldarex_right_title);
        rightTitle.setOnClickListener(this);
        rightTitle.setText("点击此处显示工单详情");

        mXunFeiImage = (ImageView) findViewById(R.id.more_wait_approve_xunfei);
        mXunFeiImage.setOnClickListener(this);

        btnLayout = findViewById(R.id.lesoftmore_wait_btn_layout);

        imgApprove.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the whole list and the tapped position so the viewer can page through
                // every image.
                ViewBigImageDetailActivity.startAction(MoreWaitApproveActivity.this, picList, position);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_img:
                finish();
                break;
            case R.id.taldarex_right_title:
                // Taps are ignored while the details request is in flight or after it failed.
                if (moreApproveInfo == null || moreApproveInfo.result == null) {
                    break;
                }
                ApproveInfoItem result = moreApproveInfo.result;
                AuxiliaryItem auxiliaryItem = result.getAuxiliaryItem();
                String pk_bill = auxiliaryItem.getPk_bill();
                String entityTypeId = auxiliaryItem.getEntityTypeId();

                // Only pk_bill and the entity type id are copied into a fresh WorkOrdersInfoItem.
                // Both detail screens receive it under "view_detail".
                WorkOrdersInfoItem item = new WorkOrdersInfoItem();
                item.setPk_bill(pk_bill);
                item.setEntitytypeid(entityTypeId);

                String billtype = result.getBilltype();
                // billtype is read as an integer. A positive value such as "1" opens
                // InternalComplaintActivity, while an empty value or "0" opens
                // WorkOrderDetailActivity.
                if (!TextUtils.isEmpty(billtype) && Integer.parseInt(billtype) > 0) {
                    Intent intent = new Intent(this, InternalComplaintActivity.class);
                    intent.putExtra("my_order_ismyrepair", true);
                    intent.putExtra("view_detail", item);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, WorkOrderDetailActivity.class);
                    intent.putExtra("my_order_ismyrepair", true);
                    intent.putExtra("view_detail", item);
                    startActivity(intent);
                }

                break;
            case R.id.more_approve_agree:
                // Agreeing posts whatever opinion text is present, including none.
                operType = "1";
                opinions = inputApprove.getText().toString().trim();
                approveManager.postApproveMessage(mPk_approval, apprType, operType, opinions);
                // The loading dialog stays up until the manager notifies update().
                mLoadingDialog.setVisible();
                break;

            case R.id.more_approve_not_agree:
                // Rejecting first asks for confirmation with an "irreversible" warning. Cancel
                // only closes the dialog; confirm closes it and then goes on to validate and post.
                DialogUtils.getInstence(new DialogInterface() {
                    @Override
                    public void btnleftOnClickListener() {
                        if (null != DialogUtils.robDialog) {
                            DialogUtils.robDialog.cancel();
                        }
                    }

                    @Override
                    public void btnrightOnClickListener() {
                        if (null != DialogUtils.robDialog) {
                            DialogUtils.robDialog.cancel();
                        }
                        operType = "2";
                        opinions = inputApprove.getText().toString().trim();
                        // Rejection requires an opinion. If it is empty, a toast appears and
                        // nothing is posted, though the confirmation dialog is already closed.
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
            case R.id.more_wait_approve_xunfei:
                XunFeiUtils.getInstance().getXunFeiResult(this, new XunFeiUtils.XunFeiCallBack() {
                    @Override
                    public void printResult(String s, boolean finish) {
                        // Only the final recognition result is used, and it is appended after the
                        // text already in the box, not replacing it.
                        if (finish) {
                            s = inputApprove.getText().toString() + s;
                            inputApprove.setText(s);
                        }
                    }
                });
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops the singleton from keeping this finished activity and calling update()
        // on it.
        approveManager.deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Every outcome hides the loading dialog first.
        mLoadingDialog.setGone();
        // A String argument is treated as an error message and the screen stays open; any other
        // argument counts as success and closes it.
        if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
        } else {
            CommonToast.getInstance("成功").show();
            finish();
        }
    }
}
