/*
 * Array adapter that lists the projects a quality standard applies to, showing one project name
 * per row for picking.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityStdProjectBean;

import java.util.List;

/**
 * 质量标准适用项目的选择列表
 */
public class QPIProjectListAdapter extends ArrayAdapter<QualityStdProjectBean> {
    /**
     * Row layout from the caller. It must hold a floor_name_text view, which receives the project
     * name of each row.
     */
    private int mResource;

    public QPIProjectListAdapter(Context context, int resource, List<QualityStdProjectBean> objects) {
        super(context, resource, objects);
        mResource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mResource, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.floor_name_text)).setText(getItem(position).getProjectName());
        return convertView;
    }
}
