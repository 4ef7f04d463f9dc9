/*
 * Shows renovation rectification orders in a ListView, one row per RenovationRecordsItem, with
 * code, house description, deadline and state. The adapter keeps its own copy of the rows. The
 * constructor fills that copy and addAll replaces it, so the caller's list is never shared.
 */
package com.taldarex.wuye.renovation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.renovation.bean.RenovationRecordsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Renovation rectification orders: order code, house, deadline and state.
 */
public class RenovationRecordsAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Never null. It is created here and only ever cleared and refilled, so getCount needs no null
     * check.
     */
    private List<RenovationRecordsItem> mList = new ArrayList<>();

    /**
     * list may be null; rows come later through addAll.
     */
    public RenovationRecordsAdapter(Context context, List<RenovationRecordsItem> list) {
        mContext = context;
        if (list != null) {
            mList.addAll(list);
        }
    }

    /**
     * Replaces the rows with the given ones.
     */
    public void addAll(List<RenovationRecordsItem> items) {
        mList.clear();
        // A null argument just empties the adapter, so addAll(null) leaves zero rows and still
        // triggers a redraw.
        if (items != null) {
            mList.addAll(items);
        }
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
            // Inflated only when there is no row to recycle. All four texts are overwritten below,
            // so nothing from a previous order stays on a reused row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.renovation_records_item, parent, false);
        }
        // Indexes the adapter's copy, so rows stay as they were at the last addAll even if the
        // caller's original list changes.
        RenovationRecordsItem item = mList.get(position);
        ((TextView) convertView.findViewById(R.id.renovation_records_item_code)).setText(item.getCode());
        ((TextView) convertView.findViewById(R.id.renovation_records_item_house)).setText(item.getAddressdescrip_hx());
        ((TextView) convertView.findViewById(R.id.renovation_records_item_date)).setText("整改期限:" + item.getLimiteddate());
        ((TextView) convertView.findViewById(R.id.renovation_records_item_state)).setText(item.getBillstate());
        return convertView;
    }
}
