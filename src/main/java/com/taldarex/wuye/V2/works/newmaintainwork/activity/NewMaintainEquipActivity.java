/*
 * Shows a paged list of maintenance equipment items, lets the user tick items whose state is not
 * "已完成", and starts work on the ticked "未开始" ones. With a network connection, pages come from
 * NewMaintainEquipListManager and arrive asynchronously in update(), which appends them through
 * setData() and rebuilds the filter options in setSelectListData(). Without a connection, cached
 * MaintainEquipItemBean rows for the current user are read from LitePal instead. Confirming the
 * filter popup copies the chosen options into mTypeStr, mProjectStr and mState, resets mPage to 0
 * and requests again. The begin button sends the chosen keys to NewMaintainBeginManager, and a
 * success there makes finishing return RESULT_OK.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionSelectContent;
import com.taldarex.wuye.V2.works.newInspection.weight.NewInspectionSelectorPopupWindow;
import com.taldarex.wuye.V2.works.newmaintainwork.adapter.NewMaintainTaskDetailAdapter;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipItemBean;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipListBean;
import com.taldarex.wuye.V2.works.newmaintainwork.manager.NewMaintainBeginManager;
import com.taldarex.wuye.V2.works.newmaintainwork.manager.NewMaintainEquipListManager;
import com.taldarex.wuye.V2.works.newmaintainwork.utils.NewMaintainSelectUtils;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * @desc : 选择维保设备
 */
public class NewMaintainEquipActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    /**
     * Backed by mMaintainWorkDetails itself, so that list is always changed in place and followed
     * by a notify call rather than being replaced.
     */
    private NewMaintainTaskDetailAdapter mTaskDetailAdapter;
    private List<MaintainEquipItemBean> mMaintainWorkDetails;
    private NewMaintainEquipListManager mEquipListManager;
    /**
     * Filter values passed to getEquipData; an empty string means no filter, and the "全部" option
     * is mapped to "".
     */
    private String mTypeStr, mProjectStr, mState;
    private LoadingDialog mLoadingDialog;
    private NewMaintainBeginManager mMaintainBeginManager;
    /**
     * Flipped on every change of the select-all box and copied onto each selectable item.
     */
    private boolean isSelectAll;
    private NewInspectionSelectorPopupWindow mSelectorPopupWindow;
    /**
     * Filter option groups by index: 0 is type, 1 is project, 2 is state. setSelectListData fills
     * them and the confirm handler reads them back through mSelectUtils.
     */
    private List<List<NewInspectionSelectContent>> newInspectionSelectContents;
    private NewMaintainSelectUtils mSelectUtils;
    private TextView mSelectEquipNum;
    /**
     * mPage is the page index sent with each request; it grows by one after every non-empty page
     * and is reset to 0 after a filter confirm or a successful start. mPageNumber is the page size
     * and is also compared with the returned page length in setData.
     */
    private int mPage = 0, mPageNumber = 12;
    /**
     * Set only after a successful start, so setFinish reports RESULT_OK to the caller just when
     * something changed.
     */
    private boolean isSetResult;
    private String mTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_maintain_equip);
        // Empty filters before initData, so the first request is unfiltered.
        mTypeStr = "";
        mProjectStr = "";
        mState = "";
        newInspectionSelectContents = new ArrayList<>();
        // initView must run first because both the offline callback and the request results use
        // the list and adapter it creates.
        initView();
        initData();
    }

    private void initData() {
        mTime = getIntent().getStringExtra("time");
        mEquipListManager = NewMaintainEquipListManager.getInstance();
        mEquipListManager.addObserver(this);
        mMaintainBeginManager = NewMaintainBeginManager.getInstance();
        mMaintainBeginManager.addObserver(this);
        // Online always asks for page mPage (0 here). Offline reads rows matching the user id and
        // the maintenance flag stored as "1" or "0".
        if (Utils.isNetConnect(this)) {
            request();
        } else//没有网络从数据库获取
            DataSupport.where("userid= ? and equipmentMaintenance=? ", App.getMyApplication().getUserId_2(), Utils.isEquipmentMaintenance() ? "1" : "0").
                    findAsync(MaintainEquipItemBean.class).listen(new FindMultiCallback() {
                @Override
                public <T> void onFinish(List<T> t) {
                    // A null or empty cache leaves the list as it is.
                    if (t != null && t.size() > 0) {
                        mMaintainWorkDetails.clear();
                        mMaintainWorkDetails.addAll((List<MaintainEquipItemBean>) t);
                        mTaskDetailAdapter.notifyDataSetChanged();
                    }
                }
            });
    }

    private void request() {
        // Page and size are sent as strings; the reply comes back later through update(), not as a
        // return value.
        mEquipListManager.getEquipData(String.valueOf(mPage), String.valueOf(mPageNumber), mTypeStr, mTime, mProjectStr, mState);
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在请求...");

        findViewById(R.id.taldarex_back_arrow_btn).setOnClickListener(this);
        TextView selectBtn = findViewById(R.id.taldarex_right_title);
        selectBtn.setOnClickListener(this);
        Drawable drawable = getResources().getDrawable(R.mipmap.new_inspection_select_icon);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set from
        // its intrinsic width and minimum height.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable
                .getMinimumHeight());
        selectBtn.setCompoundDrawables(drawable, null, null, null);

        RecyclerView recyclerView = findViewById(R.id.maintain_equip_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMaintainWorkDetails = new ArrayList<>();
        mTaskDetailAdapter = new NewMaintainTaskDetailAdapter(R.layout.maintain_equip_item, mMaintainWorkDetails);
        // Load-more reuses mPage, which setData has already moved past the last page received.
        mTaskDetailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                request();
            }
        }, recyclerView);
        mTaskDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(NewMaintainEquipActivity.this, NewMaintainTaskDetailItemActivity.class);
                // Opens the item's detail by its key, always with billState "锁单".
                intent.putExtra("pk_maintaskbillequi", mTaskDetailAdapter.getItem(position).getPk_maintaskbillequi());
                intent.putExtra("billState", "锁单");
                startActivity(intent);
            }
        });
        mTaskDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MaintainEquipItemBean equipItemBean = mTaskDetailAdapter.getItem(position);
                String billstate = equipItemBean.getBillstate();
                //已完成的设备不可选
                if (!"已完成".equals(billstate)) {
                    // Only the bean flag and the counter label change here. Items in state "已完成"
                    // ignore the tap.
                    equipItemBean.isSelect = !equipItemBean.isSelect;
                    mSelectEquipNum.setText("(" + mTaskDetailAdapter.getSelectEquipNum() + ")");
                }
            }
        });
        recyclerView.setAdapter(mTaskDetailAdapter);

        mSelectEquipNum = findViewById(R.id.maintain_equip_num);
        findViewById(R.id.maintain_task_equip_begin).setOnClickListener(this);
        final CheckBox selectAll = findViewById(R.id.new_maintain_detail_select_all);
        selectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The flag is toggled rather than taken from the box's checked value, then applied
                // to every item not in state "已完成"; those items keep their earlier isSelect.
                isSelectAll = !isSelectAll;

                for (MaintainEquipItemBean detailsBean : mMaintainWorkDetails) {
                    String billstate = detailsBean.getBillstate();
                    //已完成的设备不可选
                    if (!"已完成".equals(billstate))
                        detailsBean.isSelect = isSelectAll;
                }

                mTaskDetailAdapter.notifyDataSetChanged();
                mSelectEquipNum.setText("(" + mTaskDetailAdapter.getSelectEquipNum() + ")");
            }
        });

        // The first listener handles the confirm and reset buttons. The second handles taps on the
        // left category column by showing that category's options on the right.
        mSelectorPopupWindow = new NewInspectionSelectorPopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.new_inspection_select_confirm://确认
                        if (mSelectUtils != null) {
                            List<List<NewInspectionSelectContent>> newInspectionSelectContents = mSelectUtils.maintainSelectContent;
                            // Groups are read by fixed index, so the list must already hold three
                            // groups built by setSelectListData.
                            List<NewInspectionSelectContent> newInspectionSelectContents0 = newInspectionSelectContents.get(0);
                            for (NewInspectionSelectContent newInspectionSelectContent : newInspectionSelectContents0) {
                                if (newInspectionSelectContent.isSelect) {
                                    // If several items in a group are selected, the last one wins.
                                    // For example, choosing "进行中" in group 2 sets mState to "进行中",
                                    // while "全部" sets it to "".
                                    mTypeStr = newInspectionSelectContent.itemName;
                                    if ("全部".equals(mTypeStr)) mTypeStr = "";
                                }
                            }
                            List<NewInspectionSelectContent> newInspectionSelectContents1 = newInspectionSelectContents.get(1);
                            for (NewInspectionSelectContent newInspectionSelectContent : newInspectionSelectContents1) {
                                if (newInspectionSelectContent.isSelect) {
                                    mProjectStr = newInspectionSelectContent.itemName;
                                    if ("全部".equals(mProjectStr)) mProjectStr = "";
                                }
                            }
                            List<NewInspectionSelectContent> newInspectionSelectContents2 = newInspectionSelectContents.get(2);
                            for (NewInspectionSelectContent newInspectionSelectContent : newInspectionSelectContents2) {
                                if (newInspectionSelectContent.isSelect) {
                                    mState = newInspectionSelectContent.itemName;
                                    if ("全部".equals(mState)) mState = "";
                                }
                            }
                            // Page 0 makes setData replace the list instead of appending filtered
                            // results to old ones.
                            mPage = 0;
                            request();
                        }
                        // The popup closes even when no options exist yet and nothing is
                        // requested.
                        mSelectorPopupWindow.dismiss();
                        break;
                    case R.id.new_inspection_select_clear://重置
                        if (mSelectUtils != null) {
                            // Reset rebuilds the selection state from the stored groups and shows
                            // the first category again; no request is made until confirm.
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
        List<String> titleList = new ArrayList<>();
        // The label prefix depends on the maintenance flag. The order of these three titles must
        // match group indices 0, 1 and 2.
        String string = Utils.isEquipmentMaintenance() ? "保养" : "服务";
        titleList.add(string + "类型");
        titleList.add("项目名称");
        titleList.add(string + "单状态");
        mSelectorPopupWindow.setLeftAdapterAddAll(titleList);
    }

    /**
     * Highlights the tapped category, reads its title, creates mSelectUtils if needed, and lets it
     * fill the right column for that title.
     */
    private void setContentData(int position) {
        if (mSelectorPopupWindow.mQpiSelectorLeftListAdapter != null) {
            mSelectorPopupWindow.mQpiSelectorLeftListAdapter.setClickPosition(position);
            String data = mSelectorPopupWindow.mQpiSelectorLeftListAdapter.getItem(position);
            if (mSelectUtils == null)
                mSelectUtils = new NewMaintainSelectUtils(newInspectionSelectContents);
            mSelectUtils.setRightContent(mSelectorPopupWindow, data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_back_arrow_btn:
                setFinish();
                break;
            case R.id.maintain_task_equip_begin:
                // Starting needs the network; the offline cache cannot be used for it.
                if (!Utils.isNetConnect(this)) {
                    CommonToast.getInstance("没有网络").show();
                    return;
                }

                List<MaintainEquipItemBean> selectEquip = mTaskDetailAdapter.getSelectEquip();
                StringBuilder builder = new StringBuilder();
                for (MaintainEquipItemBean item : selectEquip) {
                    String billstate = item.getBillstate();

                    // Ticked items count only if their state is "未开始" or empty. For example, A
                    // (未开始), B (进行中) and C (empty) give "A,C".
                    if ("未开始".equals(billstate) || TextUtils.isEmpty(billstate))
                        builder.append(item.getPk_maintaskbillequi()).append(",");
                }

                String selectEquips = builder.toString();
                // Removes the trailing comma left by the loop.
                if (selectEquips.length() > 0)
                    selectEquips = selectEquips.substring(0, selectEquips.length() - 1);//去掉最后一个","

                if (TextUtils.isEmpty(selectEquips))
                    CommonToast.getInstance("请选择未开始的设备").show();//为空提示
                else {
                    mLoadingDialog.setVisible();
                    // The loading dialog stays up until update() receives the begin manager's
                    // reply.
                    mMaintainBeginManager.request(selectEquips, null);
                }
                break;
            case R.id.taldarex_right_title:
                showSelect();
                break;
        }
    }

    private void showSelect() {
        // The screen is dimmed, the popup is shown at the bottom, and the first category's options
        // are loaded.
        mSelectorPopupWindow.setBackgroundAlpha(0.5f, this);//设置屏幕透明度
        mSelectorPopupWindow.showAtLocation(findViewById(R.id.activity_new_maintain_equip), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setContentData(0);
    }

    @Override
    public void onBackPressed() {
        setFinish();
    }

    private void setFinish() {
        // Used by both the back arrow and the system back key, so the result is set the same way
        // on either path.
        if (isSetResult)
            setResult(RESULT_OK);
        finish();
    }

    @Override
    public void update(Observable o, Object arg) {
        // From the list manager, a MaintainEquipListBean is a page of data and a String is an
        // error message shown as a toast.
        if (o instanceof NewMaintainEquipListManager) {
            if (arg instanceof MaintainEquipListBean) {
                MaintainEquipListBean equipListBean = (MaintainEquipListBean) arg;
                setData(equipListBean);
                setSelectListData(equipListBean);
            } else if (arg instanceof String) {
                mTaskDetailAdapter.loadMoreFail();
                CommonToast.getInstance((String) arg).show();
            }
        } else if (o instanceof NewMaintainBeginManager) {//开始任务单
            mLoadingDialog.setGone();
            if (arg instanceof String)
                CommonToast.getInstance((String) arg).show();
            else
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isSetResult = true;
                        CommonToast.getInstance("开始成功").show();
                        mPage = 0;
                        request();
                    }
                });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both managers come from getInstance and outlive this screen. Without removing the
        // observers, they would keep a reference to this activity and keep calling update on it.
        mMaintainBeginManager.deleteObserver(this);
        mEquipListManager.deleteObserver(this);
    }

    /**
     * 设置筛选列表数据
     *
     * @param equipListBean
     */
    private void setSelectListData(MaintainEquipListBean equipListBean) {
        // Builds the three option groups from the response. If both lists are null, nothing is
        // added and mSelectUtils is left untouched.
        List<String> namelists = equipListBean.namelists;
        List<String> typelists = equipListBean.typelists;
        if (namelists == null && typelists == null)
            return;
        newInspectionSelectContents.clear();
        List<NewInspectionSelectContent> queryCompanyContent = new ArrayList<>();
        NewInspectionSelectContent newInspectionSelectContent = new NewInspectionSelectContent();
        newInspectionSelectContent.itemName = "全部";
        newInspectionSelectContent.isSelect = true;
        // Each group starts with a selected "全部" entry, so the default is no filter.
        queryCompanyContent.add(newInspectionSelectContent);
        if (typelists != null)
            for (String type : typelists) {
                newInspectionSelectContent = new NewInspectionSelectContent();
                newInspectionSelectContent.isSelect = false;
                newInspectionSelectContent.itemName = type;
                queryCompanyContent.add(newInspectionSelectContent);
            }
        newInspectionSelectContents.add(queryCompanyContent);

        List<NewInspectionSelectContent> queryEquipContent = new ArrayList<>();
        newInspectionSelectContent = new NewInspectionSelectContent();
        newInspectionSelectContent.itemName = "全部";
        newInspectionSelectContent.isSelect = true;
        queryEquipContent.add(newInspectionSelectContent);
        if (namelists != null)
            for (String name : namelists) {
                newInspectionSelectContent = new NewInspectionSelectContent();
                newInspectionSelectContent.isSelect = false;
                newInspectionSelectContent.itemName = name;
                queryEquipContent.add(newInspectionSelectContent);
            }
        newInspectionSelectContents.add(queryEquipContent);

        // The state group is fixed to four values and does not depend on the response.
        List<NewInspectionSelectContent> stateContent = new ArrayList<>();
        List<String> stateList = new LinkedList<>();
        stateList.add("全部");
        stateList.add("未开始");
        stateList.add("进行中");
        stateList.add("已完成");
        for (String state : stateList) {
            newInspectionSelectContent = new NewInspectionSelectContent();
            if ("全部".equals(state))
                newInspectionSelectContent.isSelect = true;
            else
                newInspectionSelectContent.isSelect = false;
            newInspectionSelectContent.itemName = state;
            stateContent.add(newInspectionSelectContent);
        }
        newInspectionSelectContents.add(stateContent);

        // Creates the helper on the first response; later responses reinitialise it with the same
        // group list.
        if (mSelectUtils == null)
            mSelectUtils = new NewMaintainSelectUtils(newInspectionSelectContents);
        else
            mSelectUtils.initDataInspectionBill(newInspectionSelectContents);
    }

    /**
     * 设置列表数据
     *
     * @param equipListBean
     */
    private void setData(MaintainEquipListBean equipListBean) {
        // A non-empty page replaces the list if mPage is 0, otherwise it is appended, and mPage is
        // advanced. For example, 12 items at page 0 replace the list and set mPage to 1, so the
        // next load-more asks for page 1.
        List<MaintainEquipItemBean> equipItemBeens = equipListBean.equipItemBeens;

        if (equipItemBeens != null && equipItemBeens.size() > 0) {
            if (equipItemBeens.size() < mPageNumber) mTaskDetailAdapter.loadMoreEnd();
            else mTaskDetailAdapter.loadMoreComplete();
            if (mPage == 0) mMaintainWorkDetails.clear();
            mPage++;
            mMaintainWorkDetails.addAll(equipItemBeens);
            mTaskDetailAdapter.notifyDataSetChanged();
        } else {
            // An empty reply on the first page clears the list. On later pages the loaded items
            // are kept, and load-more is ended either way.
            if (mPage == 0) {
                mMaintainWorkDetails.clear();
                mTaskDetailAdapter.notifyDataSetChanged();
            }
            mTaskDetailAdapter.loadMoreEnd();
        }
    }
}
