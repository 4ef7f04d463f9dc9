/*
 * Drives one bill through its work steps. onCreate takes the list item, requestDetail fetches the
 * bill, and showDetail merges it into the stored WorkOrderDetailItem for this pk_bill and user,
 * saves that row and fills the text views. The step buttons pass mDetail to the step screens.
 * Their results come back through onActivityResult, where the request code decides between a floor
 * sign-in and a reload. Every reload goes through requestDetail, so mDetail, mWaitpsns and
 * mMateriels reflect the latest successful load.
 */
package com.taldarex.wuye.V2.works.workorders;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.taldarex.wuye.Activity.Work.ViewHelpPersonListActivity;
import com.taldarex.wuye.Activity.Work.ViewMaintenancePersonnelActivity;
import com.taldarex.wuye.Activity.Work.ViewMaterialRequistionActivity;
import com.taldarex.wuye.CameraView.Capture2Activity;
import com.taldarex.wuye.Manager.WorkSignManager;
import com.taldarex.wuye.Personal.SelectContactActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.workorders.workpay.PayDetailActivity;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.MaterialItem;
import com.taldarex.wuye.net.Bean.Repairpsns;
import com.taldarex.wuye.net.Bean.Waitpsns;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.widget.CommonToast;

import org.json.JSONObject;
import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 工单详情: loads the bill named by "view_detail" (WorkOrdersInfoItem), keeps it locally as a
 * WorkOrderDetailItem of this user, and opens the bill's steps: sign-in by floor code, finishing, extra hours,
 * helpers, repairers and materials, material requisition, payment, and handing the order on (转单, 增援, 派单).
 */
public class WorkOrderDetailActivity extends TaldarexBaseActivity implements View.OnClickListener, WorkSignManager.SignCallBack {

    /**
     * REQUEST_SIGN carries a scanned code; REQUEST_STEP covers finishing, extra hours and material
     * requisition; REQUEST_PICK covers 转单, 增援 and 派单.
     */
    private static final int REQUEST_SIGN = 1101, REQUEST_STEP = 1102, REQUEST_PICK = 1103;
    private WorkOrdersInfoItem mInfoItem;
    /**
     * Stays null until the first successful load.
     */
    private WorkOrderDetailItem mDetail;
    /**
     * Replaced on each load by listOf, which never returns null, so the extras always carry a
     * list.
     */
    private ArrayList<Waitpsns> mWaitpsns = new ArrayList<>();
    private ArrayList<MaterialItem> mMateriels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_order_detail);
        mInfoItem = (WorkOrdersInfoItem) getIntent().getSerializableExtra("view_detail");
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        // These ids must match the branches in onClick; any id registered here but not matched
        // there falls into the 转单/增援/派单 branch.
        for (int id : new int[]{R.id.work_detail_sign, R.id.work_detail_finish, R.id.work_detail_more_time, R.id.work_detail_helpers,
                R.id.work_detail_repairers, R.id.work_detail_materiels, R.id.work_detail_material_apply, R.id.work_detail_pay,
                R.id.work_detail_turn, R.id.work_detail_reinforce, R.id.work_detail_dispatch}) {
            findViewById(id).setOnClickListener(this);
        }
        if (mInfoItem == null) {
            CommonToast.getInstance("工单信息有误").show();
            finish();
            return;
        }
        requestDetail();
    }

    private void requestDetail() {
        showAtDialog();
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_QUERYMYWORKBILL);
        LinkedList<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("accountcode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("userid", App.getMyApplication().getUserId_2()));
        // The pk_bill and entitytypeid of the list item identify the bill.
        params.add(new NameValuePair("pk_bill", mInfoItem.getPk_bill()));
        params.add(new NameValuePair("entitytypeid", mInfoItem.getEntitytypeid()));
        request.setHttpBody(new UrlEncodedFormBody(params), HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                dismissAtDialog();
                ResponseData data = new ResponseData(s);
                // A response without a detail object counts as a failure even with an OK code, and
                // the previous mDetail stays in place.
                JSONObject detail = data.mObject == null ? null : data.mObject.optJSONObject("detail");
                if (!ResponseData.CODE_OK.equals(data.mResult) || detail == null) {
                    CommonToast.getInstance(data.mMsg == null ? "获取工单详情失败" : data.mMsg).show();
                    return;
                }
                showDetail(detail);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                dismissAtDialog();
                CommonToast.getInstance("获取工单详情失败").show();
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    private void showDetail(JSONObject detail) {
        // The fresh server copy; it becomes mDetail only when no stored row exists yet.
        WorkOrderDetailItem item = GsonUtils.getGsson().fromJson(detail.toString(), WorkOrderDetailItem.class);
        mWaitpsns = listOf(detail, "waitpsns", new TypeToken<ArrayList<Waitpsns>>() {
        });
        mMateriels = listOf(detail, "materiels", new TypeToken<ArrayList<MaterialItem>>() {
        });
        // The local row keeps the steps done offline; only the bill's own fields are refreshed.
        String userid = App.getMyApplication().getUserId_2();
        // Rows are keyed by pk_bill and userid, so two users on one device keep separate progress
        // for the same bill; if several rows match, the first is taken.
        List<WorkOrderDetailItem> kept = DataSupport.where("pk_bill = ? and userid = ?", item.getPk_bill(), userid).find(WorkOrderDetailItem.class);
        mDetail = kept.isEmpty() ? item : kept.get(0);
        // True only when a stored row was found. Example: on the second load of a bill, the row
        // saved by the first load is found and only these six fields are refreshed, so the
        // reporter shown below still comes from that row.
        if (mDetail != item) {
            mDetail.setProject_name(item.getProject_name());
            mDetail.setAddress(item.getAddress());
            mDetail.setPstate(item.getPstate());
            mDetail.setServetype(item.getServetype());
            mDetail.setMaintenancetype(item.getMaintenancetype());
            mDetail.setRepairpsns(item.getRepairpsns());
        }
        // Set on both paths so that the where clause above finds this row on the next load.
        mDetail.setUserid(userid);
        // On a row loaded from the database, save() updates it; on the fresh item, it inserts a
        // new row.
        mDetail.save();
        setText(R.id.work_detail_project, mDetail.getProject_name());
        setText(R.id.work_detail_address, mDetail.getAddress());
        // content is read straight from the JSON rather than from mDetail, so it always shows the
        // server's current text.
        setText(R.id.work_detail_content, detail.optString("content"));
        setText(R.id.work_detail_state, mDetail.getPstate());
        setText(R.id.work_detail_reporter, mDetail.getReportpsn());
        setText(R.id.work_detail_servetype, mDetail.getServetype());
    }

    /**
     * A missing key, a value that is not an array, or a parse that yields null all give an empty
     * list.
     */
    private static <T> ArrayList<T> listOf(JSONObject detail, String key, TypeToken<ArrayList<T>> type) {
        ArrayList<T> list = detail.optJSONArray(key) != null ? GsonUtils.getGsson().<ArrayList<T>>fromJson(detail.optJSONArray(key).toString(), type.getType()) : null;
        return list == null ? new ArrayList<T>() : list;
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text == null ? "" : text);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.taldarex_back) {
            finish();
            return;
        }
        // Every step needs the loaded bill, so a tap before the first successful load only shows a
        // toast.
        if (mDetail == null) {
            CommonToast.getInstance("工单详情未加载").show();
            return;
        }
        if (id == R.id.work_detail_sign) {
            // The scanner result comes back under REQUEST_SIGN and is parsed in onActivityResult.
            startActivityForResult(new Intent(this, Capture2Activity.class).putExtra("from", "workOrderDetailActivity_sign"), REQUEST_SIGN);
        } else if (id == R.id.work_detail_finish) {
            startActivityForResult(new Intent(this, MaintainSuccessActivity.class).putExtra("maintainsuccess", mDetail), REQUEST_STEP);
        } else if (id == R.id.work_detail_more_time) {
            startActivityForResult(new Intent(this, MoreWorkTimeActivity.class).putExtra("work_hours_pk_bill", mDetail), REQUEST_STEP);
        } else if (id == R.id.work_detail_helpers) {
            // These lists come from the last successful load and are not refreshed until
            // requestDetail runs again.
            startActivity(new Intent(this, ViewHelpPersonListActivity.class).putExtra("view_help_person_list", mWaitpsns));
        } else if (id == R.id.work_detail_repairers) {
            ArrayList<Repairpsns> repairpsns = mDetail.getRepairpsns();
            // After each load, mDetail holds the server's repairpsns, and a null is replaced by an
            // empty list for the extra.
            startActivity(new Intent(this, ViewMaintenancePersonnelActivity.class).putExtra("repairpsns", repairpsns == null ? new ArrayList<Repairpsns>() : repairpsns));
        } else if (id == R.id.work_detail_materiels) {
            startActivity(new Intent(this, ViewMaterialRequistionActivity.class).putExtra("materiels", mMateriels));
        } else if (id == R.id.work_detail_material_apply) {
            startActivityForResult(new Intent(this, MaterialRequisitionActivity.class).putExtra("material_requistion", mDetail), REQUEST_STEP);
        } else if (id == R.id.work_detail_pay) {
            // Started without a request code, so coming back from payment does not reload the
            // bill.
            startActivity(new Intent(this, PayDetailActivity.class).putExtra("maintain_success_go_user_evaluate", mDetail));
        } else {
            // 转单 and 派单 pick one person, 增援 several
            String from = id == R.id.work_detail_turn ? "转单" : id == R.id.work_detail_dispatch ? "派单" : "增援";
            // Any id that reaches this branch and is neither turn nor dispatch is labelled 增援.
            startActivityForResult(new Intent(this, SelectContactActivity.class).putExtra("workDetailItem", mDetail)
                    .putExtra("from", from).putExtra("single_select_contact", id != R.id.work_detail_reinforce), REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Placed before the RESULT_OK check, so the bill reloads even when the contact pick is
        // cancelled.
        if (requestCode == REQUEST_PICK) {
            requestDetail();
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_SIGN && data != null) {
            String pkFloor = null;
            try {
                // A missing extra makes the JSONObject constructor throw, which ends in the toast
                // below. Example: a scanned JSON object without pk_floor makes optString return
                // null and shows the same toast.
                pkFloor = new JSONObject(data.getStringExtra("sweepJson")).optString("pk_floor", null);
            } catch (Exception e) {
                // not a floor code
            }
            if (pkFloor == null) {
                CommonToast.getInstance("抱歉，您还可以试一试其他二维码").show();
                return;
            }
            // This activity is the SignCallBack, so the outcome arrives in signSuccess or
            // signFail.
            WorkSignManager.getInstance(this, this, pkFloor, mDetail.getPk_bill(), mDetail.getEntitytypeid());
        } else if (requestCode == REQUEST_STEP) {
            // A step screen that returns RESULT_OK triggers a reload, so the shown state matches
            // the server.
            requestDetail();
        }
    }

    @Override
    public void signSuccess() {
        CommonToast.getInstance("签到成功").show();
        // Reloads so that the state shown after sign-in comes from the server.
        requestDetail();
    }

    @Override
    public void signFail(String s) {
        CommonToast.getInstance("签到失败," + s).show();
    }
}
