/*
 * ListView adapter for stocktake tasks, using the convertView and tag-held ViewHolder pattern.
 * Each row shows the task name, the bill number and the start and end dates joined by " 至 ".
 */
package com.taldarex.wuye.V2.works.fixedassets.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedCheckData;

import java.util.List;

/**
 * 盘点任务列表
 */
public class FixedCheckAdapter extends BaseAdapter {

    private Context mContext;
    private List<FixedCheckData> mList;

    public FixedCheckAdapter(Context context, List<FixedCheckData> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows and getItem and getView
        // are never reached.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when no recycled view is offered; the holder kept in the tag saves
        // repeated findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fixed_check, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.fixed_check_item_name);
            holder.billno = (TextView) convertView.findViewById(R.id.fixed_check_item_billno);
            holder.date = (TextView) convertView.findViewById(R.id.fixed_check_item_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FixedCheckData data = mList.get(position);
        holder.name.setText(data.getStocktakename());
        holder.billno.setText(data.getBillno());
        // Plain concatenation: start "A" and end "B" show "A 至 B", and a null date shows as
        // "null".
        holder.date.setText(data.getStartdate() + " 至 " + data.getEnddate());
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView billno;
        TextView date;
    }
}
