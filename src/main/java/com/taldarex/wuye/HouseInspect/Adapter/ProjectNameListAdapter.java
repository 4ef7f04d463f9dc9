/*
 * Lists ProjectInfo entries in an AdapterView, one platform single-line row each, showing the
 * project name. getItem returns the whole ProjectInfo, so a click handler can read its key and
 * counts.
 */
package com.taldarex.wuye.HouseInspect.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.HouseInspect.Bean.ProjectInfo;

import java.util.List;

/**
 * Project names for the project popup.
 */
public class ProjectNameListAdapter extends BaseAdapter {

    private List<ProjectInfo> mList;
    private Context mContext;

    public ProjectNameListAdapter(List<ProjectInfo> list, Context context) {
        mList = list;
        mContext = context;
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
        // Ids are simply positions within the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no row to recycle, so one is inflated. Otherwise the
        // old row's text is overwritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(mList.get(position).ProjectName);
        return convertView;
    }
}
