/*
 * Grid adapter that shows one name cell per chosen person and reports a tap on a cell's delete
 * mark through DeletePartnerCallBack, passing that cell's position. It keeps the caller's list by
 * reference, so the grid changes only when that same list is changed and the adapter is notified.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.net.Bean.QueryPersonInfo;

import java.util.List;

/**
 * 已选被罚人: one cell per chosen person with a delete mark that calls back with the cell's position.
 */
public class DeletePunishedGridViewAdapter extends BaseAdapter {

    /**
     * Implemented by the owner. The position it receives is an index into the list given to the
     * constructor.
     */
    public interface DeletePartnerCallBack {
        void deleteOnClickListener(int position);
    }

    private final Context mContext;
    private final List<QueryPersonInfo> mPersons;
    private final DeletePartnerCallBack mCallBack;

    public DeletePunishedGridViewAdapter(Context context, List<QueryPersonInfo> persons, DeletePartnerCallBack callBack) {
        mContext = context;
        // Stored by reference, not copied, so the grid shows the caller's list as it is at each
        // redraw.
        mPersons = persons;
        mCallBack = callBack;
    }

    @Override
    public int getCount() {
        return mPersons.size();
    }

    @Override
    public Object getItem(int position) {
        return mPersons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id changes when an earlier entry is deleted.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_delete_partner, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.delete_partner_name)).setText(mPersons.get(position).getPsnname());
        // A new listener is set on every bind. Otherwise a recycled view would keep the listener,
        // and so the position, of the row it was first made for.
        convertView.findViewById(R.id.delete_partner_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.deleteOnClickListener(position);
            }
        });
        return convertView;
    }
}
