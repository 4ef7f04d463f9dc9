/*
 * Shows one entry bill's details and lets an auditor approve or reject it. initView sets up the
 * tab bar, the eight lists and the attachment fragment, registers this activity as an observer of
 * EnterExitManager and requests the bill named by the "pk_inbill" extra. update then receives
 * either the detail object, which putData spreads over the text views, lists and fragment, or a
 * status string. Approving or rejecting goes through OpinionAlertDialog, whose callback sends the
 * audit request; a success string hides the buttons, reloads the detail and posts a refresh event.
 * The tabs scroll the NestedScrollView to section offsets that are measured after layout.
 */
package com.taldarex.wuye.V2.enter_exit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldarex.wuye.Interface.ItemOnclickListener;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.TabUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.enter_exit.adapter.AuditorAdapter;
import com.taldarex.wuye.V2.enter_exit.adapter.EnterFormDetailAdapter;
import com.taldarex.wuye.V2.enter_exit.bean.AssetsListBean;
import com.taldarex.wuye.V2.enter_exit.bean.AuditResultBean;
import com.taldarex.wuye.V2.enter_exit.bean.DeviceInfo;
import com.taldarex.wuye.V2.enter_exit.bean.EnterItemDetail;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.salient.artplayer.MediaPlayerManager;

/**
 * 进场单详情
 */
public class EnterFormDetailActivity extends TaldarexBaseActivity implements Observer, OpinionAlertDialog.OpinionListener {

    private static final String TAG = "AddEnterFormActivity";

    @BindView(R.id.taldarex_title)
    TextView taldarex_title;
    @BindView(R.id.mMagicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.device_list)
    RecyclerView device_list;
    @BindView(R.id.weakCurrent_list)
    RecyclerView weakCurrent_list;
    @BindView(R.id.attachDevice_list)
    RecyclerView attachDevice_list;
    @BindView(R.id.fireControl_list)
    RecyclerView fireControl_list;
    @BindView(R.id.electric_list)
    RecyclerView electric_list;
    @BindView(R.id.water_list)
    RecyclerView water_list;
    @BindView(R.id.gas_list)
    RecyclerView gas_list;
    @BindView(R.id.auditor_list)
    RecyclerView auditor_list;
    @BindView(R.id.assets_info)
    TextView assets_info;
    @BindView(R.id.mScrollview)
    NestedScrollView mScrollview;
    @BindView(R.id.project_name_tv)
    TextView project_name_tv;
    @BindView(R.id.contract_code_tv)
    TextView contract_name_tv;
    @BindView(R.id.merchant_name_tv)
    TextView merchant_name_tv;
    @BindView(R.id.merchant_num_tv)
    TextView merchant_num_tv;
    @BindView(R.id.enter_time_tv)
    TextView enter_time_tv;
    @BindView(R.id.area_tv)
    TextView area_tv;
    @BindView(R.id.signatory_tv)
    TextView signatory_tv;
    @BindView(R.id.deposit_tv)
    TextView deposit_tv;
    @BindView(R.id.operator_tv)
    TextView operator_tv;
    @BindView(R.id.auditor_layout)
    LinearLayout auditor_layout;
    @BindView(R.id.audit_layout)
    LinearLayout audit_layout;

    /**
     * Created and committed in initView before the detail request, then handed the bill's
     * attachments by putData.
     */
    private FileShowFragment showFragment;

    private CommonNavigator commonNavigator;
    /**
     * Tab labels, starting with two entries; putData rebuilds this same list with a third "审批"
     * entry when approval records exist, and only then can tab index 2 be chosen.
     */
    private List<String> titles;

    private EnterFormDetailAdapter deviceListAdapter;// 每个资产分类各用一个adapter
    private EnterFormDetailAdapter weakCurrentAdapter;
    private EnterFormDetailAdapter attachDeviceAdapter;
    private EnterFormDetailAdapter fireControlAdapter;
    private EnterFormDetailAdapter electricAdapter;
    private EnterFormDetailAdapter waterAdapter;
    private EnterFormDetailAdapter gasAdapter;
    private AuditorAdapter auditorAdapter;

    /**
     * Stays 0 until the runnable posted in initView has run.
     */
    private int assets_info_location;// 用来标识资产清单的位置，便于滑动到响应位置
    /**
     * Stays 0 until putData finds approval records and the section's posted runnable has run.
     */
    private int auditor_location; // 用来标识查看审批记录的位置，便于滑动到响应位置
    private EnterExitManager enterExitManager;
    /**
     * Key from the intent, reused for every detail query and for the audit request.
     */
    private String pk_inbill;

    private OpinionAlertDialog opinionAlertDialog;// 填写审核意见弹框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_form_detail);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {

        // The dialog reports back through oPinionListener, which is why this activity is set as
        // its listener.
        opinionAlertDialog = new OpinionAlertDialog(this);
        opinionAlertDialog.setOnClickListener(this);
        titles = new ArrayList<>();
        titles.add("基本信息");
        titles.add("资产清单");
        taldarex_title.setText("进场单详情");
        commonNavigator = TabUtils.initBlueTab(this, titles, magicIndicator, new ItemOnclickListener() {
            @Override
            public void onItemClick(int index) {
                // Tab 0 scrolls to the top, tab 1 to the asset list and tab 2 to the approval
                // records; case 2 jumps with scrollTo instead of animating.
                switch (index) {
                    case 0:
                        mScrollview.smoothScrollTo(0, 0);
                        break;
                    case 1:
                        mScrollview.smoothScrollTo(0, assets_info_location);
                        break;
                    case 2:
                        mScrollview.scrollTo(0, auditor_location);
                }
            }
        });


        deviceListAdapter = new EnterFormDetailAdapter(R.layout.enter_device_detail_item);
        weakCurrentAdapter = new EnterFormDetailAdapter(R.layout.enter_device_detail_item);
        attachDeviceAdapter = new EnterFormDetailAdapter(R.layout.enter_device_detail_item);
        fireControlAdapter = new EnterFormDetailAdapter(R.layout.enter_device_detail_item);
        electricAdapter = new EnterFormDetailAdapter(R.layout.enter_device_detail_item);
        waterAdapter = new EnterFormDetailAdapter(R.layout.enter_device_detail_item);
        gasAdapter = new EnterFormDetailAdapter(R.layout.enter_device_detail_item);
        auditorAdapter = new AuditorAdapter(R.layout.auditor_item);


        device_list.setLayoutManager(new LinearLayoutManager(this));
        weakCurrent_list.setLayoutManager(new LinearLayoutManager(this));
        attachDevice_list.setLayoutManager(new LinearLayoutManager(this));
        fireControl_list.setLayoutManager(new LinearLayoutManager(this));
        electric_list.setLayoutManager(new LinearLayoutManager(this));
        water_list.setLayoutManager(new LinearLayoutManager(this));
        gas_list.setLayoutManager(new LinearLayoutManager(this));
        auditor_list.setLayoutManager(new LinearLayoutManager(this));
        device_list.setAdapter(deviceListAdapter);
        weakCurrent_list.setAdapter(weakCurrentAdapter);
        attachDevice_list.setAdapter(attachDeviceAdapter);
        fireControl_list.setAdapter(fireControlAdapter);
        electric_list.setAdapter(electricAdapter);
        water_list.setAdapter(waterAdapter);
        gas_list.setAdapter(gasAdapter);
        auditor_list.setAdapter(auditorAdapter);

        // getTop is still 0 before the first layout pass, so the offset within the parent is read
        // in a posted runnable that runs later, after layout.
        assets_info.post(new Runnable() {
            @Override
            public void run() {
                assets_info_location = assets_info.getTop();
            }
        });

        // 放置存放附件的Fragment
        showFragment = new FileShowFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.accessory_layout, showFragment);
        transaction.commit();

        Intent intent = getIntent();
        pk_inbill = intent.getStringExtra("pk_inbill");
        // isAudit defaults to false when the extra is absent; the approve and reject bar shows
        // only when it is true and billstate contains "未审核".
        boolean isAudit= intent.getBooleanExtra("isAudit",false);
        String billstate=intent.getStringExtra("billstate");
        // 进场单 未审核状态显示 下边的同意和驳回按钮
        if (isAudit&&billstate.contains("未审核")){
            audit_layout.setVisibility(View.VISIBLE);
        }else{
            audit_layout.setVisibility(View.GONE);
        }
        // 创建进出场单管理
        enterExitManager = new EnterExitManager();
        enterExitManager.addObserver(this);
        showAtDialog();
        enterExitManager.queryInBillDetails(pk_inbill);
    }


    /**
     * Approve and reject open the same dialog and differ only in the pass flag; the request itself
     * is sent from oPinionListener once the dialog reports back.
     */
    @OnClick({R.id.close, R.id.pass_btn, R.id.unpass_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.pass_btn://通过
                opinionAlertDialog.setPass(true);
                opinionAlertDialog.setIsEnter(true);
                opinionAlertDialog.show();
                break;
            case R.id.unpass_btn://驳回
                opinionAlertDialog.setPass(false);
                opinionAlertDialog.setIsEnter(true);
                opinionAlertDialog.show();
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Every notification closes the loading dialog first, whether it carries data or a
        // message.
        dismissAtDialog();
        if (o instanceof EnterExitManager) {
            if (arg instanceof EnterItemDetail) {
                putData((EnterItemDetail) arg);
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
                // Each string is shown as a toast, but only the exact texts "通过成功" and "驳回成功"
                // start the follow-up.
                if (((String) arg).equals("通过成功") || ((String) arg).equals("驳回成功")) {
                    // Once hidden after a successful audit, the bar stays hidden because putData
                    // never changes it; the reload shows the new approval record, and "刷新审核列表"
                    // goes out on the default EventBus for any subscriber listening for that
                    // string.
                    audit_layout.setVisibility(View.GONE);
                    showAtDialog();
                    // 通过或者驳回后刷新详情和审核列表
                    enterExitManager.queryInBillDetails(pk_inbill);
                    EventBus.getDefault().post("刷新审核列表");
                }
            }
        }
    }


    // 把数据放在对应的页面
    public void putData(EnterItemDetail detail) {
        // Fills the header fields; area and deposit are turned into text with String.valueOf, and
        // the entry time keeps only its date part.
        project_name_tv.setText(detail.getProjectName());
        contract_name_tv.setText(detail.getContractname());
        merchant_name_tv.setText(detail.getClientname());
        merchant_num_tv.setText(detail.getClientcode());
        String indate = detail.getIndate();
        enter_time_tv.setText(transformTime(indate));
        area_tv.setText(String.valueOf(detail.getArea()));
        signatory_tv.setText(detail.getContractpeople());
        deposit_tv.setText(String.valueOf(detail.getEntrydeposit()));
        operator_tv.setText(detail.getHandleprople());

        //  填装资产清单
        AssetsListBean assetsList = detail.getAssetsList();
        List<DeviceInfo> equiplist = assetsList.getEquiplist();
        List<DeviceInfo> strongweakelectricity = assetsList.getStrongweakelectricity();
        List<DeviceInfo> extrafacilities = assetsList.getExtrafacilities();
        List<DeviceInfo> firefightingsystem = assetsList.getFirefightingsystem();
        List<DeviceInfo> electric = assetsList.getElectric();
        List<DeviceInfo> water = assetsList.getWater();
        List<DeviceInfo> gas = assetsList.getGas();

        // Each of the seven asset categories goes to its own adapter, in the same order the lists
        // were set up in initView; setNewData replaces earlier rows, so the reload after an audit
        // does not duplicate them.
        deviceListAdapter.setNewData(equiplist);
        weakCurrentAdapter.setNewData(strongweakelectricity);
        attachDeviceAdapter.setNewData(extrafacilities);
        fireControlAdapter.setNewData(firefightingsystem);
        electricAdapter.setNewData(electric);
        waterAdapter.setNewData(water);
        gasAdapter.setNewData(gas);

        // 加载附件
        List<FileShowBean> billdoc = detail.getBilldoc();
        showFragment.setData(billdoc);

        // 查看审批记录
        List<AuditResultBean> execudes = detail.getExecudes();
        // The approval section shows only with at least one record. The tab labels are rebuilt
        // rather than appended, so reloading after an audit still leaves exactly three tabs.
        if (execudes != null && execudes.size() > 0) {
            auditorAdapter.setNewData(execudes);
            auditor_layout.setVisibility(View.VISIBLE);
            titles.clear();
            titles.add("基本信息");
            titles.add("资产清单");
            titles.add("审批");
            commonNavigator.notifyDataSetChanged();
            auditor_layout.post(new Runnable() {
                @Override
                public void run() {
                    // Measured after layout for the same reason as assets_info_location.
                    auditor_location = auditor_layout.getTop();
                }
            });
        } else {
            // With no records the section is hidden and the tabs keep their current labels.
            auditor_layout.setVisibility(View.GONE);
        }
    }

    // 只保留返回时间中的日期部分
    public String transformTime(String time) {
        // Null or empty input is returned unchanged; otherwise the text before the first space is
        // kept, so "A B" gives "A", and text with no space is returned whole.
        if (TextUtils.isEmpty(time)) {
            return time;
        }
        String newTime = time.split(" ")[0];
        return newTime;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops late replies from the manager from reaching views of a destroyed
        // activity.
        enterExitManager.deleteObserver(this);
    }


    @Override
    public void oPinionListener(boolean isPass, String opinion, String disagreereason) {
        // Sends the audit with "Y" for approve or "N" for reject, plus the opinion and reason; the
        // outcome comes back to update as a string.
        showAtDialog();
        if (isPass) {
            enterExitManager.inAndOutBillAudit(pk_inbill, "Y", opinion, disagreereason);
        } else {
            enterExitManager.inAndOutBillAudit(pk_inbill, "N", opinion, disagreereason);
        }
    }

    @Override
    public void onBackPressed() {
        // If the media player manager reports that it handled the back press, the activity stays
        // open; otherwise normal back handling closes it.
        if (MediaPlayerManager.instance().backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
