/*
 * Shows a paged list of maintenance or service tasks, with the mode chosen by
 * Utils.isEquipmentMaintenance(), plus a four-column filter popup. When online, it sends the ids
 * of locally stored task bills to NewMaintainAsyncManager and requests page 0 from
 * NewMaintainMyTaskManager. Offline, it shows the rows already stored through LitePal for the
 * current user id. Results from the three manager singletons come back through update(), and
 * accept/reject choices arrive as EventBus events that go on to NewMaintainConfirmOrCallManager.
 * initView must run before initData, and onDestroy removes the observers and the EventBus
 * registration added at creation.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionSelectContent;
import com.taldarex.wuye.V2.works.newInspection.weight.NewInspectionSelectorPopupWindow;
import com.taldarex.wuye.V2.works.newmaintainwork.adapter.NewMaintainTaskAdapter;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainDpkBean;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipItemBean;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipItemDetail;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainWorkBean;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainWorkDetail;
import com.taldarex.wuye.V2.works.newmaintainwork.manager.NewMaintainAsyncManager;
import com.taldarex.wuye.V2.works.newmaintainwork.manager.NewMaintainConfirmOrCallManager;
import com.taldarex.wuye.V2.works.newmaintainwork.manager.NewMaintainMyTaskManager;
import com.taldarex.wuye.V2.works.newmaintainwork.utils.NewMaintainSelectUtils;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * Implements Observer so the three manager singletons can push results here; update() tells them
 * apart by the class of the Observable.
 */
public class NewMaintainTaskActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {
    /**
     * Zero-based index of the next page to request. It is reset to 0 before a fresh load, and
     * setData advances it only when a page has rows, so an empty page is asked for again on the
     * next load-more.
     */
    private int mPage = 0;
    /**
     * Page size sent with every request; setData compares each result's size against it to decide
     * whether more pages exist.
     */
    private int mPageNumber = 12;
    private String TAG = getClass().getSimpleName();
    private NewMaintainTaskAdapter mMaintainTaskAdapter;
    private ArrayList<MaintainWorkDetail> mMaintainWorkDetails;
    private LoadingDialog mLoadingDialog;
    private NewMaintainAsyncManager mAsyncManager;
    private NewMaintainConfirmOrCallManager mConfirmOrCallManager;
    private NewInspectionSelectorPopupWindow mSelectorPopupWindow;
    /**
     * Filter options in a fixed column order: type, project name, bill property, bill state. The
     * confirm handler reads them by indexes 0 to 3.
     */
    private List<List<NewInspectionSelectContent>> newInspectionSelectContents = new ArrayList<>();
    /**
     * These four strings go into every request as filters; an empty string means no filter, which
     * is what the "全部" option maps to.
     */
    private String mTypeStr = "";//保养类型。
    private String mProjectStr = "";//项目名称
    private String mPropertyStr = "";//单据属性
    private String mState = "";//单据状态
    private NewMaintainSelectUtils mSelectUtils;
    private NewMaintainMyTaskManager mMaintainMyTaskManager;
    /**
     * Holds "保养" or "服务"; used in the title and the first filter label.
     */
    private String tips;
    /**
     * True for maintenance, false for service; it becomes "1" or "0" for the equipmentMaintenance
     * column in every local query.
     */
    private boolean equipmentMaintenance;
    /**
     * Value of the "time" extra; it is passed to each task request and on to the equipment screen.
     */
    private String mTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_maintain_task);
        EventBus.getDefault().register(this);
        // initView has to come first: initData may call asyncData, which shows mLoadingDialog, and
        // setData, which fills mMaintainTaskAdapter, and initView creates both.
        initView();
        initData();
    }

    private void initData() {
        //true是保养，false是服务。
        equipmentMaintenance = Utils.isEquipmentMaintenance();
        mTime = getIntent().getStringExtra("time");
        mAsyncManager = NewMaintainAsyncManager.getInstance();
        // Each manager comes from getInstance() and is shared. Adding this activity as an observer
        // routes the manager's results into update() until onDestroy removes it.
        mAsyncManager.addObserver(this);
        mConfirmOrCallManager = NewMaintainConfirmOrCallManager.getInstance();
        mConfirmOrCallManager.addObserver(this);
        mMaintainMyTaskManager = NewMaintainMyTaskManager.getInstance();
        mMaintainMyTaskManager.addObserver(this);
        // Online, both the local-bill sync and the first task page are requested, and their
        // results arrive separately through update().
        if (Utils.isNetConnect(this)) {
            asyncData();
            request();
        } else {
            // 从数据库取数据
            DataSupport
                    .where("userid = ?  and equipmentMaintenance =?", App.getMyApplication().getUserId_2(), equipmentMaintenance ? "1" : "0")
                    .findAsync(MaintainWorkDetail.class, true).listen(new FindMultiCallback() {
                @Override
                public <T> void onFinish(List<T> t) {
                    // Offline, the eager query (second argument true) also loads associated rows.
                    // All matching rows go to setData at once while mPage is 0, so they replace
                    // the list; with no rows the list stays empty.
                    if (t != null && t.size() > 0) {
                        setData((List<MaintainWorkDetail>) t);
                    }
                }
            });
        }
    }

    /**
     * Collects the primary key of every local task bill for this user and mode and hands them to
     * NewMaintainAsyncManager as one comma-separated string. The reply is handled in the
     * NewMaintainAsyncManager branch of update().
     */
    private void asyncData() {
        mLoadingDialog.setVisible();
        DataSupport
                .where("userid = ? and equipmentMaintenance =?", App.getMyApplication().getUserId_2(), equipmentMaintenance ? "1" : "0")
                .findAsync(MaintainWorkDetail.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                StringBuilder buffer = new StringBuilder();
                if (t != null && t.size() > 0) {
                    List<MaintainWorkDetail> mMaintainDetail = (List<MaintainWorkDetail>) t;
                    for (MaintainWorkDetail detail : mMaintainDetail) {
                        buffer.append(detail.getPk_maintaskbill()).append(",");
                    }
                }
                String workDetailID = buffer.toString();
                if (!TextUtils.isEmpty(workDetailID)) {
                    // Drops the trailing comma: keys "A" and "B" give "A,B," and then "A,B". With
                    // no local rows the string stays empty and is sent as is.
                    workDetailID = workDetailID.substring(0, workDetailID.length() - 1);
                }
                mLoadingDialog.setVisible();
                mAsyncManager.request(workDetailID);
            }
        });
    }

    /**
     * Asks for page mPage with the current filters and mTime; the result comes back through
     * update() as a MaintainWorkBean or an error String.
     */
    private void request() {
        Log.i(TAG, "requestProjectList:222 ");
        mMaintainMyTaskManager.getTaskData(String.valueOf(mPage), String.valueOf(mPageNumber), mTypeStr, mTime,
                mProjectStr, mPropertyStr, mState);
    }

    /**
     * Replaces the list when mPage is 0 and appends otherwise, then tells the adapter whether more
     * pages remain. With 12 per page, a first result of 12 rows sets mPage to 1, replaces the list
     * and calls loadMoreComplete. A next result of 5 rows sets mPage to 2, appends them and calls
     * loadMoreEnd(false), since 5 is under 12.
     */
    private void setData(List<MaintainWorkDetail> data) {
        boolean isRefresh;
        if (mPage == 0) {
            isRefresh = true;
        } else {
            isRefresh = false;
        }
        int size = 0;
        if (data != null) {
            size = data.size();
        }
        if (size > 0) {
            mPage = mPage + 1;
        }
        if (isRefresh) {
            mMaintainTaskAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mMaintainTaskAdapter.addData(data);
            }
        }
        if (size < mPageNumber) {
            //第一页如果不够一页就不显示没有更多数据布局
            mMaintainTaskAdapter.loadMoreEnd(isRefresh);
        } else {
            mMaintainTaskAdapter.loadMoreComplete();
        }
        if (isRefresh) {
            mMaintainTaskAdapter.setEnableLoadMore(true);
        }
    }

    /**
     * Rebuilds the four filter columns from the latest page result, and each column starts with a
     * selected "全部" entry. If the response has neither a name list nor a type list, the previous
     * columns stay unchanged.
     */
    private void setSelectListData(MaintainWorkBean maintainWorkBean) {
        List<String> nameLists = maintainWorkBean.nameLists;//项目名称
        List<String> typelists = maintainWorkBean.typelists;//保养类型
        if (nameLists == null && typelists == null) {
            return;
        }
        newInspectionSelectContents.clear();
        //保养类型
        List<NewInspectionSelectContent> maintainCategotyTypeList = new ArrayList<>();
        NewInspectionSelectContent selectContent = new NewInspectionSelectContent();
        selectContent.itemName = "全部";
        selectContent.isSelect = true;
        maintainCategotyTypeList.add(selectContent);
        // A null type list still yields a column holding only "全部", so there are always four
        // columns once this point is passed.
        if (typelists != null) {
            for (int i = 0; i < typelists.size(); i++) {
                NewInspectionSelectContent typeItem = new NewInspectionSelectContent();
                typeItem.isSelect = false;
                typeItem.itemName = typelists.get(i);
                maintainCategotyTypeList.add(typeItem);
            }
        }
        newInspectionSelectContents.add(maintainCategotyTypeList);
        //项目名称
        List<NewInspectionSelectContent> maintainProjectNameList = new ArrayList<>();
        selectContent = new NewInspectionSelectContent();
        selectContent.itemName = "全部";
        selectContent.isSelect = true;
        maintainProjectNameList.add(selectContent);
        if (nameLists != null) {
            for (int i = 0; i < nameLists.size(); i++) {
                NewInspectionSelectContent nameItem = new NewInspectionSelectContent();
                nameItem.isSelect = false;
                nameItem.itemName = nameLists.get(i);
                maintainProjectNameList.add(nameItem);
            }
        }
        newInspectionSelectContents.add(maintainProjectNameList);
        //单据属性
        List<String> maintainPropertyList = new LinkedList<>();
        maintainPropertyList.add("全部");
        maintainPropertyList.add("正常");
        maintainPropertyList.add("呼叫增援锁单");
        maintainPropertyList.add("转单锁单");
        maintainPropertyList.add("呼叫增援");
        maintainPropertyList.add("转单");
        maintainPropertyList.add("呼叫增援成功");
        List<NewInspectionSelectContent> maintainPropertySelectList = new ArrayList<>();
        for (String maintainProperty : maintainPropertyList) {
            selectContent = new NewInspectionSelectContent();
            if ("全部".equals(maintainProperty)) {
                selectContent.isSelect = true;
            } else {
                selectContent.isSelect = false;
            }
            selectContent.itemName = maintainProperty;
            maintainPropertySelectList.add(selectContent);
        }
        newInspectionSelectContents.add(maintainPropertySelectList);
        //单据状态
        List<String> maintainStateList = new LinkedList<>();
        maintainStateList.add("全部");
        maintainStateList.add("未开始");
        maintainStateList.add("进行中");
        maintainStateList.add("已完成");
        List<NewInspectionSelectContent> maintainStateSelectList = new ArrayList<>();
        for (String maintainState : maintainStateList) {
            selectContent = new NewInspectionSelectContent();
            if ("全部".equals(maintainState)) {
                selectContent.isSelect = true;
            } else {
                selectContent.isSelect = false;
            }
            selectContent.itemName = maintainState;
            maintainStateSelectList.add(selectContent);
        }
        newInspectionSelectContents.add(maintainStateSelectList);
        // The first call creates the helper; later calls reinitialise it with the rebuilt
        // list.
        if (mSelectUtils == null) {
            mSelectUtils = new NewMaintainSelectUtils(newInspectionSelectContents);
        } else {
            mSelectUtils.initDataInspectionBill(newInspectionSelectContents);
        }
    }


    /**
     * Entry point for other screens; the time value becomes mTime in initData.
     */
    public static void startAction(Context context, String time) {
        Intent intent = new Intent(context, NewMaintainTaskActivity.class);
        intent.putExtra("time", time);
        context.startActivity(intent);
    }

    private void initView() {
        tips = Utils.isEquipmentMaintenance() ? "保养" : "服务";
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在加载...");
        findViewById(R.id.taldarex_left_back).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.taldarex_title);
        title.setText("我的" + tips + "任务");
        TextView titleRight = (TextView) findViewById(R.id.taldarex_right_title);
        titleRight.setOnClickListener(this);
        Drawable drawable = getResources().getDrawable(R.mipmap.new_inspection_select_icon);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set from
        // its own size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
        titleRight.setCompoundDrawables(drawable, null, null, null);
        findViewById(R.id.new_maintain_task_to_equip).setOnClickListener(this);
        RecyclerView maintainTaskList = (RecyclerView) findViewById(R.id.new_maintain_task_list);
        maintainTaskList.setLayoutManager(new LinearLayoutManager(this));
        mMaintainWorkDetails = new ArrayList<>();
        // The adapter starts on an empty list; setData later replaces or extends it.
        mMaintainTaskAdapter = new NewMaintainTaskAdapter(R.layout.maintain_pool_item, mMaintainWorkDetails);
        mMaintainTaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with extras derived from the bill state. "billsoure" is
                // "2" for 转单, 呼叫增援 and 呼叫增援成功, and "1" otherwise. "billState" is "锁单" for those
                // three plus 呼叫增援锁单 and 转单锁单. For example, a bill in 转单锁单 gets billsoure "1" and
                // billState "锁单".
                MaintainWorkDetail workDetail = mMaintainTaskAdapter.getItem(position);
                Intent in = new Intent(NewMaintainTaskActivity.this, NewMaintainTaskDetailActivity.class);
                in.putExtra("MaintainWorkDetail", workDetail);
                String billState = workDetail.getBillstate();
                if ("转单".equals(billState) || "呼叫增援".equals(billState) ||
                        "呼叫增援成功".equals(billState)) {
                    in.putExtra("billsoure", "2");
                } else {
                    in.putExtra("billsoure", "1");
                }
                in.putExtra("pk_maintaskbill", workDetail.getPk_maintaskbill());
                in.putExtra("pk_ran_m", workDetail.getPk_ran_m());
                if ("转单".equals(billState) || "呼叫增援".equals(billState) ||
                        "呼叫增援成功".equals(billState) || "呼叫增援锁单".equals(billState)
                        || "转单锁单".equals(billState)) {
                    in.putExtra("billState", "锁单");
                } else {
                    in.putExtra("billState", "");
                }
                // MAINTAIN_TASK_REFRESH is shared with the equipment screen. A RESULT_OK from
                // either screen runs asyncData again.
                startActivityForResult(in, Constants.MAINTAIN_TASK_REFRESH);
            }
        });
        // The adapter fires this when the list is scrolled to its end; request() then asks for
        // page mPage, which setData has already advanced.
        mMaintainTaskAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                request();
            }
        }, maintainTaskList);
        maintainTaskList.setAdapter(mMaintainTaskAdapter);
        mSelectorPopupWindow = new NewInspectionSelectorPopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Clear passes the stored options back to initDataInspectionBill and shows the
                    // first column again. mTypeStr and the other filter strings keep their values
                    // until confirm.
                    case R.id.new_inspection_select_clear:
                        if (mSelectUtils != null) {
                            mSelectUtils.initDataInspectionBill(newInspectionSelectContents);
                            setContentData(0);
                        }
                        break;
                    case R.id.new_inspection_select_confirm:
                        if (mSelectUtils != null) {
                            // Each loop takes the selected entry's name for one column, and "全部"
                            // becomes an empty string. If more than one entry is selected, the
                            // last one wins; if none is, the previous value stays.
                            List<List<NewInspectionSelectContent>> maintainSelectContent = mSelectUtils.maintainSelectContent;
                            for (NewInspectionSelectContent selectContent : maintainSelectContent.get(0)) {
                                if (selectContent.isSelect) {
                                    mTypeStr = selectContent.itemName;
                                    if ("全部".equals(mTypeStr)) {
                                        mTypeStr = "";
                                    }
                                }
                            }
                            for (NewInspectionSelectContent selectContent : maintainSelectContent.get(1)) {
                                if (selectContent.isSelect) {
                                    mProjectStr = selectContent.itemName;
                                    if ("全部".equals(mProjectStr)) {
                                        mProjectStr = "";
                                    }
                                }
                            }
                            for (NewInspectionSelectContent selectContent : maintainSelectContent.get(2)) {
                                if (selectContent.isSelect) {
                                    mPropertyStr = selectContent.itemName;
                                    if ("全部".equals(mPropertyStr)) {
                                        mPropertyStr = "";
                                    }
                                }
                            }
                            for (NewInspectionSelectContent selectContent : maintainSelectContent.get(3)) {
                                if (selectContent.isSelect) {
                                    mState = selectContent.itemName;
                                    if ("全部".equals(mState)) {
                                        mState = "";
                                    }
                                }
                            }
                            // Page 0 makes setData replace the list instead of appending to it.
                            mPage = 0;
                            request();
                        }
                        // The popup closes even when mSelectUtils is still null and nothing was
                        // requested.
                        mSelectorPopupWindow.dismiss();
                        break;
                    default:
                        break;
                }
            }
        }, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row in the left list shows that column's options on the right.
                setContentData(position);
            }
        });
        // The first label uses tips, giving 保养类型 or 服务类型. setContentData passes these labels to
        // setRightContent to choose the right-hand options.
        List<String> leftContentAdapter = new ArrayList<>();
        leftContentAdapter.add(tips + "类型");
        leftContentAdapter.add("项目名称");
        leftContentAdapter.add("单据属性");
        leftContentAdapter.add("单据状态");
        mSelectorPopupWindow.setLeftAdapterAddAll(leftContentAdapter);

    }

    /**
     * Marks the left row at position as chosen and fills the right side for its label. If no page
     * result has built mSelectUtils yet, it is created here from the still-empty option list.
     */
    private void setContentData(int position) {
        if (mSelectorPopupWindow.mQpiSelectorLeftListAdapter != null) {
            mSelectorPopupWindow.mQpiSelectorLeftListAdapter.setClickPosition(position);
            String leftContent = mSelectorPopupWindow.mQpiSelectorLeftListAdapter.getItem(position);
            if (mSelectUtils == null) {
                mSelectUtils = new NewMaintainSelectUtils(newInspectionSelectContents);
            }
            mSelectUtils.setRightContent(mSelectorPopupWindow, leftContent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_left_back:
                finish();
                break;
            case R.id.taldarex_right_title:
                showSelect();
                break;
            case R.id.new_maintain_task_to_equip:
                Intent intent = new Intent(this, NewMaintainEquipActivity.class);
                intent.putExtra("time", mTime);
                startActivityForResult(intent, Constants.MAINTAIN_TASK_REFRESH);
                break;
            default:
                break;
        }
    }

    /**
     * Dims the window behind the popup to half opacity, shows the popup at the bottom, then
     * selects the first filter column.
     */
    private void showSelect() {
        ///显示回策的布局
        mSelectorPopupWindow.setBackgroundAlpha(0.5f, this);
        mSelectorPopupWindow.showAtLocation(findViewById(R.id.activity_new_maintain_pool), Gravity
                .BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setContentData(0);
    }

    /**
     * Receives task objects posted on EventBus, delivered on the main thread, that carry an accept
     * or reject choice. billSourece is "0" for 转单, "1" for 呼叫增援 and empty for any other state, and
     * isAgree becomes "Y" or "N". The answer comes back in update().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBtnClick(MaintainWorkDetail maintainWorkDetail) {
        String billState = maintainWorkDetail.getBillstate();
        String billSourece = "";
        if ("转单".equals(billState)) {
            billSourece = "0";
        } else if ("呼叫增援".equals(billState)) {
            billSourece = "1";
        }
        Log.i(TAG, "getBtnClick: " + maintainWorkDetail.isAgree);
        String type = maintainWorkDetail.isAgree ? "Y" : "N";
        mLoadingDialog.setVisible();
        mConfirmOrCallManager.request(maintainWorkDetail.getPk_ran_m(), billSourece, type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The managers are shared instances obtained through getInstance(). Without these removals
        // they would keep calling update() on this destroyed screen.
        EventBus.getDefault().unregister(this);
        mAsyncManager.deleteObserver(this);
        mConfirmOrCallManager.deleteObserver(this);
        mMaintainMyTaskManager.deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object o) {
        // A String from the confirm manager is an error message. Any other value counts as success
        // and reloads the list from page 0.
        if (observable instanceof NewMaintainConfirmOrCallManager) {
            mLoadingDialog.setGone();
            if (o instanceof String) {
                CommonToast.getInstance((String) o).show();
            } else {
                Log.i(TAG, "update: success");
                CommonToast.getInstance("操作成功").show();
                mPage = 0;
                request();
            }
        } else if (observable instanceof NewMaintainMyTaskManager) {
            // A page result fills the list and rebuilds the filter options. A String is an error:
            // it is shown as a toast, and the adapter marks the load as failed.
            if (o instanceof MaintainWorkBean) {
                MaintainWorkBean maintainWorkBean = (MaintainWorkBean) o;
                setData(maintainWorkBean.workDetails);
                setSelectListData(maintainWorkBean);
            } else if (o instanceof String) {
                mMaintainTaskAdapter.loadMoreFail();
                CommonToast.getInstance((String) o).show();
            }
        } else if (observable instanceof NewMaintainAsyncManager) {
            if (o instanceof String) {
                // Dialog and toast changes go through runOnUiThread, so this branch works
                // whichever thread the manager notifies from.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.setGone();
                        CommonToast.getInstance((String) o).show();
                    }
                });
            } else {
                // 更新本地数据
                List<MaintainDpkBean> mDpkBeanList = DataSupport
                        .where("equipmentMaintenance =?", equipmentMaintenance ? "1" : "0").find(MaintainDpkBean.class);
                // On success, each MaintainDpkBean pk of this mode names a task bill whose local
                // copy is removed. Item details are deleted first, found through the equipment
                // items of the eager-loaded task, and then the task rows are deleted. Deleting the
                // task first would leave no way to reach those item ids. Only the first matching
                // task is used to find items.
                for (MaintainDpkBean dpkBean : mDpkBeanList) {
                    String dpkID = dpkBean.getPk();
                    List<MaintainWorkDetail> maintainWorkDetails = DataSupport
                            .where("pk_maintaskbill = ? and  equipmentMaintenance =?", dpkID, equipmentMaintenance ? "1" : "0")
                            .find(MaintainWorkDetail.class, true);
                    if (maintainWorkDetails != null && maintainWorkDetails.size() > 0) {
                        MaintainWorkDetail workDetail = maintainWorkDetails.get(0);
                        List<MaintainEquipItemBean> equipItemBeens = workDetail.getEquipItemBeens();
                        for (MaintainEquipItemBean equipItemBean : equipItemBeens) {
                            int itemBeenId = equipItemBean.getId();
                            DataSupport.deleteAll(MaintainEquipItemDetail.class, "maintainequipitembean_id = ? and  equipmentMaintenance =? "
                                    , String.valueOf(itemBeenId), equipmentMaintenance ? "1" : "0");
                        }
                    }
                    DataSupport.deleteAll(MaintainWorkDetail.class, "pk_maintaskbill = ? and   equipmentMaintenance =?", dpkID, equipmentMaintenance ? "1" : "0");
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.setGone();
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result other than RESULT_OK, changes nothing. Only the
        // local sync runs here; mPage and the shown list stay as they are until a later task-page
        // result.
        if (requestCode == Constants.MAINTAIN_TASK_REFRESH) {
            if (resultCode == RESULT_OK) {
                asyncData();
            }
        }
    }
}
