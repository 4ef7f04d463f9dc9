/*
 * Renders inspection routes in a ListView. Each row shows the route name, with （已选择） added when
 * its state is "2", and below it every time slot of the route. The list is shared with the caller
 * and grows through addAll.
 */
package com.taldarex.wuye.Inspection.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.Inspection.Bean.InspectionLineDateInfo;
import com.taldarex.wuye.Inspection.Bean.InspectionLineInfo;
import com.taldarex.wuye.R;

import java.util.List;

/**
 * 巡检路线列表：路线名、是否已选择和时间段。
 */
public class InspectionLineAdapter extends BaseAdapter {
    private List<InspectionLineInfo> mList;
    private Context mContext;

    public InspectionLineAdapter(List<InspectionLineInfo> list, Context context) {
        mList = list;
        mContext = context;
    }

    public void addAll(List<InspectionLineInfo> list) {
        mList.addAll(list);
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.routes_item, parent, false);
        }
        InspectionLineInfo line = mList.get(position);
        ((TextView) convertView.findViewById(R.id.routes_item_title)).setText(
                line.getLinename() + ("2".equals(line.getState()) ? "（已选择）" : ""));
        // Slots are joined with two spaces and trimmed at the end. For example, slots 08:00-09:00
        // and 14:00-15:00 give "08:00-09:00  14:00-15:00". A route with no slots shows 无巡检时段.
        StringBuilder times = new StringBuilder();
        List<InspectionLineDateInfo> dates = line.getInspectionLineDateInfos();
        // A null slot list is treated like an empty one, so the row falls back to 无巡检时段.
        if (dates != null) {
            for (InspectionLineDateInfo date : dates) {
                times.append(date.getBegintime()).append("-").append(date.getEndtime()).append("  ");
            }
        }
        ((TextView) convertView.findViewById(R.id.routes_item_sub)).setText(times.length() > 0 ? times.toString().trim() : "无巡检时段");
        return convertView;
    }
}
