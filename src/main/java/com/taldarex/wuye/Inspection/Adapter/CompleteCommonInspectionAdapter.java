/*
 * Lists the inspection points of a route in a ListView. Each row shows the point's position name
 * and, once the point is inspected, its result, check time and note. The list passed in is kept,
 * not copied, so addAll also grows the caller's list. A tap hands the row index to the callback,
 * which the caller uses to index that same list.
 */
package com.taldarex.wuye.Inspection.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.Inspection.Bean.CommonInspectionItem;
import com.taldarex.wuye.R;

import java.util.List;

/**
 * 巡检点列表：点名和巡检结果；点一行回调其位置。
 */
public class CompleteCommonInspectionAdapter extends BaseAdapter {
    private Context mContext;
    private CompleteCommonAdapterCallBack mCallBack;
    private List<CommonInspectionItem> mList;

    public interface CompleteCommonAdapterCallBack {
        void onClickListenerCakkBack(int position);
    }

    public CompleteCommonInspectionAdapter(Context context, CompleteCommonAdapterCallBack callBack, List<CommonInspectionItem> list) {
        mContext = context;
        mCallBack = callBack;
        mList = list;
    }

    public void addAll(List<CommonInspectionItem> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.routes_item, parent, false);
        }
        CommonInspectionItem item = mList.get(position);
        ((TextView) convertView.findViewById(R.id.routes_item_title)).setText(item.getPosition());
        // State "1" means inspected. For example, result 异常, a check time and note 门未关 give "异常
        // <time>  门未关", while a null or empty note adds nothing. Any other state shows 未巡检.
        String sub = "1".equals(item.getState()) ? item.getResult() + "  " + item.getChecktime()
                + (item.getNote() == null || item.getNote().isEmpty() ? "" : "  " + item.getNote()) : "未巡检";
        ((TextView) convertView.findViewById(R.id.routes_item_sub)).setText(sub);
        // The listener is set again on each bind, because a recycled view would otherwise still
        // report the position of the row it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.onClickListenerCakkBack(position);
            }
        });
        return convertView;
    }
}
