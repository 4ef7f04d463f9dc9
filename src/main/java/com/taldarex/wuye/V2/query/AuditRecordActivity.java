/*
 * Shows the audit records of one task bill. The bill key comes from the launching Intent, and a
 * SuccessHomeListManager owned by this screen is queried with it. The reply arrives through the
 * Observer callback, which either fills the RecyclerView adapter or shows an error toast. The
 * loading dialog opened before the query is closed on every callback.
 */
package com.taldarex.wuye.V2.query;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.query.adapter.AuditRecordAdapter;
import com.taldarex.wuye.V2.query.bean.AuditRecordBean;
import com.taldarex.wuye.V2.query.bean.AuditRecordResult;
import com.taldarex.wuye.V2.query.mananger.SuccessHomeListManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class AuditRecordActivity extends TaldarexBaseActivity implements Observer {

    private SuccessHomeListManager homeListManager;
    private String pk_taskbill;
    private AuditRecordAdapter auditRecordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_record);
        initView();
        initData();
    }

    private void initView() {
        Intent intent = getIntent();
        // May be null or empty; initData then skips the query and the list stays empty.
        pk_taskbill = intent.getStringExtra("mPk_taskbill");
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("审核记录");
        homeListManager = new SuccessHomeListManager();
        // Must run before initData, which starts the query whose result is delivered to update.
        homeListManager.addObserver(this);
        RecyclerView rv_audit_record = findViewById(R.id.rv_audit_record);
        auditRecordAdapter = new AuditRecordAdapter(R.layout.item_audit_record);
        rv_audit_record.setLayoutManager(new LinearLayoutManager(this));
        rv_audit_record.setAdapter(auditRecordAdapter);
    }

    //显示巡检任务的审核记录
    private void initData() {
        if (!TextUtils.isEmpty(pk_taskbill)){
            showAtDialog();
            homeListManager.queryxjaudit(pk_taskbill);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Runs before the type check, so an argument of any other type still ends the loading
        // state.
        dismissAtDialog();
        if (arg instanceof AuditRecordResult) {
            AuditRecordResult recordResult = (AuditRecordResult) arg;
            List<AuditRecordBean> recordBeans = recordResult.getData();
            // Replaces the whole list with the returned records.
            auditRecordAdapter.setNewData(recordBeans);
        } else if (arg instanceof String){
            CommonToast.getInstance((String) arg).show();
        }
    }


    //记得销毁
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the manager keeps no reference to this finished activity.
        homeListManager.deleteObserver(this);
    }
}
