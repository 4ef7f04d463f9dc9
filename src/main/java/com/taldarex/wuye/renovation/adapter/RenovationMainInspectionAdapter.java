/*
 * Lists renovation archives for patrol, one row per BaseRenovationItem, with house name, state and
 * a count of finished patrol points. The count is not known at bind time. getView clears it,
 * queues two LitePal counts on the executor, and hands the text to MainThreadPostUtils.post. The
 * row's TextView tag ties each result to the item that asked for it, so a late result for a
 * recycled row is dropped.
 */
package com.taldarex.wuye.renovation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.MainThreadPostUtils;
import com.taldarex.wuye.renovation.bean.BaseRenovationItem;
import com.taldarex.wuye.renovation.bean.RenovationInspectionItem;

import java.util.List;
import java.util.concurrent.Executor;

import org.litepal.crud.DataSupport;

/**
 * Renovation archives to patrol. Each row counts, on the given executor, how many of its patrol
 * points are done.
 */
public class RenovationMainInspectionAdapter extends BaseAdapter {
    private List<BaseRenovationItem> mList;
    private Context mContext;
    /**
     * Runs the database counts away from the calling thread. Each getView call queues one task, so
     * scrolling queues a task for every row bound.
     */
    private Executor mExecutor;

    public RenovationMainInspectionAdapter(List<BaseRenovationItem> list, Context context, Executor executor) {
        mList = list;
        mContext = context;
        mExecutor = executor;
    }

    /**
     * Replaces the rows with the given ones.
     */
    public void addAll(List<BaseRenovationItem> items) {
        // mList is the caller's own list, so this clears and refills it in place. Rebinding every
        // row afterwards starts a new count for each one.
        mList.clear();
        mList.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.renovation_inspection_main_item, parent, false);
        }
        final BaseRenovationItem item = mList.get(position);
        ((TextView) convertView.findViewById(R.id.renovation_main_item_house_name)).setText(item.getHouse_name());
        ((TextView) convertView.findViewById(R.id.renovation_main_item_state)).setText(item.getBillstate());
        final TextView countView = (TextView) convertView.findViewById(R.id.renovation_main_item_count);
        // Cleared first so a recycled row never shows the previous item's count while the new one
        // is loading.
        countView.setText("");
        // The tag tells whether the row still shows this item when the count comes back.
        countView.setTag(item);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String id = String.valueOf(item.getId());
                // all counts every inspection item linked to this archive; done counts only those
                // with isFinish "2". For example, with four points of which three are finished,
                // the row reads "已巡检 3/4".
                final int all = DataSupport.where("baserenovationitem_id = ?", id).count(RenovationInspectionItem.class);
                final int done = DataSupport.where("baserenovationitem_id = ? and isFinish = ?", id, "2")
                        .count(RenovationInspectionItem.class);
                // The text is handed to MainThreadPostUtils.post instead of set here, because
                // Android views may only be changed on the thread that created them.
                MainThreadPostUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (countView.getTag() == item) {
                            countView.setText("已巡检 " + done + "/" + all);
                        }
                    }
                });
            }
        });
        return convertView;
    }
}
