/*
 * Shows each responsibility category as a row holding only its name; the constructor takes no
 * list, so items are handed to the base adapter later.
 */
package com.taldarex.wuye.HouseInspect.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.HouseInspect.Bean.ResponsibilityCategoryBean;
import com.taldarex.wuye.R;

/**
 * 责任分类的Adapter
 */

public class ResponsibilityCategoryListAdapter extends BaseQuickAdapter<ResponsibilityCategoryBean, BaseViewHolder> {
    public ResponsibilityCategoryListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ResponsibilityCategoryBean item) {
        helper.setText(R.id.responsibility_category_name_tv, item.getResponsibility_name());
    }
}
