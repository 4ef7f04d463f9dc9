/*
 * Binds each knowledge search row, showing empty text for null fields. Tapping a row opens
 * KnowledgeDetailActivity with the row's key under "pk_knowledge" and its type name under
 * "type_name".
 */
package com.taldarex.wuye.V2.knowledge;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;

/**
 * Knowledge rows: question, type and date. A row opens KnowledgeDetailActivity.
 */
public class KnowledgeAdapter extends BaseQuickAdapter<KnowledgeItemBean.DatasBean, BaseViewHolder> {

    public KnowledgeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final KnowledgeItemBean.DatasBean item) {
        // Each getter is checked for null before binding, so no view is ever given null text.
        helper.setText(R.id.tv_knowledge_question, item.getQuestion() == null ? "" : item.getQuestion());
        helper.setText(R.id.tv_knowledge_type, item.getType_name() == null ? "" : item.getType_name());
        helper.setText(R.id.tv_knowledge_date, item.getKonwledgedate() == null ? "" : item.getKonwledgedate());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These extras are the row's raw values and may be null. pk_knowledge is the key
                // that KnowledgeManager.requestKnowledgeDetail posts.
                mContext.startActivity(new Intent(mContext, KnowledgeDetailActivity.class)
                        .putExtra("pk_knowledge", item.getPk_knowledge())
                        .putExtra("type_name", item.getType_name()));
            }
        });
    }
}
