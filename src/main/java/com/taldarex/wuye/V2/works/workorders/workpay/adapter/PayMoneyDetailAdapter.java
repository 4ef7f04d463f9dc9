/*
 * Shows each fee line in the platform two-line row, with the fee name on the first line and the
 * amount plus "元" on the second. The list is held by reference, so the caller's changes show after
 * notifyDataSetChanged.
 */
package com.taldarex.wuye.V2.works.workorders.workpay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.V2.works.workorders.workpay.bean.PayDetailListInfo;

import java.util.List;

/**
 * 费用详情: 费用名称和金额
 */
public class PayMoneyDetailAdapter extends BaseAdapter {

    private final List<PayDetailListInfo> mList;
    private final Context mContext;

    public PayMoneyDetailAdapter(List<PayDetailListInfo> list, Context context) {
        mList = list;
        mContext = context;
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
        // Recycled views are reused, and both text views are set on every call, so no row keeps an
        // earlier row's text.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        PayDetailListInfo info = mList.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(info.costname);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(info.money + "元");
        return convertView;
    }
}
