/*
 * Feeds an AdapterView with project names, reading the ProjectName field of each EhsProject; the
 * list passed in is held itself and grown in place.
 */
package com.taldarex.wuye.V2.ehs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.ehs.bean.EhsProject;

import java.util.List;

/**
 * 项目选择弹窗的列表；addAll 加进调用方传入的同一个列表
 */
public class EhsProjectListAdapter extends BaseAdapter {

    private List<EhsProject> projects;
    private LayoutInflater inflater;

    public EhsProjectListAdapter(List<EhsProject> projects, Context context) {
        this.projects = projects;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Appends to the caller's own list, so the caller sees the new items too, then asks the view
     * to redraw.
     */
    public void addAll(List<EhsProject> list) {
        projects.addAll(list);
        notifyDataSetChanged();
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
        // Reuses the recycled row when given one and inflates only otherwise.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ehs_project_name, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_project_name)).setText(projects.get(position).ProjectName);
        return convertView;
    }
}
