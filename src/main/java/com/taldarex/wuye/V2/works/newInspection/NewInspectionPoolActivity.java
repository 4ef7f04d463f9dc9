/*
 * Shows a paged list of inspection work orders that can be filtered, grabbed or assigned. The list
 * comes from the singleton NewInspectionPoolManager. Grab results come from
 * NewInspectionRobBillManager. Both call back into update() as java.util Observers. Grab and
 * assign requests arrive as NewInspectionPoolBean events on the main thread through EventBus. Each
 * list response also rebuilds the filter options shown in NewInspectionSelectorPopupWindow, and
 * confirming a filter restarts paging at page 1. When an order leaves the list, isRefresh is set,
 * and closing the screen then returns RESULT_OK to the caller.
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
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.adapter.NewInspectionPoolAdapter;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionPoolBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionPoolInfo;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionSelectContent;
import com.taldarex.wuye.V2.works.newInspection.manager.NewInspectionPoolManager;
import com.taldarex.wuye.V2.works.newInspection.manager.NewInspectionRobBillManager;
import com.taldarex.wuye.V2.works.newInspection.weight.NewInspectionSelectUtils;
import com.taldarex.wuye.V2.works.newInspection.weight.NewInspectionSelectorPopupWindow;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe: 巡检工单池
 */
public class NewInspectionPoolActivity extends TaldarexBaseActivity implements Observer, View.OnClickListener {
    /**
     * Next page to request, starting at 1. setData raises it only after a non-empty page arrives,
     * and a filter confirm resets it to 1.
     */
    private int mPage = 1;
    private String mTime = "";
    //固定每次刷新为12条数据
    private String mNumber = "12";
    private List<NewInspectionPoolBean> mNewInspectionPoolBeens;
    private NewInspectionPoolAdapter mNewInspectionPoolAdapter;
    private NewInspectionPoolManager mInspectionPoolManager;
    private NewInspectionRobBillManager mRobBillManager;
    private LoadingDialog loadingDialog;
    /**
     * Set to the runtime class's simple name, which a subclass would change.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * mType, mIsorder, mStd_job_name and routenamelist are the filter values sent with every list
     * request; an empty string is sent for 全部.
     */
    private String mType = "";
    private String mIsorder = "";
    private String mStd_job_name = "";
    private String routenamelist = "";
    public String mInspectionType;
    private NewInspectionSelectorPopupWindow mSelectorPopupWindow;
    /**
     * Filter option groups rebuilt by setSelectContent in a fixed order: status, type, name,
     * ordered, route. The same list object is cleared and refilled in place, so mSelectUtils keeps
     * seeing it.
     */
    private List<List<NewInspectionSelectContent>> newInspectionSelectContents = new ArrayList<>();
    private NewInspectionSelectUtils mSelectUtils;
    /**
     * Set only when an order is actually removed, so finishThis reports RESULT_OK only after a
     * change.
     */
    private boolean isRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_inspection_pool);
        // Registration must happen before any event can be delivered, and onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        // Read before initView and initData because requestListData sends it with every request.
        mInspectionType = getIntent().getStringExtra("inspectionType");
        initView();
        initData();
    }

    /**
     * The context must be an Activity because of the cast. The caller receives request code
     * INSPECTION_MAIN_REFRESH, with RESULT_OK if any order was grabbed or assigned here.
     */
    public static void startActionForResult(Context mContext, String time, String inspectionType) {
        Intent intent = new Intent(mContext, NewInspectionPoolActivity.class);
        intent.putExtra("time", time);
        intent.putExtra("inspectionType", inspectionType);
        ((Activity) mContext).startActivityForResult(intent, Constants.INSPECTION_MAIN_REFRESH);
    }

    private void initData() {
        mTime = getIntent().getStringExtra("time");
        mInspectionPoolManager = NewInspectionPoolManager.getInstance();
        // Both managers are obtained through getInstance, so this activity adds itself as an
        // observer and onDestroy removes it.
        mInspectionPoolManager.addObserver(this);
        mRobBillManager = NewInspectionRobBillManager.getInstance();
        mRobBillManager.addObserver(this);
        requestListData();
    }

    /**
     * Every call sends the current page and all filter fields, so the first load, load-more and
     * filter confirm go through the same path.
     */
    private void requestListData() {
        mInspectionPoolManager.requestInspectionPoolData(mTime, String.valueOf(mPage), mNumber, mType, mIsorder, mStd_job_name, routenamelist, mInspectionType);
    }

    private void initView() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.createLoadingDialog("正在请求");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.new_inspection_pool_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mNewInspectionPoolBeens = new ArrayList<>();
        mNewInspectionPoolAdapter = new NewInspectionPoolAdapter(R.layout.new_inspection_pool_item, mNewInspectionPoolBeens);
        // Load-more simply asks for mPage, which setData has already moved past the last page
        // received.
        mNewInspectionPoolAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestListData();
            }
        });
        recyclerView.setAdapter(mNewInspectionPoolAdapter);
        findViewById(R.id.common_header_back).setOnClickListener(this);
        final TextView mTxtTitle = (TextView) findViewById(R.id.common_header_title);
        mTxtTitle.setText("巡检工单池");
        TextView mTvTitleRight = (TextView) findViewById(R.id.taldarex_right_title);
        mTvTitleRight.setOnClickListener(this);
        Drawable drawable = getResources().getDrawable(R.mipmap.new_inspection_select_icon);
        // Bounds must be set explicitly, because setCompoundDrawables, unlike the
        // WithIntrinsicBounds variant, draws nothing without them.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
        mTvTitleRight.setCompoundDrawables(drawable, null, null, null);
        setSelectView();
    }

    private void setSelectView() {
        mSelectorPopupWindow = new NewInspectionSelectorPopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Buttons inside the popup, as opposed to item taps in its left list, which go to
                // the listener further below.
                switch (view.getId()) {
                    case R.id.new_inspection_select_clear:
                        if (mSelectUtils != null) {
                            // Passes the current option lists back into mSelectUtils, then redraws
                            // the options of the first left category.
                            mSelectUtils.initDataInspectionBill(newInspectionSelectContents);
                            setContentData(0);
                        }
                        break;
                    case R.id.new_inspection_select_confirm:
                        if (mSelectUtils != null) {
                            // Indexes 1 to 4 match the order setSelectContent builds: type, name,
                            // ordered, route. Index 0 (status) is never read here.
                            List<List<NewInspectionSelectContent>> lists = mSelectUtils.inspectionBillSelectContents;
                            // If several items in a group are selected, the last one wins. If none
                            // is selected, the previous filter value stays.
                            for (NewInspectionSelectContent newInspectionSelectContent : lists.get(1)) {
                                if (newInspectionSelectContent.isSelect) {
                                    mType = newInspectionSelectContent.itemName;
                                    if ("全部".equals(mType)) {
                                        mType = "";
                                    }
                                }
                            }
                            for (NewInspectionSelectContent newInspectionSelectContent : lists.get(2)) {
                                if (newInspectionSelectContent.isSelect) {
                                    mStd_job_name = newInspectionSelectContent.itemName;
                                    if ("全部".equals(mStd_job_name)) {
                                        mStd_job_name = "";
                                    }
                                }
                            }
                            for (NewInspectionSelectContent newInspectionSelectContent : lists.get(3)) {
                                if (newInspectionSelectContent.isSelect) {
                                    mIsorder = newInspectionSelectContent.itemName;
                                    // The display labels are converted to the Y/N codes sent to
                                    // the server. For example, selecting 否 sends mIsorder = "N".
                                    if ("是".equals(mIsorder)) {
                                        mIsorder = "Y";
                                    } else if ("否".equals(mIsorder)) {
                                        mIsorder = "N";
                                    } else if ("全部".equals(mIsorder)) {
                                        mIsorder = "";
                                    }
                                }
                            }
                            for (NewInspectionSelectContent newInspectionSelectContent : lists.get(4)) {
                                if (newInspectionSelectContent.isSelect) {
                                    routenamelist = newInspectionSelectContent.itemName;
                                    if ("全部".equals(routenamelist)) {
                                        routenamelist = "";
                                    }
                                }
                            }
                            // Restarting at page 1 makes setData clear the old rows when the
                            // filtered result arrives.
                            mPage = 1;
                            requestListData();
                        }
                        // The popup closes on confirm even when mSelectUtils is still null and
                        // nothing was requested.
                        mSelectorPopupWindow.dismiss();
                        break;
                }
            }
        }, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                setContentData(position);
            }
        });
        // Left-hand categories of the popup. Their text is what setContentData passes to
        // setRightContent to choose the option group.
        List<String> leftData = new ArrayList<>();
        leftData.add("巡检类别");
        leftData.add("项目名称");
        leftData.add("是否有序");
        leftData.add("巡检路线");
        mSelectorPopupWindow.setLeftAdapterAddAll(leftData);
    }

    private void showSelect() {
        mSelectorPopupWindow.setBackgroundAlpha(0.5f, this);
        mSelectorPopupWindow.showAtLocation(findViewById(R.id.activity_new_inspection_pool), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Always opens on the first category, 巡检类别.
        setContentData(0);
    }

    /**
     * Looks up the left label at index and lets mSelectUtils fill the right side. mSelectUtils is
     * created lazily over the shared option list, so it still works before any list response
     * arrives.
     */
    private void setContentData(int index) {
        if (mSelectorPopupWindow.mQpiSelectorLeftListAdapter != null) {
            String leftSelect = mSelectorPopupWindow.mQpiSelectorLeftListAdapter.getItem(index);
            if (mSelectUtils == null) {
                mSelectUtils = new NewInspectionSelectUtils(newInspectionSelectContents);
            }
            mSelectUtils.setRightContent(mSelectorPopupWindow, leftSelect);
        }
    }

    /**
     * The order from the most recent event, kept so that the later result callback or
     * onActivityResult knows which row to remove.
     */
    private NewInspectionPoolBean inspectionPoolBean;
    /**
     * "1" for grab and "2" for assign. update uses it to choose the result toast.
     */
    private String type;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void robOrAssignBill(NewInspectionPoolBean bean) {
        inspectionPoolBean = bean;
        String taketype = bean.taketype;
        Log.i(TAG, "robOrAssignBill: " + taketype);
        // For assignment, the people picker is opened with request GO_TO_SELECT_PEOPLE, and the
        // row is removed only when it returns RESULT_OK. Any other taketype is ignored.
        if ("指派".equals(taketype)) {
            type = "2";
            Intent intent = new Intent(this, NewInspectionBillSelectPeopleActivity.class);
            intent.putExtra("pk_taskbill", bean.pk_taskbill);
            intent.putExtra("source", "派单");
            startActivityForResult(intent, Constants.GO_TO_SELECT_PEOPLE);
        } else if ("抢单".equals(taketype)) {
            type = "1";
            // The dialog is hidden again in update when NewInspectionRobBillManager reports a
            // result.
            loadingDialog.setVisible();
            mRobBillManager.robBill(bean.pk_taskbill, App.getMyApplication().getUserId_2(), type);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.GO_TO_SELECT_PEOPLE && resultCode == RESULT_OK) {
            removeItem();
        }
    }

    private void removeItem() {
        // Does nothing if the row is already gone, for example after a page-1 reload replaced the
        // list.
        if (mNewInspectionPoolBeens.contains(inspectionPoolBean)) {
            mNewInspectionPoolBeens.remove(inspectionPoolBean);
            mNewInspectionPoolAdapter.notifyDataSetChanged();
            isRefresh = true;
        }
    }

    @Override
    public void update(java.util.Observable observable, Object object) {
        // Dispatches on the source manager. A String payload from either manager means failure;
        // anything else is a result.
        if (observable instanceof NewInspectionPoolManager) {
            if (object instanceof String) {
                // Ends the load-more spinner in its failed state so the user can retry.
                mNewInspectionPoolAdapter.loadMoreFail();
                String message = (String) object;
                CommonToast.getInstance(message).show();
            } else if (object instanceof NewInspectionPoolInfo) {
                setData((NewInspectionPoolInfo) object);
            }
        } else if (observable instanceof NewInspectionRobBillManager) {
            loadingDialog.setGone();
            if (object instanceof String) {
                if ("1".equals(type)) {
                    CommonToast.getInstance("抢单失败").show();
                } else if ("2".equals(type)) {
                    CommonToast.getInstance("派单失败").show();
                } else {
                    CommonToast.getInstance("失败").show();
                }
            } else {
                if ("1".equals(type)) {
                    CommonToast.getInstance("抢单成功").show();
                } else if ("2".equals(type)) {
                    CommonToast.getInstance("派单成功").show();
                } else {
                    CommonToast.getInstance("成功").show();
                }
                // Only a successful grab removes the row. A failure leaves it in the list.
                removeItem();
            }
        }
    }

    /**
     * Applies one page of results. Fewer than 12 rows ends paging, for example 5 rows on page 2.
     * Exactly 12 keeps load-more enabled and moves mPage to 3. Page 1 replaces the old rows
     * instead of appending.
     */
    private void setData(NewInspectionPoolInfo newInspectionPoolBeans) {
        // Filter options are rebuilt from every response, including load-more pages.
        setSelectContent(newInspectionPoolBeans);
        List<NewInspectionPoolBean> mNewInspectionPoolBeen = newInspectionPoolBeans.newInspectionPoolBeens;
        if (mNewInspectionPoolBeen != null && mNewInspectionPoolBeen.size() > 0) {
            //如果返回的数据不足12条，就不显示加载更多
            if (mNewInspectionPoolBeen.size() < Integer.parseInt(mNumber)) {
                mNewInspectionPoolAdapter.loadMoreEnd();
            } else {
                mNewInspectionPoolAdapter.loadMoreComplete();
            }
            //如果是重新刷新数据就清除原来的数据
            if (mPage == 1) {
                mNewInspectionPoolBeens.clear();
            }
            mNewInspectionPoolBeens.addAll(mNewInspectionPoolBeen);
            mNewInspectionPoolAdapter.notifyDataSetChanged();
            mPage++;
        } else {
            mNewInspectionPoolAdapter.loadMoreEnd();
            // An empty first page still clears the old rows, so a filter with no matches shows an
            // empty list.
            if (mPage == 1) {
                mNewInspectionPoolBeens.clear();
                mNewInspectionPoolAdapter.notifyDataSetChanged();
            }
        }
    }

    private void setSelectContent(NewInspectionPoolInfo newInspectionPoolInfo) {
        // Cleared first. If all three server lists are null, it returns with no option groups at
        // all.
        newInspectionSelectContents.clear();
        List<String> namelist = newInspectionPoolInfo.namelist;
        List<String> typelist = newInspectionPoolInfo.typelist;
        // This local list shadows the routenamelist filter field, which is left unchanged here.
        List<String> routenamelist = newInspectionPoolInfo.routenamelist;
        if (namelist == null && typelist == null && routenamelist == null) {
            return;
        }
        // Each group starts with 全部 selected, so a rebuild resets the choice to no filter.
        List<NewInspectionSelectContent> statusList = new ArrayList<>();
        NewInspectionSelectContent bean = new NewInspectionSelectContent();
        bean.itemName = "全部";
        bean.isSelect = true;
        statusList.add(bean);
        NewInspectionSelectContent bean2 = new NewInspectionSelectContent();
        bean2.itemName = "未开始";
        bean2.isSelect = false;
        statusList.add(bean2);
        NewInspectionSelectContent bean3 = new NewInspectionSelectContent();
        bean3.itemName = "进行中";
        bean3.isSelect = false;
        statusList.add(bean3);
        NewInspectionSelectContent bean4 = new NewInspectionSelectContent();
        bean4.itemName = "已完成";
        bean4.isSelect = false;
        statusList.add(bean4);
        // The status group is fixed and built locally. It sits at index 0 of the option groups.
        newInspectionSelectContents.add(statusList);

        List<NewInspectionSelectContent> typeList = new ArrayList<>();
        NewInspectionSelectContent typeBean = new NewInspectionSelectContent();
        typeBean.itemName = "全部";
        typeBean.isSelect = true;
        typeList.add(typeBean);
        if (typelist != null) {
            for (String type : typelist) {
                Log.i(TAG, "addSelectContent:type " + type);
                NewInspectionSelectContent typeBean2 = new NewInspectionSelectContent();
                typeBean2.isSelect = false;
                typeBean2.itemName = type;
                typeList.add(typeBean2);
            }
        }
        newInspectionSelectContents.add(typeList);

        List<NewInspectionSelectContent> nameList = new ArrayList<>();
        NewInspectionSelectContent nameTypeBean = new NewInspectionSelectContent();
        nameTypeBean.itemName = "全部";
        nameTypeBean.isSelect = true;
        nameList.add(nameTypeBean);
        if (namelist != null) {
            for (String name : namelist) {
                Log.i(TAG, "addSelectContent: " + name);
                NewInspectionSelectContent nameBean = new NewInspectionSelectContent();
                nameBean.isSelect = false;
                nameBean.itemName = name;
                nameList.add(nameBean);
            }
        }
        newInspectionSelectContents.add(nameList);
        // A fixed 全部/是/否 group, which the confirm handler converts to "", Y or N.
        List<NewInspectionSelectContent> isOrderList = new ArrayList<>();
        NewInspectionSelectContent orderBean = new NewInspectionSelectContent();
        orderBean.itemName = "全部";
        orderBean.isSelect = true;
        isOrderList.add(orderBean);

        NewInspectionSelectContent orderBean1 = new NewInspectionSelectContent();
        orderBean1.itemName = "是";
        orderBean1.isSelect = false;
        isOrderList.add(orderBean1);

        NewInspectionSelectContent orderBean2 = new NewInspectionSelectContent();
        orderBean2.itemName = "否";
        orderBean2.isSelect = false;
        isOrderList.add(orderBean2);

        newInspectionSelectContents.add(isOrderList);

        List<NewInspectionSelectContent> routeList = new ArrayList<>();
        NewInspectionSelectContent routerBean = new NewInspectionSelectContent();
        routerBean.itemName = "全部";
        routerBean.isSelect = true;
        routeList.add(routerBean);
        if (routenamelist != null) {
            for (String route : routenamelist) {
                NewInspectionSelectContent b = new NewInspectionSelectContent();
                b.isSelect = false;
                b.itemName = route;
                routeList.add(b);
            }
        }
        newInspectionSelectContents.add(routeList);
        // Reuses the existing helper so the popup keeps working with the same instance after the
        // options change.
        if (mSelectUtils == null) {
            mSelectUtils = new NewInspectionSelectUtils(newInspectionSelectContents);
        } else {
            mSelectUtils.initDataInspectionBill(newInspectionSelectContents);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The managers are singletons that would otherwise keep a reference to this activity and
        // call update after it is destroyed.
        if (mInspectionPoolManager != null) {
            mInspectionPoolManager.deleteObserver(this);
        }
        if (mRobBillManager != null) {
            mRobBillManager.deleteObserver(this);
        }
        // Unregistered after the observers so no grab or assign event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_header_back:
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

    /**
     * The back arrow and the system back key both come here, so the refresh result is reported
     * either way.
     */
    private void finishThis() {
        if (isRefresh) {
            setResult(RESULT_OK, getIntent());
        }
        finish();
    }
}
