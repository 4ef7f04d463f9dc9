package com.taldarex.wuye.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.taldarex.wuye.net.Bean.WarrantyTypeDetailInfo;
import com.taldarex.wuye.net.Bean.WarrantyTypeInfo;
import com.taldarex.wuye.net.Bean.WarrantyTypeThirdInfo;

import java.util.List;

/**
 * Right side of the repair type picker: the types of one category with their sub types. Picking
 * one returns "pk_doc" and "pk_name" to the screen's caller in the intent set by setMyIntent.
 */
public class WarrantyTypeSecondView extends ScrollView {

    private final LinearLayout mContent;
    private Intent mIntent;

    public WarrantyTypeSecondView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.VERTICAL);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMyIntent(Intent intent) {
        mIntent = intent;
    }

    public void setData(WarrantyTypeInfo info) {
        mContent.removeAllViews();
        if (info == null || info.getDetails() == null) {
            return;
        }
        for (WarrantyTypeDetailInfo detail : info.getDetails()) {
            List<WarrantyTypeThirdInfo> thirds = detail.getDetails();
            if (thirds == null || thirds.isEmpty()) {
                // A type without sub types is itself the choice.
                mContent.addView(item(detail.getName(), detail.getPk_doc(), true));
            } else {
                mContent.addView(item(detail.getName(), null, false));
                for (WarrantyTypeThirdInfo third : thirds) {
                    mContent.addView(item(third.getName(), third.getPk_doc(), true));
                }
            }
        }
    }

    private TextView item(final String name, final String pkDoc, boolean choice) {
        TextView textView = new TextView(getContext());
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(choice ? padding * 2 : padding, padding, padding, padding);
        textView.setText(name);
        textView.setTextSize(14);
        if (choice) {
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(pkDoc, name);
                }
            });
        } else {
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return textView;
    }

    private void select(String pkDoc, String name) {
        Intent intent = mIntent != null ? mIntent : new Intent();
        intent.putExtra("pk_doc", pkDoc);
        intent.putExtra("pk_name", name);
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
