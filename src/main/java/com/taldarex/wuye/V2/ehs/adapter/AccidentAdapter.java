/*
 * Binds one accident row: type, finish state, date and address, each shown as the raw string from
 * AccidentItem.
 */
package com.taldarex.wuye.V2.ehs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.ehs.bean.AccidentItem;

import java.util.List;

/**
 * 事故事件列表
 */
public class AccidentAdapter extends BaseQuickAdapter<AccidentItem, BaseViewHolder> {

    private String pkOrg;

    public AccidentAdapter(int layoutResId, List<AccidentItem> data) {
        super(layoutResId, data);
    }

    public void setPkOrg(String pkOrg) {
        this.pkOrg = pkOrg;
    }

    @Override
    protected void convert(BaseViewHolder helper, AccidentItem item) {
        helper.setText(R.id.tv_accident_type, item.getAccidenttype());
        // The state column shows is_finish as sent, with no mapping to a label.
        helper.setText(R.id.tv_accident_state, item.getIs_finish());
        helper.setText(R.id.tv_accident_time, item.getAccident_date());
        // Each id must exist in the row layout given to the constructor, or the holder cannot find
        // the view.
        helper.setText(R.id.tv_accident_address, item.getAccident_address());
    }
}
