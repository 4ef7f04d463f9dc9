/*
 * Shows a list of strings passed in by the caller and returns the index of the row the user taps.
 * The strings come from the "ListInfo" extra and fill the adapter. A tap sets RESULT_OK with the
 * row's position in the "Position" extra and closes the screen. The back view closes without
 * setting a result.
 */
package com.taldarex.wuye.V2.enter_exit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.enter_exit.adapter.SeletedListAadapter;

import java.util.ArrayList;

public class ChoiceListActivity extends TaldarexBaseActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Filled in by ChoiceListActivity_ViewBinding during ButterKnife.bind, and null before that.
     */
    RecyclerView mRecyclerView;
    TextView taldarex_title;

    private SeletedListAadapter seletedListAadapter;
    private ArrayList<String> mdata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_list_layout);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        taldarex_title.setText("项目列表");
        // The list is shown in the order given. The returned index refers to that same order, so
        // the caller can look up its own copy.
        mdata = getIntent().getStringArrayListExtra("ListInfo");
        seletedListAadapter = new SeletedListAadapter(R.layout.enter_exit_project_item, mdata);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(seletedListAadapter);
        seletedListAadapter.setOnItemClickListener(this);
    }

    /**
     * Only the back view id is handled; any other id does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // Only the index is returned, not the string, so the caller must still hold the list it
        // passed in.
        intent.putExtra("Position", position);
        setResult(RESULT_OK, intent);
        finish();
    }
}
