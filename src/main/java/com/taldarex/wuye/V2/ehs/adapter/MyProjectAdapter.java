/*
 * Feeds an AdapterView with the project names from a contingency plan response, one text row per
 * ProjectDetailBean.
 */
package com.taldarex.wuye.V2.ehs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.ehs.bean.ContingencyPlanBean;

import java.util.List;

/**
 * 应急预案的项目选择弹窗列表
 */
public class MyProjectAdapter extends BaseAdapter {

    private List<ContingencyPlanBean.ProjectDetailBean> projects;
    private LayoutInflater inflater;

    /**
     * Keeps the caller's list itself, not a copy; changes made to it show after
     * notifyDataSetChanged.
     */
    public MyProjectAdapter(List<ContingencyPlanBean.ProjectDetailBean> projects, Context context) {
        this.projects = projects;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return projects.size();
    }

    @Override
    public Object getItem(int position) {
        return projects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled row to reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ehs_project_name, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_project_name)).setText(projects.get(position).getProject_name());
        return convertView;
    }
}
