/*
 * Draws the labelled room row of the picker and shows one room's name from a list.
 * setFloorDetailData keeps the list and selects index 0, setCurrentFloor maps an index to the
 * room's name, and setSearchData writes text directly, bypassing the list.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseDetailBean;

import java.util.List;

/**
 * The room row of the house picker: "房间" and the chosen room's name.
 */
public class FloorView extends LinearLayout {

    private TextView mNameText;
    private List<HouseDetailBean> mDetailBeans;

    public FloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView label = new TextView(context);
        label.setText("房间");
        // Same 72 dp minimum width as the other picker rows.
        label.setMinWidth((int) (72 * getResources().getDisplayMetrics().density));
        addView(label);
        mNameText = new TextView(context);
        mNameText.setHint("请选择房间");
        addView(mNameText);
    }

    /**
     * Shows the first room of the list.
     */
    public void setFloorDetailData(List<HouseDetailBean> detailBeans) {
        mDetailBeans = detailBeans;
        setCurrentFloor(0);
    }

    public void setCurrentFloor(int current) {
        // No list yet, or an index outside it, blanks the text, so an empty list shows the hint
        // instead of failing on index 0.
        if (mDetailBeans != null && current >= 0 && current < mDetailBeans.size()) {
            mNameText.setText(mDetailBeans.get(current).getHname());
        } else {
            mNameText.setText("");
        }
    }

    public void setSearchData(String name) {
        mNameText.setText(name);
    }
}
