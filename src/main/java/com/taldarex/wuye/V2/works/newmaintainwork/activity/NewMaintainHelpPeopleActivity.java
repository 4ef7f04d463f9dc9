/*
 * Shows a read-only list of helper people for one maintenance task bill, whose key arrives in the
 * intent extra "pk_maintaskbill". onCreate builds the RecyclerView and its adapter over an
 * activity-owned list, then registers with the manager returned by getInstance and asks it to
 * request data. Replies come back through the Observer callback update. A bean refills the list
 * and refreshes the adapter, and a String is shown as a toast. onDestroy removes the observer so
 * the manager stops notifying a finished activity.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newmaintainwork.adapter.NewMaintainLookHelpPeopleAdapter;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.NewMaintainHelpPeople;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.NewMaintainHelpPeopleBean;
import com.taldarex.wuye.V2.works.newmaintainwork.manager.NewMaintainHelpPeopleManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class NewMaintainHelpPeopleActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    private NewMaintainHelpPeopleManager maintainHelpPeopleManager;
    private ArrayList<NewMaintainHelpPeople> mMaintainHelpPeoples;
    private NewMaintainLookHelpPeopleAdapter mPeopleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_maintain_help_people);
        // The list and adapter must exist before the request goes out, because update writes to
        // both and would hit null fields if a reply arrived before initView ran.
        initView();
        initData();
    }

    private void initData() {
        String pk_maintaskbill = getIntent().getStringExtra("pk_maintaskbill");
        maintainHelpPeopleManager = NewMaintainHelpPeopleManager.getInstance();
        // Registration happens before request so no reply produced by that request is missed.
        maintainHelpPeopleManager.addObserver(this);
        maintainHelpPeopleManager.request(pk_maintaskbill);
    }

    private void initView() {
        findViewById(R.id.taldarex_left_icon).setOnClickListener(this);
        RecyclerView mPeopleList = (RecyclerView) findViewById(R.id.new_maintain_help_people_recycler);
        mPeopleList.setLayoutManager(new LinearLayoutManager(this));
        mMaintainHelpPeoples = new ArrayList<>();
        mPeopleAdapter = new NewMaintainLookHelpPeopleAdapter(R.layout.new_maintain_help_people_layout, mMaintainHelpPeoples);
        mPeopleList.setAdapter(mPeopleAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_left_icon:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addObserver in initData.
        maintainHelpPeopleManager.deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof NewMaintainHelpPeopleManager) {
            if (arg instanceof NewMaintainHelpPeopleBean) {
                // Clearing first makes every reply replace the whole list rather than add to it.
                mMaintainHelpPeoples.clear();
                List<NewMaintainHelpPeople> helpPeoples = ((NewMaintainHelpPeopleBean) arg).helpPeoples;
                // A null or empty helpPeoples leaves the list empty, and the adapter is still
                // notified below so earlier rows disappear.
                if (helpPeoples != null && helpPeoples.size() > 0) {
                    mMaintainHelpPeoples.addAll(helpPeoples);
                }
                mPeopleAdapter.notifyDataSetChanged();
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            }
        }
    }
}
