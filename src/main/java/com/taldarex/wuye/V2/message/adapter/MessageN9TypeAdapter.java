package com.taldarex.wuye.V2.message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.message.bean.MessageTypeBean;

import java.util.List;

/**
 * Notice types with their unread counts.
 */
public class MessageN9TypeAdapter extends RecyclerView.Adapter<MessageN9TypeAdapter.ViewHolder> {

    private final Context mContext;
    private final int mLayoutId;
    private final List<MessageTypeBean> mData;

    public MessageN9TypeAdapter(Context context, int layoutId, List<MessageTypeBean> data) {
        mContext = context;
        mLayoutId = layoutId;
        mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MessageTypeBean bean = mData.get(position);
        holder.name.setText(bean.name);
        holder.count.setText(String.valueOf(bean.count));
        holder.count.setVisibility(bean.count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView count;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.item_message_type_name);
            count = (TextView) itemView.findViewById(R.id.item_message_type_count);
        }
    }
}
