/*
 * Renders notice records in a list that can switch into a multi-select delete mode, and opens the
 * matching detail screen when a row is tapped. convert fills each row, shows an unread marker, and
 * shows or hides the selection checkbox according to the isDelete flag set by setIsDelete. A tap
 * reports the record key to the registered OnNoticeReadListener, marks the item read locally and
 * calls goDetail, which maps the item's entity key string to a screen. For maintenance and
 * inspection task records, queryporebyuser first asks the server for the user's status on the
 * task, and only its reply picks the screen through goBYDetail or goXJDetail.
 */
package com.taldarex.wuye.V2.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.InternalComplaint.Activity.InternalComplaintActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.message.bean.MessageN9Bean;
import com.taldarex.wuye.V2.query.QualitySuccessDetailActivity;
import com.taldarex.wuye.V2.works.newInspection.NewInspectionDetaileActivity;
import com.taldarex.wuye.V2.works.newmaintainwork.activity.NewMaintainDetailActivity;
import com.taldarex.wuye.V2.works.newmaintainwork.activity.NewMaintainTaskDetailActivity;
import com.taldarex.wuye.V2.works.workorders.WorkOrderDetailActivity;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.taldarex.wuye.widget.CommonToast;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.LinkedList;
import java.util.List;

/**
 * 编辑状态下, 可删除的消息通知adapter
 */
public class DeleteMessageAdapter extends BaseQuickAdapter<MessageN9Bean, BaseViewHolder> {

    private Context                  context;
    /**
     * When true, every row shows its checkbox; it is changed only through setIsDelete, which
     * redraws all rows.
     */
    private boolean                  isDelete;
    /**
     * Optional; when null, tapping a row still marks it read locally and opens the detail.
     */
    private OnNoticeReadListener     onNoticeReadListener;

    public DeleteMessageAdapter(Context context, int layoutResId, List<MessageN9Bean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageN9Bean item) {
        helper.setText(R.id.tvName, item.title);
        helper.setText(R.id.tvDate, item.sendtime);
        helper.setText(R.id.tvContent, item.content);

        // 消息是否已读
        ImageView ivIsRead = helper.getView(R.id.ivIsRead);
        CheckBox cbSelect = helper.getView(R.id.cbSelect);
        if (item.isread) {   // 消息是否已读   true 已读  false   未读
            ivIsRead.setVisibility(View.GONE);
        } else {
            ivIsRead.setVisibility(View.VISIBLE);
        }

        if (isDelete) {
            cbSelect.setVisibility(View.VISIBLE);
        } else {
            cbSelect.setVisibility(View.GONE);
        }
        // Rows are recycled, so the listener left from the item this row showed before is removed
        // first; otherwise setChecked would fire it and write this item's state into that earlier
        // item.
        cbSelect.setOnCheckedChangeListener(null);
        cbSelect.setChecked(item.isSelect);
        cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Selection lives on the item itself, so it survives scrolling and rebinding; the
                // checkbox is only a view of it.
                item.isSelect = isChecked;
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击后标记为已读
                if (onNoticeReadListener != null) {
                    onNoticeReadListener.onNoticeRead(item.pk_noticerecord);
                }
                // Only the in-memory flag changes here; the unread marker reflects it the next
                // time this row is bound.
                item.isread = true;
                // 跳转到详情
                goDetail(item);
            }
        });
    }

    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
        notifyDataSetChanged();
    }

    // 详情
    private void goDetail(MessageN9Bean item) {
        Intent intent = null;
        // The key is trimmed only for matching; the untrimmed entityid is what gets passed on
        // below. For example, the key ending in WoKey maps to code 2, which falls through to the
        // same screen as codes 1 to 5.
        String entitytypeid = item.entityid.trim();
        int entityTypeCode;
        switch (entitytypeid) {
            case "com.cmlsoft.vo.wy.serv_maintenance.Serv_maintenanceKey":   // 维修单
                entityTypeCode = 0;
                break;
            case "com.cmlsoft.vo.eam.wo.WoPlanKey":                          //保养工单
                entityTypeCode = 1;
                break;
            case "com.cmlsoft.vo.eam.wo.WoKey":                              //巡视工单
                entityTypeCode = 2;
                break;

            case "com.cmlsoft.vo.wy.bill_complain.Bill_complainKey":         // 投诉单
                entityTypeCode = 3;
                break;
            case "com.cmlsoft.vo.wy.bill_consult.Bill_consultKey":           // 咨询
                entityTypeCode = 4;
                break;
            case "com.cmlsoft.vo.wy.bill_suggest.Bill_suggestKey":           // 建议
                entityTypeCode = 5;
                break;

            case "com.cmlsoft.vo.ls_adm.quality.QualityCheckBillKey":        // 品质检查单
                entityTypeCode = 6;
                break;

            case "com.cmlsoft.vo.eam.maintaskbill.MainTaskBillKey":          // 保养任务
                entityTypeCode = 7;
                break;
            case "com.cmlsoft.vo.eam.taskbill.TaskBillKey":                  // 巡检任务
                entityTypeCode = 8;
                break;

            case "com.cmlsoft.vo.wy.bill_other.Bill_otherKey":               // 服务通知
                entityTypeCode = 9;
                break;

            default:
                entityTypeCode = -1;
                break;
        }
        // Codes 7 and 8 start no screen here: intent stays null, and the request in
        // queryporebyuser opens the detail once the server replies. Codes 9 and -1, which includes
        // any unknown key, leave intent null, so the tap only marks the item read.
        switch (entityTypeCode) {
            // 维修单
            case 0:
                // Work orders travel as a WorkOrdersInfoItem carrying only the bill key and entity
                // type, under the view_detail extra.
                WorkOrdersInfoItem infoItem = new WorkOrdersInfoItem();
                infoItem.setPk_bill(item.pk_bill);
                infoItem.setEntitytypeid(item.entityid);
                intent = new Intent(context, WorkOrderDetailActivity.class);
                intent.putExtra("view_detail", infoItem);
                break;

            // 保养工单  巡视工单
            case 1:
            case 2:
                // 投诉单 咨询单 建议单
            case 3:
            case 4:
            case 5:
                // Codes 1 to 5 all share this intent, differing only by the entity type stored in
                // the item.
                WorkOrdersInfoItem infoDetail = new WorkOrdersInfoItem();
                infoDetail.setPk_bill(item.pk_bill);
                infoDetail.setEntitytypeid(item.entityid);
                intent = new Intent(context, InternalComplaintActivity.class);
                intent.putExtra("view_detail", infoDetail);
                break;

            // 品质检查单
            case 6:
                // Quality check bills need just the bill key, passed as pkBill.
                intent = new Intent(context, QualitySuccessDetailActivity.class);
                intent.putExtra("pkBill",item.pk_bill);
                break;

            //保养任务单 巡检任务单
            case 7:
                queryporebyuser(item.pk_bill, item.entityid);
                break;
            case 8:
                queryporebyuser(item.pk_bill, item.entityid);
                break;
            case 9:
                //服务通知
                intent = null;
                break;
            case -1:
                intent = null;
                break;
        }
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns the read callback off.
     */
    public void setOnNoticeRead(OnNoticeReadListener onNoticeRead) {
        this.onNoticeReadListener = onNoticeRead;
    }

    /**
     * Receives the pk_noticerecord of each tapped row, before goDetail runs.
     */
    public interface OnNoticeReadListener {
        void onNoticeRead(String pkNoticeRecord);
    }

    //==========================    消息通知中   保养任务, 巡检任务详情跳转   ==========================

    // 查询当前人员对该任务的处理状态, 再跳转到对应详情
    private void queryporebyuser(final String pkBill, final String entyType) {
        // Posts, asynchronously, a URL-encoded form with the account code, user id, bill key and
        // bill type to the server address taken from ApiContant.
        String addressUrl = ApiContant.getPmAddress() + "/LsInterfaceServer/newmain/queryporebyuser";
        StringRequest request = new StringRequest(addressUrl);
        List<NameValuePair> nameValuePairs = new LinkedList<>();

        nameValuePairs.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        nameValuePairs.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        nameValuePairs.add(new NameValuePair("pk_bill", pkBill));        //pk
        nameValuePairs.add(new NameValuePair("entytype", entyType));     // 单据类型

        UrlEncodedFormBody form = new UrlEncodedFormBody(nameValuePairs);
        request.setMethod(HttpMethods.Post).setHttpBody(form);

        request.setHttpListener(new HttpListener<String>() {
            // 成功
            @Override
            public void onSuccess(String bodyStr, Response<String> res) {
                super.onSuccess(bodyStr, res);
                ResponseDataCode mBean = new ResponseDataCode(bodyStr);
                // Only a state code of 0 counts as success; any other code, like a transport
                // failure, just shows a toast and opens nothing.
                if (mBean.mStateCode == 0) {
                    //OK
                    if (entyType.equals("com.cmlsoft.vo.eam.maintaskbill.MainTaskBillKey")) {       //保养任务单
                        // Branches compare entyType exactly as received, so only these two key
                        // strings lead on to a screen.
                        goBYDetail(mBean.result, pkBill);  //保养详情
                    } else if (entyType.equals("com.cmlsoft.vo.eam.taskbill.TaskBillKey")) {    //巡检任务单
                        // A null or empty result becomes an empty string before being passed on.
                        String result = "";
                        if (!TextUtils.isEmpty(mBean.result)) {
                            result = mBean.result;
                        }
                        goXJDetail(result, pkBill);  //巡检详情
                    }
                } else {
                    CommonToast.getInstance("查询权限失败").show();
                }
            }

            // 失败
            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                CommonToast.getInstance("查询权限失败").show();
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    // 保养详情
    private void goBYDetail(String lockOrDp, String pkBill) {
        // TextUtils.isEmpty covers null too, so a missing result is treated as the 锁单 state and
        // opens the task-detail screen with an empty billsoure.
        if (TextUtils.isEmpty(lockOrDp)) {
            // 锁单
            Intent intent = new Intent(context, NewMaintainTaskDetailActivity.class);
            intent.putExtra("pk_maintaskbill", pkBill);
            intent.putExtra("billsoure", "");
            intent.putExtra("pk_ran_m", "");
            intent.putExtra("billState", "锁单");
            context.startActivity(intent);
        } else if (lockOrDp.equals("抢单")) {
            // 抢单
            Intent intent = new Intent(context, NewMaintainDetailActivity.class);
            // Every non-empty result, whether 抢单, 派单 or any other text, builds the same
            // NewMaintainDetailActivity intent with billsoure 0 and the result itself as
            // billState; the branches differ only in name.
            intent.putExtra("pk_maintaskbill", pkBill);
            intent.putExtra("billsoure", "0");
            intent.putExtra("pk_ran_m", "");
            intent.putExtra("billState", lockOrDp);
            context.startActivity(intent);

        } else if ("派单".equals(lockOrDp)) {
            // 派单
            Intent intent = new Intent(context, NewMaintainDetailActivity.class);
            intent.putExtra("pk_maintaskbill", pkBill);
            intent.putExtra("billsoure", "0");
            intent.putExtra("pk_ran_m", "");
            intent.putExtra("billState", lockOrDp);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, NewMaintainDetailActivity.class);
            intent.putExtra("pk_maintaskbill", pkBill);
            intent.putExtra("billsoure", "0");
            intent.putExtra("pk_ran_m", "");
            intent.putExtra("billState", lockOrDp);
            context.startActivity(intent);
        }
    }

    // 巡检详情
    private void goXJDetail(String result, String pkBill) {
        // Opens the inspection detail with the bill key and with the server result as its last
        // argument; the other arguments are fixed.
        NewInspectionDetaileActivity.startAction(context, pkBill, "3", "N", "", result);
    }

}
