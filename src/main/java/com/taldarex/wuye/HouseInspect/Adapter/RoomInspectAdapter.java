/*
 * Shows each room as a tile with its serial number, coloured by the room's state code, and opens
 * HouseWaitCheckActivity for that room when tapped. The room's PkHouse goes along as an extra, and
 * the result comes back to the hosting activity under Constants.REQUEST_HOUSE_WAIT_CHECK.
 */
package com.taldarex.wuye.HouseInspect.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.HouseInspect.Activity.HouseWaitCheckActivity;
import com.taldarex.wuye.HouseInspect.Bean.RoomDetailBean;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;

import java.util.List;

public class RoomInspectAdapter extends BaseQuickAdapter<RoomDetailBean, BaseViewHolder> {

    public RoomInspectAdapter(int layoutResId, List<RoomDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final RoomDetailBean item) {
        holder.setText(R.id.tv_room_name, item.HouseSerialNumber);
        // Text colour and frame follow the room's state code
        switch (item.ClolerCode) {
            case 1:
                holder.setTextColor(R.id.tv_room_name, getColor(R.color.taldarex_ff0000));
                holder.setBackgroundRes(R.id.tv_room_name, R.drawable.inspect_room_red_rectangle);
                break;
            case 2:
                holder.setTextColor(R.id.tv_room_name, getColor(R.color.inspection_doing_color));
                holder.setBackgroundRes(R.id.tv_room_name, R.drawable.inspect_room_blue_rectangle);
                break;
            case 3:
                holder.setTextColor(R.id.tv_room_name, getColor(R.color.color_ff00ce00));
                holder.setBackgroundRes(R.id.tv_room_name, R.drawable.inspect_room_green_rectangle);
                break;
            case 4:
                holder.setTextColor(R.id.tv_room_name, getColor(R.color.color_FF17C4));
                holder.setBackgroundRes(R.id.tv_room_name, R.drawable.inspect_room_brilliant_red_rectangle);
                break;
            case 5:
                holder.setTextColor(R.id.tv_room_name, getColor(R.color.color_fc8d1b));
                holder.setBackgroundRes(R.id.tv_room_name, R.drawable.inspect_room_orange_rectangle);
                break;
            case 6:
                holder.setTextColor(R.id.tv_room_name, getColor(R.color.inspection_repair_color));
                holder.setBackgroundRes(R.id.tv_room_name, R.drawable.inspect_room_shallow_blue_rectangle);
                break;
            case 7:
                holder.setTextColor(R.id.tv_room_name, getColor(R.color.color_999999));
                holder.setBackgroundRes(R.id.tv_room_name, R.drawable.inspect_room_gray_rectangle);
                break;
                default:
                    break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing when the adapter's context is not an Activity, since only an
                // Activity can start another for a result.
                if (mContext instanceof Activity) {
                    Activity activity = (Activity) mContext;
                    Intent intent = new Intent(activity, HouseWaitCheckActivity.class);
                    // The key is read from the item at the moment of the tap, not copied at bind
                    // time.
                    intent.putExtra("PkHouse", item.PkHouse);
                    activity.startActivityForResult(intent, Constants.REQUEST_HOUSE_WAIT_CHECK);
                }
            }
        });
    }

    /**
     * Resolves a colour resource id to its colour value through the adapter's context.
     */
    private int getColor(int colorId) {
        return mContext.getResources().getColor(colorId);
    }
}
