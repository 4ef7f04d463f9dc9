/*
 * Builds on ArrayAdapter, which holds the orders. The layout id given to the constructor is
 * inflated for each new row. That layout must contain the four repair_order text views that
 * getView fills.
 */
package com.taldarex.wuye.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Activity.bean.NewWorkOrderBean;

import java.util.List;

/**
 * Repair orders saved on the phone and not yet sent: location, type, content and due time.
 */
public class RepairOrderListAdapter extends ArrayAdapter<NewWorkOrderBean> {

    private final int mLayoutId;

    public RepairOrderListAdapter(Context context, int layoutId, List<NewWorkOrderBean> orders) {
        super(context, layoutId, orders);
        mLayoutId = layoutId;
    }

    /**
     * Replaces the contents with one refresh. Auto-notify is turned off so clear and addAll do not
     * each redraw. Then notifyDataSetChanged is called once, which also turns auto-notify back on.
     */
    public void addAllWithClear(List<NewWorkOrderBean> orders) {
        setNotifyOnChange(false);
        clear();
        addAll(orders);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mLayoutId, parent, false);
        }
        NewWorkOrderBean order = getItem(position);
        ((TextView) convertView.findViewById(R.id.repair_order_location)).setText(order.getOrderLocation());
        ((TextView) convertView.findViewById(R.id.repair_order_type)).setText(order.getOrderType());
        ((TextView) convertView.findViewById(R.id.repair_order_content)).setText(order.getContent());
        ((TextView) convertView.findViewById(R.id.repair_order_time)).setText(order.getDueservtime());
        return convertView;
    }
}
