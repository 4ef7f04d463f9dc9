/*
 * Feeds a ListView with abnormal or repair records. The constructor's type picks whether the
 * second line also shows the bill state. The adapter keeps the caller's list itself, so addAll and
 * removeAll change that list in place and then tell the ListView to redraw. Every row uses the
 * routes_item layout, with position and time on the first line.
 */
package com.taldarex.wuye.Inspection.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.Inspection.Bean.AbnormalRepairItem;
import com.taldarex.wuye.R;

import java.util.List;

/**
 * 异常记录（type 0）/ 报修记录（type 1）列表。
 */
public class AbnormalRepairListAdapter extends BaseAdapter {
    private List<AbnormalRepairItem> mList;
    private Context mContext;
    /**
     * Only 1 adds the state in full-width parentheses after the content, e.g. "漏水（处理中）"; any other
     * value shows the content alone.
     */
    private int mType;

    public AbnormalRepairListAdapter(List<AbnormalRepairItem> list, Context context, int type) {
        mList = list;
        mContext = context;
        mType = type;
    }

    public void addAll(List<AbnormalRepairItem> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void removeAll() {
        mList.clear();
        notifyDataSetChanged();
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
            // A recycled row is reused as it is, and both text views are written on every call, so
            // no old text is left behind.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.routes_item, parent, false);
        }
        AbnormalRepairItem item = mList.get(position);
        ((TextView) convertView.findViewById(R.id.routes_item_title)).setText(item.getPosition() + "  " + item.getTime());
        // 报修记录另显示单据状态
        ((TextView) convertView.findViewById(R.id.routes_item_sub)).setText(
                mType == 1 ? item.getContent() + "（" + item.getState() + "）" : item.getContent());
        return convertView;
    }
}
