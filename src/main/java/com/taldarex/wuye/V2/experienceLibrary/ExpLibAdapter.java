/*
 * Shows each ExpLibItem's category name, title and time as given, without null checks. Tapping a
 * row hands that item's attachments to ExpListActivity under the extra "files".
 */
package com.taldarex.wuye.V2.experienceLibrary;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;

import java.util.ArrayList;

/**
 * 技术经验的行：类别、标题、时间；点一行看它的附件（ExpListActivity）
 */
public class ExpLibAdapter extends BaseQuickAdapter<ExpLibItem, BaseViewHolder> {

    public ExpLibAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ExpLibItem item) {
        helper.setText(R.id.tv_exp_lib_type, item.pk_name);
        helper.setText(R.id.tv_exp_lib_name, item.title);
        helper.setText(R.id.tv_exp_lib_time, item.exptime);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The files are copied into a new ArrayList, or an empty one when the item has
                // none, so the extra is never null. ArrayList and ExperienceFile are both
                // Serializable, which this putExtra overload needs.
                mContext.startActivity(new Intent(mContext, ExpListActivity.class)
                        .putExtra("files", item.files == null ? new ArrayList<ExperienceFile>() : new ArrayList<>(item.files)));
            }
        });
    }
}
