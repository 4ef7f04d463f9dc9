/*
 * Supplies only the two text lines for each Waitpsns; list handling and row binding come from
 * TwoLineListAdapter.
 */
package com.taldarex.wuye.Adapter;

import android.content.Context;

import com.taldarex.wuye.net.Bean.Waitpsns;

import java.util.ArrayList;

/**
 * Helpers of a work order: name and type, then phone and fee.
 */
public class ViewHelpPersonnelListAdapter extends TwoLineListAdapter<Waitpsns> {

    public ViewHelpPersonnelListAdapter(ArrayList<Waitpsns> list, Context context) {
        super(list, context);
    }

    @Override
    protected String firstLine(Waitpsns item) {
        // A null type, phone or fee becomes empty text. The name is joined as it is.
        return item.getWaitname() + "  " + (item.getWaittype() == null ? "" : item.getWaittype());
    }

    @Override
    protected String secondLine(Waitpsns item) {
        return "电话：" + (item.getWaitmobile() == null ? "" : item.getWaitmobile()) + "  费用：" + (item.getWaitmoney() == null ? "" : item.getWaitmoney());
    }
}
