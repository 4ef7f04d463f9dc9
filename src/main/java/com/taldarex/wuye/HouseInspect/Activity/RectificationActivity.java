/*
 * Lists the rectification (fix-up) forms of one house on two tabs, unfinished (type 1) and
 * finished (type 2), and lets the user select unfinished items and submit them. The activity
 * observes the shared RecheckFormListManager: getNetworkData shows a progress dialog and asks the
 * manager for a tab, and update receives either the list bean, which fills the header and the
 * adapter's backing list, or an Integer status after a submission check. Status 0 reloads the
 * unfinished tab and marks that data changed, so going back returns RESULT_OK. The observer is
 * removed in onDestroy, because the manager is a single shared instance.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.HouseInspect.Adapter.CheckRectificationAdapter;
import com.taldarex.wuye.HouseInspect.Bean.RecheckFormBean;
import com.taldarex.wuye.HouseInspect.Bean.RecheckFormListBean;
import com.taldarex.wuye.HouseInspect.Bean.RecheckFormListItemInfo;
import com.taldarex.wuye.HouseInspect.Manager.RecheckFormListManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class RectificationActivity extends TaldarexBaseActivity implements Observer {

    TextView mTvTitle;
    TextView mRightTitle;
    TextView mTvProjectName;
    TextView mTvHouseNum;
    TextView mTvHouseType;
    TextView mTvHouseOrder;
    Button mFinish;
    RadioGroup mRadioGroup;
    RecyclerView mRecyclerView;
    LinearLayout mHeadLayout;
    private RecheckFormListManager recheckFormListManager;
    String mPkHouse;
    /**
     * The select-all state as last toggled by the right title, not worked out from the items, so
     * it can differ from them after single items are changed or data is reloaded.
     */
    boolean mIsAllChoice;
    // 1 表示未完成数据, 2 表示已完成数据
    int type;
    /**
     * The adapter keeps this same list, so update clears and refills it in place rather than
     * assigning a new list.
     */
    List<RecheckFormBean> mRecheckFormBeans;
    /**
     * Becomes true once a submission check returns 0, and from then on onBackPressed reports
     * RESULT_OK.
     */
    boolean mHasDataFinish;
    CheckRectificationAdapter mAdapter;
    View emptyView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rectification_layout);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mPkHouse = getIntent().getStringExtra("PkHouse");
        recheckFormListManager = RecheckFormListManager.getInstance();
        // Registering before the first request lets update receive its reply.
        recheckFormListManager.addObserver(this);
        mTvTitle.setText("整改问题");
        mRightTitle.setText("全选");
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup itemRadioGroup, int checkedId) {
                int id = itemRadioGroup.getCheckedRadioButtonId();
                if (id == R.id.taldarex_isfinish_radio_recheck) {
                    // Finished forms cannot be selected or submitted, so select-all and the finish
                    // button are hidden on that tab and shown again on the unfinished tab.
                    mRightTitle.setVisibility(View.GONE);
                    mFinish.setVisibility(View.GONE);
                    getNetworkData(2);
                } else if (id == R.id.taldarex_nofinish_radio_recheck){
                    mRightTitle.setVisibility(View.VISIBLE);
                    mFinish.setVisibility(View.VISIBLE);
                    getNetworkData(1);
                }
            }
        });
        getNetworkData(1);
        mRecheckFormBeans = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CheckRectificationAdapter(R.layout.item_house_problem_layout, mRecheckFormBeans);
        mRecyclerView.setAdapter(mAdapter);
        emptyView = LayoutInflater.from(this).inflate(R.layout.no_jobs_week_list_record_layout, (ViewGroup) mRecyclerView.getParent(), false);
        emptyView.setVisibility(View.GONE);
        mAdapter.setEmptyView(emptyView);
    }

    private void getNetworkData(int tabType) {
        type = tabType;
        // Closed in update, which dismisses it for any notification from the manager.
        showAtDialog();
        recheckFormListManager.requestRecheckFormListData(mPkHouse, String.valueOf(tabType));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.taldarex_right_title:
                // Toggles from the stored flag: the first tap selects every item, the next clears
                // them all.
                setAllState(!mIsAllChoice);
                mIsAllChoice = !mIsAllChoice;
                break;
            case R.id.btn_finish:
                finishOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Submission goes through only with at least one selected item; its outcome arrives later in
     * update as an Integer.
     */
    private void finishOrder() {
        String allPkBill = getAllPkBill();
        if (!TextUtils.isEmpty(allPkBill)) {
            showAtDialog();
            recheckFormListManager.queryRecheckOrderSubmitOrNot(allPkBill);
        } else {
            CommonToast.getInstance("请先选择整改单").show();
        }
    }

    /**
     * Joins the pk_bill of each selected item with semicolons and drops the trailing one, so bills
     * A and B give "A;B;" and then "A;B". Nothing selected gives an empty string.
     */
    private String getAllPkBill() {
        StringBuffer stringBuilder = new StringBuffer();
        for (RecheckFormBean bean : mRecheckFormBeans) {
            for (RecheckFormListItemInfo info : bean.detail) {
                if (info.isChoice()) {
                    stringBuilder.append(info.getPk_bill()).append(";");
                }
            }
        }
        return stringBuilder.length() > 1 ? stringBuilder.substring(0, stringBuilder.length() - 1) : "";
    }

    private void setAllState(boolean b) {
        for (RecheckFormBean bean : mRecheckFormBeans) {
            for (RecheckFormListItemInfo info : bean.detail) {
                info.setChoice(b);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void update(Observable o, Object arg) {
        dismissAtDialog();
        if (o instanceof RecheckFormListManager) {
            if (arg instanceof RecheckFormListBean) {
                RecheckFormListBean listBean = (RecheckFormListBean) arg;
                setHeadView(listBean);
                // Clearing first makes each reply replace what the previous tab showed instead of
                // adding to it.
                mRecheckFormBeans.clear();
                if (listBean.Bills != null && listBean.Bills.size() > 0) {
                    mRecheckFormBeans.addAll(listBean.Bills);
                    mAdapter.setType(type);
                } else {
                    // An empty reply also hides select-all and the finish button; they only come
                    // back when the unfinished radio button is checked again.
                    emptyView.setVisibility(View.VISIBLE);
                    mRightTitle.setVisibility(View.GONE);
                    mFinish.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
            } else if (arg instanceof Integer) {
                // Only status 0 counts as a completed submission; other values just close the
                // dialog.
                if (((int) arg) == 0) {
                    getNetworkData(1);
                    mHasDataFinish = true;
                }
            }

        }
    }

    private void setHeadView(RecheckFormListBean bean) {
        // The header is filled only while it is still hidden, so only the first reply that has a
        // Bills list sets it; later tab switches leave it as it is.
        if (mHeadLayout.getVisibility() == View.GONE && bean.Bills != null) {
            mHeadLayout.setVisibility(View.VISIBLE);
            mTvProjectName.setText("项目:" + bean.project_name);
            mTvHouseNum.setText("房间号:" + bean.house_name);
            mTvHouseType.setText("户型:" + bean.houseTypeName);
            mTvHouseOrder.setText("验房时间:" + bean.begindate);
        }
    }

    @Override
    public void onBackPressed() {
        if (mHasDataFinish) {
            // Returns the launching intent as data with RESULT_OK only if a submission went
            // through in this session; otherwise the default cancelled result stands.
            setResult(RESULT_OK, getIntent());
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the shared manager would keep this activity as an observer after it is
        // destroyed.
        recheckFormListManager.deleteObserver(this);
    }
}
