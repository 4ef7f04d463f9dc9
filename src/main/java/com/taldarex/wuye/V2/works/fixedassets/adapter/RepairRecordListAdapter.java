/*
 * Fills each list row with the person name, repair content and repair time of one
 * RepairRecordBean, using whatever row layout id the caller passes in.
 */
package com.taldarex.wuye.V2.works.fixedassets.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.fixedassets.bean.RepairRecordBean;

public class RepairRecordListAdapter extends BaseQuickAdapter<RepairRecordBean, BaseViewHolder> {
	
	/**
	 * The layout passed in must contain psn_name_tv, repair_content and repair_time, because
	 * convert writes to those three ids.
	 */
	public RepairRecordListAdapter(int layoutId) {
		super(layoutId);
	}
	
	@Override protected void convert(BaseViewHolder helper, RepairRecordBean item) {
		helper.setText(R.id.psn_name_tv, item.getPsnname());
		helper.setText(R.id.repair_content, item.getRepaircontent());
		helper.setText(R.id.repair_time, item.getRepairtime());
		
	}

}
