/*
 * Lists the details of one patrol point, each row showing the detail's name and its check result,
 * turned from the state code into a word.
 */
package com.taldarex.wuye.renovation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.renovation.bean.RenovationInspectionDetailInfo;
import com.taldarex.wuye.R;

import java.util.List;

/**
 * The details of one patrol point with their result: 通过 (state "2"), 不通过 (state "1") or
 * nothing yet.
 */
public class RenovationInspectionAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference and must not be null, because getCount calls size on it directly. A detail
     * whose state the caller changes shows its new word the next time its row is bound.
     */
    private List<RenovationInspectionDetailInfo> mList;

    public RenovationInspectionAdapter(Context context, List<RenovationInspectionDetailInfo> list) {
        mContext = context;
        mList = list;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.renovation_inspection_detail_item, parent, false);
        }
        RenovationInspectionDetailInfo item = mList.get(position);
        ((TextView) convertView.findViewById(R.id.renovation_detail_item_name)).setText(item.getName());
        // Starts empty so that any state other than "2" or "1" clears the text left on a recycled
        // row. For example, a detail with state null shows an empty result.
        String result = "";
        // The literal comes first, so a null state falls through to the empty text instead of
        // throwing.
        if ("2".equals(item.getState())) {
            result = "通过";
        } else if ("1".equals(item.getState())) {
            result = "不通过";
        }
        ((TextView) convertView.findViewById(R.id.renovation_detail_item_result)).setText(result);
        return convertView;
    }
}
