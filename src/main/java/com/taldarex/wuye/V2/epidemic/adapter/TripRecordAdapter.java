/*
 * Binds each TripRecordBean to one list row: it shows the client name, labels the time field from
 * the record's jctype, and shows egresstime.
 */
package com.taldarex.wuye.V2.epidemic.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.epidemic.bean.TripRecordBean;

public class TripRecordAdapter extends BaseQuickAdapter<TripRecordBean, BaseViewHolder> {

    public TripRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, TripRecordBean item) {
        holder.setText(R.id.name_tv,item.getClient_name());

        // The label is only set for "进门" or "出门"; any other jctype, null included, leaves the
        // view's current text, which on a reused row is the previous item's label.
        TextView time_type_tv = holder.getView(R.id.time_type);
        String JCType = item.getJctype();
        if ("进门".equals(JCType)){
            time_type_tv.setText("进门时间");
        }else if ("出门".equals(JCType)){
            time_type_tv.setText("出门时间");
        }

        // The same egresstime field is shown for both types; only the label above changes how it
        // reads.
        holder.setText(R.id.trip_time,item.getEgresstime());
    }
}
