// Stand-in for SwipeRecyclerView (not served): a RecyclerView whose row menu opens in a dialog on a long press instead of a swipe.
package com.yanzhenjie.recyclerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class SwipeRecyclerView extends RecyclerView {

    private SwipeMenuCreator mSwipeMenuCreator;
    private OnItemMenuClickListener mOnItemMenuClickListener;
    private boolean mSwipeItemMenuEnable = true;
    private Dialog mMenuDialog;

    private final View.OnLongClickListener mRowLongClick = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View row) {
            ViewHolder holder = getChildViewHolder(row);
            int position = holder == null ? NO_POSITION : holder.getAdapterPosition();
            return position != NO_POSITION && showMenu(position);
        }
    };

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every row opens its menu on a long press.
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnLongClickListener(mRowLongClick);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public void setSwipeMenuCreator(SwipeMenuCreator swipeMenuCreator) {
        mSwipeMenuCreator = swipeMenuCreator;
    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener listener) {
        mOnItemMenuClickListener = listener;
    }

    public void setSwipeItemMenuEnabled(boolean enabled) {
        mSwipeItemMenuEnable = enabled;
    }

    // Only the right menu (the one a left swipe would show) is offered; no caller fills the left one.
    private boolean showMenu(final int adapterPosition) {
        if (!mSwipeItemMenuEnable || mSwipeMenuCreator == null) {
            return false;
        }
        SwipeMenu leftMenu = new SwipeMenu();
        SwipeMenu rightMenu = new SwipeMenu();
        mSwipeMenuCreator.onCreateMenu(leftMenu, rightMenu, adapterPosition);
        List<SwipeMenuItem> items = rightMenu.getMenuItems();
        if (items.isEmpty()) {
            return false;
        }
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                getResources().getDisplayMetrics());
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            TextView button = new TextView(getContext());
            button.setText(item.getText());
            button.setTextColor(item.getTextColor());
            button.setBackgroundColor(item.getBackgroundColor());
            button.setGravity(Gravity.CENTER);
            button.setPadding(padding, padding, padding, padding);
            final int menuPosition = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemMenuClickListener != null) {
                        mOnItemMenuClickListener.onItemClick(
                                new SwipeMenuBridge(SwipeRecyclerView.this, menuPosition), adapterPosition);
                    }
                }
            });
            content.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        closeMenu();
        mMenuDialog = new AlertDialog.Builder(getContext()).setView(content).create();
        mMenuDialog.show();
        return true;
    }

    void closeMenu() {
        if (mMenuDialog != null) {
            mMenuDialog.dismiss();
            mMenuDialog = null;
        }
    }
}
