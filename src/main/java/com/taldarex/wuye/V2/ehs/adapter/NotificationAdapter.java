/*
 * Lists the people to be notified by name. Each row decides for itself, from the item's isDelete
 * flag, whether to show a delete button.
 */
package com.taldarex.wuye.V2.ehs.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.ehs.bean.NotificationPersonBean;

import java.util.List;

public class NotificationAdapter extends BaseQuickAdapter<NotificationPersonBean.DataBean, BaseViewHolder> {
    public NotificationAdapter(int layoutResId, List<NotificationPersonBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotificationPersonBean.DataBean item) {
        helper.setText(R.id.name_tv,item.getName());

        // The delete click goes to the adapter's OnItemChildClickListener, which in
        // AccessoryAddFragment removes the row. GONE drops the button's space entirely.
        if(item.isDelete()){
            helper.getView(R.id.btn_delete).setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.btn_delete);
        }else{
            helper.getView(R.id.btn_delete).setVisibility(View.GONE);
        }
    }

}
