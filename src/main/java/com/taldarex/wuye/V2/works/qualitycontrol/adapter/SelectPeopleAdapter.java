/*
 * Lists QueryPersonInfo entries as check boxes for QualitySelectPersonActivity, which owns the
 * selection. Each row reads its checked state from the activity's queryPersonInfos and reports
 * each toggle back through setContactChecked. The adapter holds only the list and the activity, so
 * the selection survives row recycling.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.qualitycontrol.activity.QualitySelectPersonActivity;
import com.taldarex.wuye.net.Bean.QueryPersonInfo;

import java.util.List;

/**
 * 人员列表（勾选）：选中的人记在 QualitySelectPersonActivity.queryPersonInfos
 */
public class SelectPeopleAdapter extends BaseAdapter {
    private List<QueryPersonInfo> mList;
    private QualitySelectPersonActivity mActivity;

    public SelectPeopleAdapter(List<QueryPersonInfo> list, QualitySelectPersonActivity activity) {
        mList = list;
        mActivity = activity;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_quality_select_person, parent, false);
        }
        final QueryPersonInfo info = mList.get(position);
        CheckBox box = (CheckBox) convertView.findViewById(R.id.quality_select_person_check);
        // Clearing the old listener first stops setChecked below from firing the previous row's
        // listener on a recycled view, which would toggle the wrong person in the activity.
        box.setOnCheckedChangeListener(null);
        // A null phone shows as nothing after the two spaces, not as the text null.
        box.setText(info.getPsnname() + "  " + (info.getPhone() == null ? "" : info.getPhone()));
        // Uses contains, so a person counts as chosen according to QueryPersonInfo.equals.
        box.setChecked(mActivity.queryPersonInfos.contains(info));
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mActivity.setContactChecked(info, isChecked);
            }
        });
        return convertView;
    }
}
