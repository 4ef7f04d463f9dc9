/*
 * RecyclerView adapter that shows inspection orders with name, frequency, planned start date and
 * state. Taps are reported as adapter positions to an optional ItemOnclickListener. It keeps the
 * caller's list reference, so the caller edits that list and then calls a notify method.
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
import com.taldarex.wuye.V2.works.examine.bean.ExamOrderBean;

import java.util.List;

/**
 * 我的查验单列表；列表由调用方持有并原地刷新
 */
public class MyExamineAdapter extends RecyclerView.Adapter<MyExamineAdapter.ViewHolder> {

    private Context mContext;
    private List<ExamOrderBean> mList;
    private ItemOnclickListener mListener;

    public MyExamineAdapter(Context context, List<ExamOrderBean> list) {
        mContext = context;
        // Keeps the reference, not a copy; a null list shows zero rows.
        mList = list;
    }

    public void setOnItemClickListener(ItemOnclickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_examine_my, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ExamOrderBean bean = mList.get(position);
        holder.name.setText(bean.getItemname());
        holder.frequency.setText(bean.getWyfrequencyname());
        holder.date.setText(bean.getPlanstartdate());
        // The state is shown as given, so a null state leaves the text empty.
        holder.state.setText(bean.getState());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read at click time, not at bind time, so taps stay correct
                    // after inserts or removals. It can be NO_POSITION (-1) while a layout is
                    // pending.
                    mListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up the four text views once per inflated row, so binding does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView frequency;
        TextView date;
        TextView state;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.examine_my_item_name);
            frequency = (TextView) itemView.findViewById(R.id.examine_my_item_frequency);
            date = (TextView) itemView.findViewById(R.id.examine_my_item_date);
            state = (TextView) itemView.findViewById(R.id.examine_my_item_state);
        }
    }
}
