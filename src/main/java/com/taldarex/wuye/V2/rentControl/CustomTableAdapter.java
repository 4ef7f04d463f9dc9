/*
 * Drives an ExcelPanel grid with String column headers along the top, String floor labels down the
 * left and HouseVoBean houses in the body cells. All cells are made by newCell as fixed 80 by 44
 * dp centred TextViews. Body cells are rebound on reuse, so each bind resets text, tag, colour and
 * click listener. The listener passed in receives the tapped view and reads the house from its
 * tag.
 */
package com.taldarex.wuye.V2.rentControl;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zhouchaoyuan.excelpanel.BaseExcelPanelAdapter;

/**
 * 租控表: column numbers on top, floors on the left, one cell per house coloured by its state.
 * A house cell carries its HouseVoBean as the tag and sends clicks to the given listener.
 */
public class CustomTableAdapter extends BaseExcelPanelAdapter<String, String, HouseVoBean> {

    private Context context;
    private View.OnClickListener blockListener;

    public CustomTableAdapter(Context context, View.OnClickListener blockListener) {
        super(context);
        this.context = context;
        this.blockListener = blockListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        return new Holder(newCell());
    }

    @Override
    public void onBindCellViewHolder(RecyclerView.ViewHolder holder, int verticalPosition, int horizontalPosition) {
        TextView cell = ((Holder) holder).text;
        HouseVoBean item = getMajorItem(verticalPosition, horizontalPosition);
        if (item == null) {
            // Padded cells stay blank and open nothing.
            cell.setText("");
            // The tag and listener are cleared because a recycled view may still hold a previous
            // house.
            cell.setTag(null);
            cell.setBackgroundColor(Color.WHITE);
            cell.setOnClickListener(null);
            return;
        }
        cell.setText(item.house_name);
        cell.setTag(item);
        // The colour comes from colorMap's r, g and b components; a house without colorMap is
        // drawn white, like an empty cell.
        if (item.colorMap != null) {
            cell.setBackgroundColor(Color.rgb(item.colorMap.r, item.colorMap.g, item.colorMap.b));
        } else {
            cell.setBackgroundColor(Color.WHITE);
        }
        // One shared listener serves every house cell and identifies the house only through the
        // tag set above.
        cell.setOnClickListener(blockListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int viewType) {
        return new Holder(newCell());
    }

    @Override
    public void onBindTopViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Holder) holder).text.setText(getTopItem(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateLeftViewHolder(ViewGroup parent, int viewType) {
        return new Holder(newCell());
    }

    @Override
    public void onBindLeftViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Holder) holder).text.setText(getLeftItem(position));
    }

    @Override
    public View onCreateTopLeftView() {
        TextView view = newCell();
        // The corner cell is the only one with fixed text, the header of the floor column.
        view.setText("楼层");
        return view;
    }

    private TextView newCell() {
        // Sizes are converted from dp to pixels with the screen density, so at density 2 a cell is
        // 160 by 88 px. The text size 13 is in sp.
        float density = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams((int) (80 * density), (int) (44 * density)));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setTextSize(13);
        return view;
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView text;

        Holder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
