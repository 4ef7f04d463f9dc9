/*
 * Supplies the two text lines for each Repairpsns to TwoLineListAdapter, which does the rest.
 */
package com.taldarex.wuye.Adapter;

import android.content.Context;

import com.taldarex.wuye.net.Bean.Repairpsns;

import java.util.ArrayList;

/**
 * Repairers of a work order: name (负责人 marked), then phone.
 */
public class ViewMaintenancePersonnelAdapter extends TwoLineListAdapter<Repairpsns> {

    public ViewMaintenancePersonnelAdapter(ArrayList<Repairpsns> list, Context context) {
        super(list, context);
    }

    @Override
    protected String firstLine(Repairpsns item) {
        // Only the exact value "Y" adds the （负责人） mark; any other value, null included, adds
        // nothing.
        return item.getPsnname() + ("Y".equals(item.getResponsible()) ? "（负责人）" : "");
    }

    @Override
    protected String secondLine(Repairpsns item) {
        return "电话：" + (item.getPsnmobile() == null ? "" : item.getPsnmobile());
    }
}
