/*
 * Lists the assets of a stocktake with a state text for each. When canSelect is true, rows with no
 * receiver can be ticked. The selection is kept in selectList as pk_fixedasset strings and changes
 * through checkbox clicks and selectAll. Each change reports the new count to the optional
 * OnSelectChangeListener, and convert rebuilds checkbox state from selectList on every bind.
 */
package com.taldarex.wuye.V2.works.fixedassets.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedCheckDetailsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 盘点单中的资产；canSelect 时显示领取状态，未领取的行可勾选
 */
public class FixedCheckDetailAdapter extends BaseQuickAdapter<FixedCheckDetailsBean, BaseViewHolder> {

    private boolean canSelect;
    /**
     * Keyed by pk string and compared with equals, so a ticked asset still matches after its row
     * object is reloaded.
     */
    private List<String> selectList = new ArrayList<>();
    private OnSelectChangeListener listener;

    public interface OnSelectChangeListener {
        /**
         * count is the size of the selection after the change.
         */
        void onSelectChange(int count);
    }

    public FixedCheckDetailAdapter(int layoutResId, List<FixedCheckDetailsBean> data, boolean canSelect) {
        super(layoutResId, data);
        this.canSelect = canSelect;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FixedCheckDetailsBean item) {
        helper.setText(R.id.check_detail_name, item.getFixedasset_name());
        helper.setText(R.id.check_detail_code, item.getCode());
        helper.setText(R.id.check_detail_type, item.getCategory_name());
        String state;
        // isPass wins over isstocktake: isPass "2" shows 盘点通过 whatever isstocktake says; with
        // isPass null and isstocktake empty, the row shows 未盘点.
        if ("2".equals(item.getIsPass())) {
            state = "盘点通过";
        } else if ("1".equals(item.getIsPass())) {
            state = "盘点不通过";
        } else {
            state = TextUtils.isEmpty(item.getIsstocktake()) ? "未盘点" : item.getIsstocktake();
        }
        // An asset counts as received when pk_receiver is non-empty.
        final boolean received = !TextUtils.isEmpty(item.getPk_receiver());
        if (canSelect) {
            // The received suffix is added only in select mode; otherwise the state text stands
            // alone.
            state += received ? "  已领取" : "  未领取";
        }
        helper.setText(R.id.check_detail_state, state);
        final CheckBox checkBox = helper.getView(R.id.check_detail_select);
        // The checkbox is hidden when selection is off, and on received rows.
        checkBox.setVisibility(canSelect && !received ? View.VISIBLE : View.GONE);
        checkBox.setChecked(selectList.contains(item.getPk_fixedasset()));
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing before adding keeps at most one entry per pk, so a pk already listed is
                // not added a second time.
                selectList.remove(item.getPk_fixedasset());
                if (checkBox.isChecked()) {
                    selectList.add(item.getPk_fixedasset());
                }
                if (listener != null) {
                    listener.onSelectChange(selectList.size());
                }
            }
        });
    }

    /**
     * 勾选或取消全部未领取的资产
     */
    public void selectAll(boolean select) {
        // Clearing first makes select false empty the list. select true rebuilds it from mData
        // with unreceived rows only; for example 5 rows with 2 received give a count of 3.
        selectList.clear();
        if (select) {
            for (FixedCheckDetailsBean bean : mData) {
                if (TextUtils.isEmpty(bean.getPk_receiver())) {
                    selectList.add(bean.getPk_fixedasset());
                }
            }
        }
        // Redraws every row so the checkboxes match the new selection.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectChange(selectList.size());
        }
    }

    /**
     * 勾选资产的主键
     */
    public List<String> getSelectList() {
        return selectList;
    }
}
