/*
 * Binds a list of people to rows that each hold one check box showing the person's name. Whether a
 * box is checked is read from the picker activity's mSelectPersonInfos on every bind, and each
 * change is reported back through setContactChecked. The selection therefore lives in the
 * activity, not in the recycled rows.
 */
package com.taldarex.wuye.InternalComplaint.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.taldarex.wuye.InternalComplaint.Activity.AddPartnerSelectActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.net.Bean.QueryPersonInfo;

import java.util.List;

/**
 * 业务单元的人员: a check box per person; checking reports to the picker's selection.
 */
public class AddPartnerSelectPeopleAdapter extends BaseAdapter {

    private final List<QueryPersonInfo> mPeople;
    private final AddPartnerSelectActivity mActivity;

    public AddPartnerSelectPeopleAdapter(List<QueryPersonInfo> people, AddPartnerSelectActivity activity) {
        mPeople = people;
        mActivity = activity;
    }

    @Override
    public int getCount() {
        return mPeople.size();
    }

    @Override
    public Object getItem(int position) {
        return mPeople.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_add_partner_people, parent, false);
        }
        final QueryPersonInfo person = mPeople.get(position);
        CheckBox box = (CheckBox) convertView.findViewById(R.id.add_partner_people_check);
        // 先去掉监听再恢复勾选状态，免得复用的行误报勾选
        box.setOnCheckedChangeListener(null);
        box.setText(person.getPsnname());
        // Restoring the state from the activity's set on each bind keeps the checks right when
        // rows are recycled during scrolling. contains relies on QueryPersonInfo equality.
        box.setChecked(mActivity.mSelectPersonInfos.contains(person));
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener is replaced on each bind, so it always reports the person currently
                // shown in this row.
                mActivity.setContactChecked(person, isChecked);
            }
        });
        return convertView;
    }
}
