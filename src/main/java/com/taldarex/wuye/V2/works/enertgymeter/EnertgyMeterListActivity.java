/*
 * Lists the locally stored meter-reading records of one meter type for the current user and opens
 * a record for entry. The type arrives in the enertgy_meter_detail extra and also serves as the
 * title; initData queries LitePal by type and user id, builds one text row per record and sets a
 * new ArrayAdapter. After the entry screen returns RESULT_OK the list is queried again, so saved
 * readings show up.
 */
package com.taldarex.wuye.V2.works.enertgymeter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.enertgymeter.bean.EnertgyRecordInfo;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * 抄表记录列表（表类型在 enertgy_meter_detail）
 */
public class EnertgyMeterListActivity extends TaldarexBaseActivity implements AdapterView.OnItemClickListener {

    private String mType;
    private ListView mListView;
    /**
     * Kept in the same order as the list rows, so a clicked position indexes the record shown
     * there.
     */
    private List<EnertgyRecordInfo> mRecords = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enertgy_meter_list);
        mType = getIntent().getStringExtra("enertgy_meter_detail");
        ((TextView) findViewById(R.id.title_content)).setText(mType);
        findViewById(R.id.taldarex_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mListView = (ListView) findViewById(R.id.enertgy_meter_list);
        mListView.setOnItemClickListener(this);
        // Shown by the ListView when the query finds no records.
        mListView.setEmptyView(findViewById(R.id.enertgy_meter_list_empty));
        initData();
    }

    private void initData() {
        mRecords = DataSupport.where("type = ? and userid = ?", mType, App.getMyApplication().getUserId_2())
                .find(EnertgyRecordInfo.class);
        List<String> rows = new ArrayList<>();
        for (EnertgyRecordInfo record : mRecords) {
            // Each row has three lines: name with code, location, then the previous reading
            // followed by the current one when finished or 未抄 otherwise.
            rows.add(record.getName() + "（" + record.getCode() + "）\n" + record.getLocation() + "\n上次读数 "
                    + record.getPredegree() + (record.isFinish() ? "  本次读数 " + record.getCurdegree() : "  未抄"));
        }
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, EnertgyMeterContentActivity.class);
        // The record object itself is passed as an extra, together with the type.
        intent.putExtra("enertgy_meter_detail_content", mRecords.get(position));
        intent.putExtra("enertgy_meter_type", mType);
        startActivityForResult(intent, 1089);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1089 pairs this request with its result; a cancelled entry leaves the list as it was.
        if (requestCode == 1089 && resultCode == RESULT_OK) {
            initData();
        }
    }
}
