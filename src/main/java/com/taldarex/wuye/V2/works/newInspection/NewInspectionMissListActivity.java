/*
 * Lists inspection detail records stored locally through LitePal for the current user and
 * inspection type whose ischeck column is "Y". Two asynchronous queries run each time the view is
 * built: one only logs matching record ids, and the other builds the RecyclerView adapter from its
 * results. Tapping a row opens NewInspectionMissActivity with that record and the inspection type.
 * The queries rerun on restart so local changes made elsewhere are reflected.
 */
package com.taldarex.wuye.V2.works.newInspection;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.adapter.NewInspectionPMissListAdapter;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileBean;

import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class NewInspectionMissListActivity extends TaldarexBaseActivity implements View.OnClickListener {

    private NewInspectionPMissListAdapter mNewInspectionMissAdapter;
    private String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_inspection_miss_list);
        findViewById(R.id.taldarex_left_title).setOnClickListener(this);
        initView();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebuilding on restart reruns both queries, so records whose ischeck changed while away
        // are picked up.
        initView();
    }

    private void initView() {
        // Read on every build and captured by the row-click listener, so each tap passes the type
        // this screen was opened with.
        String inspectionType = getIntent().getStringExtra("inspectionType");

        TextView mTitle = (TextView) findViewById(R.id.taldarex_title);
        mTitle.setText("漏检列表");

        String userId = App.getMyApplication().getUserId_2();
        // This query does not filter on ischeck and only writes matching ids to the log; it has no
        // effect on what is displayed.
        DataSupport.where("userid = ? and inspectiontype = ?",
                userId,inspectionType).findAsync(NewInspectionDetaileBean.class)
                .listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> t) {
                        if (t != null && t.size() > 0) {
                            for (NewInspectionDetaileBean detaile : (List<NewInspectionDetaileBean>) (List) t) {
                                Log.i(TAG, "onFinish: "+detaile.getId());
                            }
                        }
                    }
                });

        DataSupport.where("userid = ? and ischeck = ? and inspectiontype = ?",
                userId, "Y",inspectionType).findAsync(NewInspectionDetaileBean.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                // When no rows match, an empty adapter replaces any list shown by an earlier build.
                if (t != null){
                    RecyclerView recycler_miss_list_view = (RecyclerView) findViewById(R.id.new_inspection_pool_recycler);
                    recycler_miss_list_view.setLayoutManager(new LinearLayoutManager(NewInspectionMissListActivity.this));

                    mNewInspectionMissAdapter =
                            new NewInspectionPMissListAdapter(R.layout.new_inspection_content_view, (List) t);
                    mNewInspectionMissAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            NewInspectionDetaileBean detaileBean = (NewInspectionDetaileBean) adapter.getItem(position);
                            NewInspectionMissActivity.startAction(NewInspectionMissListActivity.this, detaileBean,inspectionType);
                        }
                    });
                    recycler_miss_list_view.setAdapter(mNewInspectionMissAdapter);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.taldarex_left_title://返回
                finish();
                break;
        }
    }
}
