/*
 * Binds maintenance or service task rows with their planned dates, bill state and equipment count,
 * and adds row actions. An agree/reject button pair is shown for two bill states and posts the
 * item on EventBus. A people entry opens NewMaintainHelpPeopleListActivity for the task. The
 * equipment count comes from the local LitePal database when there is no network, and from the
 * record's own field otherwise.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.works.newmaintainwork.activity.NewMaintainHelpPeopleListActivity;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipItemBean;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainWorkDetail;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class NewMaintainTaskAdapter extends BaseQuickAdapter<MaintainWorkDetail,BaseViewHolder> {
    public NewMaintainTaskAdapter(int layoutResId, List<MaintainWorkDetail> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final MaintainWorkDetail item) {
        String name = "保养";
        if (!Utils.isEquipmentMaintenance()){
            name = "服务";
        }
        baseViewHolder.setText(R.id.maintain_project_title,name+"项目名称");
        baseViewHolder.setText(R.id.examine_my_content_name,name+"类别");
        baseViewHolder.setText(R.id.maintain_start_title,name+"起止日期");

        baseViewHolder.setText(R.id.maintain_name,item.getStd_job_name());
        baseViewHolder.setText(R.id.maintain_project_name,item.getProject_name());
        baseViewHolder.setText(R.id.maintain_type,item.getStdjobtype());
        baseViewHolder.setText(R.id.maintain_task_description,item.getMemo());
        baseViewHolder.setText(R.id.maintain_start_date,item.getPlanstartdate());
        baseViewHolder.setText(R.id.maintain_sum_name,"设备数");
        baseViewHolder.setText(R.id.maintain_end_date,"至"+item.getPlanenddate());
        if (!Utils.isNetConnect(mContext)){
            // When offline, counts the stored MaintainEquipItemBean rows whose
            // maintainworkdetail_id equals this item's id, that is, the equipment saved locally
            // for this task.
            baseViewHolder.setText(R.id.maintain_sum,String.valueOf(DataSupport.where("maintainworkdetail_id = ?", String.valueOf(item.getId())).count(MaintainEquipItemBean.class)));
        }else {
            // When online, uses the count field carried on the record.
            baseViewHolder.setText(R.id.maintain_sum,String.valueOf(item.getNorobequinumbebr()));
        }

        String billstate = item.getBillstate();
        baseViewHolder.setText(R.id.maintain_current_state,billstate);
        View currentButton = baseViewHolder.getView(R.id.maintain_current_btn);
        // The button pair is shown only for "呼叫增援" or "转单"; any other state, including null, hides
        // it, because equals is called on the literal.
        if ("呼叫增援".equals(billstate)){

            currentButton.setVisibility(View.VISIBLE);
        }else if ("转单".equals(billstate)){
            currentButton.setVisibility(View.VISIBLE);
        }else {
            currentButton.setVisibility(View.GONE);
        }
        // Both buttons post the same item, so a subscriber can tell them apart only by the isAgree
        // value set just before posting.
        baseViewHolder.getView(R.id.maintain_current_btn_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拒绝
                item.isAgree = false;
                EventBus.getDefault().post(item);
            }
        });
        baseViewHolder.getView(R.id.maintain_current_btn_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //同意
                item.isAgree = true;
                EventBus.getDefault().post(item);
            }
        });

        // The secondary count and its label are hidden, leaving only the equipment count.
        baseViewHolder.getView(R.id.maintain_norob_sum).setVisibility(View.GONE);
        baseViewHolder.getView(R.id.maintain_norob_sum_name).setVisibility(View.GONE);
        baseViewHolder.getView(R.id.new_maintain_equip_people).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent( mContext, NewMaintainHelpPeopleListActivity.class);
                // Passes the task's pk under the key "pk_maintaskbill" to the screen being opened.
                intent.putExtra("pk_maintaskbill",item.getPk_maintaskbill());
                mContext.startActivity(intent);
            }
        });
    }
}
