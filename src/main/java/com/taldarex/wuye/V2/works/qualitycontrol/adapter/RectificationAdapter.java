/*
 * Renders RectificationItemInfo rows through an ArrayAdapter, inflating the layout given to the
 * constructor and writing four text views per row; a recycled row is reused as it is, and its
 * views are looked up again on every call.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.RectificationItemInfo;

import java.util.List;

/**
 * 整改列表
 */
public class RectificationAdapter extends ArrayAdapter<RectificationItemInfo> {
    /**
     * Kept here because ArrayAdapter offers no getter for the resource it was built with, and
     * getView needs it to inflate new rows.
     */
    private int mResource;

    public RectificationAdapter(Context context, int resource, List<RectificationItemInfo> objects) {
        super(context, resource, objects);
        mResource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when there is no row to recycle; attachToRoot is false because the
            // list attaches the returned view itself.
            convertView = LayoutInflater.from(getContext()).inflate(mResource, parent, false);
        }
        RectificationItemInfo item = getItem(position);
        ((TextView) convertView.findViewById(R.id.rectification_item_title)).setText(item.ProjectName + "  " + item.QuestionType);
        ((TextView) convertView.findViewById(R.id.rectification_item_state)).setText(item.StateName);
        ((TextView) convertView.findViewById(R.id.rectification_item_content)).setText(item.Content);
        ((TextView) convertView.findViewById(R.id.rectification_item_time)).setText("整改期限：" + item.EndDate);
        return convertView;
    }
}
