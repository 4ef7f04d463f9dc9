/*
 * RecyclerView adapter listing inspection parameters with their name, pass result and description.
 * Rows that carry a video path show a clickable video label, which passes the path to
 * ClickVideoCallBack.
 */
package com.taldarex.wuye.V2.works.examine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.examine.bean.EpParameter;

import java.util.List;

/**
 * 查验参数详情列表；有录像的行可点击播放
 */
public class MyExamineDetailAdapter extends RecyclerView.Adapter<MyExamineDetailAdapter.ViewHolder> {

    /**
     * Receives the file path of the tapped row's video.
     */
    public interface ClickVideoCallBack {
        void clickListener(String filePath);
    }

    private Context mContext;
    private List<EpParameter> mList;
    private ClickVideoCallBack mListener;

    public MyExamineDetailAdapter(Context context, List<EpParameter> list) {
        mContext = context;
        mList = list;
    }

    public void setListener(ClickVideoCallBack listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_examine_my_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EpParameter parameter = mList.get(position);
        holder.name.setText(parameter.getParamname());
        String rtSON = parameter.getRtSON();
        // Example: rtSON "Y" shows 达标, "N" shows 未达标, and null or any other value shows an empty
        // result.
        holder.result.setText("Y".equals(rtSON) ? "达标" : "N".equals(rtSON) ? "未达标" : "");
        holder.describe.setText(parameter.getDescribe());
        final String videoPath = parameter.getVideoPath();
        // Visibility is set in both branches because holders are recycled. Without the GONE
        // branch, a row without a video could keep the label from an earlier row.
        if (TextUtils.isEmpty(videoPath)) {
            holder.video.setVisibility(View.GONE);
        } else {
            holder.video.setVisibility(View.VISIBLE);
            // A new listener capturing this row's path is set on each bind. A hidden label keeps
            // its old listener but receives no taps.
            holder.video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at tap time, so setListener can still be called after rows are
                    // bound.
                    if (mListener != null) {
                        mListener.clickListener(videoPath);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView result;
        TextView describe;
        TextView video;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.examine_detail_item_name);
            result = (TextView) itemView.findViewById(R.id.examine_detail_item_result);
            describe = (TextView) itemView.findViewById(R.id.examine_detail_item_describe);
            video = (TextView) itemView.findViewById(R.id.examine_detail_item_video);
        }
    }
}
