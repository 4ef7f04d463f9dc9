/*
 * Lists experience categories by name. Tapping one hands that category's pk_type and pk_name back
 * to the screen that opened this list as an OK result, then closes it.
 */
package com.taldarex.wuye.V2.experienceLibrary;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;

/**
 * 经验类别；点一个类别把 pk_type / pk_name 交回调用的页面
 */
public class ExperienceTypeAdapter extends BaseQuickAdapter<ExpLibItem, BaseViewHolder> {

    public ExperienceTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ExpLibItem item) {
        helper.setText(R.id.tv_type_name, item.pk_name);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext must be an Activity for this cast to succeed. setResult has to run
                // before finish so the caller receives the chosen category.
                Activity activity = (Activity) mContext;
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("pk_type", item.pk_type).putExtra("pk_name", item.pk_name));
                activity.finish();
            }
        });
    }
}
