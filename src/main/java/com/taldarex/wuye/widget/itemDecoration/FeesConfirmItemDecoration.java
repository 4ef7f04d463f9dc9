package com.taldarex.wuye.widget.itemDecoration;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * 费用确认列表的分隔线
 */
public class FeesConfirmItemDecoration extends DividerItemDecoration {

    public FeesConfirmItemDecoration(Context context) {
        super(context, VERTICAL);
    }
}
