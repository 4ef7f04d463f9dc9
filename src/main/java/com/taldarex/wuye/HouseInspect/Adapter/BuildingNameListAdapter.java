/*
 * Feeds a list of strings to an AdapterView, one platform single-line row per string. The list is
 * kept as passed and not copied, so later changes to it show once the view refreshes.
 */
package com.taldarex.wuye.HouseInspect.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * A plain list of names.
 */
public class BuildingNameListAdapter extends BaseAdapter {

    private List<String> mNames;
    private Context mContext;

    public BuildingNameListAdapter(List<String> names, Context context) {
        mNames = names;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mNames.size();
    }

    @Override
    public Object getItem(int position) {
        return mNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list is not reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only a missing one is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(mNames.get(position));
        return convertView;
    }
}
