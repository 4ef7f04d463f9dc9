package com.taldarex.wuye.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.net.Bean.Waitpsns;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of a work order: name and type, then phone and fee.
 */
public class ViewHelpPersonnelListAdapter extends BaseAdapter {

    private final ArrayList<Waitpsns> mList;
    private final Context mContext;

    public ViewHelpPersonnelListAdapter(ArrayList<Waitpsns> list, Context context) {
        mList = list;
        mContext = context;
    }

    public void addAll(List<Waitpsns> list) {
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
        Waitpsns item = mList.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getWaitname() + "  " + (item.getWaittype() == null ? "" : item.getWaittype()));
        ((TextView) convertView.findViewById(android.R.id.text2)).setText("电话：" + (item.getWaitmobile() == null ? "" : item.getWaitmobile()) + "  费用：" + (item.getWaitmoney() == null ? "" : item.getWaitmoney()));
        return convertView;
    }
}
