/*
 * Lays out houses in a spreadsheet panel: floors as row headers, house indexes as column headers
 * and one house per cell. Every cell is a plain TextView from newCell; binding tags each cell with
 * its house and attaches the caller's blockListener for taps and one shared long-press listener. A
 * long press on a house whose meterStatus is not 0 loads its meters from LitePal and opens
 * MeterReadingDetailActivity with the house. A cell's colour comes from the house's ColorMap, so
 * callers mark houses by setting it before binding.
 */
package com.taldarex.wuye.V2.works.enertgymeter.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zhouchaoyuan.excelpanel.BaseExcelPanelAdapter;

import com.taldarex.wuye.V2.works.enertgymeter.MeterReadingDetailActivity;
import com.taldarex.wuye.V2.works.enertgymeter.bean.HouseListVOsBean;
import com.taldarex.wuye.V2.works.enertgymeter.bean.MeterListVOsBean;

import org.litepal.crud.DataSupport;

/**
 * 抄表表格：左侧为楼层，顶部为房间序号，格子为房间；格子的 tag 为房间，点击交给 blockListener，
 * 长按已抄表的房间打开抄表详情
 */
public class MeterReadingTableAdapter extends BaseExcelPanelAdapter<String, String, HouseListVOsBean> {

    private Context mContext;
    private View.OnClickListener blockListener;

    public MeterReadingTableAdapter(Context context, View.OnClickListener blockListener) {
        super(context);
        mContext = context;
        this.blockListener = blockListener;
    }

    /**
     * One instance shared by all cells; it reads the house from the view's tag at press time.
     */
    private final View.OnLongClickListener detailListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            HouseListVOsBean house = (HouseListVOsBean) view.getTag();
            // Returning false for empty cells and unread houses leaves the press unhandled, so
            // nothing opens.
            if (house == null || house.getMeterStatus() == 0) {
                return false;
            }
            // Meters are loaded by the house's row id and set on the house right before it goes
            // into the Intent, so the detail screen receives them with it.
            house.setMeterListVOs(DataSupport.where("houselistvosbean_id=?", String.valueOf(house.getId())).find(MeterListVOsBean.class));
            mContext.startActivity(new Intent(mContext, MeterReadingDetailActivity.class).putExtra("HouseListVOsBean", house));
            return true;
        }
    };

    private TextView newCell() {
        TextView textView = new TextView(mContext);
        // Sizes are given in dp and converted, e.g. at density 2.0 a cell is 144 by 80 pixels.
        float density = mContext.getResources().getDisplayMetrics().density;
        textView.setLayoutParams(new ViewGroup.LayoutParams((int) (72 * density), (int) (40 * density)));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        return textView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        return new Holder(newCell());
    }

    @Override
    public void onBindCellViewHolder(RecyclerView.ViewHolder holder, int verticalPosition, int horizontalPosition) {
        TextView cell = (TextView) holder.itemView;
        HouseListVOsBean house = getMajorItem(verticalPosition, horizontalPosition);
        // Tag and both listeners are set even for empty cells, so blockListener can receive a view
        // whose tag is null.
        cell.setTag(house);
        cell.setOnClickListener(blockListener);
        cell.setOnLongClickListener(detailListener);
        // A null house and an empty name both render as a blank, transparent cell.
        if (house == null || house.getHouseName() == null || house.getHouseName().length() == 0) {
            cell.setText("");
            cell.setBackgroundColor(Color.TRANSPARENT);
            return;
        }
        cell.setText(house.getHouseName());
        HouseListVOsBean.ColorMap colorMap = house.getColorMap();
        if (colorMap != null) {
            // A coloured cell switches to white text; the else branch resets black text and
            // transparency because cell views are reused across positions.
            cell.setTextColor(Color.WHITE);
            cell.setBackgroundColor(Color.rgb(colorMap.r, colorMap.g, colorMap.b));
        } else {
            cell.setTextColor(Color.BLACK);
            cell.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int viewType) {
        return new Holder(newCell());
    }

    @Override
    public void onBindTopViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(getTopItem(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateLeftViewHolder(ViewGroup parent, int viewType) {
        return new Holder(newCell());
    }

    @Override
    public void onBindLeftViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(getLeftItem(position));
    }

    @Override
    public View onCreateTopLeftView() {
        TextView textView = newCell();
        textView.setText("楼层");
        return textView;
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
