/*
 * Lists notice types in a RecyclerView, showing each type's name and an unread-count badge that is
 * hidden at zero. Tapping a type opens MessageListN9Activity with that type's pk_set. The adapter
 * reads straight from the list it was given, so the caller changes the data by changing that list
 * and calling a notify method.
 */
package com.taldarex.wuye.V2.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.message.MessageListN9Activity;
import com.taldarex.wuye.V2.message.bean.MessageTypeBean;

import java.util.List;

/**
 * Notice types with their unread counts.
 */
public class MessageN9TypeAdapter extends RecyclerView.Adapter<MessageN9TypeAdapter.ViewHolder> {

    /**
     * Used both to inflate rows and to start the list screen on a tap.
     */
    private final Context mContext;
    private final int mLayoutId;
    /**
     * Stored as given, not copied, so the caller's later changes show after a notify call.
     */
    private final List<MessageTypeBean> mData;

    public MessageN9TypeAdapter(Context context, int layoutId, List<MessageTypeBean> data) {
        mContext = context;
        mLayoutId = layoutId;
        mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params resolve.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MessageTypeBean bean = mData.get(position);
        holder.name.setText(bean.name);
        // Converted to text because an int passed to setText would be read as a resource id.
        holder.count.setText(String.valueOf(bean.count));
        // Only positive counts show the badge. For example, a count of 3 shows "3", while 0 or
        // less hides it with GONE, so it takes up no space.
        holder.count.setVisibility(bean.count > 0 ? View.VISIBLE : View.GONE);
        // 点类型进该类型的消息列表
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this bean, so each rebind replaces the previous click
                // target.
                mContext.startActivity(new Intent(mContext, MessageListN9Activity.class).putExtra("pk_set", bean.pk_set));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the live list size, so it must match the list at the moment the RecyclerView asks.
        return mData.size();
    }

    /**
     * Static so that holders keep no reference to the adapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView count;

        ViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder and reused on every bind.
            name = (TextView) itemView.findViewById(R.id.item_message_type_name);
            count = (TextView) itemView.findViewById(R.id.item_message_type_count);
        }
    }
}
