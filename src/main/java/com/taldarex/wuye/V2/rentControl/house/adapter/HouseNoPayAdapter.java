/*
 * Lists unpaid fee items with a checkbox and keeps the selection in step with due dates according
 * to a pay pattern string. convert fills each row, enables or disables its checkbox button by
 * pattern and wires the click. A click toggles the item's localCheck, spreads the change to other
 * items by end date, redraws every row and then calls the callback. getSelectList reads back the
 * checked items, and the pattern must be set before rows bind, since convert reads it.
 */
package com.taldarex.wuye.V2.rentControl.house.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.rentControl.house.bean.HouseNoPayBean;
import com.taldarex.wuye.V2.system.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class HouseNoPayAdapter extends BaseQuickAdapter<HouseNoPayBean, BaseViewHolder> {

    /**
     * Codes "1" to "4" are handled; any other value skips setEnabled, leaving a recycled button as
     * it was, and skips spreading in autoCheck.
     */
    private String payPattern = "1";
    private CheckBoxClickListener callback;

    public HouseNoPayAdapter(int layoutResId, List<HouseNoPayBean> data, CheckBoxClickListener callback) {
        super(layoutResId, data);
        this.callback = callback;
    }

    public String getPayPattern() {
        return payPattern;
    }

    public void setPayPattern(String payPattern) {
        this.payPattern = payPattern;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HouseNoPayBean item) {
        helper.setText(R.id.tv_name, item.feename);
        helper.setText(R.id.tv_money, item.uncollectedAmount + "元");
        helper.setText(R.id.tv_item_choice_payment_end_time, item.receipt_enddate);
        // The period is set only when both dates are present; otherwise the view is cleared.
        if (!TextUtils.isEmpty(item.costStartDate) && !TextUtils.isEmpty(item.costEndDate)) {
            helper.setText(R.id.tv_item_choice_payment_rang_time, item.costStartDate + " 至 " + item.costEndDate);
        } else {
            // Clearing rather than skipping matters because rows are recycled; otherwise a
            // previous item's period would stay visible.
            helper.setText(R.id.tv_item_choice_payment_rang_time, "");
        }
        LinearLayout checkBoxBtn = helper.getView(R.id.btn_check_box);
        // Pattern 1 locks every item whose checked flag is "Y", pattern 3 locks such an item only
        // at adapter position 0, and patterns 2 and 4 leave each button enabled.
        if (TextUtils.equals(payPattern,"1")) {
            checkBoxBtn.setEnabled(!TextUtils.equals(item.checked, "Y"));
        } else if (TextUtils.equals(payPattern, "2")) {
            checkBoxBtn.setEnabled(true);
        } else if (TextUtils.equals(payPattern, "3")) {
            checkBoxBtn.setEnabled(!(helper.getAdapterPosition() == 0 && TextUtils.equals(item.checked, "Y")));
        } else if (TextUtils.equals(payPattern, "4")) {
            checkBoxBtn.setEnabled(true);
        }
        CheckBox checkBox = helper.getView(R.id.iv_item_choice_icon);
        // The box shows localCheck, the local selection, not the item's checked flag.
        checkBox.setChecked(item.localCheck);
        checkBoxBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Local state is changed and redrawn before the callback runs, so the listener
                // already sees the new selection through getSelectList.
                onCheckBoxClick(item);
                callback.onCheckBoxClick();
            }
        });
    }

    /**
     * 点击checkbox
     */
    private void onCheckBoxClick(HouseNoPayBean bean) {
        autoCheck(bean);
        notifyDataSetChanged();
    }

    private void autoCheck(HouseNoPayBean sendBean) {
        // The clicked item is always toggled; for pattern "2" nothing else changes. For "1", "3"
        // and "4", checking it also checks every other item whose starTimeAndEndTime result
        // against it is 0 or more, and unchecking clears those with a result of 0 or less.
        sendBean.localCheck = !sendBean.localCheck;
        boolean nowChecked = sendBean.localCheck;
        String clickedEndDate = sendBean.receipt_enddate;
        String feeID = sendBean.feeIds;

        if (TextUtils.equals(payPattern, "1") || TextUtils.equals(payPattern, "3") || TextUtils.equals(payPattern, "4")) {
            for (int i = 0; i < mData.size(); i++) {
                HouseNoPayBean item = mData.get(i);
                // Items sharing the clicked item's feeIds are skipped, the clicked item among
                // them, so they keep their current state.
                if (TextUtils.equals(feeID, item.feeIds)) {
                    continue;
                }
                String itemEndDate = item.receipt_enddate;
                // Items with an empty end date, or any item when the clicked one has none, are
                // left untouched, including by the "Y" rules below.
                if (!TextUtils.isEmpty(clickedEndDate) && !TextUtils.isEmpty(itemEndDate)) {
                    int result = TimeUtils.starTimeAndEndTime(TimeUtils.parseDate(clickedEndDate), TimeUtils.parseDate(itemEndDate));
                    if (nowChecked) {
                        if (result >= 0) {
                            item.localCheck = true;
                        }
                    } else {
                        if (result <= 0) {
                            item.localCheck = false;
                        }
                    }
                    // These run after the date rule, so in pattern 1 an item flagged "Y" stays
                    // checked even when unchecking would clear it; pattern 3 does this only for
                    // position 0.
                    if (TextUtils.equals(payPattern, "1") && TextUtils.equals(item.checked, "Y")) {
                        item.localCheck = true;
                    }
                    if (TextUtils.equals(payPattern, "3") && i == 0) {
                        if (TextUtils.equals(item.checked, "Y")) {
                            item.localCheck = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a new list in adapter order, empty when nothing is checked.
     */
    public List<HouseNoPayBean> getSelectList() {
        List<HouseNoPayBean> list = new ArrayList<>();
        for (HouseNoPayBean bean : mData) {
            if (bean.localCheck) {
                list.add(bean);
            }
        }
        return list;
    }

    public interface CheckBoxClickListener {
        void onCheckBoxClick();
    }
}
