/*
 * Popup holding a ListView that opens directly below a fixed anchor view; the caller fills the
 * list through getListView and opens it with show.
 */
package com.taldarex.wuye.system;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * A drop-down list under an anchor view; the caller sets the list's adapter and click listener.
 */
public class TaldarexSingleSelectPopupWindow extends PopupWindow {

    private final View mAnchor;
    private final ListView mListView;

    public TaldarexSingleSelectPopupWindow(Context context, View anchor) {
        super(context);
        mAnchor = anchor;
        mListView = new ListView(context);
        setContentView(mListView);
        // The window sizes itself to the list's content.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable, with a background set, lets a tap outside or the
        // back key close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public ListView getListView() {
        return mListView;
    }

    public void show() {
        showAsDropDown(mAnchor);
    }
}
