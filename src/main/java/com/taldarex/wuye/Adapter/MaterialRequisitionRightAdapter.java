/*
 * Shows the inventory items of the chosen category, one row per item. A tap on a row's add button
 * is passed to MaterialRightCallBack with that row's position. The list belongs to the caller and
 * addAll appends to it. The adapter changes no data itself, so what adding means is decided by the
 * callback.
 */
package com.taldarex.wuye.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.net.Bean.InventoryInfo;

import java.util.List;

/**
 * 领用物料右侧: 所选类别的库存, 点"+"加入购物车
 */
public class MaterialRequisitionRightAdapter extends BaseAdapter {

    /**
     * Gets the position of the row whose add button was pressed. The position indexes the
     * adapter's list, so it only holds until that list changes.
     */
    public interface MaterialRightCallBack {
        void add(int position);
    }

    private final Context mContext;
    private final List<InventoryInfo.InventoryItem> mList;
    private final MaterialRightCallBack mCallBack;

    public MaterialRequisitionRightAdapter(Context context, List<InventoryInfo.InventoryItem> list, MaterialRightCallBack callBack) {
        mContext = context;
        mList = list;
        mCallBack = callBack;
    }

    public void addAll(List<InventoryInfo.InventoryItem> list) {
        if (list != null) {
            mList.addAll(list);
        }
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_material_requisition_right, parent, false);
        }
        // Example: spec "A", stock 5, unit "个" and price 2.5 give "A  库存：5个  ￥2.5". A null spec or
        // unit is left out, while stock and price are joined as they are.
        InventoryInfo.InventoryItem item = mList.get(position);
        ((TextView) convertView.findViewById(R.id.material_right_name)).setText(item.invname);
        ((TextView) convertView.findViewById(R.id.material_right_info)).setText(
                (item.invspec == null ? "" : item.invspec + "  ") + "库存：" + item.onhandnum + (item.measname == null ? "" : item.measname) + "  ￥" + item.taxprice);
        // The listener is set again on every bind, so a recycled row reports the position it shows
        // now and not the one it was built for.
        convertView.findViewById(R.id.material_right_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.add(position);
            }
        });
        return convertView;
    }
}
