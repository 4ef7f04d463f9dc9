/*
 * TextView that shows the name of the building at a chosen index in a list handed in beforehand,
 * or any name set directly. setBuildData must come before setCurrentBuilding, or the index call
 * does nothing.
 */
package com.taldarex.wuye.V2.works.fixedassets.house;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBuildingBean;

import java.util.List;

/**
 * 显示选中的楼栋名称
 */
public class BuildingSelectOneView extends TextView {

    private List<HouseBuildingBean> mBuildList;

    public BuildingSelectOneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBuildData(List<HouseBuildingBean> buildList) {
        mBuildList = buildList;
    }

    public void setCurrentBuilding(int current) {
        // A missing list or an out-of-range index leaves the current text unchanged; for example,
        // index 3 on a 3-item list is ignored.
        if (mBuildList != null && current >= 0 && current < mBuildList.size()) {
            setText(mBuildList.get(current).getBuildingName());
        }
    }

    public void setSearchData(String name) {
        setText(name);
    }
}
