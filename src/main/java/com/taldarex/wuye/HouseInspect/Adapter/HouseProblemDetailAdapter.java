/*
 * Binds each checked item of a room location: its project name, severity and problem text, plus a
 * four-column grid of its photos shown by HouseInspectionPicAdapter. MyItemDecoration spaces the
 * photos apart.
 */
package com.taldarex.wuye.HouseInspect.Adapter;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.HouseInspect.Bean.RoomLocationDetailBean;
import com.taldarex.wuye.HouseInspectionRectification.adapter.HouseInspectionPicAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;

import java.util.List;

public class HouseProblemDetailAdapter extends BaseQuickAdapter<RoomLocationDetailBean, BaseViewHolder> {


    public HouseProblemDetailAdapter(int layoutResId, List<RoomLocationDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomLocationDetailBean item) {
        helper.setText(R.id.tv_type_name, item.getCheckProjectName());
        helper.setText(R.id.tv_degree_name, item.getSeverity());
        helper.setText(R.id.tv_content, item.getProblem());

        RecyclerView recyclerView = helper.getView(R.id.pic_list);
        List<String> imagePath = item.getImagePath();
        HouseInspectionPicAdapter housePicAdapter = new HouseInspectionPicAdapter(R.layout.item_house_inspection_show_pic_layout, imagePath);
        // A new picture adapter is set on every bind, so the grid shows this item's image paths
        // rather than those of the row it was recycled from.
        recyclerView.setAdapter(housePicAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setVisibility(View.VISIBLE);
        // The decoration persists on a recycled grid, so it is added once; adding it on each bind
        // would multiply the spacing.
        if(recyclerView.getItemDecorationCount() == 0){
            recyclerView.addItemDecoration(new MyItemDecoration());
        }

    }

    /**
     * Gives each photo 5 dp, converted to pixels by Utils.dip2px, of space on its right and bottom
     * and none on its left or top.
     */
    private static class MyItemDecoration extends RecyclerView.ItemDecoration{
        private int margin = Utils.dip2px(5);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, margin, margin);
        }
    }

}
