/*
 * Lists buildings, lets one of them open to show its floors inline, and returns the chosen indices
 * to the calling Activity. mExpanded holds the position of the single open building, or -1;
 * tapping a name toggles it and redraws the whole list. convert() fills floor rows only for the
 * open position, loading the building together with its floors from LitePal. With hasFool(true),
 * no row opens and tapping a building returns floor index 0 at once.
 */
package com.taldarex.wuye.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBuildingBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseFloorBean;

import org.litepal.crud.DataSupport;

import java.util.List;

/**
 * Buildings of a project. Tapping a building shows its units (floors); tapping a unit returns
 * "buildingCurrent" and "floorCurrent" to the caller. When floors are hidden, tapping a building
 * returns at once.
 */
public class BuildingAdapter extends BaseQuickAdapter<HouseBuildingBean, BaseViewHolder> {

    private boolean mGoneFloor;
    /**
     * -1 means no building is open; any other value is an adapter position, so at most one
     * building shows floors at a time.
     */
    private int mExpanded = -1;

    public BuildingAdapter(int layoutResId, List<HouseBuildingBean> data) {
        super(layoutResId, data);
    }

    public void hasFool(boolean isGoneFloor) {
        mGoneFloor = isGoneFloor;
    }

    @Override
    protected void convert(final BaseViewHolder helper, HouseBuildingBean item) {
        // indexOf returns the first element equal to item, so two equal entries would share one
        // position; it also scans the list on every bind.
        final int position = mData.indexOf(item);
        helper.setText(R.id.building_unit_name, item.getBuildingName());
        helper.getView(R.id.building_unit_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGoneFloor) {
                    finishWith(position, 0);
                } else {
                    // For example, with building 2 open, tapping 2 gives -1 and closes it, while
                    // tapping 5 gives 5, so 2 closes and 5 opens.
                    mExpanded = mExpanded == position ? -1 : position;
                    notifyDataSetChanged();
                }
            }
        });
        LinearLayout floorLayout = helper.getView(R.id.building_unit_floors);
        // Recycled holders may still carry floor rows from another building; clearing first avoids
        // stale or doubled rows.
        floorLayout.removeAllViews();
        if (mGoneFloor || mExpanded != position) {
            floorLayout.setVisibility(View.GONE);
            return;
        }
        floorLayout.setVisibility(View.VISIBLE);
        // Floors are read with the building, as the project query does not load them.
        HouseBuildingBean building = DataSupport.find(HouseBuildingBean.class, item.getId(), true);
        // If the building or its floor list is missing, the layout stays open but empty.
        List<HouseFloorBean> floors = building == null ? null : building.getBuildingMessage();
        if (floors == null) {
            return;
        }
        // 12 dp converted to pixels; floors get twice that on the left, so they sit indented under
        // their building.
        int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        for (int i = 0; i < floors.size(); i++) {
            // A final copy of i is needed because the click listener captures it.
            final int floorIndex = i;
            TextView floorView = new TextView(mContext);
            floorView.setText(floors.get(i).getFloorName());
            floorView.setTextColor(Color.parseColor("#666666"));
            floorView.setPadding(padding * 2, padding, padding, padding);
            floorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWith(position, floorIndex);
                }
            });
            floorLayout.addView(floorView);
        }
    }

    private void finishWith(int buildingIndex, int floorIndex) {
        // Only an Activity can take a result, so with any other context a tap does nothing;
        // floorCurrent is an index into the building's floor list.
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            Intent intent = new Intent();
            intent.putExtra("buildingCurrent", buildingIndex);
            intent.putExtra("floorCurrent", floorIndex);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
