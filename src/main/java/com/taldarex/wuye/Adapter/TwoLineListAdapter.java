/*
 * Subclasses supply only firstLine and secondLine. This base keeps the caller's list, appends to
 * it in addAll, and binds each item into the platform's two-line row.
 */
package com.taldarex.wuye.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain two-line list of a work order's people or materials; the subclasses say what each line shows.
 */
public abstract class TwoLineListAdapter<T> extends BaseAdapter {

    /**
     * This is the caller's list itself, and addAll writes into it.
     */
    private final ArrayList<T> mList;
    private final Context mContext;

    protected TwoLineListAdapter(ArrayList<T> list, Context context) {
        mList = list;
        mContext = context;
    }

    /**
     * The list passed in must not be null; it is appended as it is.
     */
    public void addAll(List<T> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Called on every bind with the row's item, and the result goes straight to setText.
     */
    protected abstract String firstLine(T item);

    protected abstract String secondLine(T item);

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
            // simple_list_item_2 provides text1 and text2, which receive the two lines.
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        T item = mList.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(firstLine(item));
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(secondLine(item));
        return convertView;
    }
}
