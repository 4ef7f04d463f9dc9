/*
 * Shows work orders from a list shared with the caller and remembers which rows are signed as a
 * set of positions. getView draws the bill number and a sign button whose label and enabled state
 * come from that set. Both buttons pass only the position to the callback, so the caller looks up
 * the item itself. setSignImage is the only way a row becomes signed, and it disables that row's
 * button on the next redraw.
 */
package com.taldarex.wuye.V2.works.workorders.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Work orders of a scanned floor; each row has a sign button and a details button, both reported
 * back through WorkSweepAdapterCallBack.
 */
public class WorkOrdersListAdapter extends BaseAdapter {

    public interface WorkSweepAdapterCallBack {
        void sign(int position);

        void viewDetails(int position);
    }

    /**
     * This is the caller's list by reference, so addAll here also grows the caller's list.
     */
    private ArrayList<WorkOrdersInfoItem> mList;
    private Context mContext;
    private WorkSweepAdapterCallBack mCallBack;
    /**
     * Marks are stored by position. addAll only appends, so existing rows keep their positions and
     * their marks stay aligned.
     */
    private final Set<Integer> mSigned = new HashSet<>();

    public WorkOrdersListAdapter(ArrayList<WorkOrdersInfoItem> list, Context context,
                                 WorkSweepAdapterCallBack callBack) {
        mList = list;
        mContext = context;
        mCallBack = callBack;
    }

    public void addAll(List<WorkOrdersInfoItem> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    // Marks the row as signed.
    public void setSignImage(int position) {
        // Adding a position that is already marked changes nothing, because this is a set.
        mSigned.add(position);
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
        // Recycled row views are reused, so every bind resets the text, the enabled state and both
        // listeners; otherwise a view would keep an earlier row's sign state.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_work_sweep_sign, parent, false);
        }
        WorkOrdersInfoItem item = mList.get(position);
        // A null bill key shows as an empty number after the label.
        String bill = item.getPk_bill() == null ? "" : item.getPk_bill();
        ((TextView) convertView.findViewById(R.id.tv_work_order_bill)).setText("工单：" + bill);
        Button sign = (Button) convertView.findViewById(R.id.btn_work_order_sign);
        boolean signed = mSigned.contains(position);
        sign.setText(signed ? "已签到" : "签到");
        sign.setEnabled(!signed);
        // A new listener is set on every bind and captures the final position of this bind, so a
        // recycled button reports its current row.
        sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.sign(position);
            }
        });
        convertView.findViewById(R.id.btn_work_order_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.viewDetails(position);
            }
        });
        return convertView;
    }
}
