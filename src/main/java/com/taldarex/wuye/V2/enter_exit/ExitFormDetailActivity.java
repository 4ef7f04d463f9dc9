/*
 * Shows one exit bill in detail and lets an auditor pass or reject it. initView sets up three tabs
 * that scroll to sections, seven asset-category lists, two auditor lists and two attachment
 * fragments. It then registers as an observer of an EnterExitManager and asks it for the exit bill
 * keyed by pk_outbill. Results arrive in update: the exit bill fills the page and triggers a
 * second query for its linked entry bill, whose attachments and auditors fill the entry section. A
 * String result is a message, and an audit success reloads the bill.
 */
package com.taldarex.wuye.V2.enter_exit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.Interface.ItemOnclickListener;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.TabUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.enter_exit.adapter.AuditorAdapter;
import com.taldarex.wuye.V2.enter_exit.adapter.ExitFormDetailAdapter;
import com.taldarex.wuye.V2.enter_exit.bean.AssetsListBean;
import com.taldarex.wuye.V2.enter_exit.bean.AuditResultBean;
import com.taldarex.wuye.V2.enter_exit.bean.DeviceInfo;
import com.taldarex.wuye.V2.enter_exit.bean.EnterItemDetail;
import com.taldarex.wuye.V2.enter_exit.bean.ExitItemDetail;
import com.taldarex.wuye.V2.enter_exit.bean.FileShowBean;
import com.taldarex.wuye.V2.enter_exit.fragment.FileShowFragment;
import com.taldarex.wuye.V2.enter_exit.manager.EnterExitManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.OpinionAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.salient.artplayer.MediaPlayerManager;

public class ExitFormDetailActivity extends TaldarexBaseActivity implements Observer, OpinionAlertDialog.OpinionListener {
    private static final String TAG = "AddEnterFormActivity";
    RecyclerView device_list;
    RecyclerView weakCurrent_list;
    RecyclerView attachDevice_list;
    RecyclerView fireControl_list;
    RecyclerView electric_list;
    RecyclerView water_list;
    RecyclerView gas_list;
    RecyclerView enter_auditor_list;
    RecyclerView exit_auditor_list;
    TextView assets_info;
    TextView taldarex_title;
    MagicIndicator magicIndicator;
    NestedScrollView mScrollview;
    TextView merchant_name_tv;
    TextView merchant_num_tv;
    TextView enter_time_tv;
    TextView exit_time_tv;
    TextView area_tv;
    TextView signatory_tv;
    TextView deposit_tv;
    TextView operator_tv;
    TextView total_money_tv;
    LinearLayout audit_layout;
    TextView enter_auditor_tv;
    private EnterExitManager enterExitManager;
    private List<String> titles;
    private ExitFormDetailAdapter deviceListAdapter;
    private ExitFormDetailAdapter weakCurrentAdapter;
    private ExitFormDetailAdapter attachDeviceAdapter;
    private ExitFormDetailAdapter fireControlAdapter;
    private ExitFormDetailAdapter electricAdapter;
    private ExitFormDetailAdapter waterAdapter;
    private ExitFormDetailAdapter gasAdapter;
    /**
     * Y offset of the asset section, used by tab 1; it stays 0 until the runnable posted in
     * initView has run.
     */
    private int assets_info_location;
    /**
     * Y offset of the entry-auditor section, used by tab 2. It is measured only after the entry
     * bill arrives, so before that tab 2 scrolls to the top.
     */
    private int enter_auditor_location;
    private AuditorAdapter enterAuditorAdapter;
    private AuditorAdapter exitAuditorAdapter;
    private FileShowFragment enterFragment;
    private FileShowFragment exitFragment;
    private OpinionAlertDialog opinionAlertDialog;
    /**
     * Exit bill key read from the intent; it is used for the detail query, the reload after an
     * audit and the audit request itself.
     */
    private String pk_outbill;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_form_detail);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        titles = new ArrayList<>();
        titles.add("基本信息");
        titles.add("资产清单");
        titles.add("审批");
        taldarex_title.setText("退场单详情");
        opinionAlertDialog = new OpinionAlertDialog(this);
        opinionAlertDialog.setOnClickListener(this);
        TabUtils.initBlueTab(this, titles, magicIndicator, new ItemOnclickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions follow the order of titles: page top, asset section, approval section.
                switch (position) {
                    case 0:
                        mScrollview.smoothScrollTo(0, 0);
                        break;
                    case 1:
                        mScrollview.smoothScrollTo(0, assets_info_location);
                        break;
                    case 2:
                        mScrollview.smoothScrollTo(0, enter_auditor_location);
                        break;
                }
            }
        });
        // Each asset category gets its own adapter and list, all with the same row layout, and
        // putOutBillData fills them category by category.
        deviceListAdapter = new ExitFormDetailAdapter(R.layout.exit_device_item);
        weakCurrentAdapter = new ExitFormDetailAdapter(R.layout.exit_device_item);
        attachDeviceAdapter = new ExitFormDetailAdapter(R.layout.exit_device_item);
        fireControlAdapter = new ExitFormDetailAdapter(R.layout.exit_device_item);
        electricAdapter = new ExitFormDetailAdapter(R.layout.exit_device_item);
        waterAdapter = new ExitFormDetailAdapter(R.layout.exit_device_item);
        gasAdapter = new ExitFormDetailAdapter(R.layout.exit_device_item);
        enterAuditorAdapter = new AuditorAdapter(R.layout.auditor_item);
        exitAuditorAdapter = new AuditorAdapter(R.layout.auditor_item);
        device_list.setLayoutManager(new LinearLayoutManager(ExitFormDetailActivity.this));
        weakCurrent_list.setLayoutManager(new LinearLayoutManager(ExitFormDetailActivity.this));
        attachDevice_list.setLayoutManager(new LinearLayoutManager(ExitFormDetailActivity.this));
//        特种设施
        fireControl_list.setLayoutManager(new LinearLayoutManager(ExitFormDetailActivity.this));
        electric_list.setLayoutManager(new LinearLayoutManager(ExitFormDetailActivity.this));
        water_list.setLayoutManager(new LinearLayoutManager(ExitFormDetailActivity.this));
        gas_list.setLayoutManager(new LinearLayoutManager(ExitFormDetailActivity.this));

        enter_auditor_list.setLayoutManager(new LinearLayoutManager(ExitFormDetailActivity.this));
        exit_auditor_list.setLayoutManager(new LinearLayoutManager(ExitFormDetailActivity.this));

        device_list.setAdapter(deviceListAdapter);
        weakCurrent_list.setAdapter(weakCurrentAdapter);
        attachDevice_list.setAdapter(attachDeviceAdapter);
//        特种设施
        fireControl_list.setAdapter(fireControlAdapter);
        electric_list.setAdapter(electricAdapter);
        water_list.setAdapter(waterAdapter);
        gas_list.setAdapter(gasAdapter);
        enter_auditor_list.setAdapter(enterAuditorAdapter);
        exit_auditor_list.setAdapter(exitAuditorAdapter);
        // getTop is read in a posted runnable because before layout the view has no position yet
        // and would report 0.
        assets_info.post(new Runnable() {
            @Override
            public void run() {
                assets_info_location = assets_info.getTop();
            }
        });
        // The two attachment fragments are placed in their containers here, tagged as entry and
        // exit. The two bill results later hand them their file lists.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        enterFragment = new FileShowFragment();
        enterFragment.setTagName("进场");
        exitFragment = new FileShowFragment();
        exitFragment.setTagName("退场");
        fragmentTransaction.replace(R.id.show_enter_accessory_layout, enterFragment);
        fragmentTransaction.replace(R.id.show_exit_accessory_layout, exitFragment);
        fragmentTransaction.commit();
        // Registering before the query is sent means the first result cannot be missed.
        enterExitManager = new EnterExitManager();
        enterExitManager.addObserver(this);
        Intent intent = getIntent();
        pk_outbill = intent.getStringExtra("pk_outbill");
        boolean isAudit = intent.getBooleanExtra("isAudit", false);
        String billstate = intent.getStringExtra("billstate");
        // The audit buttons show only when the page was opened for auditing and the bill state
        // contains the not-yet-audited marker. Because of &&, billstate is read only when isAudit
        // is true.
        if (isAudit && billstate.contains("未审核")) {
            audit_layout.setVisibility(View.VISIBLE);
        } else {
            audit_layout.setVisibility(View.GONE);
        }
        // This loading dialog stays up across the chained exit and entry queries; it closes only
        // when the entry bill or a message arrives in update.
        showAtDialog();
        enterExitManager.queryOutBillDetails(pk_outbill);
    }

    /**
     * Handles the back view and both audit buttons. Pass and reject open the same dialog, flagged
     * with the choice and marked as an exit bill rather than an entry bill. Its answer comes back
     * in oPinionListener.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.pass_btn:
                opinionAlertDialog.setPass(true);
                opinionAlertDialog.setIsEnter(false);
                opinionAlertDialog.show();
                break;
            case R.id.unpass_btn:
                opinionAlertDialog.setPass(false);
                opinionAlertDialog.setIsEnter(false);
                opinionAlertDialog.show();
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof EnterExitManager) {
            // The exit bill carries the key of its entry bill, so the entry query starts here. The
            // dialog is not dismissed yet because that second result is still pending.
            if (arg instanceof ExitItemDetail) {
                ExitItemDetail exitItemDetail = ((ExitItemDetail) arg);
                String pk_inbill = exitItemDetail.getPk_inbill();
                enterExitManager.queryInBillDetails(pk_inbill);
                putOutBillData(exitItemDetail);
            } else if (arg instanceof EnterItemDetail) {
                dismissAtDialog();
                putInBillData(((EnterItemDetail) arg));
            } else if (arg instanceof String) {
                dismissAtDialog();
                CommonToast.getInstance((String) arg).show();
                if (arg.equals("通过成功") || arg.equals("驳回成功")) {
                    audit_layout.setVisibility(View.GONE);
                    showAtDialog();
                    enterExitManager.queryOutBillDetails(pk_outbill);
                    EventBus.getDefault().post("刷新审核列表");
                }
            }
        }
    }

    /**
     * Fills the basic-info texts, the fine total and the seven asset lists, replacing their
     * contents on each call. The total is a double, so 12.5 shows as 12.5 and zero as 0.0.
     */
    public void putOutBillData(ExitItemDetail exitItemDetail) {
        merchant_name_tv.setText(exitItemDetail.getClientname());
        merchant_num_tv.setText(exitItemDetail.getClientcode());
        enter_time_tv.setText(transformTime(exitItemDetail.getIndate()));
        exit_time_tv.setText(transformTime(exitItemDetail.getOutdate()));
        area_tv.setText(String.valueOf(exitItemDetail.getArea()));
        signatory_tv.setText(exitItemDetail.getContractpeople());
        deposit_tv.setText(String.valueOf(exitItemDetail.getEntrydeposit()));
        operator_tv.setText(exitItemDetail.getHandleprople());
        double sumfakuanjine = exitItemDetail.getSumfakuanjine();
        total_money_tv.setText("总计罚款金额:" + sumfakuanjine + "元");
        AssetsListBean assetsList = exitItemDetail.getAssetsList();
        List<DeviceInfo> equiplist = assetsList.getEquiplist();
        List<DeviceInfo> strongweakelectricity = assetsList.getStrongweakelectricity();
        List<DeviceInfo> extrafacilities = assetsList.getExtrafacilities();
        List<DeviceInfo> firefightingsystem = assetsList.getFirefightingsystem();
        List<DeviceInfo> electric = assetsList.getElectric();
        List<DeviceInfo> water = assetsList.getWater();
        List<DeviceInfo> gas = assetsList.getGas();
        deviceListAdapter.setNewData(equiplist);
        weakCurrentAdapter.setNewData(strongweakelectricity);
        attachDeviceAdapter.setNewData(extrafacilities);
        fireControlAdapter.setNewData(firefightingsystem);
        electricAdapter.setNewData(electric);
        waterAdapter.setNewData(water);
        gasAdapter.setNewData(gas);

        // Attachments and auditors are replaced only when the new list is non-empty. A null or
        // empty list leaves whatever was shown before, for example after a reload.
        List<FileShowBean> billdoc = exitItemDetail.getBilldoc();
        if (billdoc != null && billdoc.size() > 0) {
            exitFragment.setData(billdoc);
        }
        List<AuditResultBean> execudes = exitItemDetail.getExecudes();
        if (execudes != null && execudes.size() > 0) {
            exitAuditorAdapter.setNewData(execudes);
        }
    }

    public void putInBillData(EnterItemDetail enterItemDetail) {
        List<FileShowBean> enterBilldoc = enterItemDetail.getBilldoc();
        if (enterBilldoc != null && enterBilldoc.size() > 0) {
            enterFragment.setData(enterBilldoc);
        }
        List<AuditResultBean> execudes = enterItemDetail.getExecudes();
        if (execudes != null && execudes.size() > 0) {
            enterAuditorAdapter.setNewData(execudes);
        }
        // The offset read is posted so it runs after the current update instead of in the middle
        // of it.
        enter_auditor_tv.post(new Runnable() {
            @Override
            public void run() {
                enter_auditor_location = enter_auditor_tv.getTop();
            }
        });
    }

    /**
     * Keeps only the text before the first space, so a value of the form "<date> <time>" shows
     * just its date part. Null or empty input is returned unchanged, and a value with no space
     * comes back whole.
     */
    public String transformTime(String oldtime) {
        if (TextUtils.isEmpty(oldtime)) {
            return oldtime;
        }
        return oldtime.split(" ")[0];
    }

    @Override
    public void oPinionListener(boolean isPass, String user_opinion, String opinion_content) {
        showAtDialog();
        if (isPass) {
            enterExitManager.inAndOutBillAudit(pk_outbill, "Y", user_opinion, opinion_content);
        } else {
            enterExitManager.inAndOutBillAudit(pk_outbill, "N", user_opinion, opinion_content);
        }
    }

    @Override
    public void onBackPressed() {
        // When the media player consumes the back press (returns true), the activity stays open.
        if (MediaPlayerManager.instance().backPress()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the manager from calling update on a destroyed activity.
        enterExitManager.deleteObserver(this);
    }
}
