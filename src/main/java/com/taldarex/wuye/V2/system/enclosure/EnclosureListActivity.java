/*
 * Lists the attachments for the record whose key arrives as "pk_std" and opens a tapped one in
 * EnclosureDetaileActivity. It observes the shared EnclosureManager singleton and asks it to load
 * through checkDate. An EnclosureBean reply appends its billdoclist to the list the adapter
 * displays, and a String reply is shown as a toast. The observer is removed in onDestroy so the
 * singleton stops calling into a dead activity.
 */
package com.taldarex.wuye.V2.system.enclosure;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class EnclosureListActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    private RecyclerView mRecyclerView;
    private EnclosureListAdapter mEnclosureListAdapter;

    private String mPk_std;
    private EnclosureManager mEnclosureManager;

    /**
     * This same list instance is given to the adapter, so it must be changed in place; assigning a
     * new list would leave the adapter showing the old one.
     */
    List<EnclosureItem> mEnclosureItemList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_enclosure_list_activity);
        Intent intent = getIntent();
        if (intent != null) {
            mPk_std = intent.getStringExtra("pk_std");
        }
        initView();
    }

    private void initView() {
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.taldarex_title)).setText("附件");
        mRecyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mEnclosureItemList = new ArrayList<>();

        mEnclosureListAdapter = new EnclosureListAdapter(R.layout.new_enclosure_list_item, mEnclosureItemList);
        mRecyclerView.setAdapter(mEnclosureListAdapter);

        mEnclosureManager = EnclosureManager.getInstance();
        // Registered before checkDate so the reply has a listener whichever way the manager
        // delivers it.
        mEnclosureManager.addObserver(this);
        mEnclosureManager.checkDate(mPk_std);
        mEnclosureListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(EnclosureListActivity.this, EnclosureDetaileActivity.class);
                // Passes the billdocurl of the tapped row, which the detail screen reads as "url".
                intent.putExtra("url", mEnclosureItemList.get(position).billdocurl);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_back:
                finish();
                break;
        }
    }


    @Override
    public void update(Observable observable, Object data) {
        // Rows are appended and never cleared, so each EnclosureBean delivered while this screen
        // observes adds to the rows already shown.
        if (data instanceof EnclosureBean) {
            EnclosureBean mEnclosureItems = (EnclosureBean) data;
            mEnclosureItemList.addAll(mEnclosureItems.billdoclist);
            Log.i("HSL", "size == " + mEnclosureItemList.size());
            mEnclosureListAdapter.notifyDataSetChanged();
        } else if (data instanceof String) {
            String msg = data.toString();
            CommonToast.getInstance(msg).show();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering drops the singleton's reference to this activity.
        if (mEnclosureManager != null) {
            mEnclosureManager.deleteObserver(this);
        }
    }
}
