/*
 * Shows problems grouped by room location: each row has the location's type name and a nested
 * vertical list of its checked items drawn by HouseProblemDetailAdapter. A separator view is
 * hidden on the row at index 0.
 */
package com.taldarex.wuye.HouseInspect.Adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.HouseInspect.Bean.RoomLocationBean;
import com.taldarex.wuye.HouseInspect.Bean.RoomLocationDetailBean;
import com.taldarex.wuye.R;
import com.taldarex.wuye.widget.RecycleViewItemDeRection;

import java.util.List;

public class HouseProblemAdapter extends BaseQuickAdapter<RoomLocationBean, BaseViewHolder> {

    public HouseProblemAdapter(int layoutResId, List<RoomLocationBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomLocationBean item) {
        // Position comes from indexOf, which matches by equals, so a later item equal to the first
        // also resolves to 0 and hides its separator.
        int position = getData().indexOf(item);
        if(position == 0){
            helper.getView(R.id.view_position).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.view_position).setVisibility(View.VISIBLE);
        }


        helper.setText(R.id.tv_name, item.getHouseTypeName());
        List<RoomLocationDetailBean> detailBeanList = item.getCheckProjects();
        RecyclerView recyclerView = helper.getView(R.id.recycler_problems_detail);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Decorations stay on a recycled RecyclerView, so one is added only when none exists,
        // which keeps dividers from stacking across binds.
        if(recyclerView.getItemDecorationCount() == 0){
            recyclerView.addItemDecoration(new RecycleViewItemDeRection(mContext, LinearLayoutManager.VERTICAL));
        }
        recyclerView.setAdapter(new HouseProblemDetailAdapter(R.layout.item_house_problem_detail_layout, detailBeanList));
    }
}
