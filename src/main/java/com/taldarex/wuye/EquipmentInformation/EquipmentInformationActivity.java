/*
 * Shows a tree of equipment categories for one organization, built from the "EquipmentJson" string
 * in SpUtils config. checkOffLineData parses that string. Only when the stored userid matches the
 * current user and the list is non-empty does it show the first organization and load its astypes
 * into the adapter through generateData; otherwise syncHint offers a data sync and the check runs
 * again afterwards. The project selector switches organization by index through
 * HouseSelectActivity, and the type button opens EquipmentInformationListActivity with the first
 * selected category. With isNeedRepair set, the scanner and the list are started for result 1009,
 * and their result is passed back to the caller.
 */
package com.taldarex.wuye.EquipmentInformation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldarex.wuye.Activity.Work.HouseSelectActivity;
import com.taldarex.wuye.CameraView.Capture2Activity;
import com.taldarex.wuye.EquipmentInformation.adapter.OneDepartmentAdapter;
import com.taldarex.wuye.EquipmentInformation.bean.EquipmentBean;
import com.taldarex.wuye.EquipmentInformation.bean.EquipmentChild;
import com.taldarex.wuye.EquipmentInformation.bean.EquipmentJson;
import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.system.DataSynchronizationActivity;
import com.taldarex.wuye.system.SpUtils;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class EquipmentInformationActivity extends TaldarexBaseActivity implements View.OnClickListener{
    /**
     * Bound by ButterKnife.bind in onCreate, before initView attaches the layout manager and
     * adapter.
     */
    RecyclerView mRecyclerView;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
     * sees each new tree.
     */
    List<MultiItemEntity> mChildList;
    private OneDepartmentAdapter adapter;
    private TextView mProjectName;
    private LoadingDialog mLoadingDialog;
    private Context mContext = this;
    private boolean mIsNeedRepair;
    /**
     * Holds one entry per organization; its order matches the names sent to HouseSelectActivity,
     * which returns an index into this list.
     */
    List<EquipmentBean> mEquipmentBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_information);
        // The order matters: initView creates mLoadingDialog and finds mProjectName, and
        // checkOffLineData uses both.
        ButterKnife.bind(this);
        initView();
        checkOffLineData();
    }

    private void checkOffLineData() {
        // Starts empty so that the project selector in onClick has nothing to offer if no matching
        // data is loaded.
        mEquipmentBeans = new ArrayList<>();
        mLoadingDialog.setVisible();
        String equipmentJson = SpUtils.readStrConfig("EquipmentJson", this);
        if (!TextUtils.isEmpty(equipmentJson)) {
            Gson gsson = GsonUtils.getGsson();
            EquipmentJson json = gsson.fromJson(equipmentJson, EquipmentJson.class);
            String userid = json.getUserid();
            // Data saved for another user is ignored, and the sync prompt is shown instead.
            if (TextUtils.equals(App.getMyApplication().getUserId_2(), userid)) {
                List<EquipmentBean> null_result = gsson.fromJson(json.getResult(), new
                        TypeToken<List<EquipmentBean>>() {}.getType());
                mEquipmentBeans = null_result;
                if (null_result != null && null_result.size() > 0) {
                    EquipmentBean mBean = mEquipmentBeans.get(0);
                    String orgname = mBean.getOrgname();
                    mProjectName.setText(orgname);
                    initOffLineData(mBean.getAstypes());
                } else {
                    syncHint();
                }
            } else {
                syncHint();
            }
        } else {
            syncHint();
        }
    }

    /**
     * 去同步设备
     */
    private void syncHint() {
        // Hides the loading dialog before the prompt appears. Cancel closes this screen; confirm
        // opens the sync screen, whose return makes onActivityResult call checkOffLineData again.
        mLoadingDialog.setGone();
        DialogUtils.getInstence(
                new DialogInterface() {
                    @Override
                    public void btnleftOnClickListener() {
                        DialogUtils.robDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onClickListener() {

                    }

                    @Override
                    public void btnrightOnClickListener() {
                        DialogUtils.robDialog.dismiss();
                        Intent intent = new Intent(EquipmentInformationActivity.this, DataSynchronizationActivity.class);
                        intent.putExtra("formName", "设备");
                        startActivityForResult(intent, Constants.DATA_SYNCH_REQUSTCODE);
                    }
                }
        ).setDialog(2, this, "当前没有数据，去同步数据", "取消", "确定");
    }

    private void initOffLineData(List<EquipmentChild> list) {
        // Replaces the tree in place before notifying the adapter.
        mChildList.clear();
        // Starting at -1 makes the top-level categories level 0, because generateData increments
        // the level once on entry.
        mChildList.addAll(generateData(list, -1));
        adapter.notifyDataSetChanged();
        mLoadingDialog.setGone();
    }

    // Recursively sets each node's level and time flag and attaches its children as sub items
    private List<EquipmentChild> generateData(List<EquipmentChild> list, int level) {
        List<EquipmentChild> res = new ArrayList<>();
        if (list != null && list.size() > 0) {
            int i = 0;
            // The level rises once per recursion depth, so roots are 0, their children 1, and so
            // on.
            level++;
            for (EquipmentChild bean : list) {
                bean.level = level;
                // The addition is numeric before the string conversion: level 1, i 2 and a clock
                // of 1000 give "1003".
                bean.setTimeFlag(level + i + System.currentTimeMillis() + "");
                List<EquipmentChild> childList = bean.getChild();
                // A null or empty child list returns an empty result, so leaf nodes get no sub
                // items.
                List<EquipmentChild> subItemList = generateData(childList, level);
                if (subItemList.size() > 0) {
                    for (EquipmentChild entity : subItemList) {
                        bean.addSubItem(entity);
                    }
                }
                res.add(bean);
                ++i;
            }
        }

        return res;
    }

    private void initView() {
        // Repair mode decides whether the scan icon is shown and whether the list screen is
        // started for a result.
        mIsNeedRepair = getIntent().getBooleanExtra("isNeedRepair", false);

        if (mIsNeedRepair) {
            ImageView imageView = findViewById(R.id.taldarex_right_icon);
            imageView.setImageResource(R.mipmap.xunjiandian_icon);
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, Capture2Activity.class);
                    intent.putExtra("from", "equipment_er_result");
                    // Opens the scanner in its equipment flow; the scanned result comes back under
                    // request 1009.
                    startActivityForResult(intent, 1009);
                }
            });
        }

        mChildList = new ArrayList<>();
        adapter = new OneDepartmentAdapter(mChildList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("数据正在加载中...");

        findViewById(R.id.taldarex_left_icon).setOnClickListener(this);
        findViewById(R.id.taldarex_top_select_project).setOnClickListener(this);
        findViewById(R.id.btn_choice_equ_type).setOnClickListener(this);

        mProjectName = findViewById(R.id.taldarex_top_select_project_name);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_left_icon:
                finish();
                break;
            case R.id.taldarex_top_select_project:
                if (mEquipmentBeans != null && mEquipmentBeans.size() > 0) {
                    Intent intent = new Intent(this, HouseSelectActivity.class);
                    // Names are collected in the same order as mEquipmentBeans, so the index
                    // returned by the selector maps straight back.
                    String[] orgnames = new String[mEquipmentBeans.size()];
                    for (int i = 0; i < mEquipmentBeans.size(); i++) {
                        orgnames[i] = mEquipmentBeans.get(i).getOrgname();
                    }
                    intent.putExtra("equipment", orgnames);
                    startActivityForResult(intent, 1004);
                }
                break;
            case R.id.btn_choice_equ_type:
                //跳转到具体的设备页面
                List<EquipmentChild> list = adapter.getSelectList();
                if (list != null && list.size() > 0) {
                    Intent intent_equipment = new Intent(this, EquipmentInformationListActivity.class);
                    // Only the first selected category is passed to the list screen.
                    intent_equipment.putExtra("equipment_view_list", list.get(0));
                    intent_equipment.putExtra("isNeedRepair", mIsNeedRepair);
                    if (mIsNeedRepair) {
                        // In repair mode the list screen's result comes back under 1009 and is
                        // passed on to this screen's caller.
                        startActivityForResult(intent_equipment, 1009);
                    } else {
                        startActivity(intent_equipment);
                    }

                } else {
                    CommonToast.getInstance("请先选择设备类别").show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1004 && resultCode == RESULT_OK) {
            // The selected index defaults to 0 and picks the organization whose categories are
            // reloaded.
            int currentItem = data.getIntExtra("currentItem", 0);
            EquipmentBean equipmentBean = mEquipmentBeans.get(currentItem);
            String orgname = equipmentBean.getOrgname();
            mProjectName.setText(orgname);
            initOffLineData(equipmentBean.getAstypes());
        } else if (requestCode == Constants.DATA_SYNCH_REQUSTCODE) {
            // Runs for any result code, so cancelling the sync prompts again while there is still
            // no matching data.
            checkOffLineData();
        } else if (requestCode == 1009 && resultCode == RESULT_OK) {
            // Passes the scanner's or list screen's result intent, unchanged, to whoever opened
            // this screen.
            setResult(RESULT_OK, data);
            finish();
        }
    }

}
