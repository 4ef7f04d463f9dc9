/*
 * TextView that displays the floor name at a chosen index of the list stored by setFloorData. The
 * list must be set first.
 */
package com.taldarex.wuye.V2.works.fixedassets.house;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseFloorBean;

import java.util.List;

/**
 * 显示选中的楼层名称
 */
public class FloorSelectOneView extends TextView {

    private List<HouseFloorBean> mFloorList;

    public FloorSelectOneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFloorData(List<HouseFloorBean> floorList) {
        mFloorList = floorList;
    }

    public void setCurrentFloor(int current) {
        // A null list or an index outside 0..size-1 keeps the existing text instead of throwing.
        if (mFloorList != null && current >= 0 && current < mFloorList.size()) {
            setText(mFloorList.get(current).getFloorName());
        }
    }
}
