/*
 * A row that inflates its own layout and shows a title beside a value, both set together through
 * setValue.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.R;

/**
 * 详情页的一行：左边名称，右边内容
 */
public class TaskDetailItemView extends LinearLayout {
    private TextView mTitle;
    private TextView mValue;

    /**
     * The code-only constructor delegates with no attributes, so both creation paths inflate the
     * layout.
     */
    public TaskDetailItemView(Context context) {
        this(context, null);
    }

    public TaskDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's views under this LinearLayout, which
        // is what lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.task_detail_item_view, this);
        mTitle = (TextView) findViewById(R.id.task_detail_item_title);
        mValue = (TextView) findViewById(R.id.task_detail_item_value);
    }

    public void setValue(String title, String value) {
        mTitle.setText(title);
        mValue.setText(value);
    }
}
