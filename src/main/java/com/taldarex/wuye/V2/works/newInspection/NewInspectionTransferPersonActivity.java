/*
 * Lists the people involved in order transfers, built from records passed in through the intent.
 * Each record becomes two rows, the person who transferred and the person who received, shown by
 * NewInspectionTransferPersonAdapter.
 */
package com.taldarex.wuye.V2.works.newInspection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.adapter.NewInspectionTransferPersonAdapter;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetailRainInfo;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionTransferBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * describe: 转单人员列表
 */
public class NewInspectionTransferPersonActivity extends TaldarexBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_inspection_transfer_person);
        initView();
    }


    /**
     * The list is cast to Serializable for the intent extra, so the runtime list must be
     * serializable. initView reads it back under the key "raininfos".
     */
    public static void startAction(Context mContext, List<NewInspectionDetailRainInfo> raininfos) {
        Intent intent = new Intent(mContext, NewInspectionTransferPersonActivity.class);
        intent.putExtra("raininfos", (Serializable) raininfos);
        mContext.startActivity(intent);
    }

    private void initView() {
        // The cast is unchecked. The screen expects to be opened through startAction, which always
        // supplies this extra.
        List<NewInspectionDetailRainInfo> raininfos = (List<NewInspectionDetailRainInfo>) getIntent().getSerializableExtra("raininfos");
        findViewById(R.id.common_header_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        final TextView mTxtTitle = (TextView) findViewById(R.id.common_header_title);
        mTxtTitle.setText("转单人员列表");
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.new_inspection_transfer_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        List<NewInspectionTransferBean> mTransferBeens = new ArrayList<>();
        // Each record adds two rows in a fixed order, transferrer then receiver. For example, 3
        // records produce 6 rows.
        for(NewInspectionDetailRainInfo info:raininfos){
            NewInspectionTransferBean bean = new NewInspectionTransferBean();
            bean.name = info.faname;
            bean.pk = info.fapk;
            bean.phone = info.faphone;
            // The transferrer row gets a fixed label in place of a result. Only the receiver row
            // shows confirmresult.
            bean.result = "转单人";
            mTransferBeens.add(bean);
            NewInspectionTransferBean qBean = new NewInspectionTransferBean();
            qBean.name = info.qname;
            qBean.pk = info.qpk;
            qBean.phone = info.qphone;
            qBean.result = info.confirmresult;
            mTransferBeens.add(qBean);
        }
        recyclerView.setAdapter(new NewInspectionTransferPersonAdapter(R.layout.new_inspection_transfer_person_item,mTransferBeens));
    }
}
