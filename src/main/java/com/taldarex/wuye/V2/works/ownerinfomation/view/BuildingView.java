/*
 * Draws a labelled row, built entirely in code, that shows the chosen building name joined with
 * the chosen floor name. setBuildData stores the building list and selects the first building and
 * floor. setCurrentBuilding resolves the two indexes into text, loading a building's floors from
 * the LitePal database when the bean in memory has none. setSearchData overwrites the text
 * directly.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBuildingBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseFloorBean;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * The building row of the house picker: "楼栋" and the chosen building with its floor (unit).
 */
public class BuildingView extends LinearLayout {

    private TextView mNameText;
    private List<HouseBuildingBean> mBuildingBeans;

    public BuildingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView label = new TextView(context);
        label.setText("楼栋");
        // Label width is 72 dp in pixels, the same in all three picker rows so their values line
        // up; at density 2.0 this is 144 px.
        label.setMinWidth((int) (72 * getResources().getDisplayMetrics().density));
        addView(label);
        mNameText = new TextView(context);
        mNameText.setHint("请选择楼栋");
        addView(mNameText);
    }

    /**
     * Shows the first building and its first floor.
     */
    public void setBuildData(List<HouseBuildingBean> buildingBeans) {
        mBuildingBeans = buildingBeans;
        setCurrentBuilding(0, 0);
    }

    public void setCurrentBuilding(int building, int floor) {
        // Missing data or an index out of range clears the text instead of throwing, e.g. building
        // 3 of a two-item list.
        if (mBuildingBeans == null || building < 0 || building >= mBuildingBeans.size()) {
            mNameText.setText("");
            return;
        }
        HouseBuildingBean buildingBean = mBuildingBeans.get(building);
        List<HouseFloorBean> floors = buildingBean.getBuildingMessage();
        // A building read without its floors is read again from the database with them.
        if ((floors == null || floors.isEmpty()) && buildingBean.getId() > 0) {
            // The third argument true makes LitePal load eagerly, which fills the associated floor
            // list.
            HouseBuildingBean stored = DataSupport.find(HouseBuildingBean.class, buildingBean.getId(), true);
            if (stored != null) {
                floors = stored.getBuildingMessage();
            }
        }
        String name = buildingBean.getBuildingName();
        // An invalid floor index leaves only the building name, e.g. floor 0 of a building with no
        // floors.
        if (floors != null && floor >= 0 && floor < floors.size()) {
            name += floors.get(floor).getFloorName();
        }
        mNameText.setText(name);
    }

    public void setSearchData(String name) {
        mNameText.setText(name);
    }
}
