package com.taldarex.wuye.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.net.Bean.Repairpsns;

import java.util.ArrayList;
import java.util.List;

/**
 * Repairers of a work order: name (负责人 marked), then phone.
 */
public class ViewMaintenancePersonnelAdapter extends BaseAdapter {

    private final ArrayList<Repairpsns> mList;
    private final Context mContext;

    public ViewMaintenancePersonnelAdapter(ArrayList<Repairpsns> list, Context context) {
        mList = list;
        mContext = context;
    }

    public void addAll(List<Repairpsns> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        Repairpsns item = mList.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getPsnname() + ("Y".equals(item.getResponsible()) ? "（负责人）" : ""));
        ((TextView) convertView.findViewById(android.R.id.text2)).setText("电话：" + (item.getPsnmobile() == null ? "" : item.getPsnmobile()));
        return convertView;
    }
}
