/*
 * Shows read-only details of one house's meter reading, passed in the intent under
 * "HouseListVOsBean": position, tenant, a signature image and a list of meters. ButterKnife binds
 * the views in onCreate before initView fills them, and the left title view finishes the activity.
 * Tapping a child view in a meter row opens a full-screen image viewer with that meter's single
 * image.
 */
package com.taldarex.wuye.V2.works.enertgymeter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.enertgymeter.adapter.MeterReadingDetailAdapter;
import com.taldarex.wuye.V2.works.enertgymeter.bean.HouseListVOsBean;
import com.taldarex.wuye.V2.works.enertgymeter.bean.MeterListVOsBean;

import java.util.ArrayList;
import java.util.List;

public class MeterReadingDetailActivity extends TaldarexBaseActivity implements
        BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.taldarex_title)
    TextView taldarex_title;
    @BindView(R.id.taldarex_right_title)
    TextView taldarex_right_title;
    @BindView(R.id.sign_image)
    ImageView sign_image;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.position_tv)
    TextView position_tv;
    @BindView(R.id.tenant_tv)
    TextView tenant_tv;

    private MeterReadingDetailAdapter meterReadingAdapter;
    private List<MeterListVOsBean> meterListVOs;
    private HouseListVOsBean houseListVOsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meter_reading_detail);
        // This call must come before initView, which writes to the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.taldarex_left_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.taldarex_left_title:
                finish();
                break;
        }
    }

    public void initView() {
        taldarex_title.setText("抄表详情");
        Intent intent = getIntent();
        // Callers must put a HouseListVOsBean under this key; every field shown below is read from
        // it.
        houseListVOsBean = (HouseListVOsBean) intent.getSerializableExtra("HouseListVOsBean");
        String mSign_image = houseListVOsBean.getSign();
        String mPosition = houseListVOsBean.getPosition();
        String mTenant = houseListVOsBean.getTenant();
        meterListVOs = houseListVOsBean.getMeterListVOs();
        meterReadingAdapter = new MeterReadingDetailAdapter(R.layout.meter_reading_detail_item);
        meterReadingAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(meterReadingAdapter);
        meterReadingAdapter.setNewData(meterListVOs);
        // When position or tenant is empty or null, the view keeps its layout text.
        if (!TextUtils.isEmpty(mPosition)) {
            position_tv.setText(mPosition);
        }
        if (!TextUtils.isEmpty(mTenant)) {
            tenant_tv.setText(mTenant);
        }
        //签字
        if (!TextUtils.isEmpty(mSign_image)) {
            // The same image serves as the placeholder while loading and as the fallback on
            // failure.
            Glide.with(this).load(mSign_image)
                    .error(R.mipmap.learn_error_img)
                    .placeholder(R.mipmap.learn_error_img)
                    .into(sign_image);

        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data, which initView set to meterListVOs. The
        // list passed on holds exactly one URL, so the viewer starts at index 0.
        MeterListVOsBean item = meterReadingAdapter.getData().get(position);
        String imgUrl = item.getImage();
        List<String> images = new ArrayList<>();
        images.add(imgUrl);
        ViewBigImageDetailActivity.startAction(MeterReadingDetailActivity.this, images, 0);
    }
}
