package com.taldarex.wuye.HouseInspect.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup holding the given layout, shown below an anchor view. popView is the inflated layout,
 * so callers can find their list in it.
 */
public class CommonPopupWindow {

    public View popView;
    private PopupWindow mPopupWindow;
    private boolean mMatchParent;

    /**
     * matchParent makes the popup as wide as the screen, otherwise it is as wide as the anchor.
     * outsideTouchable lets a touch outside the popup close it.
     */
    public CommonPopupWindow(Context context, View anchor, int layoutId, boolean matchParent, boolean outsideTouchable) {
        popView = LayoutInflater.from(context).inflate(layoutId, null);
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mMatchParent = matchParent;
        mPopupWindow.setFocusable(outsideTouchable);
        mPopupWindow.setOutsideTouchable(outsideTouchable);
        // A background is needed for touches outside the popup to close it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
    }

    public void popupWindowShow(Activity activity, View anchor) {
        if (activity.isFinishing() || mPopupWindow.isShowing()) {
            return;
        }
        // The anchor is measured by now, so its width can be taken.
        if (!mMatchParent && anchor.getWidth() > 0) {
            mPopupWindow.setWidth(anchor.getWidth());
        }
        mPopupWindow.showAsDropDown(anchor);
    }

    public void popupWindowDismiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
