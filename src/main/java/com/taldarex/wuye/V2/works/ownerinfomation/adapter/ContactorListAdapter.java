/*
 * Adapts a list of contacts to a ListView, filling each row with the contact's name, relation,
 * mobile number and home phone. getView reuses recycled rows through a ViewHolder kept in the
 * row's tag, so findViewById runs only when a row is first inflated. The list passed to the
 * constructor is kept as it is, so changes to it show up only after the owner calls
 * notifyDataSetChanged.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.ContacterDetailBean;

import java.util.List;

/**
 * 联系人列表: name, relation and phones of each contact.
 */
public class ContactorListAdapter extends BaseAdapter {

    private List<ContacterDetailBean> data;
    private Context context;

    public ContactorListAdapter(List<ContacterDetailBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the adapter can be created before any data has been
        // loaded.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // The list only calls this for positions below getCount, so it is not reached while data
        // is null.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with false applies the parent's layout parameters without attaching
            // the row, because the ListView attaches rows itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contactor_list, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_contact_name);
            holder.relation = (TextView) convertView.findViewById(R.id.tv_contact_relation);
            holder.mobile = (TextView) convertView.findViewById(R.id.tv_contact_mobile);
            holder.homephone = (TextView) convertView.findViewById(R.id.tv_contact_homephone);
            // The holder is stored on the row, so a recycled row takes the else branch and skips
            // the lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is reset on each call, so a recycled row never keeps text from its previous
        // item.
        ContacterDetailBean bean = data.get(position);
        holder.name.setText(bean.name);
        holder.relation.setText(bean.relation);
        holder.mobile.setText(bean.mobile);
        holder.homephone.setText(bean.homephone);
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView relation;
        TextView mobile;
        TextView homephone;
    }
}
