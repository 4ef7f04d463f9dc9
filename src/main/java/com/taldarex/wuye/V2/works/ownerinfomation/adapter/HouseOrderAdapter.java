/*
 * Shows a house's repair orders in a ListView, one row per order with its code, state, content and
 * date taken from the bean's getters. getView inflates a row only when none is recycled and caches
 * its four TextViews in a ViewHolder stored as the row's tag. The adapter reads the list it was
 * given at construction, so the caller must keep that list and notify the adapter after changing
 * it.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseOrderDetailBean;

import java.util.List;

/**
 * 房屋维修单列表: code, content, date and state of each repair order.
 */
public class HouseOrderAdapter extends BaseAdapter {

    private List<HouseOrderDetailBean> data;
    private Context context;

    public HouseOrderAdapter(List<HouseOrderDetailBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Returns 0 for a null list instead of throwing, so an empty screen can be shown before
        // the data arrives.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it changes when the order of the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // false leaves the new row unattached, as AdapterView requires; the parent is passed
            // only so its layout parameters apply.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_house_order_list, parent, false);
            holder = new ViewHolder();
            holder.code = (TextView) convertView.findViewById(R.id.tv_order_code);
            holder.state = (TextView) convertView.findViewById(R.id.tv_order_state);
            holder.content = (TextView) convertView.findViewById(R.id.tv_order_content);
            holder.date = (TextView) convertView.findViewById(R.id.tv_order_date);
            // Caching the holder on the view means later reuses skip all four findViewById calls.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All four fields are written each time, which clears any text left from the item the row
        // showed before.
        HouseOrderDetailBean bean = data.get(position);
        holder.code.setText(bean.getBill_code());
        holder.state.setText(bean.getBill_state());
        holder.content.setText(bean.getContent());
        holder.date.setText(bean.getBill_date());
        return convertView;
    }

    static class ViewHolder {
        TextView code;
        TextView state;
        TextView content;
        TextView date;
    }
}
