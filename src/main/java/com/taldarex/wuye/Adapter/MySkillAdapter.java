/*
 * Lists skill names from a list the adapter owns. setSkillList clears and refills it before
 * refreshing, and each row shows only the skill name.
 */
package com.taldarex.wuye.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.net.Bean.SkillsListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's skills, one cell each.
 */
public class MySkillAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Separate from the caller's list; only setSkillList changes it.
     */
    private final List<SkillsListInfo.SkillItem> mSkills = new ArrayList<>();

    public MySkillAdapter(Context context) {
        mContext = context;
    }

    /**
     * Null clears the list, giving an empty view.
     */
    public void setSkillList(List<SkillsListInfo.SkillItem> skills) {
        mSkills.clear();
        if (skills != null) {
            mSkills.addAll(skills);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mSkills.size();
    }

    @Override
    public Object getItem(int position) {
        return mSkills.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The name is set on every bind, so a reused cell never shows stale text.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_skill, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.my_skill_name)).setText(mSkills.get(position).skillname);
        return convertView;
    }
}
