/*
 * Shows a paged pool of maintenance work orders with a two-column filter popup. The screen runs in
 * one of two modes, chosen by the "isSupplier" extra. Supplier mode requests by "pk_frequence" and
 * hides the filter button. Normal mode requests by the "time" extra together with the chosen type
 * and project filters. request() always asks NewMaintainPoolManager for page mPage with
 * mPageNumber rows, and replies come back through update. setData then clears the list on page 0,
 * appends, and advances mPage, and it also rebuilds the filter options from the same reply.
 * Tapping a row opens NewMaintainDetailActivity for result, and a RESULT_OK reply reloads the pool
 * from page 0.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.activity;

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
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionSelectContent;
import com.taldarex.wuye.V2.works.newInspection.weight.NewInspectionSelectorPopupWindow;
import com.taldarex.wuye.V2.works.newmaintainwork.adapter.NewMaintainPoolAdapter;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainWorkBean;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainWorkDetail;
import com.taldarex.wuye.V2.works.newmaintainwork.manager.NewMaintainPoolManager;
import com.taldarex.wuye.V2.works.newmaintainwork.utils.NewMaintainSelectUtils;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class NewMaintainPoolActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    private NewMaintainPoolManager mMaintainPoolManager;
    private ArrayList<MaintainWorkDetail> mMaintainWorkDetails;
    private NewMaintainPoolAdapter mMaintainPoolAdapter; //工单池
    private MaintainWorkDetail mSelectWorkDetail;  //选中的保养工单
    private boolean isRefresh;
    /**
     * mPage is the index of the next page to fetch, starting at 0. mPageNumber is the page size.
     * Both are sent to the manager as strings.
     */
    private int mPage = 0;
    private int mPageNumber = 12;
    private String mTime;

    private NewInspectionSelectorPopupWindow mSelectorPopupWindow;
    private NewMaintainSelectUtils mSelectUtils;
    private String TAG = this.getClass().getSimpleName();
    private List<List<NewInspectionSelectContent>> newInspectionSelectContents = new ArrayList<>();
    /**
     * Filter values for type and project; the "全部" choice is stored as an empty string.
     */
    private String mTypeStr = ""; //类型
    private String mProjectStr = "";
    private String tips = "保养";
    private boolean mIsSupplier;
    /**
     * Read only in supplier mode, where it replaces mTime, mTypeStr and mProjectStr in the
     * request.
     */
    private String mPk_frequence;


    /**
     * The context is cast to Activity, so it must be one, and its onActivityResult will see
     * request code MAINTAIN_MAIN. No "isSupplier" extra is added here, so the pool opens in
     * normal mode.
     */
    public static void startActionForResult(Context context, String time) {
        Intent intent = new Intent(context, NewMaintainPoolActivity.class);
        intent.putExtra("time", time);
        ((Activity) context).startActivityForResult(intent, Constants.MAINTAIN_MAIN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_maintain_pool);
        // initView must run first because it reads the "isSupplier" extra into mIsSupplier, and
        // initData branches on that flag.
        initView();
        initData();
    }

    private void initData() {
        mMaintainPoolManager = NewMaintainPoolManager.getInstance();
        mMaintainPoolManager.addObserver(this);
        if (mIsSupplier) {
            mPk_frequence = getIntent().getStringExtra("pk_frequence");
        } else {
            mTime = getIntent().getStringExtra("time");
        }
        // The first request goes out with mPage 0, so its reply clears any rows before adding new
        // ones.
        request();
    }

    private void setData(MaintainWorkBean maintainWorkBean) {
        List<MaintainWorkDetail> workDetails = maintainWorkBean.workDetails;
        if (workDetails != null && workDetails.size() > 0) {
            if (workDetails.size() < mPageNumber) {
                mMaintainPoolAdapter.loadMoreEnd();
            } else {
                mMaintainPoolAdapter.loadMoreComplete();
            }
            // Only a page-0 reply replaces the list; later pages append. For example, a first
            // reply of 12 rows fills the list and sets mPage to 1, so the next load-more request
            // asks for page "1".
            if (mPage == 0) {
                mMaintainWorkDetails.clear();
            }
            mMaintainWorkDetails.addAll(workDetails);
            // mPage moves forward only when rows arrived, so an empty reply leaves the next
            // request on the same page.
            mPage++;
        } else {
            // An empty page-0 reply, such as a filter with no matches, still clears the old rows,
            // while an empty later page keeps what is shown.
            if (mPage == 0) {
                mMaintainWorkDetails.clear();
            }
            mMaintainPoolAdapter.loadMoreEnd();
        }
        mMaintainPoolAdapter.notifyDataSetChanged();
        // Filter options are rebuilt from every reply, including load-more pages.
        setSelectListData(maintainWorkBean);
    }

    private void setSelectListData(MaintainWorkBean data) {
        List<String> nameLists = data.nameLists;
        List<String> typelists = data.typelists;
        // When the reply carries neither list, the filter data and mSelectUtils are left as they
        // were.
        if (nameLists == null && typelists == null) {
            return;
        }
        List<NewInspectionSelectContent> maintainTypes = new ArrayList();
        // Each column starts with a "全部" entry selected by default; the confirm handler turns that
        // choice into an empty filter string.
        NewInspectionSelectContent newInspectionSelectContent = new NewInspectionSelectContent();
        newInspectionSelectContent.itemName = "全部";
        newInspectionSelectContent.isSelect = true;
        maintainTypes.add(newInspectionSelectContent);
        if (typelists != null) {
            for (String typelist : typelists) {
                NewInspectionSelectContent selectContent = new NewInspectionSelectContent();
                selectContent.isSelect = false;
                selectContent.itemName = typelist;
                maintainTypes.add(selectContent);
            }
        }
        // The type column is added before the project column. The confirm handler reads them as
        // indexes 0 and 1, and the popup's left labels follow the same order.
        newInspectionSelectContents.clear();
        newInspectionSelectContents.add(maintainTypes);
        List<NewInspectionSelectContent> maintainProjectContents = new ArrayList();
        NewInspectionSelectContent newInspectionSelectContent2 = new NewInspectionSelectContent();
        newInspectionSelectContent2.itemName = "全部";
        newInspectionSelectContent2.isSelect = true;
        maintainProjectContents.add(newInspectionSelectContent2);
        if (nameLists != null) {
            for (String type : nameLists) {
                Log.i(TAG, "addSelectContent:type " + type);
                NewInspectionSelectContent selectContent = new NewInspectionSelectContent();
                selectContent.isSelect = false;
                selectContent.itemName = type;
                maintainProjectContents.add(selectContent);
            }
        }
        newInspectionSelectContents.add(maintainProjectContents);
        // mSelectUtils is created once and then only re-initialised, so the popup keeps using the
        // same helper.
        if (mSelectUtils == null) {
            mSelectUtils = new NewMaintainSelectUtils(newInspectionSelectContents);
        } else {
            mSelectUtils.initDataInspectionBill(newInspectionSelectContents);
        }
    }


    private void request() {
        if (mIsSupplier) {
            mMaintainPoolManager.getPoolSupplierData(String.valueOf(mPage), String.valueOf(mPageNumber), mPk_frequence);
        } else {
            // In normal mode the current type and project filters are sent with the time taken
            // from the intent.
            mMaintainPoolManager.getPoolData(String.valueOf(mPage), String.valueOf(mPageNumber), mTypeStr, mTime, mProjectStr);
        }
    }

    private void initView() {
        // tips picks one of two labels that are used in both the title and the first filter column
        // header.
        tips = Utils.isEquipmentMaintenance() ? "保养" : "服务";
        mIsSupplier = getIntent().getBooleanExtra("isSupplier", false);
        findViewById(R.id.taldarex_left_icon).setOnClickListener(this);
        TextView mTextTitle = (TextView) findViewById(R.id.taldarex_title);
        TextView textRight = (TextView) findViewById(R.id.taldarex_right_title);
        textRight.setOnClickListener(this);
        if (mIsSupplier) {
            mTextTitle.setText("供应商工单");
            // The filter button is hidden in supplier mode because supplier requests do not use
            // the filter values.
            textRight.setVisibility(View.GONE);
        } else {
            mTextTitle.setText(tips + "工单池");
            textRight.setVisibility(View.VISIBLE);
        }

        Drawable drawable = getResources().getDrawable(R.mipmap.new_inspection_select_icon);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
        textRight.setCompoundDrawables(drawable, null, null, null);
        RecyclerView mMaintainPool = (RecyclerView) findViewById(R.id.new_maintain_pool_list);
        mMaintainPool.setLayoutManager(new LinearLayoutManager(this));
        mMaintainWorkDetails = new ArrayList();
        mMaintainPoolAdapter = new NewMaintainPoolAdapter(R.layout.maintain_pool_item, mMaintainWorkDetails);
        mMaintainPoolAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mSelectWorkDetail = (MaintainWorkDetail) adapter.getItem(position);
                Intent intent = new Intent(NewMaintainPoolActivity.this, NewMaintainDetailActivity.class);
                // The detail screen receives the bill key, a source code that depends on the mode,
                // the mode flag itself and the bill state.
                intent.putExtra("pk_maintaskbill", mSelectWorkDetail.getPk_maintaskbill());
                if (mIsSupplier) {
                    intent.putExtra("billsoure", "3");//来自供应商工单
                } else {
                    intent.putExtra("billsoure", "0");
                }
                intent.putExtra("pk_ran_m", "");
                intent.putExtra("isSupplier", mIsSupplier);
                intent.putExtra("billState", mSelectWorkDetail.getBillstate());
                // Request code MAINTAIN_POOL is matched in onActivityResult to reload the pool.
                startActivityForResult(intent, Constants.MAINTAIN_POOL);
            }
        });
        mMaintainPoolAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more simply repeats request() with the current mPage, which setData has
                // already advanced past the last page received.
                request();
            }
        }, mMaintainPool);
        mMaintainPool.setAdapter(mMaintainPoolAdapter);

        mSelectorPopupWindow = new NewInspectionSelectorPopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.new_inspection_select_clear:  //重置
                        if (mSelectUtils != null) {
                            // Reset only restores the selections from newInspectionSelectContents
                            // and redraws the first column; no new request is sent until confirm.
                            mSelectUtils.initDataInspectionBill(newInspectionSelectContents);
                            setContentData(0);
                        }
                        break;
                    case R.id.new_inspection_select_confirm:  //确定
                        if (mSelectUtils != null) {
                            List<List<NewInspectionSelectContent>> maintainSelectContent = mSelectUtils.maintainSelectContent;
                            List<NewInspectionSelectContent> typeLists = maintainSelectContent.get(0);
                            for (NewInspectionSelectContent newInspectionSelectContent : typeLists) {
                                // If several entries were marked selected, the last one in the
                                // column wins.
                                if (newInspectionSelectContent.isSelect) {
                                    mTypeStr = newInspectionSelectContent.itemName;
                                    if ("全部".equals(mTypeStr)) {
                                        mTypeStr = "";
                                    }
                                }
                            }
                            List<NewInspectionSelectContent> nameLists = maintainSelectContent.get(1);
                            for (NewInspectionSelectContent newInspectionSelectContent : nameLists) {
                                if (newInspectionSelectContent.isSelect) {
                                    mProjectStr = newInspectionSelectContent.itemName;
                                    if ("全部".equals(mProjectStr)) {
                                        mProjectStr = "";
                                    }
                                }
                            }
                            // Going back to page 0 makes setData clear the list when the filtered
                            // reply arrives.
                            mPage = 0;
                            request();
                        }
                        // The popup closes even when no filter data has arrived yet and
                        // mSelectUtils is still null.
                        mSelectorPopupWindow.dismiss();
                        break;
                }
            }
        }, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position in the left column picks which column of options the right side
                // shows.
                setContentData(position);
            }
        });
        // Label order must match the column order built in setSelectListData, because
        // setContentData resolves a position to a label and passes that label to
        // NewMaintainSelectUtils.
        List<String> leftAdapter = new ArrayList();
        leftAdapter.add(tips + "类型");
        leftAdapter.add("项目名称");
        mSelectorPopupWindow.setLeftAdapterAddAll(leftAdapter);
    }

    private void setContentData(int position) {
        if (mSelectorPopupWindow.mQpiSelectorLeftListAdapter != null) {
            String leftName = mSelectorPopupWindow.mQpiSelectorLeftListAdapter.getItem(position);
            // The helper may be created here if the popup is opened before any reply, in which
            // case it is built from whatever newInspectionSelectContents holds at that moment.
            if (mSelectUtils == null) {
                mSelectUtils = new NewMaintainSelectUtils(newInspectionSelectContents);
            }
            mSelectUtils.setRightContent(mSelectorPopupWindow, leftName);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Changes made on the detail screen are picked up by reloading from the first page, which
        // replaces the list.
        if (requestCode == Constants.MAINTAIN_POOL && resultCode == RESULT_OK) {
            mPage = 0;
            request();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_left_icon:
                finishThis();
                break;
            case R.id.taldarex_right_title:
                showSelect();
                break;
        }
    }

    private void showSelect() {
        mSelectorPopupWindow.setBackgroundAlpha(0.5f, this);
        mSelectorPopupWindow.showAtLocation(findViewById(R.id.activity_new_maintain_pool), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Opening the popup always shows the options of the first column.
        setContentData(0);
    }

    @Override
    public void onBackPressed() {
        // Back goes through finishThis so it ends the same way as the header back icon.
        finishThis();
    }

    private void finishThis() {
        if (isRefresh) {
            setResult(RESULT_OK, getIntent());
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the manager from delivering replies to this activity after it is destroyed.
        mMaintainPoolManager.deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof NewMaintainPoolManager) {
            if (arg instanceof MaintainWorkBean) {
                setData((MaintainWorkBean) arg);
            } else if (arg instanceof String) {
                // A String reply marks the current load-more attempt as failed in the adapter
                // before the message is shown. Because mPage has not advanced, a retry asks for
                // the same page.
                mMaintainPoolAdapter.loadMoreFail();
                CommonToast.getInstance((String) arg).show();
            }
        }
    }
}
