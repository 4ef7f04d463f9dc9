package com.taldarex.wuye.SpinnerView;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.ListPopupWindow;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A text view that drops down a list of choices. It shows the chosen item's text, and the
 * listener gets the item's index in the attached list.
 */
public class NiceSpinner extends AppCompatTextView {

    private final List<Object> mItems = new ArrayList<>();
    private boolean mShowPopupWindow = true;
    private AdapterView.OnItemSelectedListener mOnItemSelectedListener;
    private OnClickListener mOnClickListener;
    private ListPopupWindow mPopup;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShowPopupWindow && !mItems.isEmpty()) {
                    showDropDown();
                }
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    /** New choices; the first one is shown as selected (the listener is not called). */
    public <T> void attachDataSource(List<T> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        if (!mItems.isEmpty()) {
            setText(String.valueOf(mItems.get(0)));
        }
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < mItems.size()) {
            setText(String.valueOf(mItems.get(index)));
        }
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public AdapterView.OnItemSelectedListener getOnItemSelectedListener() {
        return mOnItemSelectedListener;
    }

    /** False makes a tap only call the click listener, without the drop-down. */
    public void setShowPopupWindow(boolean show) {
        mShowPopupWindow = show;
    }

    public void setRightDrawable(int resId) {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    /** Largest height of the drop-down in pixels, 0 for as tall as its items. */
    protected int getPopupMaxHeight() {
        return 0;
    }

    private void showDropDown() {
        if (mPopup == null) {
            mPopup = new ListPopupWindow(getContext());
            mPopup.setAnchorView(this);
            mPopup.setModal(true);
            mPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mPopup.dismiss();
                    setSelectedIndex(position);
                    if (mOnItemSelectedListener != null) {
                        mOnItemSelectedListener.onItemSelected(parent, NiceSpinner.this, position, id);
                    }
                }
            });
        }
        List<String> texts = new ArrayList<>();
        for (Object item : mItems) {
            texts.add(String.valueOf(item));
        }
        mPopup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, texts));
        int maxHeight = getPopupMaxHeight();
        int rowHeight = (int) (48 * getResources().getDisplayMetrics().density);
        if (maxHeight > 0 && texts.size() * rowHeight > maxHeight) {
            mPopup.setHeight(maxHeight);
        } else {
            mPopup.setHeight(ListPopupWindow.WRAP_CONTENT);
        }
        mPopup.show();
        // an id for the shown choices, so a list of them can be named (console `row nice_spinner_list N`)
        mPopup.getListView().setId(com.taldarex.wuye.R.id.nice_spinner_list);
    }
}
