/*
 * Backs a list view with AgencyTaskItem rows. getView fills a recycled or newly inflated row with
 * the item's title and waiting count.
 */
package com.taldarex.wuye.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.net.Bean.AgencyTaskItem;

import java.util.List;

/**
 * Rows of the to-do and approval lists: the title and how many are waiting.
 */
public class MainFragmentToDoAdapter extends BaseAdapter {

    /**
     * Held by reference, so addAll writes into the caller's own list.
     */
    private final List<AgencyTaskItem> mItems;
    private final Context mContext;

    public MainFragmentToDoAdapter(List<AgencyTaskItem> items, Context context) {
        mItems = items;
        mContext = context;
    }

    /**
     * A null list adds nothing but still triggers a refresh.
     */
    public void addAll(List<AgencyTaskItem> items) {
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row keeps its old text until both fields below are set again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_main_fragment_todo, parent, false);
        }
        // A null count is shown as "0", so a recycled row never keeps another row's count.
        AgencyTaskItem item = mItems.get(position);
        ((TextView) convertView.findViewById(R.id.todo_item_title)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.todo_item_count)).setText(item.count == null ? "0" : item.count);
        return convertView;
    }
}
