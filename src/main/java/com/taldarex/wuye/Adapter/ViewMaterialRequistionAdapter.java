package com.taldarex.wuye.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.net.Bean.MaterialItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Materials taken out for a work order: name, then unit price and count.
 */
public class ViewMaterialRequistionAdapter extends BaseAdapter {

    private final ArrayList<MaterialItem> mList;
    private final Context mContext;

    public ViewMaterialRequistionAdapter(ArrayList<MaterialItem> list, Context context) {
        mList = list;
        mContext = context;
    }

    public void addAll(List<MaterialItem> list) {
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
        MaterialItem item = mList.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getInvname());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText("单价：" + item.getTaxprice() + "  数量：" + item.getOutnum());
        return convertView;
    }
}
