/*
 * Shows a list of past approval records taken from the QualityAgencyDetailInfo passed in the
 * launching intent. Tapping a record opens a detail screen for it. onCreate reads the extra before
 * initView builds the list, because both the adapter and the click handler use
 * mHistoryApproveDataList. A tap passes that record's pk_redobill to
 * QualityAgencyHistoryDetaileActivity, and the title bar's left image closes the screen.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.adapter.QualityAgencyHistoryAdapter;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.HistoryApproveData;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityAgencyDetailInfo;

import java.util.List;

public class QualityAgencyHistoryActivity extends TaldarexBaseActivity implements View.OnClickListener{

    private RecyclerView mRecyclerView;
    /**
     * Set once in onCreate and shared by the adapter and the click handler, so adapter positions
     * index this list directly.
     */
    private List<HistoryApproveData> mHistoryApproveDataList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quality_agency_history_activity);

        Intent intent = getIntent();

        if (null != intent){
          // The extra is expected under the key QualityAgencyDetailInfo as a Serializable of that
          // class; its HistoryApproveData list becomes the screen's data.
          QualityAgencyDetailInfo qualityAgencyDetailInfo =  (QualityAgencyDetailInfo) intent.getSerializableExtra("QualityAgencyDetailInfo");

            mHistoryApproveDataList = qualityAgencyDetailInfo.HistoryApproveData;
        }
        initView();
    }

    private void initView() {
        TextView mTitle = (TextView) findViewById(R.id.title_center_text);
        mTitle.setText("");

        mRecyclerView = (RecyclerView) findViewById(R.id.my_quality_recyclerview);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

       QualityAgencyHistoryAdapter mTask = new QualityAgencyHistoryAdapter(R.layout.quality_agency_history_item,mHistoryApproveDataList);
        mRecyclerView.setAdapter(mTask);
        mTask.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {

                Intent intent = new Intent(QualityAgencyHistoryActivity.this, QualityAgencyHistoryDetaileActivity.class);
                // position is the tapped adapter index; for example, 2 selects the third record of
                // mHistoryApproveDataList and sends its pk_redobill.
                intent.putExtra("pk_redobill",mHistoryApproveDataList.get(position).pk_redobill);
                startActivity(intent);
            }
        });
        // The activity itself handles this click: onClick finishes the screen for the left image
        // and ignores any other id.
        findViewById(R.id.title_left_image).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_left_image:
                finish();
                break;
            default:
                break;
        }
    }
}
