/*
 * Shows the equipment of one maintenance task bill and lets the user grab the bill for the
 * equipment they pick. onCreate registers the activity as an observer on two shared managers,
 * shows a loading dialog and asks NewMaintainEquipManager for the list. update receives both the
 * equipment list and the outcome of a grab made through NewMaintainRobBillManager. onDestroy
 * removes both registrations so the singletons stop calling a finished activity.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newmaintainwork.adapter.NewMaintainEquipAdapter;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipBean;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipItemBean;
import com.taldarex.wuye.V2.works.newmaintainwork.manager.NewMaintainEquipManager;
import com.taldarex.wuye.V2.works.newmaintainwork.manager.NewMaintainRobBillManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 维保工单详情：工单的设备，选设备抢单 (extras pk_maintaskbill, billsoure, pk_ran_m, isSupplier,
 * billState; answers 1083 with RESULT_OK after a grab).
 */
public class NewMaintainDetailActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    private String pk_maintaskbill;
    private List<MaintainEquipItemBean> mEquips = new ArrayList<>();
    private NewMaintainEquipAdapter mEquipAdapter;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_maintain_detail);
        pk_maintaskbill = getIntent().getStringExtra("pk_maintaskbill");
        mLoadingDialog = new LoadingDialog(this);
        ((TextView) findViewById(R.id.taldarex_title)).setText("工单详情");
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        findViewById(R.id.new_maintain_detail_rob).setOnClickListener(this);
        RecyclerView list = (RecyclerView) findViewById(R.id.new_maintain_detail_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        mEquipAdapter = new NewMaintainEquipAdapter(R.layout.maintain_equip_item, mEquips);
        // isSupplier defaults to false when the extra is missing.
        mEquipAdapter.setFromSupplier(getIntent().getBooleanExtra("isSupplier", false));
        list.setAdapter(mEquipAdapter);
        // Observers are added before the first request so that a quick reply isn't missed, and
        // they are removed in onDestroy.
        NewMaintainEquipManager.getInstance().addObserver(this);
        NewMaintainRobBillManager.getInstance().addObserver(this);
        mLoadingDialog.setVisible();
        NewMaintainEquipManager.getInstance().getPoolData(pk_maintaskbill, getIntent().getStringExtra("billsoure"),
                getIntent().getStringExtra("pk_ran_m"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_back:
                finish();
                break;
            case R.id.new_maintain_detail_rob:
                // An empty or null result from getSelectEquipPk means nothing is selected, and
                // then no request is sent.
                String pks = mEquipAdapter.getSelectEquipPk();
                if (TextUtils.isEmpty(pks)) {
                    CommonToast.getInstance("请选择设备").show();
                    return;
                }
                mLoadingDialog.setVisible();
                NewMaintainRobBillManager.getInstance().request(pk_maintaskbill, pks);
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Every notification from either manager ends the loading state, whatever it carries.
        mLoadingDialog.setGone();
        // The String check comes first because both managers report failures as Strings. Only a
        // non-String from the rob manager counts as a successful grab. A null from the equipment
        // manager just hides the dialog.
        if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
        } else if (arg instanceof MaintainEquipBean) {
            // The list is refilled in place rather than replaced, and a null datas leaves it
            // empty.
            mEquips.clear();
            if (((MaintainEquipBean) arg).datas != null) {
                mEquips.addAll(((MaintainEquipBean) arg).datas);
            }
            mEquipAdapter.notifyDataSetChanged();
        } else if (o instanceof NewMaintainRobBillManager) {
            CommonToast.getInstance("抢单成功").show();
            // RESULT_OK tells the screen that started this one that the bill was grabbed, and then
            // this screen closes.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NewMaintainEquipManager.getInstance().deleteObserver(this);
        NewMaintainRobBillManager.getInstance().deleteObserver(this);
    }
}
