/*
 * Shows the participants as cells, each with the person's name and a delete control. Clicking that
 * control only reports the cell's position to the callback; the list changes only when removeItem
 * is called.
 */
package com.taldarex.wuye.InternalComplaint.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.net.Bean.Repairpsns;

import java.util.ArrayList;

/**
 * 已有参与人: one cell per person with a delete mark that calls back with the cell's position.
 */
public class DeletePartnerGridViewAdapter extends BaseAdapter {

    public interface DeletePartnerCallBack {
        void deleteOnClickListener(int position);
    }

    private final Context mContext;
    private final ArrayList<Repairpsns> mPartners;
    private final DeletePartnerCallBack mCallBack;

    public DeletePartnerGridViewAdapter(Context context, ArrayList<Repairpsns> partners, DeletePartnerCallBack callBack) {
        mContext = context;
        // A null list becomes an empty one, giving a count of 0. Otherwise the caller's list
        // object is used directly, so removeItem changes that list too.
        mPartners = partners == null ? new ArrayList<Repairpsns>() : partners;
        mCallBack = callBack;
    }

    /**
     * Removes the entry and redraws, and positions after it shift down. For example, deleting 1
     * from [A, B, C] leaves [A, C], and C's cell then reports 1. An index outside the list throws
     * IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        mPartners.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mPartners.size();
    }

    @Override
    public Object getItem(int position) {
        return mPartners.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_delete_partner, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.delete_partner_name)).setText(mPartners.get(position).getPsnname());
        // A new listener is set on each bind, so a recycled cell reports its current position
        // rather than the one it was created for.
        convertView.findViewById(R.id.delete_partner_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.deleteOnClickListener(position);
            }
        });
        return convertView;
    }
}
