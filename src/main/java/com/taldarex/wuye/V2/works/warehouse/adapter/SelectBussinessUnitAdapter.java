/*
 * Adapts a flat list of organisation tree nodes for a ListView, one row per node, with a single
 * highlighted row tracked by position.
 */
package com.taldarex.wuye.V2.works.warehouse.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.warehouse.bean.UserOrgsItem;

import java.util.List;

/**
 * The unfolded organisation tree: names indented by level, "+"/"-" for nodes with children, and
 * the selected row highlighted.
 */
public class SelectBussinessUnitAdapter extends BaseAdapter {

    private List<UserOrgsItem> mList;
    private Context mContext;
    /**
     * -1 means no row is highlighted, since no list position equals it.
     */
    private int selectItemPosition = -1;

    public SelectBussinessUnitAdapter(List<UserOrgsItem> list, Context context) {
        mList = list;
        mContext = context;
    }

    /**
     * Redraws every row so the old highlight clears and the new one shows.
     */
    public void setSelectItemPosition(int position) {
        selectItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of failing.
        return mList == null ? 0 : mList.size();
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
        // Rows are recycled, so every field below is set on each call; skipping one would leave an
        // earlier node's text, flag or colour showing.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_bussiness_unit, parent, false);
        }
        UserOrgsItem item = mList.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.tv_unit_name);
        TextView flag = (TextView) convertView.findViewById(R.id.tv_unit_flag);
        name.setText(item.getData() == null ? "" : item.getData().getName());
        // 16dp in pixels, multiplied by level + 1, e.g. level 2 at density 1.0 gives 16 * 3 = 48
        // px of left padding.
        int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        convertView.setPadding(pad * (item.getLevel() + 1), 0, 0, 0);
        // getChild never returns null, so size is always safe; leaf nodes show no flag.
        if (item.getChild().size() > 0) {
            flag.setText(item.isOpen() ? "-" : "+");
        } else {
            flag.setText("");
        }
        convertView.setBackgroundColor(position == selectItemPosition ? Color.parseColor("#E3F2FD") : Color.WHITE);
        return convertView;
    }
}
