// Stand-in for SwipeRecyclerView (not served): one menu button (text and colours).
package com.yanzhenjie.recyclerview;

import android.content.Context;

public class SwipeMenuItem {

    private String text;
    private int textColor;
    private int backgroundColor;

    public SwipeMenuItem(Context context) {
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public SwipeMenuItem setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    // The menu dialog sizes its buttons itself.
    public SwipeMenuItem setWidth(int width) {
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        return this;
    }

    String getText() {
        return text;
    }

    int getTextColor() {
        return textColor;
    }

    int getBackgroundColor() {
        return backgroundColor;
    }
}
