/*
 * Lists a checkpoint's abnormal-event options. The selection lives in each bean's isCheck flag
 * rather than in the row views, so it survives view recycling, and getSelectPk reads it back.
 */
package com.taldarex.wuye.V2.works.newInspection.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileAbnormalBean;

import java.util.List;

/**
 * Abnormal-event options of a checkpoint; a tap checks one option and unchecks the others.
 */
public class NewInspectionAbnormalAdapter extends BaseQuickAdapter<NewInspectionDetaileAbnormalBean, BaseViewHolder> {

    public NewInspectionAbnormalAdapter(int layoutResId, List<NewInspectionDetaileAbnormalBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewInspectionDetaileAbnormalBean item) {
        helper.setText(R.id.new_inspection_abnormal_item_name, item.getName());
        // The tick is drawn from the bean on each bind, so a recycled row never shows another
        // option's state.
        helper.setText(R.id.new_inspection_abnormal_item_check, item.isCheck ? "✔" : "");
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (NewInspectionDetaileAbnormalBean bean : getData()) {
                    // Compared by reference, so exactly the tapped bean becomes checked; tapping
                    // the checked row leaves it checked.
                    bean.isCheck = bean == item;
                }
                // A full refresh is needed so the previously ticked row loses its mark.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns the key of the first checked option, or null when nothing has been picked; callers
     * must handle null.
     */
    public String getSelectPk() {
        for (NewInspectionDetaileAbnormalBean bean : getData()) {
            if (bean.isCheck) {
                return bean.getPk_abnormalevents();
            }
        }
        return null;
    }
}
