/*
 * Shows a read-only list of maintenance or service task records. Each row gives the job name,
 * project, type, description, planned date range and two equipment counts. The row layout's
 * current-people and action-button views are hidden, and no listeners are attached. Section titles
 * take a prefix chosen by Utils.isEquipmentMaintenance().
 */
package com.taldarex.wuye.V2.works.newmaintainwork.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainWorkDetail;

import java.util.List;

public class NewMaintainPoolAdapter extends BaseQuickAdapter<MaintainWorkDetail, BaseViewHolder> {
    public NewMaintainPoolAdapter(int layoutResId, List<MaintainWorkDetail> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MaintainWorkDetail maintainWorkDetail) {
        baseViewHolder.setText(R.id.maintain_name, maintainWorkDetail.getStd_job_name());
        baseViewHolder.setText(R.id.maintain_project_name, maintainWorkDetail.getProject_name());
        baseViewHolder.setText(R.id.maintain_type, maintainWorkDetail.getStdjobtype());
        baseViewHolder.setText(R.id.maintain_task_description, maintainWorkDetail.getMemo());
        baseViewHolder.setText(R.id.maintain_start_date, maintainWorkDetail.getPlanstartdate());
        baseViewHolder.setText(R.id.maintain_end_date, "至" + maintainWorkDetail.getPlanenddate());
        // The counts are converted with String.valueOf because passing an int to setText would
        // select the resource-id overload instead of showing the number.
        baseViewHolder.setText(R.id.maintain_sum, String.valueOf(maintainWorkDetail.getSumequinumbebr()));
        baseViewHolder.setText(R.id.maintain_norob_sum, String.valueOf(maintainWorkDetail.getNorobequinumbebr()));

        // The row layout is shared with the task list, so its people and action views are hidden
        // here.
        baseViewHolder.getView(R.id.maintain_current_people_splite_view).setVisibility(View.GONE);
        baseViewHolder.getView(R.id.maintain_current_people_view).setVisibility(View.GONE);
        baseViewHolder.getView(R.id.maintain_current_btn).setVisibility(View.GONE);

        String name = "保养";
        if (!Utils.isEquipmentMaintenance()){
            name = "服务";
        }
        baseViewHolder.setText(R.id.maintain_project_title,name+"项目名称");
        baseViewHolder.setText(R.id.examine_my_content_name,name+"类别");
        baseViewHolder.setText(R.id.maintain_start_title,name+"起止日期");
    }
}
