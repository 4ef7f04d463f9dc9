/*
 * Shows the completed common inspection items handed over in the intent and lets the user open one
 * for editing. initView creates the adapter before initData fills it. Each item is reloaded from
 * LitePal by id, so the list shows what is currently stored rather than the state captured when
 * the intent was built. A tap reaches onClickListenerCakkBack through the adapter callback and
 * opens CheckProjectCommonUpdateActivity for that item.
 */
package com.taldarex.wuye.Inspection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.taldarex.wuye.Inspection.Adapter.CompleteCommonInspectionAdapter;
import com.taldarex.wuye.Inspection.Bean.CommonInspectionItem;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

import java.util.ArrayList;

import org.litepal.crud.DataSupport;

public class CompleteCommonInspectionActivity extends TaldarexBaseActivity implements View.OnClickListener, CompleteCommonInspectionAdapter.CompleteCommonAdapterCallBack{
    private ImageView mBackView;
    private ArrayList<CommonInspectionItem> mCompleteInspectionList;
    private ListView mListView;
    private CompleteCommonInspectionAdapter mCompleteInspectionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_common_inspection);
        initView();
        initData();
    }

    private void initData() {
        // The extra must hold an ArrayList of CommonInspectionItem under this key; only the ids of
        // its entries are used below.
        ArrayList<CommonInspectionItem> commonInspectionItems = (ArrayList<CommonInspectionItem>) getIntent().getSerializableExtra("CompleteCommonInspectionActivity");
        ArrayList<CommonInspectionItem> commonInspectionItems1 = new ArrayList<>();
        for (CommonInspectionItem commonInspectionItem : commonInspectionItems){
            // Reloading by id keeps the list order of the intent while taking field values from
            // the database.
            CommonInspectionItem commonInspectionItem1 = DataSupport.find(CommonInspectionItem.class, commonInspectionItem.getId());
            commonInspectionItems1.add(commonInspectionItem1);
        }
        mCompleteInspectionAdapter.addAll(commonInspectionItems1);
    }

    private void initView() {
        mBackView = (ImageView) findViewById(R.id.back_id);
        mBackView.setOnClickListener(this);

        mListView = (ListView)findViewById(R.id.taldarex_inspection_list);
        mCompleteInspectionList = new ArrayList<>();
        // This activity is passed both as context and as the CompleteCommonAdapterCallBack that
        // receives row taps.
        mCompleteInspectionAdapter = new CompleteCommonInspectionAdapter(this, this, mCompleteInspectionList);
        mListView.setAdapter(mCompleteInspectionAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v == mBackView){
            finish();
        }
    }

    @Override
    public void onClickListenerCakkBack(int position) {
        Intent updateIntent = new Intent(this, CheckProjectCommonUpdateActivity.class);
        // The position indexes the adapter's items, which follow the order of the intent list.
        CommonInspectionItem commonInspectionItem = (CommonInspectionItem) mCompleteInspectionAdapter.getItem(position);
        updateIntent.putExtra("check_project_update_activity", commonInspectionItem);
        startActivity(updateIntent);
    }
}
