/*
 * A BaseQuickAdapter that binds a visitor's name, capture time, device name and face photo, loaded
 * through Glide with the default head image as placeholder and error image. Only when both isMy
 * and isStatistics are false does a row get a click that opens VisitorDetailActivity with the item
 * and a "Y" flag.
 */
package com.taldarex.wuye.V2.visitor;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.visitor.bean.VisitorListInfo;

import java.util.List;

/**
 * Visitor rows. In the manager list a row opens VisitorDetailActivity with "VISITOE_IS_Y" = "Y";
 * the "my" list handles its own row clicks and statistics rows open nothing.
 */
public class VisitorListAdapter extends BaseQuickAdapter<VisitorListInfo, BaseViewHolder> {

    /**
     * Both flags start false, so until a setter is called the adapter acts as the manager list and
     * rows are clickable.
     */
    private boolean isMy;
    private boolean isStatistics;

    public VisitorListAdapter(int layoutResId, List<VisitorListInfo> data) {
        super(layoutResId, data);
    }

    public void setIsMy(boolean isMy) {
        this.isMy = isMy;
    }

    // Statistics rows only list visitors.
    public void setIsStatistics(boolean isStatistics) {
        this.isStatistics = isStatistics;
    }

    @Override
    protected void convert(BaseViewHolder helper, final VisitorListInfo item) {
        helper.setText(R.id.tv_visitor_name, item.name == null ? "" : item.name);
        helper.setText(R.id.tv_visitor_time, item.captime == null ? "" : item.captime);
        helper.setText(R.id.tv_visitor_device, item.devicename == null ? "" : item.devicename);
        ImageView photo = helper.getView(R.id.iv_visitor_photo);
        // The placeholder shows while the photo loads, and the same default head replaces a photo
        // that fails.
        Glide.with(mContext).load(item.facephotourl).placeholder(R.mipmap.user_default_head)
                .error(R.mipmap.user_default_head).into(photo);
        // The flags are checked on each bind, so they must be set before rows are drawn to take
        // effect.
        if (!isMy && !isStatistics) {
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item travels as the "VISITOE_DATA" extra and the fixed "Y" as
                    // "VISITOE_IS_Y".
                    mContext.startActivity(new Intent(mContext, VisitorDetailActivity.class)
                            .putExtra("VISITOE_DATA", item)
                            .putExtra("VISITOE_IS_Y", "Y"));
                }
            });
        }
    }
}
