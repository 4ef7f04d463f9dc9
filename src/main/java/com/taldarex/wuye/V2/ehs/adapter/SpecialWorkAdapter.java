/*
 * Binds one special-work row from a SpecialWorkItem: work type, finish state, detail, proposer and
 * apply date, all as raw strings.
 */
package com.taldarex.wuye.V2.ehs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.ehs.bean.SpecialWorkItem;

import java.util.List;

/**
 * 特种作业列表
 */
public class SpecialWorkAdapter extends BaseQuickAdapter<SpecialWorkItem, BaseViewHolder> {

    private String pkProject;

    public SpecialWorkAdapter(int layoutResId, List<SpecialWorkItem> data) {
        super(layoutResId, data);
    }

    public void setPkProject(String pkProject) {
        this.pkProject = pkProject;
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialWorkItem item) {
        // Each id must exist in the row layout given to the constructor, or the holder cannot find
        // the view.
        helper.setText(R.id.tv_work_type, item.getWorktype());
        helper.setText(R.id.tv_work_state, item.getFinish_state());
        helper.setText(R.id.tv_work_detail, item.getWork_detail());
        helper.setText(R.id.tv_work_proposer, item.getProposer());
        helper.setText(R.id.tv_work_time, item.getApply_work_date());
    }
}
