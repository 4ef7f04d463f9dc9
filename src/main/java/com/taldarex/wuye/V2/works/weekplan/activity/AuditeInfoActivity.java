/*
 * Shows the audit records carried by the MyplanBean in the "myplanBean" intent extra as a vertical
 * list. onCreate copies bean.auditPersons into mAuditeInfoList before initView builds the adapter
 * over that same list, so the rows exist on first layout without a notify call. The back button is
 * the only click handled.
 */
package com.taldarex.wuye.V2.works.weekplan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.weekplan.adapter.AuditeInfoAdapter;
import com.taldarex.wuye.V2.works.weekplan.bean.AuditeInfo;
import com.taldarex.wuye.V2.works.weekplan.bean.MyplanBean;

import java.util.ArrayList;
import java.util.List;

public class AuditeInfoActivity extends TaldarexBaseActivity implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private List<AuditeInfo> mAuditeInfoList = new ArrayList<>();
    private AuditeInfoAdapter mAuditeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_audite_info_activity);
        Intent intent = getIntent();
        if(intent != null){
            MyplanBean bean = (MyplanBean) intent.getSerializableExtra("myplanBean");
            // Copied into the list that initView later passes to the adapter, so this must happen
            // before initView.
            mAuditeInfoList.addAll(bean.auditPersons);
        }
        initView();
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter receives the activity's own list instance, so later changes to
        // mAuditeInfoList show up after a notify.
        mAuditeAdapter = new AuditeInfoAdapter(R.layout.new_audite_info_item, mAuditeInfoList);
        mRecyclerView.setAdapter(mAuditeAdapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
        }
    }
}
