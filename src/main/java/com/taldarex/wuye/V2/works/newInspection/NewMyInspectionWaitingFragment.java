/*
 * Shows a paged list of inspection task bills for one inspection type and time, lets the user
 * filter it through a popup, and refreshes it after a bill is grabbed or returned. requestData
 * asks NewMyInspectionWaitingManager for a page; the manager calls back through this fragment's
 * Observer.update, which hands results to setData to rebuild the filter groups and fill the list.
 * EventBus delivers a NewMyInspectionBean to getInspectionBean, which calls robBill on
 * NewInspectionTransferResultManager; that manager's notification reloads page 1 and patches the
 * clicked row. Both observers and the EventBus subscription are added during onCreateView and
 * removed in onDestroy.
 */
package com.taldarex.wuye.V2.works.newInspection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.newInspection.adapter.NewMyInspectionAdapter;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileInfo;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionSelectContent;
import com.taldarex.wuye.V2.works.newInspection.bean.NewMyInspectionBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewMyInspectionInfo;
import com.taldarex.wuye.V2.works.newInspection.manager.NewInspectionTransferResultManager;
import com.taldarex.wuye.V2.works.newInspection.manager.NewMyInspectionWaitingManager;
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
import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class NewMyInspectionWaitingFragment extends Fragment implements Observer {
    private RecyclerView recyclerView;
    private NewMyInspectionAdapter mNewMyInspectionAdapter;
    private NewMyInspectionWaitingManager mNewMyInspectionManager;
    /**
     * Time value passed to every page request; set from the arguments bundle and replaced by
     * requestData(int, String).
     */
    private String mTime = "";
    /**
     * Next page number to request, 1-based; setData increments it after each non-empty page, and
     * every filter, grab or result refresh resets it to 1.
     */
    private int mPage = 1;
    /**
     * Page size sent with each request, and also the threshold in setData: a page shorter than
     * this ends load-more.
     */
    private int mPageNumber = 12;
    private List<NewMyInspectionBean> mMyInspectionBeens;
    private String TAG = getClass().getSimpleName();
    private Handler handler = new Handler();
    /**
     * The five filter values below are sent with every request; an empty string means the "all"
     * option was chosen, so no filter is applied.
     */
    private String billstatus = "";
    private String type = "";
    private String projectName = "";
    private String isorder = "";
    private String routenamelist = "";
    /**
     * Five option groups, in the same order as the left labels added in initView: completion
     * status, type, project name, ordered, route.
     */
    private List<List<NewInspectionSelectContent>> newInspectionSelectContents = new ArrayList<>();
    private NewInspectionSelectUtils mSelectUtils;
    private NewInspectionSelectorPopupWindow mSelectorPopupWindow;
    private NewInspectionTransferResultManager mTransferResultManager;
    /**
     * Last bean received through EventBus; update reads its typeClick once the transfer manager
     * answers.
     */
    private NewMyInspectionBean myInspectionBean;
    /**
     * Index of the last clicked row, or -1 before any click; onStart uses it to refresh that row's
     * completed count.
     */
    private int mPosition = -1;
    private LoadingDialog mLoadingDialog;
    private String mInspectionType;
    private static final String INSPECTIONTYPE = "INSPECTIONTYPE";
    private static final String TIME = "TIME";
    private String userid;

    /**
     * Stores both values in the arguments bundle, which onCreateView reads back with the same
     * keys.
     */
    public static NewMyInspectionWaitingFragment getInstance(String inspectionType, String time) {
        NewMyInspectionWaitingFragment instance = new NewMyInspectionWaitingFragment();
        Bundle bundle = new Bundle();
        bundle.putString(INSPECTIONTYPE, inspectionType);
        bundle.putString(TIME, time);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_new_my_inspection, container, false);
        // Registered here and unregistered in onDestroy, so getInspectionBean only receives events
        // while the fragment exists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mInspectionType = getArguments().getString(INSPECTIONTYPE);
        mTime = getArguments().getString(TIME);
        userid = App.getMyApplication().getUserId_2();
        initView(inflate);
        initData();
        return inflate;
    }

    /**
     * The first page request is sent before the transfer manager observer is added; both use this
     * fragment as their Observer.
     */
    private void initData() {
        mNewMyInspectionManager = NewMyInspectionWaitingManager.getInstance();
        mNewMyInspectionManager.addObserver(this);
        requestData();
        mTransferResultManager = NewInspectionTransferResultManager.getInstance();
        mTransferResultManager.addObserver(this);
    }

    private void requestData() {
        // Without a network connection nothing is sent, so the list and load-more state stay
        // unchanged.
        if (Utils.isNetConnect(getContext())) {
            mNewMyInspectionManager.requestMyInspectionData(mTime, billstatus, type, isorder, projectName, String.valueOf(mPage), String.valueOf(mPageNumber), routenamelist,mInspectionType);
        }
    }

    /**
     * Public entry for changing page and time; the new values are stored only when the network is
     * available, so on no connection the fragment keeps its old page and time.
     */
    public void requestData(int page, String time) {
        if (Utils.isNetConnect(getContext())) {
            mPage = page;
            mTime = time;
            mNewMyInspectionManager.requestMyInspectionData(mTime, billstatus, type, isorder, projectName, String.valueOf(mPage), String.valueOf(mPageNumber), routenamelist,mInspectionType);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs every time the fragment starts after a row has been clicked, typically on returning
        // from the detail screen.
        if (mPosition != -1) {
            // 刷新已完成数量
            if (mPosition < mMyInspectionBeens.size()) {
                final NewMyInspectionBean newMyInspectionBean = mMyInspectionBeens.get(mPosition);
                // Looks up, asynchronously in the local LitePal store, the detail record for this
                // user, inspection type and task bill.
                DataSupport.where("userid = ? and inspectiontype = ? and pk_taskbill = ?", userid, mInspectionType, newMyInspectionBean.getPk_taskbill()).findAsync(NewInspectionDetaileBean.class)
                        .listen(new FindMultiCallback() {
                            @Override
                            public <T> void onFinish(List<T> t) {
                                if (t != null && t.size() > 0) {
                                    NewInspectionDetaileBean newInspectionDetaileBean = (NewInspectionDetaileBean) t.get(0);
                                    // Counts the detail items of that record with a non-null
                                    // detailendtime; that number is shown as the row's completed
                                    // count. For example, 3 finished items out of 8 set
                                    // alreadycount to 3.
                                    int count = DataSupport.where("userid = ? and detailendtime is not null and newinspectiondetailebean_id = ?",
                                            App.getMyApplication().getUserId_2(),
                                            String.valueOf(newInspectionDetaileBean.getId()))
                                            .count(NewInspectionDetaileInfo.class);

                                    newMyInspectionBean.setAlreadycount(count);
                                    mNewMyInspectionAdapter.notifyDataSetChanged();
                                }
                            }
                        });
            }
        }

    }

    private void initView(View inflate) {
        mLoadingDialog = new LoadingDialog(getActivity());
        recyclerView = (RecyclerView) inflate.findViewById(R.id.new_my_inspection_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mMyInspectionBeens = new ArrayList<>();
        mNewMyInspectionAdapter = new NewMyInspectionAdapter(R.layout.new_my_inspection_item, mMyInspectionBeens);
        mNewMyInspectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembered so onStart can refresh this row's completed count when the fragment
                // starts again.
                mPosition = position;
                NewMyInspectionBean item = (NewMyInspectionBean) adapter.getItem(position);
                String billstatus = item.getBillstatus();
                String isorder = item.getIsorder();
                String pk_taskbill = item.getPk_taskbill();
                // "已完成" (completed) and "未开始" (not started) open the detail screen with mode "1",
                // "进行中" (in progress) with mode "2"; any other status opens nothing.
                if ("已完成".equals(billstatus)) {
                    NewInspectionDetaileActivity.startAction(getActivity(), pk_taskbill, "1", isorder, mInspectionType);
                } else if ("未开始".equals(billstatus)) {
                    NewInspectionDetaileActivity.startAction(getActivity(), pk_taskbill, "1", isorder, mInspectionType);
                } else if ("进行中".equals(billstatus)) {
                    NewInspectionDetaileActivity.startAction(getActivity(), pk_taskbill, "2", isorder, mInspectionType);
                }
            }
        });
        mNewMyInspectionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for mPage, which setData already moved past the last loaded page.
                requestData();
            }
        }, recyclerView);
        recyclerView.setAdapter(mNewMyInspectionAdapter);

        // The listener handles the popup's confirm and clear buttons; the second listener switches
        // the right-hand option list when a left label is tapped.
        mSelectorPopupWindow = new NewInspectionSelectorPopupWindow(getActivity(), new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.new_inspection_select_confirm:
                        if (mSelectUtils != null) {
                            // Group indexes 0 to 4 follow the order in which addSelectContent
                            // builds the groups and the left labels are added below.
                            List<List<NewInspectionSelectContent>> inspectionBillSelectContents = mSelectUtils.inspectionBillSelectContents;

                            List<NewInspectionSelectContent> inspectionSelectContents = inspectionBillSelectContents.get(0);
                            // Each group keeps the name of the last selected option; "全部" (all)
                            // becomes an empty string, which sends no filter.
                            for (NewInspectionSelectContent newInspectionSelectContent : inspectionSelectContents) {
                                if (newInspectionSelectContent.isSelect) {
                                    billstatus = newInspectionSelectContent.itemName;
                                    if ("全部".equals(billstatus)){
                                        billstatus = "";
                                    }
                                }
                            }

                            List<NewInspectionSelectContent> typeSelectContents = inspectionBillSelectContents.get(1);
                            for (NewInspectionSelectContent newInspectionSelectContent : typeSelectContents) {
                                if (newInspectionSelectContent.isSelect) {
                                    type = newInspectionSelectContent.itemName;
                                    if ("全部".equals(type)){
                                        type = "";
                                    }
                                }
                            }

                            List<NewInspectionSelectContent> projectNameContents = inspectionBillSelectContents.get(2);
                            for (NewInspectionSelectContent newInspectionSelectContent : projectNameContents) {
                                if (newInspectionSelectContent.isSelect) {
                                    projectName = newInspectionSelectContent.itemName;
                                    if ("全部".equals(projectName)){
                                        projectName = "";
                                    }
                                }
                            }

                            List<NewInspectionSelectContent> isOrder = inspectionBillSelectContents.get(3);
                            for (NewInspectionSelectContent newInspectionSelectContent : isOrder) {
                                if (newInspectionSelectContent.isSelect) {
                                    isorder = newInspectionSelectContent.itemName;
                                    // "是" (yes) is sent as "Y", "否" (no) as "N", and "全部" (all) as
                                    // an empty string.
                                    if ("是".equals(isorder)){
                                        isorder = "Y";
                                    }else if ("否".equals(isorder)){
                                        isorder = "N";
                                    }else if ("全部".equals(isorder)){
                                        isorder = "";
                                    }
                                }
                            }

                            List<NewInspectionSelectContent> routenames = inspectionBillSelectContents.get(4);
                            for (NewInspectionSelectContent inspectionSelectContent : routenames) {
                                if (inspectionSelectContent.isSelect) {
                                    String itemName = inspectionSelectContent.itemName;
                                    routenamelist = itemName;
                                    if ("全部".equals(routenamelist)) {
                                        routenamelist = "";
                                    }
                                }
                            }

                            // A new filter always starts again at the first page, which setData
                            // treats as a list replacement.
                            mPage = 1;
                            requestData();
                        }
                        // The popup closes even when mSelectUtils is still null, because no data
                        // has arrived yet; then no filter changes.
                        mSelectorPopupWindow.dismiss();
                        break;
                    case R.id.new_inspection_select_clear:
                        if (mSelectUtils != null) {
                            // Resets the choices to the groups built from the last response and
                            // redraws the first group; the filter fields only change on confirm.
                            mSelectUtils.initDataInspectionBill(newInspectionSelectContents);
                            setContentData(0);
                        }
                        break;
                }
            }
        }, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setContentData(position);
            }
        });

        // Labels for the left list; their order must match the group order in
        // newInspectionSelectContents.
        List<String> leftContents = new ArrayList<>();
        leftContents.add("完成状态");
        leftContents.add("巡检类别");
        leftContents.add("项目名称");
        leftContents.add("是否有序");
        leftContents.add("巡检路线");

        mSelectorPopupWindow.setLeftAdapterAddAll(leftContents);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getInspectionBean(NewMyInspectionBean myInspectionBean) {
        Log.i(TAG, "getBean:1 ");
        // Kept so update can change this same bean once the transfer result comes back.
        this.myInspectionBean = myInspectionBean;
        String typeClick = myInspectionBean.typeClick;
        Log.i(TAG, "getBean: " + typeClick);
        switch (typeClick) {
            case "3":// 抢单
                mTransferResultManager.robBill(myInspectionBean.getPk_taskbill(), "2");
                break;
            case "4":
                mTransferResultManager.robBill(myInspectionBean.getPk_taskbill(), "1");
                break;
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        // Results come from two managers: the list manager sends either an error message String or
        // a NewMyInspectionInfo page.
        if (observable instanceof NewMyInspectionWaitingManager) {
            if (o instanceof String) {
                // 请求失败
                mNewMyInspectionAdapter.loadMoreFail();
                CommonToast.getInstance((String) o).show();
            } else if (o instanceof NewMyInspectionInfo) {
                // 请求成功
                NewMyInspectionInfo myInspectionInfo = (NewMyInspectionInfo) o;
                setData(myInspectionInfo);
            }
        } else if (observable instanceof NewInspectionTransferResultManager) {
            // 抢单返回后刷新列表
            mPage = 1;
            requestData();
            if (o instanceof String) {
                // 请求失败
                CommonToast.getInstance((String) o).show();
            } else {
                // On success, "3" removes the bean from the list, and "4" resets it to not started
                // with billtype "free".
                switch (myInspectionBean.typeClick) {
                    case "3":
                        removeCurrentItem();
                        break;
                    case "4":
                        myInspectionBean.setBillstatus("未开始");
                        myInspectionBean.setBilltype("free");
                        mNewMyInspectionAdapter.notifyDataSetChanged();
                        break;
                }
            }
        }
    }

    /**
     * 移除抢单成功的item
     */
    private void removeCurrentItem() {
        // The bean is removed only if it is the same object still held in the list, so a list
        // already reloaded by the page-1 request leaves nothing to remove.
        if (mMyInspectionBeens.contains(myInspectionBean)) {
            mMyInspectionBeens.remove(myInspectionBean);
            mNewMyInspectionAdapter.notifyDataSetChanged();
        }
    }

    private void setData(NewMyInspectionInfo myInspectionInfo) {
        // 即便是本地是空的也都走 添加筛选列表
        addSelectContent(myInspectionInfo);
        List<NewMyInspectionBean> myInspectionBeens = myInspectionInfo.myInspectionBeens;
        if (myInspectionBeens != null && myInspectionBeens.size() > 0) {
            // 设置加载更多状态
            if (myInspectionBeens.size() < mPageNumber) {
                mNewMyInspectionAdapter.loadMoreEnd();
            } else {
                mNewMyInspectionAdapter.loadMoreComplete();
            }

            // Page 1 replaces the list, while later pages append to it.
            if (mPage == 1) {
                mMyInspectionBeens.clear();
            }
            mMyInspectionBeens.addAll(myInspectionBeens);
            mNewMyInspectionAdapter.notifyDataSetChanged();

            mPage++;
        } else {
            // loadMoreEnd gone
            if (mPage == 1) {
                mMyInspectionBeens.clear();
                mNewMyInspectionAdapter.notifyDataSetChanged();
            }
            mNewMyInspectionAdapter.loadMoreEnd();
        }
    }

    /**
     * Rebuilds all five option groups from one response, each with "全部" (all) first and already
     * selected, then hands them to mSelectUtils.
     */
    private void addSelectContent(NewMyInspectionInfo myInspectionInfo) {

        // Cleared first; if the response carries none of the three lists, the method returns here
        // and the shared list stays empty, but mSelectUtils is not reset.
        newInspectionSelectContents.clear();

        // Note the crossing: namelist fills the project-name group (index 2) and typelist fills
        // the type group (index 1).
        List<String> types = myInspectionInfo.namelist;
        List<String> names = myInspectionInfo.typelist;
        List<String> routes = myInspectionInfo.routenamelist;


        if (types == null && names == null && routes == null) {
            return;
        }

        // The status group is fixed: all, not started, in progress, completed.
        List<NewInspectionSelectContent> collectCategorys1 = new ArrayList<>();
        NewInspectionSelectContent qpiSelectContent = new NewInspectionSelectContent();
        qpiSelectContent.itemName = "全部";
        qpiSelectContent.isSelect = true;
        collectCategorys1.add(qpiSelectContent);
        NewInspectionSelectContent qpiSelectContent1 = new NewInspectionSelectContent();
        qpiSelectContent1.itemName = "未开始";
        qpiSelectContent1.isSelect = false;
        collectCategorys1.add(qpiSelectContent1);
        NewInspectionSelectContent qpiSelectContent2 = new NewInspectionSelectContent();
        qpiSelectContent2.itemName = "进行中";
        qpiSelectContent2.isSelect = false;
        collectCategorys1.add(qpiSelectContent2);
        NewInspectionSelectContent qpiSelectContent3 = new NewInspectionSelectContent();
        qpiSelectContent3.itemName = "已完成";
        qpiSelectContent3.isSelect = false;
        collectCategorys1.add(qpiSelectContent3);
        newInspectionSelectContents.add(collectCategorys1);

        List<NewInspectionSelectContent> typeSelectContents = new ArrayList<>();
        NewInspectionSelectContent qpiSelectTotal = new NewInspectionSelectContent();
        qpiSelectTotal.itemName = "全部";
        qpiSelectTotal.isSelect = true;
        typeSelectContents.add(qpiSelectTotal);
        if (names != null) {
            for (String type : names) {
                Log.i(TAG, "addSelectContent:type " + type);
                NewInspectionSelectContent content = new NewInspectionSelectContent();
                content.isSelect = false;
                content.itemName = type;
                typeSelectContents.add(content);
            }
        }
        newInspectionSelectContents.add(typeSelectContents);

        List<NewInspectionSelectContent> names1 = new ArrayList<>();
        NewInspectionSelectContent qpiSelectContent4 = new NewInspectionSelectContent();
        qpiSelectContent4.itemName = "全部";
        qpiSelectContent4.isSelect = true;
        names1.add(qpiSelectContent4);

        if (types != null) {
            for (String name : types) {
                Log.i(TAG, "addSelectContent: " + name);
                NewInspectionSelectContent qpiSelectContent5 = new NewInspectionSelectContent();
                qpiSelectContent5.isSelect = false;
                qpiSelectContent5.itemName = name;
                names1.add(qpiSelectContent5);
            }
        }
        newInspectionSelectContents.add(names1);


        // The ordered group is fixed: all, yes and no; the confirm handler maps them to "", "Y"
        // and "N".
        List<NewInspectionSelectContent> isOrders = new ArrayList<>();
        NewInspectionSelectContent orderItem1 = new NewInspectionSelectContent();
        orderItem1.itemName = "全部";
        orderItem1.isSelect = true;
        isOrders.add(orderItem1);

        NewInspectionSelectContent orderItem2 = new NewInspectionSelectContent();
        orderItem2.itemName = "是";
        orderItem2.isSelect = false;
        isOrders.add(orderItem2);

        NewInspectionSelectContent orderItem3 = new NewInspectionSelectContent();
        orderItem3.itemName = "否";
        orderItem3.isSelect = false;
        isOrders.add(orderItem3);

        newInspectionSelectContents.add(isOrders);


        List<NewInspectionSelectContent> routenames = new ArrayList<>();
        NewInspectionSelectContent routenameItem1 = new NewInspectionSelectContent();
        routenameItem1.itemName = "全部";
        routenameItem1.isSelect = true;
        routenames.add(routenameItem1);
        if (routes != null) {
            for (String routename : routes) {
                NewInspectionSelectContent qpiSelectContent7 = new NewInspectionSelectContent();
                qpiSelectContent7.isSelect = false;
                qpiSelectContent7.itemName = routename;
                routenames.add(qpiSelectContent7);
            }
        }
        newInspectionSelectContents.add(routenames);

        // Created on the first response and then reinitialised in place, so the popup keeps using
        // the same helper.
        if (mSelectUtils == null) {
            mSelectUtils = new NewInspectionSelectUtils(newInspectionSelectContents);
        } else {
            mSelectUtils.initDataInspectionBill(newInspectionSelectContents);
        }

    }

    /**
     * Dims the window behind the popup to half opacity, shows the popup at the bottom of the
     * screen and selects the first group.
     */
    public void showSelect() {
        // 显示筛选弹窗
        mSelectorPopupWindow.setBackgroundAlpha(0.5f, getContext());
        mSelectorPopupWindow.showAtLocation(recyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setContentData(0);
    }

    /**
     * Looks up the left label at position and lets mSelectUtils show that group's options on the
     * right; does nothing until the popup's left adapter exists.
     */
    private void setContentData(int position) {
        if (mSelectorPopupWindow.mQpiSelectorLeftListAdapter != null) {
            String item = mSelectorPopupWindow.mQpiSelectorLeftListAdapter.getItem(position);
            // Creates the helper from the current, possibly empty, groups if no response has
            // arrived yet.
            if (mSelectUtils == null) {
                mSelectUtils = new NewInspectionSelectUtils(newInspectionSelectContents);
            }
            mSelectUtils.setRightContent(mSelectorPopupWindow, item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code GO_TO_SELECT_PEOPLE with RESULT_OK triggers a reload; it restarts
        // from page 1.
        if (requestCode == Constants.GO_TO_SELECT_PEOPLE && resultCode == Activity.RESULT_OK) {
            mPage = 1;
            requestData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every callback source so later manager results or events no longer reach this
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        if (mNewMyInspectionManager != null) {
            mNewMyInspectionManager.deleteObserver(this);
        }

        if (mTransferResultManager != null) {
            mTransferResultManager.deleteObserver(this);
        }
    }
}
