/*
 * Shows fixed-asset applications in three tabs by approval status, and lets the user filter them
 * by application type or add a new one. Each tab is a FixedOpreatBaseFragment built from the
 * matching entry of types. The title spinner's type list loads through the
 * FixedApprovalTypeManager singleton, which reports back through the Observer update method.
 * Picking a type stores its pkDatadictionary and reloads all three fragments. A successful add
 * reloads them too. The observer is registered in initData and removed in onDestroy.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.taldarex.wuye.Adapter.PagerAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.SpinnerView.NiceSpinnerMaxHeight;
import com.taldarex.wuye.Utils.TabUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedApplyTypeBean;
import com.taldarex.wuye.V2.works.fixedassets.manager.FixedApprovalTypeManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 固定资产申请
 */

public class FixedOperationActivity extends TaldarexBaseActivity implements Observer {

    MagicIndicator mMagicIndicator;
    ViewPager mViewPager;

    /**
     * Bound to the layout's taldarex_title id; it serves as the type spinner in the title bar.
     */
    NiceSpinnerMaxHeight mCenterText;
    private FixedApprovalTypeManager manager;
    private FixedOpreatBaseFragment approvalPendingFragment;
    private FixedOpreatBaseFragment approvalPassFragment;
    private FixedOpreatBaseFragment approvalNoPassFragment;
    /**
     * The order must match the tab labels and the fragment order in initView: index 0 is pending,
     * 1 passed, 2 not passed.
     */
    public static final String[] types = new String[]{"待审批", "审批通过", "审批不通过"};
    private static final int ADD_OPERATOR = 456;
    /**
     * Null until the manager delivers a list. Its order matches the spinner positions because
     * setTitleData builds dataset from it in the same order.
     */
    private List<FixedApplyTypeBean> localTypeList;
    private List<String> dataset = new ArrayList<>();
    private LoadingDialog mLoadingDialog;
    /**
     * Empty until a type is chosen, so the first reloads use an empty type key.
     */
    private String pkDatadictionary = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixed_operation);
        // initView must run first, because initData shows mLoadingDialog, which initView creates.
        initView();
        initData();
    }

    private void initData() {
        manager = FixedApprovalTypeManager.getInstnce();
        // The observer is registered before the request. If getTitleData notified at once, a later
        // registration would miss the result.
        manager.addObserver(this);
        mLoadingDialog.setVisible();
        manager.getTitleData();
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在加载中...");
        ButterKnife.bind(this);
        List<String> tabs = new ArrayList<>();
        tabs.add("待审批");
        tabs.add("审批通过");
        tabs.add("审批不通过");
        // Links the tab strip to the pager so a tab tap and a swipe stay in step.
        TabUtils.initTab(FixedOperationActivity.this, tabs, mViewPager, mMagicIndicator);
        List<Fragment> fragments = new ArrayList<>();
        approvalPendingFragment = FixedOpreatBaseFragment.instance(types[0]);
        approvalPassFragment = FixedOpreatBaseFragment.instance(types[1]);
        approvalNoPassFragment = FixedOpreatBaseFragment.instance(types[2]);
        fragments.add(approvalPendingFragment);
        fragments.add(approvalPassFragment);
        fragments.add(approvalNoPassFragment);
        PagerAdapter mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(0);


        mCenterText.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                mCenterText.setTextColor(getResources().getColor(R.color.white));
                // pos indexes localTypeList directly. For example, with types [A, B], picking
                // position 1 stores B's key and reloads all three tabs with it.
                pkDatadictionary = localTypeList.get(pos).pkDatadictionary;
                refreshFragment();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                mCenterText.setTextColor(getResources().getColor(R.color.white));
            }
        });
    }

    /**
     * Every tab reloads with the same first argument 0 and the current type key, not just the
     * visible tab.
     */
    private void refreshFragment(){
        approvalPendingFragment.getListData(0,pkDatadictionary);
        approvalPassFragment.getListData(0,pkDatadictionary);
        approvalNoPassFragment.getListData(0,pkDatadictionary);
    }


    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.taldarex_right_title:
                // The list is cast to Serializable to pick that putExtra overload; the list object
                // itself is passed.
                startActivityForResult(new Intent(this, AddOperationActivity.class)
                        .putExtra("TypeData", (Serializable) localTypeList), ADD_OPERATOR);
                break;
            case R.id.taldarex_back:
                finish();
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Any notification from the manager hides the loading dialog. A List becomes the spinner
        // items, a String is shown as a toast, and anything else only hides the dialog.
        if (o instanceof FixedApprovalTypeManager) {
            mLoadingDialog.setGone();
            if (arg instanceof List) {
                // Unchecked cast; the elements are taken to be FixedApplyTypeBean.
                List<FixedApplyTypeBean> list = (List<FixedApplyTypeBean>) arg;
                setTitleData(list);
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            }
        }
    }

    private void setTitleData(List<FixedApplyTypeBean> list) {
        // A null list is ignored, so the earlier types and spinner items remain.
        if (list == null) return;
        localTypeList = list;
        dataset.clear();
        for (FixedApplyTypeBean type : list
                ) {
            dataset.add(type.name);
        }
        mCenterText.attachDataSource(dataset);
        // Set after attachDataSource so the spinner shows this placeholder label instead of the
        // first type.
        mCenterText.setText("申请类型");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the add screen returns RESULT_OK.
        if (requestCode == ADD_OPERATOR &&resultCode == RESULT_OK){
            refreshFragment();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from the singleton so it no longer calls update on a finished
        // screen.
        manager.deleteObserver(this);
        super.onDestroy();
    }
}
