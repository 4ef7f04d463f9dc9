/*
 * Backs a list of reward bills. The constructor copies the given bills into the adapter's own
 * list, and getView fills one row per bill with its code, date and amount, reusing recycled rows
 * where it can.
 */
package com.taldarex.wuye.Personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.Personal.bean.MyRewardDetaileInfo;
import com.taldarex.wuye.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 奖励明细列表: bill code, date and amount.
 */
public class MyRewardDetaileAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * A separate list from the caller's, so adding to or removing from the caller's list later
     * does not change the row count; getCount reads this size.
     */
    private final List<MyRewardDetaileInfo.RewardBill> mBills = new ArrayList<>();

    public MyRewardDetaileAdapter(Context context, List<MyRewardDetaileInfo.RewardBill> bills) {
        mContext = context;
        // A null list leaves the adapter empty, so it shows no rows.
        if (bills != null) {
            mBills.addAll(bills);
        }
    }

    @Override
    public int getCount() {
        return mBills.size();
    }

    @Override
    public Object getItem(int position) {
        return mBills.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position serves as its id, since bills carry no numeric key here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a row only when the list offers no recycled one; a recycled row has all three
        // texts overwritten below, so no old bill shows through.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_reward, parent, false);
        }
        MyRewardDetaileInfo.RewardBill bill = mBills.get(position);
        ((TextView) convertView.findViewById(R.id.my_reward_item_code)).setText(bill.billcode);
        ((TextView) convertView.findViewById(R.id.my_reward_item_date)).setText(bill.billdate);
        ((TextView) convertView.findViewById(R.id.my_reward_item_money)).setText(bill.money);
        return convertView;
    }
}
