/*
 * Shows the buildings of one project from the locally stored house data so the user can pick one.
 * onCreate reads the project's list position from the launching intent, loads the current user's
 * HouseBean rows asynchronously behind a loading dialog, takes the row at that position and hands
 * its building list to BuildingAdapter.
 */
package com.taldarex.wuye.Activity.Work;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldarex.wuye.Adapter.BuildingAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBean;
import com.taldarex.wuye.widget.RecycleViewItemDeRection;

import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class BuildingUnitSelectActivity extends TaldarexBaseActivity {

    @BindView(R.id.taldarex_title_text)
    TextView mTitle;
    @BindView(R.id.taldarex_right_title)
    TextView mRightTitle;
    @BindView(R.id.building_unit_recycler)
    RecyclerView mRecyclerView;
    /**
     * Position of the project inside the user's HouseBean list. The caller sends its current
     * project index under the "buildingview" key, and 0 is used when the extra is absent.
     */
    private int buildingviewPosition;

    @OnClick({R.id.taldarex_back, R.id.taldarex_right_title})
    void choiceView(View clickView) {
        // Only a click on taldarex_left_tv finishes the activity; any other id reaching here does
        // nothing.
        switch (clickView.getId()) {
            case R.id.taldarex_left_tv:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_building_unit_select);
        ButterKnife.bind(this);

        mTitle.setText("选择楼栋");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewItemDeRection(this, LinearLayoutManager.VERTICAL));

        buildingviewPosition = getIntent().getIntExtra("buildingview", 0);
        // An absent extra means false; the flag is passed on to the adapter through hasFool.
        boolean isGoneFloor = getIntent().getBooleanExtra("isGoneFloor", false);
        // The dialog shown here is dismissed in the query callback.
        showAtDialog();
        // The true argument asks LitePal for eager loading, so each HouseBean comes back with its
        // building list filled.
        DataSupport.where("userid = ?", App.getMyApplication().getUserId_2()).findAsync(HouseBean.class, true).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> list) {
                dismissAtDialog();
                // The position is an index into this result list and must be within it; the caller
                // computes it from a query with the same user condition.
                final HouseBean tempHouseBean = (HouseBean) list.get(buildingviewPosition);
                BuildingAdapter buildingAdapter = new BuildingAdapter(R.layout.item_building_unit, tempHouseBean.getProject());
                buildingAdapter.hasFool(isGoneFloor);
                mRecyclerView.setAdapter(buildingAdapter);
            }
        });

    }
}
