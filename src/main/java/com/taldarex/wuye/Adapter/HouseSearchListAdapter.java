/*
 * ArrayAdapter whose rows are TextViews inflated from the given layout, each showing the house
 * name followed, after two spaces, by the owner or else the tenant.
 */
package com.taldarex.wuye.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseDetailBean;

import java.util.List;

/**
 * Houses found by a search: the house name with its owner or tenant.
 */
public class HouseSearchListAdapter extends ArrayAdapter<HouseDetailBean> {

    private final int mLayoutId;

    public HouseSearchListAdapter(Context context, int layoutId, List<HouseDetailBean> houses) {
        super(context, layoutId, houses);
        mLayoutId = layoutId;
    }

    /** Adds the rows of a LitePal result list. */
    public <T> void addAll(List<T> houses) {
        // Each element is cast to HouseDetailBean, so a list of any other type fails here; each
        // add refreshes the list again.
        for (T house : houses) {
            add((HouseDetailBean) house);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout's root must be a TextView; this cast and the one at inflation fail otherwise.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = (TextView) LayoutInflater.from(getContext()).inflate(mLayoutId, parent, false);
        }
        HouseDetailBean house = getItem(position);
        String text = house.getHname();
        // The owner is preferred; the tenant is used only when the owner name is empty, and with
        // neither the row shows just the house name.
        String person = !TextUtils.isEmpty(house.getOwnername()) ? house.getOwnername() : house.getTenantname();
        if (!TextUtils.isEmpty(person)) {
            text = text + "  " + person;
        }
        textView.setText(text);
        return textView;
    }
}
