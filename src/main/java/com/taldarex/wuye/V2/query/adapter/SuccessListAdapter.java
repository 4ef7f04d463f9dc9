/*
 * Binds each per-person count row to the item layout and turns a tap on the whole row into an
 * onClickLook callback carrying that person's pk_user and user_name. The listener field is read at
 * tap time, so one set after the rows are bound still takes effect. With no listener set, taps do
 * nothing.
 */
package com.taldarex.wuye.V2.query.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.query.bean.SuccessData;

import java.util.List;

/**
 * 按人员统计的列表, 点一行查看该人员的单据
 */
public class SuccessListAdapter extends BaseQuickAdapter<SuccessData, BaseViewHolder> {

    private OnClickLookListener onClickLookListener;

    public SuccessListAdapter(int layoutResId, List<SuccessData> data) {
        super(layoutResId, data);
    }

    public void setOnClickLookListener(OnClickLookListener onClickLookListener) {
        this.onClickLookListener = onClickLookListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SuccessData item) {
        helper.setText(R.id.tvUserName, item.user_name);
        helper.setText(R.id.tvDept, item.dept_name);
        // count is already a String, so the server's text is shown exactly as sent.
        helper.setText(R.id.tvCount, item.count);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickLookListener != null) {
                    onClickLookListener.onClickLook(item.pk_user, item.user_name);
                }
            }
        });
    }

    public interface OnClickLookListener {
        void onClickLook(String pkUser, String userName);
    }
}
