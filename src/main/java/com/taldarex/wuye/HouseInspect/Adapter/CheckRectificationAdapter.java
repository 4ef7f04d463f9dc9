/*
 * Lists rectification groups, each row showing a type name over a nested vertical list of its
 * detail items built by RectificationDetailAdapter. The value given to setType is passed to each
 * nested adapter when a row is bound, so it must be set before rows are bound to reach them.
 * Tapping a detail item opens the rectification record screen with a ReformBillBean holding that
 * item's house, bill and item keys.
 */
package com.taldarex.wuye.HouseInspect.Adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.HouseInspect.Bean.RecheckFormBean;
import com.taldarex.wuye.HouseInspect.Bean.RecheckFormListItemInfo;
import com.taldarex.wuye.HouseInspectionRectification.activity.HouseInspectionRectificationRecordActivity;
import com.taldarex.wuye.HouseInspectionRectification.bean.ReformBillBean;
import com.taldarex.wuye.R;

import java.util.List;

public class CheckRectificationAdapter extends BaseQuickAdapter<RecheckFormBean, BaseViewHolder> {

    private int mType;

    public CheckRectificationAdapter(int layoutResId, List<RecheckFormBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecheckFormBean item) {
        helper.setText(R.id.tv_name, item.typeName);
        final List<RecheckFormListItemInfo> detailList = item.detail;
        // A fresh layout manager and nested adapter are created on every bind, replacing whatever
        // the recycled row held.
        RecyclerView recyclerView = helper.getView(R.id.recycler_problems_detail);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        RectificationDetailAdapter rectificationDetailAdapter = new RectificationDetailAdapter(R.layout.item_check_rectification, detailList);
        rectificationDetailAdapter.setTypeName(item.typeName);
        rectificationDetailAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // detailList is the same list handed to the nested adapter, so the clicked
                // position indexes the item that was tapped.
                RecheckFormListItemInfo recheckFormListItemInfo = detailList.get(position);
                Intent reformIntent = new Intent(mContext, HouseInspectionRectificationRecordActivity.class);
                ReformBillBean reformBillBean = new ReformBillBean();
                reformBillBean.setPk_house(recheckFormListItemInfo.getPk_house());
                reformBillBean.setPk_inspectionbill(recheckFormListItemInfo.getPk_inspectionbill());
                reformBillBean.setPk_inspectionitem(recheckFormListItemInfo.getPk_inspectionitem());
                // The bean travels as an Intent extra under "reformBillBean", so ReformBillBean
                // has to be a type putExtra accepts, such as Serializable or Parcelable.
                reformIntent.putExtra("reformBillBean", reformBillBean);
                mContext.startActivity(reformIntent);
            }
        });
        rectificationDetailAdapter.setType(mType);
        recyclerView.setAdapter(rectificationDetailAdapter);
    }

    public void setType(int mType) {
        this.mType = mType;
    }
}
