/*
 * Lists the details added to a new accident, one line of text per AddAccident chosen by its type
 * code; the delete icon removes the row both from the local LitePal table and from the list,
 * unless hideDelete(true) has turned it off.
 */
package com.taldarex.wuye.V2.ehs.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.ehs.bean.AddAccident;

import java.util.List;

/**
 * 事故事件明细（人员、财产、安全措施），删除时同时删掉本地记录
 */
public class AddAccidentAdapter extends BaseQuickAdapter<AddAccident, BaseViewHolder> {

    private boolean hideDelete;

    public AddAccidentAdapter(int layoutResId, List<AddAccident> data) {
        super(layoutResId, data);
    }

    public void hideDelete(boolean hide) {
        hideDelete = hide;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AddAccident item) {
        String text;
        // Type 0 joins name, sex and job with two spaces, a null sex becoming empty: name N, sex
        // null, job J gives "N    J".
        if (item.getType() == 0) {
            text = item.getName() + "  " + (item.getSex() == null ? "" : item.getSex()) + "  " + item.getJob();
        } else if (item.getType() == 1) {
            text = item.getDamaged_property() + "  " + item.getDamaged_status();
        } else {
            text = item.getDetail();
        }
        helper.setText(R.id.tv_add_accident_content, text);
        View delete = helper.getView(R.id.iv_add_accident_delete);
        // Returning early also skips attaching the listener, so hidden rows cannot delete.
        if (hideDelete) {
            delete.setVisibility(View.GONE);
            return;
        }
        delete.setVisibility(View.VISIBLE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the stored row by id first, then drops the item from the adapter's list
                // and redraws.
                AddAccident.delete(AddAccident.class, item.getId());
                mData.remove(item);
                notifyDataSetChanged();
            }
        });
    }
}
