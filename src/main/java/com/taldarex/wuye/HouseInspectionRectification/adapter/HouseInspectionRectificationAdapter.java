/*
 * Binds each ReformBillBean row to five text views: project, house type name, house, inspection
 * item and responsible party; houseTypeName is shown, not house_type.
 */
package com.taldarex.wuye.HouseInspectionRectification.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.HouseInspectionRectification.bean.ReformBillBean;
import com.taldarex.wuye.R;

public class HouseInspectionRectificationAdapter extends BaseQuickAdapter<ReformBillBean, BaseViewHolder> {
    public HouseInspectionRectificationAdapter(int layoutResId) {
        // No data is passed here, so the list stays empty until the caller hands ReformBillBean
        // items to the base adapter.
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReformBillBean item) {
        helper.setText(R.id.project_name_tv, item.getProject_name());
        helper.setText(R.id.houseTypeName_tv, item.getHouseTypeName());
        helper.setText(R.id.house_name_tv, item.getHouse_name());
        helper.setText(R.id.inspectionitemName_tv, item.getInspectionitemName());
        helper.setText(R.id.responsibilityName_tv, item.getResponsibilityName());
    }


}
