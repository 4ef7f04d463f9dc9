/*
 * Supplies rows for a single-choice list from plain strings. One constructor copies a text array
 * and the other copies each state's name, and a flag records which constructor built the adapter
 * so callers can tell the two lists apart. Rows use the platform's single-choice list item, and
 * each item's id is simply its position.
 */
package com.taldarex.wuye.V2.rentControl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel rows of the house popup: either the first menu (an array of texts, getIsOne true) or the
 * house states to choose from (getIsOne false).
 */
public class RentItemAdapter extends BaseAdapter {

    private Context context;
    private List<String> items = new ArrayList<>();
    private boolean isOne;

    public RentItemAdapter(Context context, String[] data) {
        this.context = context;
        isOne = true;
        for (String text : data) {
            items.add(text);
        }
    }

    public RentItemAdapter(Context context, List<RentUpdateBean> states) {
        this.context = context;
        isOne = false;
        for (RentUpdateBean state : states) {
            items.add(state.stateName);
        }
    }

    /**
     * True only for an adapter built from the text array, false for one built from states.
     */
    public boolean getIsOne() {
        return isOne;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row view is reused as it is and only a null one is inflated; in both cases
        // its text is replaced with this position's string.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        textView.setText(items.get(position));
        return textView;
    }
}
