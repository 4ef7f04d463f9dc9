/*
 * Shows each HouseTypeInfo as one item of the given layout, labelled with its house type name.
 * BaseQuickAdapter inflates the layout and calls convert for each row it displays.
 */
package com.taldarex.wuye.HouseInspect.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.HouseInspect.Bean.HouseTypeInfo;
import com.taldarex.wuye.R;

import java.util.List;

/**
 * One tile per house type of the chosen project.
 */
public class AerialTypeAdapter extends BaseQuickAdapter<HouseTypeInfo, BaseViewHolder> {

    public AerialTypeAdapter(int layoutResId, List<HouseTypeInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseTypeInfo item) {
        helper.setText(R.id.tv_house_type_name, item.HouseTypeName);
    }
}
