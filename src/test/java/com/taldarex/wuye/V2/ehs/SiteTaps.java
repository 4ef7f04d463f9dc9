package com.taldarex.wuye.V2.ehs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.AppDriver;

import butterknife.internal.ButterKnifeTestSupport;

/** Taps the driver has no command for: a drop-down list row by its text, a text inside one view. */
public final class SiteTaps {

    private SiteTaps() {
    }

    /** Picks the row with that text in the open drop-down (a spinner's list popup). */
    public static void pickInPopup(AppDriver d, String text) {
        ListView list = find(d.openPopup().getContentView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                d.settle(400);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Clicks the text inside the view with that id, shown or not (a drawer), or its nearest clickable parent. */
    public static void tapIn(AppDriver d, String containerId, String text) {
        View box = d.top().findViewById(d.app.getResources().getIdentifier(containerId, "id", d.app.getPackageName()));
        View v = findText(box, text);
        if (v == null) {
            throw new AssertionError("no " + text + " in " + containerId);
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        ButterKnifeTestSupport.reset();
        v.performClick();
        d.settle(300);
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
