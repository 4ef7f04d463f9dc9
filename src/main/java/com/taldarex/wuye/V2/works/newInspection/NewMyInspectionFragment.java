/*
 * Shows a paged list of inspection task bills for one inspection type and time. Online, the list
 * comes from NewMyInspectionManager; offline, it is rebuilt from NewInspectionDetaileBean rows
 * cached with LitePal. The fragment observes several singleton managers through
 * java.util.Observer: the list fetch, start bill, transfer/rob and sync managers. Taps on list
 * items open the detail activity, while NewMyInspectionBean events from EventBus trigger start,
 * transfer or rob actions whose results update the same bean in place. A filter popup is filled
 * from the option lists in each page response, and confirming it turns the choices into query
 * fields and reloads from page 1.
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
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDeletePks;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileInfo;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileItem;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionSelectContent;
import com.taldarex.wuye.V2.works.newInspection.bean.NewMyInspectionBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewMyInspectionInfo;
import com.taldarex.wuye.V2.works.newInspection.manager.NewInspectionAsynManager;
import com.taldarex.wuye.V2.works.newInspection.manager.NewInspectionStartBillManager;
import com.taldarex.wuye.V2.works.newInspection.manager.NewInspectionTransferResultManager;
import com.taldarex.wuye.V2.works.newInspection.manager.NewMyInspectionManager;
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

/**
 * A single update method receives results from the list, start-bill and transfer managers and
 * tells them apart by observable type; the sync manager gets its own anonymous observer in
 * initData instead.
 */
public class NewMyInspectionFragment extends Fragment implements Observer {


    private RecyclerView recyclerView;
    /**
     * The adapter holds this same list instance, so every change is made on it in place and then
     * followed by notifyDataSetChanged.
     */
    private List<NewMyInspectionBean> mMyInspectionBeens;
    private NewMyInspectionAdapter mNewMyInspectionAdapter;
    /**
     * Argument keys used by getInstance to store the inspection type and time, and read back in
     * onCreateView.
     */
    private static final String INSPECTIONTYPE = "INSPECTIONTYPE";
    private static final String TIME = "TIME";
    private String mInspectionType;
    /**
     * Time filter sent with every list request; replaced by the public requestData(int, String).
     */
    private String mTime = "";
    /**
     * One-based page to request next. It advances only after setData receives a non-empty page,
     * and it is reset to 1 when filters are confirmed or a transfer returns OK.
     */
    private int mPage = 1;
    /**
     * Page size sent to the server; a page with fewer rows than this ends load-more.
     */
    private int mPageNumber = 12;
    private String TAG = getClass().getSimpleName();
    private LoadingDialog mLoadingDialog;
    private Handler handler = new Handler();
    private NewMyInspectionManager mNewMyInspectionManager;
    private NewInspectionAsynManager mAsynManager;
    /**
     * Filter fields sent with each request; an empty string means no filter, which is what the 全部
     * option maps to. isorder carries Y or N.
     */
    private String billstatus = "";
    private String type = "";
    private String projectName = "";
    private String isorder = "";
    private String routenamelist = "";
    private NewInspectionSelectorPopupWindow mSelectorPopupWindow;
    /**
     * Five option groups in fixed order: status, inspection category, project name, ordered,
     * route. This order must match the popup titles in initView and the indices read on confirm.
     */
    private List<List<NewInspectionSelectContent>> newInspectionSelectContents = new ArrayList<>();
    private NewInspectionSelectUtils mSelectUtils;
    /**
     * Index of the last tapped list item, -1 until the first tap; onStart uses it to refresh that
     * item's completed count.
     */
    private int mPosition = -1;
    /**
     * Bean from the last EventBus event; start and transfer results are applied to this object.
     */
    private NewMyInspectionBean myInspectionBean;
    private NewInspectionTransferResultManager mTransferResultManager;
    private NewInspectionStartBillManager mStartBillManager;
    private String userid;
    private Observer mAsynObserver;

    /**
     * Stores both values in the arguments Bundle so they are read back in onCreateView and survive
     * re-creation of the fragment.
     */
    public static NewMyInspectionFragment getInstance(String inspectionType, String time) {
        NewMyInspectionFragment mNewMyInspectionFragment = new NewMyInspectionFragment();
        Bundle bundle = new Bundle();
        bundle.putString(INSPECTIONTYPE, inspectionType);
        bundle.putString(TIME, time);
        mNewMyInspectionFragment.setArguments(bundle);
        return mNewMyInspectionFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_my_inspection, container, false);
        // EventBus registration is paired with the unregister call in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The arguments and user id must be read before initData, because every query below
        // filters on mInspectionType and userid.
        mInspectionType = getArguments().getString(INSPECTIONTYPE);
        mTime = getArguments().getString(TIME);
        userid = App.getMyApplication().getUserId_2();
        initView(view);
        initData();
        return view;
    }

    /**
     * Offline, it only loads cached bills and returns before any manager is created or observed.
     * Online, it registers the observers, requests page mPage, and starts a sync of the cached
     * bills.
     */
    private void initData() {
        if (!Utils.isNetConnect(getContext())) {
            //加载本地缓存
            setNoNetData(userid);
            return;
        }
        mNewMyInspectionManager = NewMyInspectionManager.getInstance();
        mNewMyInspectionManager.addObserver(this);
        // The observer is added before the request so the response reaches update.
        requestData();
        mStartBillManager = NewInspectionStartBillManager.getInstance();
        mStartBillManager.addObserver(this);
        mTransferResultManager = NewInspectionTransferResultManager.getInstance();
        mTransferResultManager.addObserver(this);


        mAsynManager = NewInspectionAsynManager.getInstance();
        // A String argument is an error message. Any other value means the sync finished, and the
        // cached detail tree of each pk in NewInspectionDeletePks is then deleted.
        mAsynObserver = new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                if (arg instanceof String) {
                    mLoadingDialog.setGone();
                    CommonToast.getInstance((String) arg).show();
                } else {
                    // Each stored NewInspectionDeletePks row names a pk_taskbill whose cached
                    // bean, infos and items are removed.
                    List<NewInspectionDeletePks> findAll = DataSupport.findAll(NewInspectionDeletePks.class);
                    if (findAll != null && findAll.size() > 0) {
                        for (NewInspectionDeletePks c : findAll) {
                            String pk = c.getPk();
                            Log.i(TAG, "update: " + pk);
                            // The second argument true asks LitePal for eager loading, so
                            // getDetile1 returns the associated infos.
                            List<NewInspectionDetaileBean> mNewInspectionDetaileBean = DataSupport.where("pk_taskbill = ?", pk)
                                    .find(NewInspectionDetaileBean.class, true);
                            if (mNewInspectionDetaileBean!=null&& mNewInspectionDetaileBean.size()>0){
                                for (NewInspectionDetaileBean nidb: mNewInspectionDetaileBean){
                                    List<NewInspectionDetaileInfo> detile1 = nidb.getDetile1();
                                    if (detile1!=null&& detile1.size()>0){
                                        for (NewInspectionDetaileInfo ndi: detile1){
                                            // Children are deleted before their parents: items
                                            // through their newinspectiondetaileinfo_id foreign
                                            // key column, then the info, then the bean itself.
                                            List<NewInspectionDetaileItem> mItemList = DataSupport.where("newinspectiondetaileinfo_id = ?", String.valueOf(ndi.getId())).find(NewInspectionDetaileItem.class);
                                            if (mItemList!=null&& mItemList.size()>0) {
                                                for (NewInspectionDetaileItem mItem: mItemList){
                                                    DataSupport.delete(NewInspectionDetaileItem.class, mItem.getId());
                                                }
                                            }
                                            DataSupport.delete(NewInspectionDetaileInfo.class, ndi.getId());
                                        }
                                    }
                                    DataSupport.delete(NewInspectionDetaileBean.class, nidb.getId());
                                }
                            }
                        }
                    }
                    // The success path hides the dialog through the Handler, which was created
                    // with the fragment, so the view call runs on that looper and not on the
                    // caller's thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingDialog.setGone();
                        }
                    });
                }
            }
        };
        mAsynManager.addObserver(mAsynObserver);
        // The dialog shown here is hidden by the sync observer above, on success or error.
        mLoadingDialog.setVisible("请求巡检单...");
        // Selects only pk_taskbill of this user's cached bills of this type and joins them with
        // ';'. For example, cached pks A and B are sent as "A;B", and no cached rows send "".
        DataSupport.select("pk_taskbill")
                .where("userid = ? and inspectiontype = ?", userid, mInspectionType)
                .findAsync(NewInspectionDetaileBean.class)
                .listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> t) {
                        StringBuilder sb = new StringBuilder();
                        if (t != null) {
                            for (NewInspectionDetaileBean bean : (List<NewInspectionDetaileBean>) t) {
                                sb.append(bean.getPk_taskbill()).append(";");
                            }
                        }
                        String pks = sb.toString();
                        // Removes the trailing separator; skipped when nothing was appended, so
                        // substring never gets a negative index.
                        if (pks.length() > 0) {
                            pks = pks.substring(0, pks.length() - 1);
                        }
                        mAsynManager.requestAsynData(pks, mInspectionType);
                    }
                });
    }

    /**
     * Maps each cached detail bean to a list bean. alreadycount is the number of its
     * NewInspectionDetaileInfo rows with a non-null detailendtime, so a bill with 5 infos, 2 of
     * them finished, shows 2. Results are appended to the list, not replacing it.
     */
    private void setNoNetData(String userId) {
        DataSupport.where("userid = ? and inspectiontype = ?", userId, mInspectionType)
                .findAsync(NewInspectionDetaileBean.class)
                .listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> t) {

                        if (t != null && t.size() > 0) {
                            List<NewMyInspectionBean> list = new ArrayList<>();
                            for (NewInspectionDetaileBean c : (List<NewInspectionDetaileBean>) t) {
                                NewMyInspectionBean n = new NewMyInspectionBean();
                                n.setBillstatus(c.getBillstatus());
                                n.setStd_job_name(c.getStd_job_name());
                                n.setTaskbilll_name(c.getTaskbilll_name());
                                n.setType(c.getType());
                                n.setPlanstarttime(c.getPlanstarttime());
                                n.setPlanendtime(c.getPlanendtime());
                                n.setEarlystarttime(c.getEarlystarttime());
                                n.setLateuploadtime(c.getLateuploadtime());
                                int count = DataSupport.where("userid = ? and detailendtime is not null and newinspectiondetailebean_id = ?", App.getMyApplication().getUserId_2(), String.valueOf(c.getId())).count(NewInspectionDetaileInfo.class);
                                n.setAlreadycount(count);
                                n.setIsorder(c.getIsorder());
                                // Cached sumcount is a String; parseInt throws
                                // NumberFormatException if it is not an integer.
                                n.setSumcount(Integer.parseInt(c.getSumcount()));
                                n.setPk_taskbill(c.getPk_taskbill());
                                list.add(n);
                            }
                            mMyInspectionBeens.addAll(list);
                            mNewMyInspectionAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Uses the current mPage and filter fields; does nothing offline. Load-more, confirming the
     * filters and a successful transfer all go through here.
     */
    private void requestData() {
        if (Utils.isNetConnect(getContext())) {
            if (mNewMyInspectionManager == null) {
                mNewMyInspectionManager = NewMyInspectionManager.getInstance();
                mNewMyInspectionManager.addObserver(this);
            }
            mNewMyInspectionManager.requestMyInspectionData(mTime, billstatus, type, isorder, projectName, String.valueOf(mPage), String.valueOf(mPageNumber), routenamelist, mInspectionType);
        }
    }

    /**
     * Stores the page and time only when online, so an offline call leaves the previous values in
     * place.
     */
    public void requestData(int page, String time) {
        if (Utils.isNetConnect(getContext())) {
            mPage = page;
            mTime = time;
            requestData();
        }
    }

    /**
     * On return from the detail screen, recounts the finished infos of the last tapped bill from
     * the cache, so its progress reflects work saved there.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mPosition != -1) {
            if (mPosition < mMyInspectionBeens.size()) {
                // mPosition indexes the current list, so the item is whichever bean sits at that
                // index now.
                final NewMyInspectionBean newMyInspectionBean = mMyInspectionBeens.get(mPosition);
                DataSupport.where("userid = ? and inspectiontype = ? and pk_taskbill = ?", userid, mInspectionType, newMyInspectionBean.getPk_taskbill())
                        .findAsync(NewInspectionDetaileBean.class)
                        .listen(new FindMultiCallback() {
                            @Override
                            public <T> void onFinish(List<T> t) {
                                if (t != null && t.size() > 0) {
                                    NewInspectionDetaileBean mNewInspectionDetaileBean = (NewInspectionDetaileBean) t.get(0);
                                    int count = DataSupport.where("userid = ? and detailendtime is not null and newinspectiondetailebean_id = ?", App.getMyApplication().getUserId_2(), String.valueOf(mNewInspectionDetaileBean.getId())).count(NewInspectionDetaileInfo.class);
                                    newMyInspectionBean.setAlreadycount(count);
                                    mNewMyInspectionAdapter.notifyDataSetChanged();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Builds the loading dialog, the adapter bound to mMyInspectionBeens, its click and load-more
     * listeners, and the filter popup with its five group titles.
     */
    private void initView(View view) {
        mLoadingDialog = new LoadingDialog(getActivity());
        recyclerView = (RecyclerView) view.findViewById(R.id.new_my_inspection_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mMyInspectionBeens = new ArrayList<>();
        mNewMyInspectionAdapter = new NewMyInspectionAdapter(R.layout.new_my_inspection_item, mMyInspectionBeens);
        mNewMyInspectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPosition = position;
                NewMyInspectionBean mBean = (NewMyInspectionBean) adapter.getItem(position);
                String billstatus = mBean.getBillstatus();
                String isorder = mBean.getIsorder();
                String pk_taskbill = mBean.getPk_taskbill();
                // Completed (已完成) and not started (未开始) open the detail screen in mode "1", in
                // progress (进行中) opens it in mode "2", and any other status does nothing.
                if ("已完成".equals(billstatus)) {
                    NewInspectionDetaileActivity.startAction(getActivity(), pk_taskbill, "1", isorder, mInspectionType);

                } else if ("未开始".equals(billstatus)) {
                    NewInspectionDetaileActivity.startAction(getActivity(), pk_taskbill, "1", isorder, mInspectionType);
                } else if ("进行中".equals(billstatus)) {
                    NewInspectionDetaileActivity.startAction(getActivity(), pk_taskbill, "2", isorder, mInspectionType);

                }
            }
        });
        // Load-more asks for mPage, which setData has already moved past the last page received.
        mNewMyInspectionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestData();
            }
        }, recyclerView);
        recyclerView.setAdapter(mNewMyInspectionAdapter);

        mSelectorPopupWindow = new NewInspectionSelectorPopupWindow(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm copies the selected option of each group into the filter fields; clear
                // resets the selections without touching the fields until the next confirm.
                switch (v.getId()) {
                    case R.id.new_inspection_select_confirm:
                        if (null != mSelectUtils) {
                            List<List<NewInspectionSelectContent>> mLists = mSelectUtils.inspectionBillSelectContents;
                            // If several options in a group are selected, the last one wins; if
                            // none is, the field keeps its previous value.
                            for (NewInspectionSelectContent c : mLists.get(0)) {
                                if (c.isSelect) {
                                    billstatus = c.itemName;
                                    if ("全部".equals(billstatus)) {
                                        billstatus = "";
                                    }
                                }
                            }
                            for (NewInspectionSelectContent c : mLists.get(1)) {
                                if (c.isSelect) {
                                    type = c.itemName;
                                    if ("全部".equals(type)) {
                                        type = "";
                                    }
                                }
                            }
                            for (NewInspectionSelectContent c : mLists.get(2)) {
                                if (c.isSelect) {
                                    projectName = c.itemName;
                                    if ("全部".equals(projectName)) {
                                        projectName = "";
                                    }
                                }
                            }
                            // The ordered group maps 是 to Y, 否 to N and 全部 to "".
                            for (NewInspectionSelectContent c : mLists.get(3)) {
                                if (c.isSelect) {
                                    isorder = c.itemName;
                                    if ("是".equals(isorder)) {
                                        isorder = "Y";
                                    } else if ("否".equals(isorder)) {
                                        isorder = "N";
                                    } else if ("全部".equals(isorder)) {
                                        isorder = "";
                                    }
                                }
                            }
                            for (NewInspectionSelectContent c : mLists.get(4)) {
                                if (c.isSelect) {
                                    routenamelist = c.itemName;
                                    if ("全部".equals(routenamelist)) {
                                        routenamelist = "";
                                    }
                                }
                            }
                            // Resetting to page 1 makes setData replace the list instead of
                            // appending to it.
                            mPage = 1;
                            requestData();
                        }
                        // The popup closes even when no response has filled the options yet.
                        mSelectorPopupWindow.dismiss();
                        break;
                    case R.id.new_inspection_select_clear:
                        if (null != mSelectUtils) {
                            // Reinitializes the selections from the last response's groups, where
                            // 全部 is selected, and redraws the first group.
                            mSelectUtils.initDataInspectionBill(newInspectionSelectContents);
                            setContentData(0);
                        }
                        break;
                }
            }
        }, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a title on the left shows that group's options on the right.
                setContentData(position);
            }
        });
        // Title order must match the group indices used by addSelectContent and the confirm
        // handler.
        List<String> mSelectTaskTitleList = new ArrayList<>();
        mSelectTaskTitleList.add("完成状态");
        mSelectTaskTitleList.add("巡检类别");
        mSelectTaskTitleList.add("项目名称");
        mSelectTaskTitleList.add("是否有序");
        mSelectTaskTitleList.add("巡检路线");

        mSelectorPopupWindow.setLeftAdapterAddAll(mSelectTaskTitleList);
    }

    /**
     * Runs on the main thread. typeClick "1" starts the bill and "2" opens the people picker for a
     * transfer with request code 1080. "3" and "4" call robBill with "2" and "1" respectively. The
     * bean is kept so the manager's result can be applied to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getInspectionBean(NewMyInspectionBean bean) {
        Log.i(TAG, "getBean:1 ");
        myInspectionBean = bean;
        String typeClick = bean.typeClick;
        Log.i(TAG, "getBean: " + typeClick);
        if (mStartBillManager == null) {
            mStartBillManager = NewInspectionStartBillManager.getInstance();
            mStartBillManager.addObserver(this);
        }
        if (mTransferResultManager == null) {
            mTransferResultManager = NewInspectionTransferResultManager.getInstance();
            mTransferResultManager.addObserver(this);
        }
        switch (typeClick) {
            case "1":
                //开单
                mStartBillManager.queryPeople(myInspectionBean.getPk_taskbill(),mInspectionType);
                break;
            case "2":
                //转单
                Intent intent = new Intent(getActivity(), NewInspectionBillSelectPeopleActivity.class);
                intent.putExtra("pk_taskbill", myInspectionBean.getPk_taskbill());
                intent.putExtra("source", "转单");
                startActivityForResult(intent, Constants.GO_TO_SELECT_PEOPLE);
                break;
            case "3":
                mTransferResultManager.robBill(myInspectionBean.getPk_taskbill(), "2");
                break;
            case "4":
                mTransferResultManager.robBill(myInspectionBean.getPk_taskbill(), "1");
                break;
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        // The list manager sends a String on failure or a NewMyInspectionInfo page on success.
        if (observable instanceof NewMyInspectionManager) {
            if (o instanceof String) {
                // Marking load-more as failed lets the adapter offer a retry at the list end.
                mNewMyInspectionAdapter.loadMoreFail();
                CommonToast.getInstance((String) o).show();
            } else if (o instanceof NewMyInspectionInfo) {
                setData((NewMyInspectionInfo) o);
            }
        } else if (observable instanceof NewInspectionStartBillManager) {
            if (o instanceof String) {
                CommonToast.getInstance((String) o).show();
            } else {
                // A successful start marks the bean in progress in place. The refresh is posted to
                // the UI thread and skipped if the fragment is detached.
                if (myInspectionBean != null) {
                    myInspectionBean.setBillstatus("进行中");
                }
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mNewMyInspectionAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        } else if (observable instanceof NewInspectionTransferResultManager) {
            if (o instanceof String) {
                CommonToast.getInstance((String) o).show();
            } else {
                // Reads typeClick from the bean of the last event: "3" drops it from the list, and
                // "4" resets it to 未开始 with billtype "free".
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
     * The contains check skips the refresh when the bean is no longer in the list, for example
     * after a page-1 reload replaced it. remove goes by equals.
     */
    private void removeCurrentItem() {
        if (mMyInspectionBeens.contains(myInspectionBean)) {
            mMyInspectionBeens.remove(myInspectionBean);
            mNewMyInspectionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * For example, page 1 returning 12 rows replaces the list, calls loadMoreComplete and sets
     * mPage to 2; page 2 returning 5 rows appends them, calls loadMoreEnd and sets mPage to 3. An
     * empty page 1 clears the list; an empty later page only ends load-more.
     */
    private void setData(NewMyInspectionInfo data) {
        // Filter options are rebuilt from every response, including load-more pages, which resets
        // the popup selections to 全部.
        addSelectContent(data);
        List<NewMyInspectionBean> myInspectionBeens = data.myInspectionBeens;
        if (myInspectionBeens != null && myInspectionBeens.size() > 0) {
            if (myInspectionBeens.size() < mPageNumber) {
                mNewMyInspectionAdapter.loadMoreEnd();
            } else {
                mNewMyInspectionAdapter.loadMoreComplete();
            }
            if (mPage == 1) {
                mMyInspectionBeens.clear();
            }
            mMyInspectionBeens.addAll(myInspectionBeens);
            mNewMyInspectionAdapter.notifyDataSetChanged();
            mPage++;
        } else {
            if (mPage == 1) {
                mMyInspectionBeens.clear();
                mNewMyInspectionAdapter.notifyDataSetChanged();
            }
            mNewMyInspectionAdapter.loadMoreEnd();
        }
    }

    /**
     * Builds five groups, each starting with a selected 全部. The status and ordered groups use
     * fixed options; the category, project and route groups come from the response lists.
     */
    private void addSelectContent(NewMyInspectionInfo data) {

        // The clear runs before the null check, so a response without any of the three lists
        // leaves no filter options.
        newInspectionSelectContents.clear();
        List<String> namelist = data.namelist;
        List<String> typelist = data.typelist;
        List<String> routenamelist = data.routenamelist;
        if (namelist == null && typelist == null && routenamelist == null) {
            return;
        }
        List<NewInspectionSelectContent> list = new ArrayList<>();
        NewInspectionSelectContent content = new NewInspectionSelectContent();
        content.itemName = "全部";
        content.isSelect = true;
        list.add(content);

        content = new NewInspectionSelectContent();
        content.itemName = "未开始";
        content.isSelect = false;
        list.add(content);

        content = new NewInspectionSelectContent();
        content.itemName = "进行中";
        content.isSelect = false;
        list.add(content);

        content = new NewInspectionSelectContent();
        content.itemName = "已完成";
        content.isSelect = false;
        list.add(content);

        newInspectionSelectContents.add(list);

        list = new ArrayList<>();
        content = new NewInspectionSelectContent();
        content.itemName = "全部";
        content.isSelect = true;
        list.add(content);

        if (typelist != null) {
            for (String typeName : typelist) {
                Log.i(TAG, "addSelectContent:type " + typeName);
                content = new NewInspectionSelectContent();
                content.isSelect = false;
                content.itemName = typeName;
                list.add(content);
            }
        }

        newInspectionSelectContents.add(list);

        list = new ArrayList<>();
        content = new NewInspectionSelectContent();
        content.itemName = "全部";
        content.isSelect = true;
        list.add(content);

        if (namelist != null) {
            for (String name : namelist) {
                Log.i(TAG, "addSelectContent: " + name);
                content = new NewInspectionSelectContent();
                content.isSelect = false;
                content.itemName = name;
                list.add(content);
            }
        }

        newInspectionSelectContents.add(list);

        list = new ArrayList<>();
        content = new NewInspectionSelectContent();
        content.itemName = "全部";
        content.isSelect = true;
        list.add(content);

        content = new NewInspectionSelectContent();
        content.itemName = "是";
        content.isSelect = false;
        list.add(content);

        content = new NewInspectionSelectContent();
        content.itemName = "否";
        content.isSelect = false;
        list.add(content);
        newInspectionSelectContents.add(list);

        list = new ArrayList<>();
        content = new NewInspectionSelectContent();
        content.itemName = "全部";
        content.isSelect = true;
        list.add(content);


        if (routenamelist != null) {
            for (String name : routenamelist) {
                content = new NewInspectionSelectContent();
                content.isSelect = false;
                content.itemName = name;
                list.add(content);
            }
        }
        newInspectionSelectContents.add(list);


        // NewInspectionSelectUtils is created once and only reinitialized afterwards, so the popup
        // keeps one helper across responses.
        if (null == mSelectUtils) {
            mSelectUtils = new NewInspectionSelectUtils(newInspectionSelectContents);
        } else {
            mSelectUtils.initDataInspectionBill(newInspectionSelectContents);
        }
    }

    /**
     * Dims the background, shows the popup at the bottom centre, and displays the first group's
     * options.
     */
    public void showSelect() {
        mSelectorPopupWindow.setBackgroundAlpha(0.5f, getContext());
        mSelectorPopupWindow.showAtLocation(recyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setContentData(0);
    }

    /**
     * Uses the left title at position as the tag for the right-hand options. The helper is created
     * on demand if the popup opens before any response; nothing happens while the left adapter is
     * null.
     */
    private void setContentData(int position) {
        if (mSelectorPopupWindow.mQpiSelectorLeftListAdapter != null) {
            String tag = mSelectorPopupWindow.mQpiSelectorLeftListAdapter.getItem(position);
            if (null == mSelectUtils) {
                mSelectUtils = new NewInspectionSelectUtils(newInspectionSelectContents);
            }
            mSelectUtils.setRightContent(mSelectorPopupWindow, tag);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // GO_TO_SELECT_PEOPLE is the request code used for the transfer people picker; on
        // RESULT_OK the list reloads from page 1.
        if (requestCode == Constants.GO_TO_SELECT_PEOPLE && resultCode == Activity.RESULT_OK) {//更新数据
            mPage = 1;
            requestData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the observers stops the singleton managers from calling back into this
        // destroyed fragment; each null check covers the offline path, where they were never
        // created.
        EventBus.getDefault().unregister(this);

        if (mStartBillManager!= null){
            mStartBillManager.deleteObserver(this);
        }

        if (mNewMyInspectionManager != null) {
            mNewMyInspectionManager.deleteObserver(this);
        }
        if (mTransferResultManager != null) {
            mTransferResultManager.deleteObserver(this);
        }
        if (mAsynManager != null && mAsynObserver != null) {
            mAsynManager.deleteObserver(mAsynObserver);
        }
    }
}
