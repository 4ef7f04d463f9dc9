/*
 * Lists the quality check tasks assigned to the current user, read from the local database. It
 * refreshes them by downloading from the server when the page opens and when the right title is
 * tapped. The download runs through the shared QualityAgencyManager, which this page observes. An
 * Integer reply makes the page reread the local rows, and any other reply is shown as a message.
 * The list is also reread in onResume, and tapping a row opens QualityTaskDetailActivity with that
 * task.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.adapter.TaskAgentsListAdapter;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityAgencyInfo;
import com.taldarex.wuye.V2.works.qualitycontrol.manager.QualityAgencyManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * 工作代办：派给我的品质核查任务（进入时下载），可完成、整改、下单，点开看详情
 */
public class TaskAgentsActivity extends TaldarexBaseActivity implements Observer, View.OnClickListener {
    private TaskAgentsListAdapter mAdapter;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qpi_list);
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        findViewById(R.id.taldarex_right_title).setOnClickListener(this);
        ((android.widget.TextView) findViewById(R.id.taldarex_title)).setText("工作代办");
        ListView listView = (ListView) findViewById(R.id.qpi_list);
        // Starts empty; rows arrive from showLocal.
        mAdapter = new TaskAgentsListAdapter(this, new ArrayList<QualityAgencyInfo>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TaskAgentsActivity.this, QualityTaskDetailActivity.class);
                intent.putExtra("qualityAgencyInfo", (QualityAgencyInfo) mAdapter.getItem(position));
                // The "from" extra names this page to the detail screen.
                intent.putExtra("from", "TaskAgentsActivity");
                startActivity(intent);
            }
        });
        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("下载任务...");
        QualityAgencyManager.getInstance().addObserver(this);
        download();
    }

    private void download() {
        // Shown here and hidden in update for every reply, whether it reports success or an error.
        mLoadingDialog.setVisible();
        QualityAgencyManager.getInstance().downloadQualityCheckBills();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLocal();
    }

    private void showLocal() {
        // Filters by the logged-in user id, so rows stored for other users on the same phone are
        // not listed.
        mAdapter.addAll(DataSupport.where("userid = ?", App.getMyApplication().getUserId_2()).find(QualityAgencyInfo.class));
    }

    @Override
    public void update(Observable o, Object arg) {
        // There is no waiting flag here: every notification from the manager hides the dialog and
        // is handled.
        mLoadingDialog.setGone();
        // An Integer marks a finished download; its value is not read.
        if (arg instanceof Integer) {
            showLocal();
        } else {
            CommonToast.getInstance(String.valueOf(arg)).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_right_title:
                download();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        QualityAgencyManager.getInstance().deleteObserver(this);
    }
}
