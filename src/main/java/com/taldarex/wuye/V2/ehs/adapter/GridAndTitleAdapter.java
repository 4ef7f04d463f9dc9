/*
 * Builds a filter panel: each outer row shows a group title over a three-column grid of GridItem
 * options, and the choice flags live on the GridItem objects themselves. A tap clears every flag
 * in every group and then sets the tapped one, so across the panel at most one option is chosen,
 * and tapping the chosen option again leaves none. getChoiceInfo reads the flags back as
 * key-to-value pairs; reset clears them all.
 */
package com.taldarex.wuye.V2.ehs.adapter;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.ehs.bean.GridAndTitleBean;
import com.taldarex.wuye.V2.ehs.bean.GridItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 侧滑筛选：每组一个标题和一格格选项，所有组中只有一个选中
 */
public class GridAndTitleAdapter extends BaseQuickAdapter<GridAndTitleBean, BaseViewHolder> {

    public GridAndTitleAdapter(int layoutResId, List<GridAndTitleBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GridAndTitleBean item) {
        helper.setText(R.id.tv_grid_title, item.getTitle());
        RecyclerView grid = helper.getView(R.id.recycler_grid);
        // A new layout manager and inner adapter are made on each bind, over the same GridItem
        // list, so the grid always shows the current flags.
        grid.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The grid sits inside the outer list, which does the scrolling.
        grid.setNestedScrollingEnabled(false);
        grid.setAdapter(new ChoiceAdapter(item.getItems()));
    }

    /**
     * 选中项：组的 key -> 选项的值；没有选中的组不在结果里
     */
    public Map<String, String> getChoiceInfo() {
        Map<String, String> info = new HashMap<>();
        for (GridAndTitleBean bean : mData) {
            for (GridItem gridItem : bean.getItems()) {
                // Under the single-choice rule the map holds at most one entry, the group's key
                // mapped to the tapped item's value; if two flags were set in one group the later
                // item would win.
                if (gridItem.isChoice) {
                    info.put(bean.getKey(), gridItem.value);
                }
            }
        }
        return info;
    }

    public void reset() {
        for (GridAndTitleBean bean : mData) {
            for (GridItem gridItem : bean.getItems()) {
                gridItem.isChoice = false;
            }
        }
        notifyDataSetChanged();
    }

    private class ChoiceAdapter extends BaseQuickAdapter<GridItem, BaseViewHolder> {

        ChoiceAdapter(List<GridItem> data) {
            super(R.layout.item_grid_choice, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final GridItem gridItem) {
            TextView textView = helper.getView(R.id.tv_grid_choice);
            textView.setText(gridItem.name);
            textView.setTextColor(Color.parseColor(gridItem.isChoice ? "#01CEFF" : "#999999"));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new state is read before reset clears it; reset's notifyDataSetChanged
                    // only schedules a rebind, so the flag set below is already in place when the
                    // rows are redrawn.
                    boolean choice = !gridItem.isChoice;
                    reset();
                    gridItem.isChoice = choice;
                }
            });
        }
    }
}
