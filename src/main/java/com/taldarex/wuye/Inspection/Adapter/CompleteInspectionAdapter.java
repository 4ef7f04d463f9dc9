/*
 * Shows equipment inspection points in a ListView, with the position name above the point's key.
 * The adapter reads from a list it shares with the caller, and addAll appends to that list and
 * redraws. A tap passes the row index to the callback, so the caller can look the item up in its
 * own list.
 */
package com.taldarex.wuye.Inspection.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.Inspection.Bean.EquimentInspectionInfoItem;
import com.taldarex.wuye.R;

import java.util.List;

/**
 * 已巡检的设备点列表；点一行回调其位置。
 */
public class CompleteInspectionAdapter extends BaseAdapter {
    private Context mContext;
    private List<EquimentInspectionInfoItem> mList;
    private CompleteAdapterCallBack mCallBack;

    public interface CompleteAdapterCallBack {
        void onClickListenerCallBack(int position);
    }

    public CompleteInspectionAdapter(Context context, List<EquimentInspectionInfoItem> list, CompleteAdapterCallBack callBack) {
        mContext = context;
        mList = list;
        mCallBack = callBack;
    }

    public void addAll(List<EquimentInspectionInfoItem> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.routes_item, parent, false);
        }
        EquimentInspectionInfoItem item = mList.get(position);
        ((TextView) convertView.findViewById(R.id.routes_item_title)).setText(item.getPosition());
        ((TextView) convertView.findViewById(R.id.routes_item_sub)).setText(item.getPk_patrolpoint());
        // It is rebound in each getView, so a recycled row reports its current position and not
        // the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.onClickListenerCallBack(position);
            }
        });
        return convertView;
    }
}
