/*
 * Shows a list of strings in a RecyclerView, binding each through a subclass's convert, and
 * optionally appends one add cell after them. All settings come from an AddDeleteItemBuilder, and
 * the adapter keeps the builder's list object itself, so deletions here change the caller's list
 * and the caller's additions show after notifyDataSetChanged. The add cell reports to
 * AddItemListener, choosing maximize or addItem by comparing the current size with maxNum.
 */
package com.taldarex.wuye.V2.workReporting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A grid of items plus, when an add layout is set, a trailing "add" cell. The add cell calls
 * AddItemListener.addItem, or maximize once maxNum items are held; the delete view removes its item.
 */
public abstract class AddDeleteItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types: ordinary items and the single trailing add cell.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_ADD = 1;

    protected Context mContext;
    protected List<String> mData;
    private int itemLayoutResId;
    private int addLayoutResId;
    private int addId;
    private int deleteId;
    private int maxNum;
    private AddItemListener addItemListener;

    public interface AddItemListener {
        void addItem();

        /**
         * Receives the limit that was reached.
         */
        void maximize(int maxSum);
    }

    public AddDeleteItemAdapter(AddDeleteItemBuilder builder) {
        mContext = builder.context;
        mData = builder.data;
        itemLayoutResId = builder.itemLayoutResId;
        addLayoutResId = builder.addLayoutResId;
        addId = builder.addId;
        deleteId = builder.deleteId;
        maxNum = builder.maxNum;
        addItemListener = builder.addItemListener;
    }

    // Binds one item's view; position indexes mData.
    protected abstract void convert(View itemView, String item, int position);

    /**
     * An add layout id of 0 means no add cell at all.
     */
    private boolean hasAddCell() {
        return addLayoutResId != 0;
    }

    @Override
    public int getItemCount() {
        int size = mData == null ? 0 : mData.size();
        // With an add cell, 3 items give a count of 4 and the add cell sits at position 3; with a
        // null list and an add cell, the count is 1.
        return hasAddCell() ? size + 1 : size;
    }

    @Override
    public int getItemViewType(int position) {
        return hasAddCell() && position == getItemCount() - 1 ? TYPE_ADD : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_ADD ? addLayoutResId : itemLayoutResId;
        View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Clicks go to the addId view when that id is set and found, otherwise to the whole
            // cell.
            View add = addId != 0 ? holder.itemView.findViewById(addId) : null;
            (add != null ? add : holder.itemView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addItemListener == null) {
                        return;
                    }
                    // maxNum of 0 or less means no limit; with maxNum 9 and 9 items held, a tap
                    // calls maximize(9) instead of addItem.
                    if (maxNum > 0 && mData.size() >= maxNum) {
                        addItemListener.maximize(maxNum);
                    } else {
                        addItemListener.addItem();
                    }
                }
            });
            return;
        }
        convert(holder.itemView, mData.get(position), position);
        View delete = deleteId != 0 ? holder.itemView.findViewById(deleteId) : null;
        if (delete != null) {
            // Shown whenever a delete id is set and the item layout contains that view.
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, since
                    // earlier deletions shift items; NO_POSITION (-1) fails the range check.
                    int index = holder.getAdapterPosition();
                    if (index >= 0 && index < mData.size()) {
                        mData.remove(index);
                        // Refreshes every position, because each item after the removed one moves
                        // up by one.
                        notifyDataSetChanged();
                    }
                }
            });
        } else if (deleteId == 0) {
            // Runs only when no delete id was configured; a set id whose view is missing leaves
            // the layout untouched.
            hideDeleteViews(holder.itemView);
        }
    }

    // Subclasses with a delete view in the item layout hide it when no delete id was set.
    protected void hideDeleteViews(View itemView) {
    }
}
