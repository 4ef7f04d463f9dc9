/*
 * Renders each floor as a row with its name above a three-column grid of its rooms, drawn by a
 * RoomInspectAdapter. The second constructor starts with no data, leaving it to be supplied later.
 */
package com.taldarex.wuye.HouseInspect.Adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.HouseInspect.Bean.FloorBean;
import com.taldarex.wuye.HouseInspect.Bean.RoomDetailBean;
import com.taldarex.wuye.R;

import java.util.List;

public class FloorInspectAdapter extends BaseQuickAdapter<FloorBean, BaseViewHolder> {


    public FloorInspectAdapter(int layoutResId, List<FloorBean> data) {
        super(layoutResId, data);
    }

    public FloorInspectAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FloorBean item) {
        helper.setText(R.id.tv_floor_name, item.FloorName);

        List<RoomDetailBean> roomList = item.Rooms;
        RecyclerView recyclerView = helper.getView(R.id.recycler_room);
        // A new grid layout manager and room adapter replace the recycled row's previous ones each
        // time a floor is bound.
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        RoomInspectAdapter roomInspectAdapter = new RoomInspectAdapter(R.layout.item_room_inspect, roomList);
        recyclerView.setAdapter(roomInspectAdapter);
    }
}
