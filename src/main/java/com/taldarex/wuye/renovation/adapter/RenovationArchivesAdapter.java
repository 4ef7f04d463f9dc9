/*
 * Shows renovation archives in a ListView, one row per BaseRenovationItem, with the house name,
 * archive code and bill state taken straight from the item's getters.
 */
package com.taldarex.wuye.renovation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.renovation.bean.BaseRenovationItem;
import com.taldarex.wuye.R;

import java.util.List;

/**
 * Renovation archive rows: house, archive code and state.
 */
public class RenovationArchivesAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, so the caller's later changes show once the ListView redraws. It may be
     * null: getCount then reports zero rows, so getItem and getView are never reached with it.
     */
    private List<BaseRenovationItem> mList;

    public RenovationArchivesAdapter(Context context, List<BaseRenovationItem> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row is inflated only when there is none to recycle. A recycled row has all
            // three texts overwritten below, so no value from its previous item remains.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.renovation_archives_item, parent, false);
        }
        BaseRenovationItem item = mList.get(position);
        ((TextView) convertView.findViewById(R.id.renovation_item_house_name)).setText(item.getHouse_name());
        ((TextView) convertView.findViewById(R.id.renovation_item_code)).setText(item.getCode());
        ((TextView) convertView.findViewById(R.id.renovation_item_state)).setText(item.getBillstate());
        return convertView;
    }
}
