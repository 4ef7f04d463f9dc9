/*
 * Shows the list of asset entries passed in under "FixedLookList". On leaving, by the back icon or
 * the system back key, it returns that same list as the result under "FixedListData" with
 * RESULT_OK. The "isDelete" extra, false when absent, is handed to the adapter.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.fixedassets.adapter.FixedLookAdapter;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedLookBean;

import java.io.Serializable;
import java.util.List;

/**
 * 查看设备列表
 */

public class LookFixedActivity extends TaldarexBaseActivity {
    ImageView taldarex_back;
    RecyclerView recyclerView;

    private FixedLookAdapter adapter;


    /**
     * The same list object that is handed to the adapter, so getList returns exactly what the
     * adapter holds.
     */
    private List<FixedLookBean> lookBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_fixed);

        ButterKnife.bind(this);

        taldarex_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result is set before finish so that the caller receives it.
                getList();
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        List<FixedLookBean> list = (List<FixedLookBean>) getIntent().getSerializableExtra("FixedLookList");
        this.lookBeans = list;
        adapter = new FixedLookAdapter(R.layout.fixed_look_list_item, list, getIntent().getBooleanExtra("isDelete", false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // setResult must come before super.onBackPressed, which finishes the activity.
        getList();
        super.onBackPressed();
    }

    private void getList() {
        Intent data = new Intent().putExtra("FixedListData", (Serializable) lookBeans);
        setResult(RESULT_OK,data);
    }
}
