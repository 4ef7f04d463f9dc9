/*
 * Lists the maintenance people for one task bill, whose key arrives in the intent extra
 * "pk_maintaskbill". The right title button opens NewMaintainHelpPeopleActivity for the same bill.
 * onCreate sets up the views and adapter first and then registers as an Observer on the manager
 * from getInstance before asking it to request data. update routes a MaintainPeopleBean into
 * setData and shows a String as a toast. The observer registration is undone in onDestroy.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newmaintainwork.adapter.NewMaintainPeopleAdapter;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainPeople;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainPeopleBean;
import com.taldarex.wuye.V2.works.newmaintainwork.manager.NewMaintainHelpPeopleListManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class NewMaintainHelpPeopleListActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    private List<MaintainPeople> maintainPeoples;
    private NewMaintainHelpPeopleListManager mPeopleListManager;
    private NewMaintainPeopleAdapter mPeopleAdapter;
    /**
     * Kept in a field because onClick forwards the same key to the help-people detail screen.
     */
    private String pk_maintaskbill;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_maintain_help_people_list);
        initView();
        // Runs after initView because setData appends to maintainPeoples and notifies
        // mPeopleAdapter, which are both created there.
        initData();
    }

    private void initData() {
        pk_maintaskbill = getIntent().getStringExtra("pk_maintaskbill");
        mPeopleListManager = NewMaintainHelpPeopleListManager.getInstance();
        // Registered before request so that a reply to this request is not missed.
        mPeopleListManager.addObserver(this);
        mPeopleListManager.request(pk_maintaskbill);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the manager's observers, matching addObserver in initData.
        mPeopleListManager.deleteObserver(this);
    }

    private void initView() {
        findViewById(R.id.taldarex_left_icon).setOnClickListener(this);
        TextView mLook = (TextView) findViewById(R.id.taldarex_right_title);
        // The right title of the shared header layout is given its label here and becomes the
        // button that opens the detail screen.
        mLook.setText("查看详情");
        mLook.setOnClickListener(this);
        RecyclerView mPeopleList = (RecyclerView) findViewById(R.id.new_maintain_people_list);
        mPeopleList.setLayoutManager(new LinearLayoutManager(this));
        maintainPeoples = new ArrayList<>();
        mPeopleAdapter = new NewMaintainPeopleAdapter(R.layout.taldarex_view_personal_item, maintainPeoples);
        mPeopleList.setAdapter(mPeopleAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_left_icon:
                finish();
                break;
            case R.id.taldarex_right_title:
                // Passes on the pk_maintaskbill received by this screen, so both screens show the
                // same bill.
                Intent intent = new Intent(this, NewMaintainHelpPeopleActivity.class);
                intent.putExtra("pk_maintaskbill", pk_maintaskbill);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof NewMaintainHelpPeopleListManager) {
            // Error and status messages arrive as plain Strings and only produce a toast.
            if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            } else if (arg instanceof MaintainPeopleBean) {
                setData((MaintainPeopleBean) arg);
            }
        }
    }

    private void setData(MaintainPeopleBean arg) {
        // Rows are appended after any already shown; nothing here clears maintainPeoples.
        List<MaintainPeople> peoples = arg.peoples;
        // A null or empty list changes nothing, and the adapter is not notified.
        if (peoples != null && peoples.size() > 0) {
            maintainPeoples.addAll(peoples);
            mPeopleAdapter.notifyDataSetChanged();
        }
    }
}
