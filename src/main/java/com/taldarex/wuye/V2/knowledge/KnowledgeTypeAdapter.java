/*
 * Lists knowledge types by name; when the adapter lives in an Activity, tapping one sets that
 * type's pk_type as the Activity's result and closes it.
 */
package com.taldarex.wuye.V2.knowledge;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;

/**
 * Knowledge types; tapping one returns its key as "pk_type" to the calling screen.
 */
public class KnowledgeTypeAdapter extends BaseQuickAdapter<KnowledgeTypeBean, BaseViewHolder> {

    public KnowledgeTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final KnowledgeTypeBean item) {
        // A null type_name shows as empty text.
        helper.setText(R.id.tv_type_name, item.getType_name() == null ? "" : item.getType_name());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With any context other than an Activity, the tap does nothing.
                if (mContext instanceof Activity) {
                    Activity activity = (Activity) mContext;
                    // Only pk_type is returned; setResult comes before finish so the caller
                    // receives it.
                    activity.setResult(Activity.RESULT_OK, new Intent().putExtra("pk_type", item.getPk_type()));
                    activity.finish();
                }
            }
        });
    }
}
