/*
 * Shows a one-line project row: a fixed "项目" label and a name text that starts with the "请选择项目"
 * hint and is filled from a list of HouseBean by index.
 */
package com.taldarex.wuye.V2.rentControl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBean;

import java.util.List;

/**
 * The project row for house data read from the server: "项目" and the chosen project's name.
 */
public class HousesOnlineView extends LinearLayout {

    private TextView mNameText;

    /**
     * Builds both children in code, so the view needs no layout of its own, and this two-argument
     * constructor lets it be declared in XML.
     */
    public HousesOnlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView label = new TextView(context);
        label.setText("项目");
        // The label's minimum width is 72 dp turned into pixels, e.g. density 2.0 gives 144 px.
        label.setMinWidth((int) (72 * getResources().getDisplayMetrics().density));
        addView(label);
        mNameText = new TextView(context);
        mNameText.setHint("请选择项目");
        addView(mNameText);
    }

    public void setHouseData(List<HouseBean> houseBeans, int current) {
        // A null list or an index outside 0..size-1 changes nothing, so the earlier name or the
        // hint stays shown.
        if (houseBeans != null && current >= 0 && current < houseBeans.size()) {
            mNameText.setText(houseBeans.get(current).getPname());
        }
    }
}
