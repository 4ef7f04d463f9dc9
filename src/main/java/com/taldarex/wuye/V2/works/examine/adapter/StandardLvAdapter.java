/*
 * ListView adapter of inspection parameters that shows each name and its check state. It copies
 * the given list, so the caller's later changes show only once addAll replaces the data.
 */
package com.taldarex.wuye.V2.works.examine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.examine.bean.EpParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * 查验点下的查验参数
 */
public class StandardLvAdapter extends BaseAdapter {

    private Context mContext;
    private List<EpParameter> mList = new ArrayList<>();

    public StandardLvAdapter(Context context, List<EpParameter> list) {
        mContext = context;
        // Copies the items, so the list passed in must not be null.
        mList.addAll(list);
    }

    /** 替换全部数据 */
    public void addAll(List<EpParameter> list) {
        mList = new ArrayList<>(list);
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
            // Inflates only when no recycled view is given. Both text views are set on every call,
            // so recycled rows never keep old text.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_examine_standard, parent, false);
        }
        EpParameter parameter = mList.get(position);
        ((TextView) convertView.findViewById(R.id.examine_standard_item_name)).setText(parameter.getParamname());
        String result = "";
        // Example: haveChanged "1" with rtSON "Y" gives 合格, "N" gives 不合格, and anything else gives
        // 已查验. When haveChanged is not "1", result stays empty and the row shows 未查验.
        if ("1".equals(parameter.getHaveChanged())) {
            result = "Y".equals(parameter.getRtSON()) ? "合格" : "N".equals(parameter.getRtSON()) ? "不合格" : "已查验";
        }
        ((TextView) convertView.findViewById(R.id.examine_standard_item_state)).setText(result.isEmpty() ? "未查验" : result);
        return convertView;
    }
}
