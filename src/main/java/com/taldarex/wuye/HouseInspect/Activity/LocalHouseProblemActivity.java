/*
 * Shows, from data stored on the device, the inspection problems recorded for one room. The screen
 * has a header with project, room number, layout and inspection bill code, and a list of locations
 * with their checked items. The room key arrives as the "PkRoom" extra, and initView asks
 * HouseInspectDBHelper for that room. The result comes back through getLocalRoomBean, which fills
 * the header and, when a local bill exists, the list built by getLocalData.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.HouseInspect.Adapter.HouseProblemAdapter;
import com.taldarex.wuye.HouseInspect.Bean.RoomBean;
import com.taldarex.wuye.HouseInspect.Bean.RoomLocationBean;
import com.taldarex.wuye.HouseInspect.Bean.RoomLocationDetailBean;
import com.taldarex.wuye.HouseInspect.Manager.HouseInspectDBHelper;
import com.taldarex.wuye.HouseInspect.listener.HouseInspectListener;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地查看房间问题处理
 */
public class LocalHouseProblemActivity extends TaldarexBaseActivity implements HouseInspectListener {

    TextView mTvTitle;
    TextView mTvProjectName;
    TextView mTvHouseNum;
    TextView mTvHouseType;
    TextView mTvHouseOrder;
    RecyclerView mRecyclerView;
    LinearLayout mHeadLayout;

    private HouseProblemAdapter mProblemAdapter;
    private List<RoomLocationBean> locationBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_problem_layout);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The back image gets its listener here in code.
        findViewById(R.id.iv_backImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("查看问题");
        mHeadLayout.setVisibility(View.VISIBLE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mProblemAdapter = new HouseProblemAdapter(R.layout.item_house_problem_layout, locationBeans);
        mRecyclerView.setAdapter(mProblemAdapter);

        String pkRoom = getIntent().getStringExtra("PkRoom");
        showAtDialog();
        // The listener is passed inside a WeakReference, so the helper's hold on it does not by
        // itself keep this activity from being collected.
        HouseInspectDBHelper.getLocalRooBean(pkRoom, new WeakReference<HouseInspectListener>(this));
    }

    /**
     * Builds new location objects that keep only check items with a local form bill, leaving the
     * room's own lists untouched. A location left with no such items is dropped. For example, a
     * location with three items, one of which has a local bill, yields a copy holding that one
     * item, while a location with none produces nothing.
     */
    private List<RoomLocationBean> getLocalData(RoomBean houseBean) {
        List<RoomLocationBean> list = houseBean.getCheckContent();
        List<RoomLocationBean> locationBeans1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            RoomLocationBean roomLocationBean = list.get(i);
            List<RoomLocationDetailBean> checkProjects = roomLocationBean.getCheckProjects();
            RoomLocationBean roomLocationBean1 = new RoomLocationBean();
            List<RoomLocationDetailBean> roomLocationDetailBeans = new ArrayList<>();

            for (RoomLocationDetailBean detailBean : checkProjects) {
                boolean existsLocalFormBill = detailBean.getExistsLocalFormBill();
                if (existsLocalFormBill) {
                    roomLocationDetailBeans.add(detailBean);
                }
            }
            if (roomLocationDetailBeans.size() > 0) {
                roomLocationBean1.setHouseTypeName(roomLocationBean.getHouseTypeName());
                roomLocationBean1.setHouseTypeCode(roomLocationBean.getHouseTypeCode());
                roomLocationBean1.setCheckProjects(roomLocationDetailBeans);
                locationBeans1.add(roomLocationBean1);
            }
        }
        return locationBeans1;
    }

    @Override
    public void getLocalRoomBean(RoomBean houseBean, boolean existBill, boolean uploadImg) {
        dismissAtDialog();
        // A room missing from local storage closes the screen after a toast instead of showing an
        // empty page.
        if (houseBean == null) {
            CommonToast.getInstance("本地无该房间数据").show();
            finish();
            return;
        }
        mTvProjectName.setText("项目:" + houseBean.getHouseDetils().getProjectName());
        mTvHouseNum.setText("房间号:" + houseBean.getHouseDetils().getHouseCode());
        mTvHouseType.setText("户型:" + houseBean.getHouseDetils().getHouseLayoutName());
        mTvHouseOrder.setText("验房单:" + houseBean.getHouseDetils().getInspectionBillCode());

        // Without a local bill the list keeps its previous contents, which are empty on first
        // load.
        if (existBill) {
            List<RoomLocationBean> localData = getLocalData(houseBean);
            locationBeans.clear();
            locationBeans.addAll(localData);
            mProblemAdapter.notifyDataSetChanged();
        }
    }
}
