/*
 * Binds a bill's texts, status and progress count to its row, then picks the text and action of
 * the row's left and right buttons from billtype and billstatus. Each chosen button goes through
 * setButton, which shows it and attaches a listener that stamps a click code on the bill and posts
 * it; any button not chosen is hidden.
 */
package com.taldarex.wuye.V2.works.newInspection.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.newInspection.bean.NewMyInspectionBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Rows of my inspection bills. A bill handed to me (billtype "transfer") offers accept / refuse;
 * any other bill offers start while not started and transfer until finished. A button posts the
 * row on EventBus with typeClick set.
 */
public class NewMyInspectionAdapter extends BaseQuickAdapter<NewMyInspectionBean, BaseViewHolder> {

    public NewMyInspectionAdapter(int layoutResId, List<NewMyInspectionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewMyInspectionBean item) {
        helper.setText(R.id.new_inspection_pool_taskbilll_name, item.getTaskbilll_name());
        helper.setText(R.id.new_inspection_pool_std_name, item.getStd_job_name());
        helper.setText(R.id.new_inspection_pool_type, item.getType());
        helper.setText(R.id.new_inspection_pool_planstarttime, item.getPlanstarttime());
        helper.setText(R.id.new_inspection_pool_planendtime, item.getPlanendtime());
        helper.setText(R.id.new_inspection_status, item.getBillstatus());
        // Shows progress as done over total; for example, 3 of 10 points gives "3/10".
        helper.setText(R.id.new_my_inspection_count, item.getAlreadycount() + "/" + item.getSumcount());

        // Row views are recycled, so every path below sets each button's visibility explicitly;
        // leaving one out would let a button from a previously bound bill stay visible.
        TextView left = helper.getView(R.id.new_my_inspection_left_btn);
        TextView right = helper.getView(R.id.new_my_inspection_right_btn);
        String status = item.getBillstatus();
        // The transfer check comes first, so a bill handed to me shows refuse on the left and
        // accept on the right whatever its billstatus.
        if ("transfer".equals(item.getBilltype())) {
            setButton(left, "拒绝", "3", item);
            setButton(right, "接受", "4", item);
        } else {
            // For example, status 未开始 gives start and transfer, 已完成 hides both buttons, and any
            // other status leaves only transfer on the right.
            if ("未开始".equals(status)) {
                setButton(left, "开始", "1", item);
            } else {
                left.setVisibility(View.GONE);
            }
            if ("已完成".equals(status)) {
                right.setVisibility(View.GONE);
            } else {
                setButton(right, "转单", "2", item);
            }
        }
    }

    /**
     * Replaces any earlier listener on the view; the click writes typeClick on the bound bill
     * itself before posting it, so the code stays on that object afterwards.
     */
    private void setButton(TextView button, String text, final String typeClick, final NewMyInspectionBean item) {
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.typeClick = typeClick;
                EventBus.getDefault().post(item);
            }
        });
    }
}
