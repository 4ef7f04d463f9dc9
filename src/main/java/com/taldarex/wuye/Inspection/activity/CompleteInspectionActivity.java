/*
 * Shows the completed equipment inspection items passed in the intent and opens one for editing
 * when tapped. initView builds the adapter first, then initData fills it with each item reloaded
 * from LitePal by id, so displayed values reflect the stored rows and not the serialized copies.
 * Row taps come back through the CompleteAdapterCallBack and start CheckProjectUpdateActivity with
 * that item.
 */
package com.taldarex.wuye.Inspection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.taldarex.wuye.Inspection.Adapter.CompleteInspectionAdapter;
import com.taldarex.wuye.Inspection.Bean.EquimentInspectionInfoItem;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

import java.util.ArrayList;

import org.litepal.crud.DataSupport;

public class CompleteInspectionActivity extends TaldarexBaseActivity implements View.OnClickListener,
    CompleteInspectionAdapter.CompleteAdapterCallBack{
    private ImageView mBackView;
    private ArrayList<EquimentInspectionInfoItem> mCompleteInspectionList;
    private ListView mListView;
    private CompleteInspectionAdapter mCompleteInspectionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taldarex_complete_inspection_layout);
        initView();
        initData();
    }

    private void initData() {
        // The extra key must match what the launching screen used; only each entry's id is used
        // below.
        ArrayList<EquimentInspectionInfoItem> equimentInspectionInfoItemList = (ArrayList<EquimentInspectionInfoItem>) getIntent().getSerializableExtra("equimentInspectionInfoItemList");
        ArrayList<EquimentInspectionInfoItem> equimentInspectionInfoItems = new ArrayList<>();
        for (EquimentInspectionInfoItem equimentInspectionInfoItem : equimentInspectionInfoItemList) {
            // The list order of the intent is kept while field values come from the database.
            EquimentInspectionInfoItem equimentInspectionInfoItem1 = DataSupport.find(EquimentInspectionInfoItem.class, equimentInspectionInfoItem.getId());
            equimentInspectionInfoItems.add(equimentInspectionInfoItem1);
        }
        mCompleteInspectionAdapter.addAll(equimentInspectionInfoItems);
    }

    private void initView() {
        mBackView = (ImageView) findViewById(R.id.back_id);
        mBackView.setOnClickListener(this);

        mListView = (ListView) findViewById(R.id.taldarex_inspection_list);
        mCompleteInspectionList = new ArrayList<>();
        // The argument order here is context, list and then callback, which differs from the
        // constructor of the common inspection adapter.
        mCompleteInspectionAdapter = new CompleteInspectionAdapter(this, mCompleteInspectionList, this);
        mListView.setAdapter(mCompleteInspectionAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v == mBackView) {
            finish();
        }
    }

    @Override
    public void onClickListenerCallBack(int position) {
        Intent updateIntent = new Intent(this, CheckProjectUpdateActivity.class);
        // The position indexes the adapter's items, which mirror the order of the intent list.
        EquimentInspectionInfoItem equimentInspectionInfoItem = (EquimentInspectionInfoItem) mCompleteInspectionAdapter.getItem(position);
        updateIntent.putExtra("check_project_update_activity", equimentInspectionInfoItem);
        startActivity(updateIntent);
    }
}
