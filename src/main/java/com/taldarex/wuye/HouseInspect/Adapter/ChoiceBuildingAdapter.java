package com.taldarex.wuye.HouseInspect.Adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.HouseInspect.Bean.BuildingDetailBean;
import com.taldarex.wuye.HouseInspect.Bean.PkBean;
import com.taldarex.wuye.HouseInspect.Bean.UnitDetailBean;
import com.taldarex.wuye.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * One row per building with its units in a three-column grid. Tapping the building name picks the
 * whole building, tapping a unit picks that unit; the pick is posted as a PkBean.
 */
public class ChoiceBuildingAdapter extends BaseQuickAdapter<BuildingDetailBean, BaseViewHolder> {

    public ChoiceBuildingAdapter(int layoutResId, List<BuildingDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BuildingDetailBean item) {
        helper.setText(R.id.tv_floor_name, item.BuildName);
        helper.getView(R.id.tv_floor_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // typeCode 1: a building
                EventBus.getDefault().post(new PkBean(item.PkBuild, 1, item.BuildName));
            }
        });

        RecyclerView recyclerView = helper.getView(R.id.recycler_room);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        BaseQuickAdapter<UnitDetailBean, BaseViewHolder> unitAdapter =
                new BaseQuickAdapter<UnitDetailBean, BaseViewHolder>(R.layout.item_room_inspect, item.detail) {
                    @Override
                    protected void convert(BaseViewHolder holder, UnitDetailBean unit) {
                        holder.setText(R.id.tv_room_name, unit.UnitName);
                    }
                };
        unitAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UnitDetailBean unit = item.detail.get(position);
                // typeCode 2: a unit, named with its building as on the detail screen
                EventBus.getDefault().post(new PkBean(unit.PkUnit, 2, item.BuildName + unit.UnitName));
            }
        });
        recyclerView.setAdapter(unitAdapter);
    }
}
