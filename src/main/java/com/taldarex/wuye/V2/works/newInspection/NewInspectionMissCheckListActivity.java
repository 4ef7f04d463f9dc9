/*
 * Lists missed-inspection approval records page by page from NewInspectionMissListManager,
 * filtered by date, status, type and handling state chosen in a bottom popup. Each request sends
 * the current page and filter fields, and the manager's observer merges the returned page into the
 * adapter's backing list. setData advances mPage and drives the load-more footer. Tapping a row
 * opens NewInspectionMissCheckActivity, and returning to this screen reloads from page 1 so
 * decisions made there show up. Leaving always reports RESULT_OK to the caller.
 */
package com.taldarex.wuye.V2.works.newInspection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.adapter.NewInspectionMissCheckListAdapter;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionMissListBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionMissListInfo;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionSelectContent;
import com.taldarex.wuye.V2.works.newInspection.manager.NewInspectionMissListManager;
import com.taldarex.wuye.V2.works.newInspection.weight.NewInspectionSelectUtils;
import com.taldarex.wuye.V2.works.newInspection.weight.NewInspectionSelectorPopupWindow;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class NewInspectionMissCheckListActivity extends TaldarexBaseActivity implements View.OnClickListener {

    /**
     * One-based page index of the next request; it is reset to 1 whenever filters change or the
     * screen restarts.
     */
    private int mPage = 1;
    /**
     * Page size; a returned page shorter than this marks the end of the data.
     */
    private int mPageNumber = 12;
    private String mTime  = "全部";
    private String mStatus = "全部";
    /**
     * Handling filter; the "待我处理" value also decides whether tapped rows open with approve/reject
     * buttons.
     */
    private String type = "待我处理";
    private String deal_status = "全部";
    private String mInspectionType;

    private NewInspectionSelectUtils mSelectUtils;
    private NewInspectionSelectorPopupWindow mSelectorPopupWindow;
    private NewInspectionMissCheckListAdapter mCheckListAdapter;
    private ArrayList<NewInspectionMissListBean> mInspectionMissListBeen;
    private NewInspectionMissListManager mMissListManager;
    private Observer mMissListObserver;
    private String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_inspection_miss_check_list);
        Intent intent = getIntent();
        mInspectionType = intent.getStringExtra("inspectionType");
        // initView must run before initData, because the observer and first request use
        // mCheckListAdapter and mInspectionMissListBeen, which initView creates.
        initView();
        initData();
    }

    /**
     * The context is cast to Activity, so it must be one; the result arrives under request code
     * INSPECTION_MAIN_REFRESH.
     */
    public static void startActionForResult(Context context,String time,String inspectionType) {
        Intent intent = new Intent(context, NewInspectionMissCheckListActivity.class);
        intent.putExtra("time",time);
        intent.putExtra("inspectionType",inspectionType);
        ((Activity)context).startActivityForResult(intent, Constants.INSPECTION_MAIN_REFRESH);
    }

    private void initData() {
        mMissListManager = NewInspectionMissListManager.getInstance();
        mMissListObserver = new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                if (arg instanceof String){
                    // A String argument is an error message; marking load-more as failed lets the
                    // footer offer a retry.
                    mCheckListAdapter.loadMoreFail();
                    CommonToast.getInstance((String) arg).show();
                } else if (arg instanceof NewInspectionMissListInfo){
                    NewInspectionMissListInfo missListInfo = (NewInspectionMissListInfo) arg;
                    setData(missListInfo);
                }
            }
        };
        mMissListManager.addObserver(mMissListObserver);
        // Replaces the default date filter with the caller's value, and does so before the first
        // request uses it.
        mTime = getIntent().getStringExtra("time");

        request();
    }

    @Override
    protected void onDestroy() {
        if (mMissListManager != null && mMissListObserver != null) {
            mMissListManager.deleteObserver(mMissListObserver);
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i(TAG, "onRestart: ");
        // Restarting from page 1 refreshes the whole list, since setData clears the list when
        // mPage is 1.
        mPage = 1;
        request();
    }

    private void setData(NewInspectionMissListInfo missListInfo) {
        List<NewInspectionMissListBean> missListBeens = missListInfo.missListBeens;
        // For example, with mPageNumber 12, a 12-item page calls loadMoreComplete and moves mPage
        // from 1 to 2. A 5-item page calls loadMoreEnd but still advances mPage.
        if (missListBeens!=null && missListBeens.size() > 0){
            if (missListBeens.size() < mPageNumber){
                mCheckListAdapter.loadMoreEnd();
            } else {
                mCheckListAdapter.loadMoreComplete();
            }

            // The first page replaces the list instead of appending, so reloads after filtering or
            // restart do not duplicate rows.
            if (mPage == 1){
                mInspectionMissListBeen.clear();
            }
            mInspectionMissListBeen.addAll(missListBeens);
            mCheckListAdapter.notifyDataSetChanged();
            mPage ++;
        } else {
            // An empty first page must still clear old rows; an empty later page leaves the list
            // as is and only ends load-more without advancing mPage.
            if (mPage == 1){
                mInspectionMissListBeen.clear();
                mCheckListAdapter.notifyDataSetChanged();
            }
            mCheckListAdapter.loadMoreEnd();
        }
    }

    /**
     * All paging and filter values are sent as strings, taken from the current field values at
     * call time.
     */
    private void request(){
        mMissListManager.requestInspectionMissList(mTime, String.valueOf(mPage), String.valueOf(mPageNumber),
                mStatus, type, deal_status,mInspectionType);
    }

    private void initView() {
        TextView rightTV = (TextView) findViewById(R.id.taldarex_right_title);
        rightTV.setOnClickListener(this);
        Drawable drawable = getResources().getDrawable(R.mipmap.new_inspection_select_icon);
        drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getMinimumHeight());
        rightTV.setCompoundDrawables(drawable,null,null,null);
        findViewById(R.id.taldarex_left_title).setOnClickListener(this);
            TextView title = (TextView) findViewById(R.id.taldarex_title);
        title.setText("漏检异常审核");

        RecyclerView recycler_miss_check_view = (RecyclerView) findViewById(R.id.new_inspection_miss_recycler);
        recycler_miss_check_view.setLayoutManager(new LinearLayoutManager(this));
        mInspectionMissListBeen = new ArrayList<>();
        mCheckListAdapter = new NewInspectionMissCheckListAdapter(R.layout.new_inspection_miss_item, mInspectionMissListBeen);
        recycler_miss_check_view.setAdapter(mCheckListAdapter);
        // Load-more asks for mPage, which setData has already advanced past the last page
        // received.
        mCheckListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                request();
            }
        }, recycler_miss_check_view);
        mCheckListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {//CheckActivity
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewInspectionMissListBean missListBean = (NewInspectionMissListBean) adapter.getItem(position);
                // Buttons are shown only when the trimmed approval_state is exactly "已提交" and the
                // handling filter is "待我处理"; every other combination opens read-only.
                if ("已提交".equals(missListBean.approval_state.trim()) && "待我处理".equals(type)){
                    NewInspectionMissCheckActivity.startAction(NewInspectionMissCheckListActivity.this, missListBean,true,"",mInspectionType);
                } else {
                    NewInspectionMissCheckActivity.startAction(NewInspectionMissCheckListActivity.this, missListBean,false,"",mInspectionType);
                }
            }
        });
        mSelectorPopupWindow = new NewInspectionSelectorPopupWindow(this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.new_inspection_select_clear:
                                if (mSelectUtils != null){
                                    // Clearing resets the selector state and redraws the first
                                    // category. The activity's filter fields keep their values
                                    // until confirm is pressed.
                                    mSelectUtils.initDataInspectionMissBill(null);
                                    setContentData(0);
                                }
                                break;
                            case R.id.new_inspection_select_confirm:
                                if (mSelectUtils != null){
                                    // Groups are read by index: 0 sets deal_status, 1 sets
                                    // mStatus, 2 sets type and 3 sets mTime. If several items in a
                                    // group are selected, the last one wins. If none is selected,
                                    // the previous value is kept.
                                    List<List<NewInspectionSelectContent>> selectContents = mSelectUtils.inspectionMissBillselectContents;
                                    for (NewInspectionSelectContent content : selectContents.get(0)) {
                                        if (content.isSelect){
                                            deal_status = content.itemName;
                                        }
                                    }
                                    for (NewInspectionSelectContent content : selectContents.get(1)) {
                                        if (content.isSelect){
                                            mStatus = content.itemName;
                                        }
                                    }
                                    for (NewInspectionSelectContent content : selectContents.get(2)) {
                                        if (content.isSelect){
                                            type = content.itemName;
                                        }
                                    }
                                    for (NewInspectionSelectContent content : selectContents.get(3)) {
                                        if (content.isSelect){
                                            mTime = content.itemName;
                                        }
                                    }
                                    mPage = 1;
                                    request();
                                }
                                // The popup closes even when no selector state exists yet, in
                                // which case no request is made.
                                mSelectorPopupWindow.dismiss();
                                break;
                        }
                    }
                }, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a left-column category fills the right column with that category's
                // options.
                setContentData(position);
            }
        });

        // The left-column labels are listed in the same order as the index groups read on confirm.
        List<String> strings = new ArrayList<>();
        strings.add("状态");
        strings.add("类别");
        strings.add("类型");
        strings.add("日期");
        mSelectorPopupWindow.setLeftAdapterAddAll(strings);
    }

    private void showSelect() {
        // The background behind the popup is dimmed to 0.5 alpha, and the popup opens on the first
        // category.
        mSelectorPopupWindow.setBackgroundAlpha(0.5f,NewInspectionMissCheckListActivity.this);
        mSelectorPopupWindow.showAtLocation(findViewById(R.id.activity_new_inspection_miss_check_list), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setContentData(0);
    }

    /**
     * Does nothing until the popup's left adapter exists. The selector helper is created once on
     * first use and reused after that, so selections persist between openings.
     */
    private void setContentData(int position) {
        if (mSelectorPopupWindow.mQpiSelectorLeftListAdapter != null){
            String inspectionResult = mSelectorPopupWindow.mQpiSelectorLeftListAdapter.getItem(position);
            if (mSelectUtils == null){//初始化筛选工具
                mSelectUtils = new NewInspectionSelectUtils(null);
            }

            mSelectUtils.setRightContent(mSelectorPopupWindow,inspectionResult);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.taldarex_left_title://返回
                finishThis();
                break;
            case R.id.taldarex_right_title:
                showSelect();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finishThis();
    }

    private void finishThis(){
        // Returns the launching intent unchanged as result data, so the caller gets back the
        // extras it sent.
        setResult(RESULT_OK,getIntent());
        finish();
    }
}
