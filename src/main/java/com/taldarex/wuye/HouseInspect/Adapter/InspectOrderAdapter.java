/*
 * Lists the user's house inspection orders and turns each order's State string into one action
 * button. Binding fills the date, project, house type and house name, then labels the state
 * button; clicking it either calls HouseInspectListManager or opens the screen for the next step
 * (inspection, rectification, review or payment) for that house. The manager must be supplied
 * through setNetManager before any button is clicked, and the context must be a
 * MyInspectOrderActivity, since click handlers cast it to show a dialog and to start activities
 * for a result.
 */
package com.taldarex.wuye.HouseInspect.Adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.HouseInspect.Activity.HouseInspectActivity;
import com.taldarex.wuye.HouseInspect.Activity.HousePayActivity;
import com.taldarex.wuye.HouseInspect.Activity.MyInspectOrderActivity;
import com.taldarex.wuye.HouseInspect.Activity.RectificationActivity;
import com.taldarex.wuye.HouseInspect.Activity.ReviewActivity;
import com.taldarex.wuye.HouseInspect.Bean.HouseInspectListItemInfo;
import com.taldarex.wuye.HouseInspect.Bean.RoomBean;
import com.taldarex.wuye.HouseInspect.Manager.HouseInspectListManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.V2.App;

import java.util.List;

import org.litepal.crud.DataSupport;

public class InspectOrderAdapter extends BaseQuickAdapter<HouseInspectListItemInfo, BaseViewHolder> {

    private HouseInspectListManager mInspectListManager;

    public InspectOrderAdapter(int layoutResId, List<HouseInspectListItemInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HouseInspectListItemInfo item) {
        helper.setText(R.id.tv_inspect_order_time, item.begindate);
        helper.setText(R.id.tv_inspect_project_name, item.projectname);
        helper.setText(R.id.tv_inspect_house_type, item.datadictionaryname);
        helper.setText(R.id.tv_inspect_house_num, item.HouseName);

        final String state = item.State;
        final TextView cancelOrderView = helper.getView(R.id.tv_cancel_inspect_order);
        final TextView stateView = helper.getView(R.id.tv_cancel_inspect_state);
        // Reset on every bind because a recycled row may still show the cancel button from an
        // order in the "已申领" state.
        cancelOrderView.setVisibility(View.GONE);

        if (TextUtils.equals(state, "已申领")) {
            stateView.setText("开始验房");
            cancelOrderView.setVisibility(View.VISIBLE);
            cancelOrderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only "已申领" orders offer the cancel button, which passes this house key and
                    // the flag "1" to the manager.
                    mInspectListManager.queryIsOrNotApproved(item.Pk_house, "1");
                }
            });
        } else if (TextUtils.equals(state, "已开始")) {
            stateView.setText("验房");
        } else if (TextUtils.equals(state, "待整改")) {
            stateView.setText("整改通过");
        } else if (TextUtils.equals(state, "待复查")) {
            stateView.setText("复验");
        } else if (TextUtils.equals(state, "已通过")) {
            stateView.setText("交付");
        }

        // "已交付" has no action, so its button is hidden; a state not matched above keeps whatever
        // label the view already had.
        if(TextUtils.equals(state, "已交付")){
            stateView.setVisibility(View.GONE);
        }else{
            stateView.setVisibility(View.VISIBLE);
        }

        // state, pkHouse and item are captured per bind, so each click handler acts on the order
        // the row was last bound to.
        final String pkHouse = item.Pk_house;

        stateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 已申领状态下，开始验房按钮调用开始验房接口
                if (TextUtils.equals(state, "已申领")) {
                    ((MyInspectOrderActivity)mContext).showAtDialog();
                    // The activity's dialog is shown before the manager is asked to start the
                    // inspection for this house.
                    mInspectListManager.startCheckHouse(pkHouse);
                } else if (TextUtils.equals(state, "已开始")) {  // 已开始状态下，开始验房。
                    // Looks in the LitePal database for a room stored for the logged-in user and
                    // this house; if none is found the house is queried through the manager first,
                    // otherwise the inspection screen opens directly with the house key as PkRoom.
                    RoomBean roomBean = DataSupport.where("userid = ? and PkHouse = ?",
                            App.getMyApplication().getLoginUserId(), pkHouse).findFirst(RoomBean.class);
                    if(roomBean == null){
                        ((MyInspectOrderActivity)mContext).showAtDialog();
                        mInspectListManager.queryCheckHouse(pkHouse);
                    }else{
                        Intent inspect_intent = new Intent(mContext, HouseInspectActivity.class);
                        inspect_intent.putExtra("PkRoom", pkHouse);
                        mContext.startActivity(inspect_intent);
                    }
                }else if(TextUtils.equals(state, "待整改")){     // 待整改状态，跳转到待整改界面
                    // The rectification, review and payment screens all start for a result with
                    // Constants.RESULT_CROSS_ACTIVITY, so MyInspectOrderActivity receives their
                    // outcome.
                    Intent intent = new Intent(mContext, RectificationActivity.class);
                    intent.putExtra("PkHouse",pkHouse);
                    ((MyInspectOrderActivity)mContext).startActivityForResult(intent, Constants.RESULT_CROSS_ACTIVITY);
                }else if(TextUtils.equals(state, "待复查")){
                    Intent intent = new Intent(mContext, ReviewActivity.class);
                    intent.putExtra("PkHouse",pkHouse);
                    intent.putExtra("PkBill", item.Pk_bill);
                    ((MyInspectOrderActivity)mContext).startActivityForResult(intent, Constants.RESULT_CROSS_ACTIVITY);
                }else if(TextUtils.equals(state, "已通过")){
                    Intent intent = new Intent(mContext, HousePayActivity.class);
                    intent.putExtra("PkRoom", pkHouse);
                    intent.putExtra("PkInspectionBill", item.Pk_bill);
                    intent.putExtra("isInspectOrderList", true);
                    ((MyInspectOrderActivity)mContext).startActivityForResult(intent, Constants.RESULT_CROSS_ACTIVITY);
                }

            }
        });
    }

    public void setNetManager(HouseInspectListManager mInspectListManager) {
        this.mInspectListManager = mInspectListManager;
    }
}
