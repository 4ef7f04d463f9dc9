/*
 * Shows a paged list of inspection abnormal events for a time and an inspection type, both taken
 * from the launching Intent. onCreate builds the RecyclerView and adapter first, then initData
 * registers an observer on the shared NewInspectionAbnormalManager and asks for page 1. Each later
 * page is asked for by the adapter's load-more callback, and every reply returns through the
 * observer. A String reply is an error shown as a toast, while a NewInspectionAbnormalInfo reply
 * is merged by setData, which moves mPage forward only when rows arrive.
 */
package com.taldarex.wuye.V2.works.newInspection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.adapter.NewInspectionAbnormalEventAdapter;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionAbnormalBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionAbnormalInfo;
import com.taldarex.wuye.V2.works.newInspection.manager.NewInspectionAbnormalManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * <p>Description: 巡检异常事件一级页面 </p>
 */

public class NewInspectionAbnormalActivity extends TaldarexBaseActivity {
    private NewInspectionAbnormalManager mInspectionAbnormalManager;
    private ArrayList<NewInspectionAbnormalBean> inspectionAbnormalBeen;
    private NewInspectionAbnormalEventAdapter abnormalEventAdapter;
    private String time;
    /**
     * Page to ask for next, counted from 1; it grows only after a non-empty page is merged.
     */
    private int mPage = 1;
    /**
     * Page size sent with each request; a reply shorter than this is taken as the last page.
     */
    private int mPageNumber = 12;
    private String mInspectionType;
    private Observer mObserver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_inspection_abnormal);
        mInspectionType = getIntent().getStringExtra("inspectionType");
        // initView must run before initData, because the observer and setData use the list and
        // adapter that initView creates.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        mInspectionAbnormalManager.deleteObserver(mObserver);
        super.onDestroy();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        time =  getIntent().getStringExtra("time");
        mInspectionAbnormalManager = NewInspectionAbnormalManager.getInstance();
        mObserver = new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                // Any String argument counts as a failure: the load-more footer shows its failed
                // state and the text is shown as a toast.
                if(arg instanceof String){
                    abnormalEventAdapter.loadMoreFail();
                    String content = (String) arg;
                    CommonToast.getInstance(content).show();
                }else if(arg instanceof NewInspectionAbnormalInfo){
                    NewInspectionAbnormalInfo inspectionAbnormalInfo = (NewInspectionAbnormalInfo) arg;
                    setData(inspectionAbnormalInfo);
                }
            }
        };
        mInspectionAbnormalManager.addObserver(mObserver);
        request();
    }

    /**
     * 更新列表
     * @param inspectionAbnormalInfo
     */
    private void setData(NewInspectionAbnormalInfo inspectionAbnormalInfo) {
        List<NewInspectionAbnormalBean> inspectionAbnormalBeans = inspectionAbnormalInfo.abnormalBeens;
        if(inspectionAbnormalBeans!=null&&inspectionAbnormalBeans.size()>0){
            // With mPageNumber 12, a reply of 12 rows marks loading complete so scrolling can
            // fetch the next page, while a reply of 5 rows ends paging.
            if (inspectionAbnormalBeans.size() < mPageNumber) {
                abnormalEventAdapter.loadMoreEnd();
            }else {
                abnormalEventAdapter.loadMoreComplete();
            }
            // Page 1 replaces the existing rows instead of appending to them.
            if(mPage==1){
                inspectionAbnormalBeen.clear();
            }
            inspectionAbnormalBeen.addAll(inspectionAbnormalBeans);
            abnormalEventAdapter.notifyDataSetChanged();
            mPage++;

        }else{
            // An empty or null first page clears old rows so the list shows empty; on later pages
            // the rows already shown stay and paging just ends.
            if(mPage==1){
                inspectionAbnormalBeen.clear();
                abnormalEventAdapter.notifyDataSetChanged();
            }
            abnormalEventAdapter.loadMoreEnd();
        }
    }

    /**
     * 页面跳转
     * @param context
     */
    public static void startAction(Context context,String time,String inspectionType) {
        Intent intent = new Intent(context, NewInspectionAbnormalActivity.class);
        intent.putExtra("time",time);
        intent.putExtra("inspectionType",inspectionType);
        context.startActivity(intent);
    }

     //请求异常事件数据
    private void request() {
        // Page and size go out as strings, and time and type are the values read from the Intent.
        mInspectionAbnormalManager.requestInspectionMissList(String.valueOf(mPage),String.valueOf(mPageNumber),time,mInspectionType);
    }

    /**
     * 初始化View
     */
    private void initView() {
        findViewById(R.id.ivLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView tv_title = (TextView) findViewById(R.id.title);
        tv_title.setText("异常事件");
        RecyclerView abnormal_event_recycler = (RecyclerView) findViewById(R.id.new_inspection_abnormal_event_recycler);
        abnormal_event_recycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this same list instance, so setData changes it in place and then only
        // has to notify.
        inspectionAbnormalBeen = new ArrayList<>();
        abnormalEventAdapter = new NewInspectionAbnormalEventAdapter(R.layout.new_inspection_abnormal_event_item,inspectionAbnormalBeen);
        // Binding the listener to the RecyclerView lets the adapter fire it when the user scrolls
        // near the end of the list.
        abnormalEventAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                request();
            }
        },abnormal_event_recycler);
        abnormal_event_recycler.setAdapter(abnormalEventAdapter);

    }
}
