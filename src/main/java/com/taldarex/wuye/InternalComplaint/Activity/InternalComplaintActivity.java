/*
 * Shows one complaint, consultation or suggestion bill and refreshes it after each action taken on
 * it. onCreate reads the bill key and entity type from the WorkOrdersInfoItem extra, registers as
 * an observer of three shared managers, and calls requestDetail. The response fills mDetailItem,
 * the text views and the bottom bar, which also receives the managers and isMyRepair. When a
 * manager notifies, update shows a toast and reloads the detail, as does a successful return from
 * the partner picker. Observers are removed in onDestroy, because the managers are singletons that
 * would otherwise keep this activity.
 */
package com.taldarex.wuye.InternalComplaint.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.taldarex.wuye.InternalComplaint.Manager.ComplaintAddProcessManager;
import com.taldarex.wuye.InternalComplaint.Manager.ComplaintOrderFinishManager;
import com.taldarex.wuye.InternalComplaint.Manager.ComplaintTypeManager;
import com.taldarex.wuye.InternalComplaint.widget.ComplaintBottomBtnView;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.Repairpsns;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.widget.CommonToast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Observable;
import java.util.Observer;

/**
 * 投诉/咨询/建议单详情: the bill of "view_detail" (a WorkOrdersInfoItem), its process records and
 * the bottom bar that takes, processes and completes it.
 * "my_order_ismyrepair" shows the bill without actions.
 */
public class InternalComplaintActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    /**
     * Appended to the server address. The bill parameters travel in the query string, not in a
     * form body.
     */
    private static final String DETAIL_URL = "/LsInterfaceServer/lsServer/queryComplaintBill";
    /**
     * Request code for the partner picker, matched in onActivityResult.
     */
    private static final int ADD_PARTNER = 401;

    private String pk_bill;
    private String entitytypeid;
    private boolean isMyRepair;
    /**
     * Parsed detail of the current bill. It stays null until the first detail response succeeds
     * and is replaced on each reload.
     */
    private WorkOrderDetailItem mDetailItem;
    private TextView mInfoText;
    private TextView mProcessListText;
    private TextView mPartnerText;
    private EditText mProcessEdit;
    private EditText mResultEdit;
    private ComplaintBottomBtnView mBottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internal_complaint);
        WorkOrdersInfoItem info = (WorkOrdersInfoItem) getIntent().getSerializableExtra("view_detail");
        pk_bill = info.getPk_bill();
        entitytypeid = info.getEntitytypeid();
        // Defaults to false when the extra is absent, and is passed to the bottom bar together
        // with the bill.
        isMyRepair = getIntent().getBooleanExtra("my_order_ismyrepair", false);
        findViewById(R.id.taldarex_title_back).setOnClickListener(this);
        mInfoText = (TextView) findViewById(R.id.internal_complaint_info);
        mProcessListText = (TextView) findViewById(R.id.internal_complaint_process_list);
        mPartnerText = (TextView) findViewById(R.id.internal_complaint_partners);
        mProcessEdit = (EditText) findViewById(R.id.internal_complaint_process_edit);
        mResultEdit = (EditText) findViewById(R.id.internal_complaint_result_edit);
        mBottomView = (ComplaintBottomBtnView) findViewById(R.id.internal_complaint_bottom);
        // These registrations are undone in onDestroy, because the managers are process-wide
        // singletons.
        ComplaintTypeManager.getInstance().addObserver(this);
        ComplaintAddProcessManager.getInstance().addObserver(this);
        ComplaintOrderFinishManager.getInstance().addObserver(this);
        requestDetail();
    }

    private void requestDetail() {
        // The progress dialog is dismissed in both callbacks, so it closes whatever the outcome.
        showAtDialog();
        // The user id and account code are read on each call, so a reload uses the current session
        // values.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + DETAIL_URL
                + "?pk_bill=" + pk_bill + "&entitytypeid=" + entitytypeid
                + "&userid=" + App.getMyApplication().getUserId_2() + "&accountcode=" + App.getMyApplication().getAccountCode());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                dismissAtDialog();
                ResponseData data = new ResponseData(s);
                // A non-OK result only shows the message, or 查询失败 when it is empty. The previous
                // display and mDetailItem stay as they were.
                if (!Utils.isStringEquals(data.mResult, ResponseData.CODE_OK)) {
                    CommonToast.getInstance(Utils.isStringEmpty(data.mMsg) ? "查询失败" : data.mMsg).show();
                    return;
                }
                JSONObject detail = data.mObject.optJSONObject("detail");
                // The same detail object is parsed into the bean and also passed raw to
                // showDetail, which reads content, processes and result straight from the JSON.
                mDetailItem = GsonUtils.getGsson().fromJson(detail.toString(), WorkOrderDetailItem.class);
                showDetail(detail);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                dismissAtDialog();
                CommonToast.getInstance("网络请求失败").show();
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    private void showDetail(JSONObject detail) {
        // For example, wotype 投诉 and pstate 处理中 give "投诉单  处理中" as the first line, followed by
        // content, address, and the reporter with the begin date.
        mInfoText.setText(mDetailItem.getWotype() + "单  " + mDetailItem.getPstate()
                + "\n" + detail.optString("content")
                + "\n地址：" + mDetailItem.getAddress()
                + "\n反映人：" + mDetailItem.getReportpsn() + "  " + mDetailItem.getBegindate());
        StringBuilder processes = new StringBuilder();
        JSONArray list = detail.optJSONArray("processes");
        // A missing processes array counts as empty. Each entry becomes one line, so ["a","b"]
        // with an empty result gives "a\nb" once trim removes the trailing newline.
        for (int i = 0; list != null && i < list.length(); i++) {
            processes.append(list.optString(i)).append('\n');
        }
        // The result line is added only when the JSON has a non-empty result.
        if (!Utils.isStringEmpty(detail.optString("result"))) {
            processes.append("处理结果：").append(detail.optString("result"));
        }
        mProcessListText.setText(processes.toString().trim());
        StringBuilder partners = new StringBuilder("参与人：");
        // Names follow the label, separated by spaces; with no participants the text is just 参与人：.
        for (Repairpsns psn : mDetailItem.getRepairpsns()) {
            partners.append(psn.getPsnname()).append(' ');
        }
        mPartnerText.setText(partners.toString().trim());
        // Cleared on every successful load, so after a save triggers a reload, the process text
        // just entered does not stay in the box.
        mProcessEdit.setText("");
        // Each load hands the bar the latest bill together with the three shared managers and
        // isMyRepair.
        mBottomView.setData(mDetailItem, ComplaintAddProcessManager.getInstance(),
                ComplaintOrderFinishManager.getInstance(), ComplaintTypeManager.getInstance(), isMyRepair);
    }

    /**
     * Returns the process text with surrounding whitespace removed; an all-blank entry gives an
     * empty string.
     */
    public String getProcessMessage() {
        return mProcessEdit.getText().toString().trim();
    }

    /**
     * Applies the same trimming to the result field.
     */
    public String getOrderResult() {
        return mResultEdit.getText().toString().trim();
    }

    /** 新增参与人 */
    public void addPartner() {
        // Passes the current bill, with 投诉 as the source. The reply comes back to onActivityResult
        // under ADD_PARTNER.
        Intent intent = new Intent(this, AddPartnerSelectActivity.class);
        intent.putExtra("workDetailItem", mDetailItem);
        intent.putExtra("from", "投诉");
        startActivityForResult(intent, ADD_PARTNER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return reloads, so the new participants appear; a cancelled picker
        // changes nothing.
        if (requestCode == ADD_PARTNER && resultCode == RESULT_OK) {
            requestDetail();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Managers signal failure with a non-null argument, which is taken as the message string,
        // and signal success with null.
        if (arg != null) {
            CommonToast.getInstance((String) arg).show();
            return;
        }
        // The manager type picks the success toast. The last branch covers
        // ComplaintOrderFinishManager, the only other manager registered. Every success ends with
        // a reload.
        if (o instanceof ComplaintTypeManager) {
            CommonToast.getInstance("接单成功").show();
        } else if (o instanceof ComplaintAddProcessManager) {
            CommonToast.getInstance("保存成功").show();
        } else {
            CommonToast.getInstance("提交成功").show();
        }
        requestDetail();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.taldarex_title_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Without these calls the singletons would keep calling update on a finished activity.
        ComplaintTypeManager.getInstance().deleteObserver(this);
        ComplaintAddProcessManager.getInstance().deleteObserver(this);
        ComplaintOrderFinishManager.getInstance().deleteObserver(this);
        super.onDestroy();
    }
}
