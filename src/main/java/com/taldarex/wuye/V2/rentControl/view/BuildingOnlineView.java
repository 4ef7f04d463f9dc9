/*
 * A horizontal row built in code: a fixed label plus a name text that shows the building at the
 * current index. Both setters store the list and show its first entry, and setCurrentBuilding
 * changes only the text. An index outside the list, or a missing list, blanks the text so the hint
 * shows.
 */
package com.taldarex.wuye.V2.rentControl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBuildingBean;

import java.util.List;

/**
 * The building row for house data read from the server: "楼栋" and the chosen building's name.
 * Floors are not chosen here, so both setters show the building alone.
 */
public class BuildingOnlineView extends LinearLayout {

    private TextView mNameText;
    private List<HouseBuildingBean> mBuildingBeans;

    public BuildingOnlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView label = new TextView(context);
        label.setText("楼栋");
        // Gives the label a minimum width of 72dp; at density 2.0 that is 144 pixels.
        label.setMinWidth((int) (72 * getResources().getDisplayMetrics().density));
        addView(label);
        mNameText = new TextView(context);
        mNameText.setHint("请选择楼栋");
        addView(mNameText);
    }

    public void setBuildData(List<HouseBuildingBean> buildingBeans) {
        mBuildingBeans = buildingBeans;
        // An empty list goes through the same range check and leaves the hint showing.
        setCurrentBuilding(0);
    }

    public void setBuildDataNoFloor(List<HouseBuildingBean> buildingBeans) {
        setBuildData(buildingBeans);
    }

    public void setCurrentBuilding(int current) {
        if (mBuildingBeans != null && current >= 0 && current < mBuildingBeans.size()) {
            mNameText.setText(mBuildingBeans.get(current).getBuildingName());
        } else {
            mNameText.setText("");
        }
    }
}
