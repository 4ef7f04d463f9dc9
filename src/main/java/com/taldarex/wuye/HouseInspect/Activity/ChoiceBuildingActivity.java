/*
 * Shows a list of buildings passed in by the caller and returns the one picked. onCreate binds the
 * views, then initView registers with the default EventBus and fills the RecyclerView from the
 * buildings extra. When a PkBean event arrives on the main thread, choiceUnit packs its fields
 * into the result and finishes. onDestroy unregisters from the bus.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.HouseInspect.Adapter.ChoiceBuildingAdapter;
import com.taldarex.wuye.HouseInspect.Bean.PkBean;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChoiceBuildingActivity extends TaldarexBaseActivity {

    RecyclerView mRecyclerView;
    TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_building);
        // This must run before initView, because it assigns mRecyclerView and mTvTitle, which stay
        // null until then.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {

        EventBus.getDefault().register(this);

        mTvTitle.setText("选择楼栋");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL));

        // The extra is cast to a raw List, so nothing checks the element type here. A missing
        // extra yields null.
        @SuppressWarnings("unchecked")
        List data = (List)getIntent().getSerializableExtra("buildings");

        ChoiceBuildingAdapter adapter = new ChoiceBuildingAdapter(R.layout.item_floor_room_layout, data);
        mRecyclerView.setAdapter(adapter);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back: finish(); break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void choiceUnit(PkBean entity){

        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putString("BuildPKOrUnitPK", entity.pkId);
        // Concatenating with an empty string turns typeCode into text, whatever its declared type.
        bundle.putString("BuildOrUnitCode", "" + entity.typeCode);
        bundle.putString("BuildNam", entity.buildingName);
        // This reuses the launching Intent, so the result still carries its original extras, such
        // as buildings, alongside the three new keys. Callers must read those keys by these exact
        // names.
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
