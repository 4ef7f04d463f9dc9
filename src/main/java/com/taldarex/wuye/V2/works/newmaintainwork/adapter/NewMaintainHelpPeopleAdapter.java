/*
 * Shows people in a plain two-line Android row, with the name on top and the mobile below, for the
 * list of people called for reinforcement.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainPeople;

import java.util.List;

/**
 * 呼叫增援的人员 (name and mobile).
 */
public class NewMaintainHelpPeopleAdapter extends BaseAdapter {

    /**
     * This is the caller's list itself, not a copy, so changes to it show once the adapter is told
     * its data changed.
     */
    private List<MaintainPeople> mPeoples;
    private Context mContext;

    public NewMaintainHelpPeopleAdapter(List<MaintainPeople> peoples, Context context) {
        mPeoples = peoples;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mPeoples.size();
    }

    @Override
    public Object getItem(int position) {
        return mPeoples.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id does not stay with a person if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when none is recycled; a reused row just gets new texts.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(mPeoples.get(position).getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(mPeoples.get(position).getMobile());
        return convertView;
    }
}
