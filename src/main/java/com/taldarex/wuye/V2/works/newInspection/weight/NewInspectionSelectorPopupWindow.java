/*
 * Builds a popup for choosing filters: a left list of group titles, a right list of options, and
 * clear and confirm buttons. Clicks on a left title go straight to the caller's item listener. The
 * popup itself neither highlights that title nor changes the options, so that listener must call
 * setClickPosition and setRightContent. Clicks on an option are handled inside by
 * RightAdapter.select. Clear and confirm share the caller's OnClickListener, which tells them
 * apart by view id. Selections are written into the NewInspectionSelectContent objects the caller
 * passed in, so the caller reads them back from its own lists.
 */
package com.taldarex.wuye.V2.works.newInspection.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionSelectContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter popup: group titles on the left, the options of the chosen group on the right (one option
 * selected per group), and the clear / confirm buttons, whose clicks go to the given listener.
 */
public class NewInspectionSelectorPopupWindow {

    /**
     * Public so the caller's left-click listener can reach setClickPosition.
     */
    public QpiSelectorLeftListAdapter mQpiSelectorLeftListAdapter;
    private RightAdapter mRightAdapter;
    private Context mContext;
    private PopupWindow mPopupWindow;

    public NewInspectionSelectorPopupWindow(Context context, View.OnClickListener onClickListener,
                                            AdapterView.OnItemClickListener onLeftItemClickListener) {
        mContext = context;
        mPopupWindow = new PopupWindow(context);
        View view = LayoutInflater.from(context).inflate(R.layout.new_inspection_selector_popup, null);
        ListView leftList = (ListView) view.findViewById(R.id.new_inspection_select_left_list);
        mQpiSelectorLeftListAdapter = new QpiSelectorLeftListAdapter(context);
        leftList.setAdapter(mQpiSelectorLeftListAdapter);
        leftList.setOnItemClickListener(onLeftItemClickListener);
        ListView rightList = (ListView) view.findViewById(R.id.new_inspection_select_right_list);
        mRightAdapter = new RightAdapter(context);
        rightList.setAdapter(mRightAdapter);
        // Option clicks never reach the caller. They only flip isSelect flags, which the caller
        // sees through its own content objects.
        rightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                mRightAdapter.select(position);
            }
        });
        view.findViewById(R.id.new_inspection_select_clear).setOnClickListener(onClickListener);
        view.findViewById(R.id.new_inspection_select_confirm).setOnClickListener(onClickListener);
        mPopupWindow.setContentView(view);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // With a background set, the focusable popup takes key events such as back. Because it is
        // outside touchable, a touch outside it dismisses it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Showing the popup dims nothing by itself. If a caller dimmed the activity with
        // setBackgroundAlpha, this listener restores full opacity on every dismissal, however the
        // popup was closed.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f, mContext);
            }
        });
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    /**
     * Appends to the titles already there, so calling it twice lists each title twice.
     */
    public void setLeftAdapterAddAll(List<String> titles) {
        mQpiSelectorLeftListAdapter.addAll(titles);
    }

    /**
     * The options to show on the right; null shows none.
     */
    public void setRightContent(List<NewInspectionSelectContent> contents) {
        // The list is kept by reference, not copied, and later option clicks change the isSelect
        // of its elements.
        mRightAdapter.setData(contents);
    }

    /**
     * Dims the window of the given activity while the popup shows.
     */
    public void setBackgroundAlpha(float bgAlpha, Context context) {
        // A context that is not an Activity has no window to dim, so the call is ignored.
        if (!(context instanceof Activity)) {
            return;
        }
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    public static class QpiSelectorLeftListAdapter extends BaseAdapter {
        private Context context;
        private List<String> titles = new ArrayList<>();
        /**
         * Defaults to 0, so the first title is highlighted before any call to setClickPosition.
         */
        private int clickPosition;

        QpiSelectorLeftListAdapter(Context context) {
            this.context = context;
        }

        void addAll(List<String> data) {
            titles.addAll(data);
            notifyDataSetChanged();
        }

        // Marks the title whose options are shown.
        public void setClickPosition(int clickPosition) {
            this.clickPosition = clickPosition;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public String getItem(int position) {
            return titles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so both text color and background are set on every bind. Skipping
            // either would leave a recycled row showing another row's state.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.new_inspection_selector_item, parent, false);
            }
            TextView text = (TextView) convertView.findViewById(R.id.new_inspection_select_item_text);
            text.setText(titles.get(position));
            boolean selected = position == clickPosition;
            text.setTextColor(context.getResources().getColor(selected ? R.color.color_089bef : R.color.color_333333));
            convertView.setBackgroundColor(context.getResources().getColor(selected ? R.color.white : R.color.color_f5f5f5));
            return convertView;
        }
    }

    /**
     * Holds the options of the current group. A null list stands for no options and gives a count
     * of 0.
     */
    private static class RightAdapter extends BaseAdapter {
        private Context context;
        private List<NewInspectionSelectContent> contents;

        RightAdapter(Context context) {
            this.context = context;
        }

        void setData(List<NewInspectionSelectContent> contents) {
            this.contents = contents;
            notifyDataSetChanged();
        }

        /**
         * Sets exactly one flag when position is in range; for example, position 2 of 4 gives
         * false, false, true, false. A null list is ignored.
         */
        void select(int position) {
            if (contents == null) {
                return;
            }
            for (int i = 0; i < contents.size(); i++) {
                contents.get(i).isSelect = i == position;
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return contents == null ? 0 : contents.size();
        }

        @Override
        public NewInspectionSelectContent getItem(int position) {
            return contents.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.new_inspection_selector_item, parent, false);
            }
            TextView text = (TextView) convertView.findViewById(R.id.new_inspection_select_item_text);
            // Only the text color marks the chosen option; the background comes from the row
            // layout.
            NewInspectionSelectContent content = contents.get(position);
            text.setText(content.itemName);
            text.setTextColor(context.getResources().getColor(content.isSelect ? R.color.color_089bef : R.color.color_333333));
            return convertView;
        }
    }
}
