package com.taldarex.wuye.V2.works.enertgymeter.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.enertgymeter.bean.MeterListVOsBean;

/**
 * Read-only detail rows. Nothing in them can be edited.
 */
public class MeterReadingDetailAdapter extends BaseQuickAdapter<MeterListVOsBean, BaseViewHolder> {
    public MeterReadingDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeterListVOsBean item) {
        helper.setText(R.id.name_tv, item.getMeterName());
        helper.setText(R.id.meter_reading_num, item.getMeterCode());
        helper.setText(R.id.type_tv, item.getMeterType());
        helper.setText(R.id.degree_tv, String.valueOf(item.getPredegree()));
        helper.setText(R.id.time_tv, item.getPredeendtime());
        helper.setText(R.id.current_degree_tv, String.valueOf(item.getCurdegree()));
        String createdate = item.getCreatedate();
        // Only the first 10 characters of createdate are shown. The length check avoids substring
        // failing on shorter values, and those values leave the view empty.
        if(!TextUtils.isEmpty(createdate)&& createdate.length()>=10){
            helper.setText(R.id.current_time_tv, createdate.substring(0,10));
        } else {
            helper.setText(R.id.current_time_tv, "");
        }
        ImageView iv = helper.getView(R.id.meter_reading_img);
        String image = item.getImage();
        // The click listener is registered only when there is an image. Without one, the view is
        // cleared and not clickable.
        if(!TextUtils.isEmpty(image)) {
            helper.addOnClickListener(R.id.meter_reading_img);
            Glide.with(mContext)
                    .load(image)
                    .error(R.mipmap.learn_error_img)
                    .placeholder(R.mipmap.learn_error_img)
                    .into(iv);
        } else {
            Glide.clear(iv);
            iv.setImageDrawable(null);
            iv.setOnClickListener(null);
            iv.setClickable(false);
        }
    }
}
