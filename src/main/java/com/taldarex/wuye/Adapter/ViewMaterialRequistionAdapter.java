package com.taldarex.wuye.Adapter;

import android.content.Context;

import com.taldarex.wuye.net.Bean.MaterialItem;

import java.util.ArrayList;

/**
 * Materials taken out for a work order: name, then unit price and count.
 */
public class ViewMaterialRequistionAdapter extends TwoLineListAdapter<MaterialItem> {

    public ViewMaterialRequistionAdapter(ArrayList<MaterialItem> list, Context context) {
        super(list, context);
    }

    @Override
    protected String firstLine(MaterialItem item) {
        return item.getInvname();
    }

    @Override
    protected String secondLine(MaterialItem item) {
        return "单价：" + item.getTaxprice() + "  数量：" + item.getOutnum();
    }
}
