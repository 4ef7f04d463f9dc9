/*
 * RecyclerView adapter that shows each inspection point's name and its number of parameters. Taps
 * are forwarded as adapter positions to an optional ItemOnclickListener, and the caller's list is
 * kept by reference.
 */
package com.taldarex.wuye.V2.works.examine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldarex.wuye.Interface.ItemOnclickListener;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.examine.bean.ExPoint;

import java.util.List;

/**
 * 查验点列表
 */
public class MyPointExamineAdapter extends RecyclerView.Adapter<MyPointExamineAdapter.ViewHolder> {

    private Context mContext;
    private List<ExPoint> mList;
    private ItemOnclickListener mListener;

    public MyPointExamineAdapter(Context context, List<ExPoint> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(ItemOnclickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_examine_my_point, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ExPoint point = mList.get(position);
        holder.name.setText(point.getPointname());
        // Example: a point with three parameters shows 3, and a null parameter list shows 0
        // instead of failing.
        holder.count.setText(point.getParam() == null ? "0" : String.valueOf(point.getParam().size()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read at click time, so it matches the current data after
                    // items move. It can be NO_POSITION (-1) while a layout is pending.
                    mListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView count;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.examine_point_item_name);
            count = (TextView) itemView.findViewById(R.id.examine_point_item_count);
        }
    }
}
