/*
 * Screen with two tabs of rectification lists, pending and completed, each shown by its own
 * HouseInspectionRectificationFragment. The filter action opens a house picker; the keys it
 * returns are stored here, both fragments are told to refresh, and getPkByHouseInfo exposes the
 * stored keys through the HouseInspectionRectificationView interface. An OK result for a
 * RECTIFICATION_DETAIL request also refreshes both lists without touching the keys.
 */
package com.taldarex.wuye.HouseInspectionRectification.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldarex.wuye.Activity.Work.HouseListResetActivity;
import com.taldarex.wuye.HouseInspectionRectification.fragment.HouseInspectionRectificationFragment;
import com.taldarex.wuye.HouseInspectionRectification.view.HouseInspectionRectificationView;
import com.taldarex.wuye.Interface.ItemOnclickListener;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.TabUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HouseInspectionRectificationActivity extends TaldarexBaseActivity implements HouseInspectionRectificationView {
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.taldarex_title)
    TextView taldarex_title;
    @BindView(R.id.taldarex_right_title)
    TextView taldarex_right_title;

    /**
     * Titles and fragments are kept in the same order, so a tab index from TabUtils selects the
     * matching fragment; index 0 is the pending list.
     */
    private List<String> titles = Arrays.asList("待完成","已完成");
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * The filter keys stay empty strings until a house selection returns; getStringExtra gives
     * null for any extra that result lacks.
     */
    private String pk_project = "";
    private String pk_build = "";
    private String pk_floor = "";
    private String pk_house = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_inspection_rectification);
        // Binding must follow setContentView, because it looks views up in the inflated layout,
        // and precede initView, which sets text on the bound title fields.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        taldarex_title.setText("验房整改");
        taldarex_right_title.setText("筛选");
        fragments.add(HouseInspectionRectificationFragment.newInstance("待完成"));
        fragments.add(HouseInspectionRectificationFragment.newInstance("已完成"));

        TabUtils.initBlueTab(this, titles, magicIndicator, new ItemOnclickListener() {
            @Override
            public void onItemClick(int position) {
                TabUtils.switchFragment(getSupportFragmentManager(),fragments,R.id.mFragment_layout,position);
            }
        });
        // 默认显示第一个
        TabUtils.switchFragment(getSupportFragmentManager(),fragments,R.id.mFragment_layout,0);
    }

    @OnClick({R.id.taldarex_back,R.id.taldarex_right_title})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_right_title:
                Intent intent = new Intent(HouseInspectionRectificationActivity.this, HouseListResetActivity.class);
                // The request code is matched in onActivityResult to pick up the chosen filter.
                startActivityForResult(intent, Constants.REQUEST_CODE_SELECT_HOUSE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the filter keeps its previous values.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode ==Constants.REQUEST_CODE_SELECT_HOUSE && data != null) {
            pk_project = data.getStringExtra("pk_project");
            pk_build = data.getStringExtra("pk_build");
            pk_floor = data.getStringExtra("pk_floor");
            // The house key arrives under "housesKey", not "pk_house".
            pk_house = data.getStringExtra("housesKey");
            // The cast holds because initView filled the list only with
            // HouseInspectionRectificationFragment instances.
            for (Fragment fragment : fragments) {
                ((HouseInspectionRectificationFragment)fragment).refreshData();
            }
        }
        if (requestCode == Constants.RECTIFICATION_DETAIL && resultCode == RESULT_OK) {
            for (Fragment fragment : fragments) {
                ((HouseInspectionRectificationFragment)fragment).refreshData();
            }
        }
    }

    @Override
    public String[] getPkByHouseInfo() {
        // The order is fixed as project, build, floor, house, and readers must index the array by
        // that order.
        return new String[]{pk_project,pk_build,pk_floor,pk_house};
    }
}
