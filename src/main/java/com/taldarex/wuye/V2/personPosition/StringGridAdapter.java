/*
 * Shows each GridItem as a button styled by its isChoice flag; tapping a button returns the item's
 * name to the caller as the "lineType" result extra and closes the hosting activity.
 */
package com.taldarex.wuye.V2.personPosition;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.ehs.bean.GridItem;

import java.util.List;

public class StringGridAdapter extends BaseQuickAdapter<GridItem, BaseViewHolder> {
    public StringGridAdapter(int layoutResId, List<GridItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GridItem gridItem) {
        // Text color and background are set on every bind, so a recycled button never keeps the
        // styling of a previous item.
        Button button=helper.getView(R.id.btn_item_grid_content);
        button.setText(gridItem.name);
        button.setTextColor(getColor(gridItem.isChoice));
        button.setBackgroundResource(getBgColor(gridItem.isChoice));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext must be an Activity; the activity's own launching intent is reused as
                // the result data, so any extras it was started with are returned too.
                Intent intent=((Activity)mContext).getIntent();
                intent.putExtra("lineType",gridItem.name);
                ((Activity)mContext).setResult(Activity.RESULT_OK,intent);
                ((Activity)mContext).finish();
            }
        });
    }

    /**
     * Selected items get the first color and unselected ones the second.
     */
    private int getColor(boolean isChoice){
        if(isChoice){
            return Color.parseColor("#01CEFF");
        }else{
            return Color.parseColor("#999999");
        }
    }

    private int getBgColor(boolean isChoice){
        if(isChoice){
            return R.drawable.tv_stroke_bule_common;
        }else{
            return R.drawable.tv_stroke_gray;
        }
    }
}
