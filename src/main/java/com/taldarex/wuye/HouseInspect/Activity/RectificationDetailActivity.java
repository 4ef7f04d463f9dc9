/*
 * Shows the rows of one inspection item. It reads three keys from the launching Intent and
 * registers with the shared HouseQuestionPostManager. It then shows a loading dialog and asks the
 * manager for the detail data. When the manager notifies with a RecheckFormListDetailBean,
 * update() replaces the list's contents and refreshes the adapter. onDestroy removes the observer
 * again.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.HouseInspect.Adapter.RectificationDetailAdapter;
import com.taldarex.wuye.HouseInspect.Bean.RecheckFormListDetailBean;
import com.taldarex.wuye.HouseInspect.Bean.RecheckFormListItemInfo;
import com.taldarex.wuye.HouseInspect.Manager.HouseQuestionPostManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.RecycleViewItemDeRection;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class RectificationDetailActivity extends TaldarexBaseActivity implements Observer {
    TextView mTvTitle;
    RecyclerView mRecyclerView;
    RectificationDetailAdapter mAdapter;
    /**
     * Handed to the adapter when it is built; update() clears and refills this same list instead
     * of giving the adapter a new one.
     */
    List<RecheckFormListItemInfo> mRecheckFormBeans;
    String pk_house;
    String pk_inspectionbill;
    String pk_inspectionitem;
    private HouseQuestionPostManager houseQuestionPostManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rectification_detail_layout);
        // Binding must run before initView, because initView uses mTvTitle and mRecyclerView,
        // which ButterKnife fills through RectificationDetailActivity_ViewBinding.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        pk_house = getIntent().getStringExtra("pk_house");
        pk_inspectionbill = getIntent().getStringExtra("pk_inspectionbill");
        pk_inspectionitem = getIntent().getStringExtra("pk_inspectionitem");

        houseQuestionPostManager = HouseQuestionPostManager.getInstance();
        // Registered before getDetailData is called, so the manager's reply notification reaches
        // this activity.
        houseQuestionPostManager.addObserver(this);

        mTvTitle.setText("问题详情");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecheckFormBeans = new ArrayList<>();
        mAdapter = new RectificationDetailAdapter(R.layout.item_check_rectification_detail, mRecheckFormBeans);
        mRecyclerView.addItemDecoration(new RecycleViewItemDeRection(this, 1));
        mAdapter.setType(5);
        mRecyclerView.setAdapter(mAdapter);

        //获取数据
        showAtDialog();
        // The loading dialog opened just above is closed in update(), on any notification from the
        // manager.
        houseQuestionPostManager.getDetailData(pk_house, pk_inspectionbill, pk_inspectionitem);
    }


    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Dismissed first, for every notification, so the dialog closes even when arg is not a
        // detail bean.
        dismissAtDialog();
        if (o instanceof HouseQuestionPostManager && arg instanceof RecheckFormListDetailBean) {
            RecheckFormListDetailBean mRecheckForm = (RecheckFormListDetailBean) arg;
            mRecheckFormBeans.clear();
            // A null or empty Bills leaves the list cleared, so the screen shows no rows.
            if (mRecheckForm.Bills != null && mRecheckForm.Bills.size() > 0) {
                mRecheckFormBeans.addAll(mRecheckForm.Bills);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes from the singleton manager; otherwise it would keep a reference to this
        // destroyed activity and keep calling update on it.
        houseQuestionPostManager.deleteObserver(this);
    }
}
