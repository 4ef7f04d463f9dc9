/*
 * Lists a house's unpaid bills in a ListView, each row showing the fee name, the bill date and the
 * unpaid amount. Rows are recycled through a ViewHolder stored in the view's tag, and the three
 * TextViews are looked up only once per inflated row. The amount is shown with a yuan suffix added
 * when the row is bound.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.ArrearageBillList;

import java.util.List;

/**
 * 欠费列表: fee, bill date and unpaid amount of each bill.
 */
public class HouseOrderArrearageAdapter extends BaseAdapter {

    private List<ArrearageBillList> data;
    private Context context;

    public HouseOrderArrearageAdapter(List<ArrearageBillList> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so they are not stable across changes to the data.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated against parent for its layout parameters, but is not attached,
            // because the ListView adds it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_house_arrearage_list, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_fee_name);
            holder.date = (TextView) convertView.findViewById(R.id.tv_bill_date);
            holder.amount = (TextView) convertView.findViewById(R.id.tv_uncollected_amount);
            // The holder rides on the row, so when the row is recycled the lookups are skipped.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ArrearageBillList bean = data.get(position);
        holder.name.setText(bean.feename);
        holder.date.setText(bean.bill_date);
        // The suffix is added at display time; for an amount of "120.50" the row shows "120.50元".
        holder.amount.setText(bean.uncollectedAmount + "元");
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView date;
        TextView amount;
    }
}
