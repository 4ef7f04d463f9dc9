/*
 * Array adapter for the quality work order list: each row shows the code and project, state,
 * content and creation time of one MaintenanceListItemInfo.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.MaintenanceListItemInfo;

import java.util.List;

/**
 * 品质下单工单列表
 */
public class MaintainListAdapter extends ArrayAdapter<MaintenanceListItemInfo> {
    /**
     * Row layout passed by the caller; it must contain the four rectification_item text views
     * looked up in getView.
     */
    private int mResource;

    public MaintainListAdapter(Context context, int resource, List<MaintenanceListItemInfo> objects) {
        super(context, resource, objects);
        mResource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused. All four texts are set on every call, so no value from an
        // earlier row remains; for example, code "A1" and project "East" give the title "A1
        // East", with two spaces between them.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mResource, parent, false);
        }
        MaintenanceListItemInfo item = getItem(position);
        ((TextView) convertView.findViewById(R.id.rectification_item_title)).setText(item.BillCode + "  " + item.ProjectName);
        ((TextView) convertView.findViewById(R.id.rectification_item_state)).setText(item.BillState);
        ((TextView) convertView.findViewById(R.id.rectification_item_content)).setText(item.Content);
        ((TextView) convertView.findViewById(R.id.rectification_item_time)).setText(item.CreateTime);
        return convertView;
    }
}
