/*
 * Shows one house type's inspection status for a project: a grid of room-state summaries and a
 * paged list of floors with their rooms, optionally narrowed to one building or unit. Requests go
 * through a QueryRoomInfoByAerialManager that this activity observes. Every reply arrives in
 * update, which refreshes the summary grid, the building label and, through putData, the floor
 * list. The paging state (page and the building filter) is reset by pull-to-refresh, by a building
 * picked in ChoiceBuildingActivity and by a REQUEST_HOUSE_WAIT_CHECK result. It is advanced only
 * when a reply brings floors.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.HouseInspect.Adapter.FloorInspectAdapter;
import com.taldarex.wuye.HouseInspect.Adapter.HouseStateAdapter;
import com.taldarex.wuye.HouseInspect.Bean.AerialBean;
import com.taldarex.wuye.HouseInspect.Bean.BuildingDetailBean;
import com.taldarex.wuye.HouseInspect.Bean.FloorBean;
import com.taldarex.wuye.HouseInspect.Bean.FloorInfo;
import com.taldarex.wuye.HouseInspect.Bean.RoomDetailBean;
import com.taldarex.wuye.HouseInspect.Bean.RoomStateBean;
import com.taldarex.wuye.HouseInspect.Bean.UnitDetailBean;
import com.taldarex.wuye.HouseInspect.Manager.QueryRoomInfoByAerialManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class InspectHouseDetailActivity extends TaldarexBaseActivity implements Observer {

    TextView mTvTitle;
    TextView mTvBuilding;
    RecyclerView mSummaryRecycler;
    RecyclerView mHouseListRecyler;
    SwipeRefreshLayout mRefreshLayout;

    private QueryRoomInfoByAerialManager queryRoomInfoByAerialManager;
    private List<RoomStateBean> mRoomStateBeans;
    private HouseStateAdapter mStateAdapter;
    private String pkProject;
    private String pkHouseType;
    private FloorInspectAdapter mFloorRoomAdapter;
    /**
     * Next page to request, starting at 1. putData increments it only when a reply holds at least
     * one floor, so an empty or failed reply keeps the same page for the next attempt.
     */
    private int page = 1;
    /**
     * Compared against the number of rooms in a reply, not floors, to decide whether more pages
     * remain.
     */
    private int pageSize = 15;
    /**
     * Empty means no building or unit filter; in that state update derives the building label from
     * the reply.
     */
    private String buildPKOrUnitPK = "";
    private String buildOrUnitCode = "";
    /**
     * Buildings from the last reply whose UnitDates was non-empty; handed to
     * ChoiceBuildingActivity when the building label is clicked.
     */
    private List<BuildingDetailBean> mDetailBeans;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspect_house_detail);
        ButterKnife.bind(this);
        // initView must run before getData because it creates the manager that getData uses and
        // reads the project and house-type keys from the intent.
        initView();
        showAtDialog();
        getData();
    }

    private void getData() {

        queryRoomInfoByAerialManager.postQueryRoomInfoByAerialMessage(
                pkProject, pkHouseType, String.valueOf(page), "" + pageSize, buildPKOrUnitPK, buildOrUnitCode);
    }

    private void initView() {
        queryRoomInfoByAerialManager = new QueryRoomInfoByAerialManager();
        queryRoomInfoByAerialManager.addObserver(this);

        mRoomStateBeans = new ArrayList<>();
        mDetailBeans = new ArrayList<>();

        // The three extras come from the starting intent; a missing one reads as null, and the two
        // keys are passed to the request as they are.
        String typeName = getIntent().getStringExtra("typeName");
        mTvTitle.setText(typeName);
        pkProject = getIntent().getStringExtra("pk_project");
        pkHouseType = getIntent().getStringExtra("pk_house_type");

        // Three columns of summary cells, backed directly by mRoomStateBeans, so clearing and
        // refilling that list is enough before notifyDataSetChanged.
        mSummaryRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        mStateAdapter = new HouseStateAdapter(R.layout.item_house_state_layout, mRoomStateBeans);
        mSummaryRecycler.setAdapter(mStateAdapter);

        mHouseListRecyler.setLayoutManager(new LinearLayoutManager(this));
        mFloorRoomAdapter = new FloorInspectAdapter(R.layout.item_floor_room_layout);
        mHouseListRecyler.setAdapter(mFloorRoomAdapter);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh returns to page 1 and clears the chosen building. Load-more stays off
                // until the first page's reply (or its failure) re-enables it, so scrolling can't
                // request page 2 in the meantime.
                page = 1;
                buildPKOrUnitPK = "";
                buildOrUnitCode = "";
                mFloorRoomAdapter.setEnableLoadMore(false);
                getData();
            }
        });

        mFloorRoomAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, mHouseListRecyler);
    }

    @Override
    public void update(Observable o, Object arg) {

        // Any reply, success or failure, first closes the progress dialog and the refresh spinner.
        if (o instanceof QueryRoomInfoByAerialManager) {
            dismissAtDialog();
            if (mRefreshLayout != null) {
                mRefreshLayout.setRefreshing(false);
            }

            if (arg instanceof AerialBean) {
                AerialBean bean = (AerialBean) arg;

                List<RoomStateBean> roomStateBeans = bean.UpDatas;
                // An empty or missing summary list leaves the previous summary in place instead of
                // clearing it.
                if (roomStateBeans != null && roomStateBeans.size() > 0) {
                    mRoomStateBeans.clear();
                    mRoomStateBeans.addAll(roomStateBeans);
                    mStateAdapter.notifyDataSetChanged();
                }

                List<BuildingDetailBean> unitDates = bean.UnitDates;
                if (unitDates != null && unitDates.size() > 0) {
                    mDetailBeans.clear();
                    mDetailBeans.addAll(unitDates);
                    // The label is derived only while no building is chosen: the first building's
                    // name with its first unit's name appended without a separator, so "Building
                    // 1" and "Unit 2" give "Building 1Unit 2".
                    if (TextUtils.isEmpty(buildPKOrUnitPK)) {
                        BuildingDetailBean buildingDetailBean = unitDates.get(0);
                        String buildName = buildingDetailBean.BuildName;
                        List<UnitDetailBean> unitDetailBeans = buildingDetailBean.detail;
                        if (unitDetailBeans != null && unitDetailBeans.size() > 0) {
                            UnitDetailBean unitDetailBean = unitDetailBeans.get(0);
                            String unitName = unitDetailBean.UnitName;
                            buildName += unitName;
                        }
                        mTvBuilding.setText(buildName);
                    }

                }

                FloorInfo roomDatas = bean.RoomDatas;

                // A reply without RoomDatas is treated as a failed page load, not as an empty one.
                if (roomDatas != null) {
                    List<FloorBean> datas = roomDatas.Datas;
                    putData(datas);
                } else {
                    onLoadFailed();
                }

            } else {
                onLoadFailed();
            }
        }
    }

    /**
     * On page 1, load-more is only switched back on, undoing the disable done by refresh. Later
     * pages report failure to the adapter, and since page was not advanced, the same page is
     * requested again.
     */
    private void onLoadFailed() {
        if (page == 1) {
            mFloorRoomAdapter.setEnableLoadMore(true);
        } else {
            mFloorRoomAdapter.loadMoreFail();
        }
    }

    private void putData(List<FloorBean> datas) {

        // Captured before page is incremented below, because the later branches must know which
        // page this reply was for.
        boolean isFirstPage = page == 1;

        int size = datas == null ? 0 : datas.size();

        if (size > 0) {
            page++;
        }

        if (isFirstPage) {
            // The first page replaces the whole list, even when the reply holds no floors.
            mFloorRoomAdapter.setNewData(datas);
        } else {
            if (size > 0) {
                List<FloorBean> oldData = mFloorRoomAdapter.getData();
                List<FloorBean> addData = new ArrayList<>();

                if (oldData != null && oldData.size() > 0) {
                    // rooms of a floor split across pages are merged into the last loaded floor
                    FloorBean floorBean = oldData.get(oldData.size() - 1);
                    // Example: if the last loaded floor is F3 and this page brings F3 (5 rooms)
                    // and F4 (10 rooms), the 5 rooms are appended to the existing F3 and only F4
                    // becomes a new row.
                    for (FloorBean datum : datas) {
                        if (TextUtils.equals(floorBean.PkFloor, datum.PkFloor)) {
                            if (floorBean.Rooms != null && datum.Rooms != null && datum.Rooms.size() > 0) {
                                floorBean.Rooms.addAll(datum.Rooms);
                            }
                        } else {
                            addData.add(datum);
                        }
                    }

                    oldData.addAll(addData);
                }

                mFloorRoomAdapter.notifyDataSetChanged();
            }

        }

        // Counts rooms across all floors in the reply. With pageSize 15, a reply of 12 rooms ends
        // paging (loadMoreEnd, passing true on the first page), while 15 or more marks the page
        // complete so scrolling can request the next one.
        int actual = 0;
        if (size > 0) {
            for (FloorBean datum : datas) {
                List<RoomDetailBean> rooms = datum.Rooms;
                if (rooms != null && rooms.size() > 0) {
                    actual += rooms.size();
                }
            }
        }
        if (actual < pageSize) {
            mFloorRoomAdapter.loadMoreEnd(isFirstPage);
        } else {
            mFloorRoomAdapter.loadMoreComplete();
        }

        // Re-enables the load-more that a pull-to-refresh turned off, now that page 1 is in place.
        if (isFirstPage) {
            mFloorRoomAdapter.setEnableLoadMore(true);
        }


    }

    /**
     * Both bindings route here; the back view closes the screen.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.taldarex_back) {
            finish();
        } else if (id == R.id.tv_choice_building) {
            Intent intent = new Intent(this, ChoiceBuildingActivity.class);
            // Sends the buildings from the last non-empty UnitDates. The request code must match
            // the check in onActivityResult.
            intent.putExtra("buildings", (Serializable) mDetailBeans);
            startActivityForResult(intent, Constants.RESULT_CROSS_ACTIVITY);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addObserver in initView, so the manager stops holding and calling this
        // finished activity.
        queryRoomInfoByAerialManager.deleteObserver(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, for both request codes below.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data != null) {
            if (requestCode == Constants.RESULT_CROSS_ACTIVITY) {
                Bundle extras = data.getExtras();
                // The chosen building or unit becomes the filter for every later request until a
                // pull-to-refresh clears it, and the list restarts from page 1.
                buildPKOrUnitPK = extras.getString("BuildPKOrUnitPK");
                buildOrUnitCode = extras.getString("BuildOrUnitCode");
                String buildNam = extras.getString("BuildNam");
                mTvBuilding.setText(buildNam);
                page = 1;
                getData();
            }
        }

        // This reload needs only RESULT_OK, not returned data, and keeps the current building
        // filter.
        if (requestCode == Constants.REQUEST_HOUSE_WAIT_CHECK) {
            page = 1;
            getData();
        }
    }
}
