/*
 * Lists selectable people, showing only each DataBean's name; what a tap does is left to the
 * listener set on the adapter.
 */
package com.taldarex.wuye.V2.ehs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.ehs.bean.NotificationPersonBean;

import java.util.List;

/**
 * 可选的人员
 */
public class NotificationSelectorAdapter extends BaseQuickAdapter<NotificationPersonBean.DataBean, BaseViewHolder> {

    public NotificationSelectorAdapter(int layoutResId, List<NotificationPersonBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotificationPersonBean.DataBean item) {
        helper.setText(R.id.name_tv, item.getName());
    }
}
