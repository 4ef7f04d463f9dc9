/*
 * Shows an organization's QueryPersonInfo entries as check boxes for AddPunishedSelectActivity,
 * whose queryPersonInfos holds the choice. Rows work out their checked state by pk_psn and forward
 * each toggle to setContactChecked. After each toggle, the adapter refreshes the activity's grid
 * of chosen people so the header follows the list.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.qualitycontrol.activity.AddPunishedSelectActivity;
import com.taldarex.wuye.net.Bean.QueryPersonInfo;

import java.util.List;

/**
 * 组织下的人员（勾选）：勾选结果记在 AddPunishedSelectActivity.queryPersonInfos
 */
public class SelectPunishedAdapter extends BaseAdapter {
    private List<QueryPersonInfo> mList;
    private AddPunishedSelectActivity mActivity;

    public SelectPunishedAdapter(List<QueryPersonInfo> list, AddPunishedSelectActivity activity) {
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
        box.setOnCheckedChangeListener(null);
        // Only the name is shown here; the other pickers append the phone.
        box.setText(info.getPsnname());
        // 已选的人按 pk_psn 认
        boolean checked = false;
        // OR-ing over every chosen entry marks the row if any pk_psn matches. For example, chosen
        // entries p1 and p2 with this row's p2 gives true. Each chosen entry needs a non-null
        // pk_psn, or equals throws.
        for (QueryPersonInfo chosen : mActivity.queryPersonInfos) {
            checked |= chosen.getPk_psn().equals(info.getPk_psn());
        }
        box.setChecked(checked);
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The activity is updated before the grid is refreshed, so the grid's adapter sees
                // the new selection. The activity's layout must hold delete_partner_grid_view
                // backed by a BaseAdapter, or the cast fails.
                mActivity.setContactChecked(info, isChecked);
                // 刷新列表头部的已选网格
                GridView grid = (GridView) mActivity.findViewById(R.id.delete_partner_grid_view);
                ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
