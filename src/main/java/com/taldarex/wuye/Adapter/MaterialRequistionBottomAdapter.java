/*
 * Shows the cart of picked materials, each row with the item's name, its count and "+"/"-"
 * buttons. The buttons report the row's position to a MaterialBottomCallBack. The adapter never
 * changes counts itself. The callback's owner updates the shared list, and new counts show only
 * after the adapter is refreshed.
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
 * 领用物料购物车: 名称、数量, "+"/"-" 改数量
 */
public class MaterialRequistionBottomAdapter extends BaseAdapter {

    /**
     * Both methods get the position in the cart list. What raising or lowering a count does,
     * including at zero, is up to the implementer.
     */
    public interface MaterialBottomCallBack {
        void addMaterial(int position);

        void subtractMaterial(int position);
    }

    private final Context mContext;
    private final List<InventoryInfo.InventoryItem> mList;
    private final MaterialBottomCallBack mCallBack;

    public MaterialRequistionBottomAdapter(Context context, List<InventoryInfo.InventoryItem> list, MaterialBottomCallBack callBack) {
        mContext = context;
        mList = list;
        mCallBack = callBack;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_material_requisition_buy, parent, false);
        }
        // Name and count are set on every bind, so a recycled row shows no stale values.
        InventoryInfo.InventoryItem item = mList.get(position);
        ((TextView) convertView.findViewById(R.id.material_buy_name)).setText(item.invname);
        ((TextView) convertView.findViewById(R.id.material_buy_count)).setText(String.valueOf(item.count));
        // Both listeners are replaced on each bind, so the captured position matches the row now
        // shown.
        convertView.findViewById(R.id.material_buy_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.addMaterial(position);
            }
        });
        convertView.findViewById(R.id.material_buy_subtract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.subtractMaterial(position);
            }
        });
        return convertView;
    }
}
