package com.taldarex.wuye.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.net.Bean.WarrantyTypeInfo;
import com.taldarex.wuye.net.Bean.WarrantyTypeListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Left column of the repair type picker: the categories. Tapping one shows its types in the
 * second view of the same screen (id taldarex_warranty_type_second_view).
 */
public class WarrantyTypeView extends ListView {

    private final List<WarrantyTypeInfo> mInfos = new ArrayList<>();
    private final CategoryAdapter mAdapter = new CategoryAdapter();
    private int mSelected;

    public WarrantyTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(mAdapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelected = position;
                mAdapter.notifyDataSetChanged();
                View second = getRootView().findViewById(R.id.taldarex_warranty_type_second_view);
                if (second instanceof WarrantyTypeSecondView) {
                    ((WarrantyTypeSecondView) second).setData(mInfos.get(position));
                }
            }
        });
    }

    public void setData(WarrantyTypeListBean bean) {
        setInfos(bean == null ? null : bean.getDetails());
    }

    protected void setInfos(List<WarrantyTypeInfo> infos) {
        mInfos.clear();
        if (infos != null) {
            mInfos.addAll(infos);
        }
        mSelected = 0;
        mAdapter.notifyDataSetChanged();
    }

    private class CategoryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return mInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(parent.getContext());
                int padding = (int) (14 * parent.getResources().getDisplayMetrics().density);
                textView.setPadding(padding, padding, padding, padding);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(14);
            }
            textView.setText(mInfos.get(position).getName());
            boolean selected = position == mSelected;
            textView.setBackgroundColor(selected ? Color.WHITE : Color.parseColor("#F2F2F2"));
            textView.setTextColor(selected ? Color.parseColor("#1E88E5") : Color.parseColor("#333333"));
            return textView;
        }
    }
}
