/*
 * Runs the screen for creating an exit form: the user picks a project (unless exactly one is
 * passed in), then picks an entry form from EnterListActivity, sets an exit date, and fills exit
 * counts and payments for seven asset lists. Choosing an entry form asks EnterExitManager for its
 * details, and the manager replies through update. That reply fills the merchant block and the
 * seven adapters via putData, after initListData marks every exit count as -1, meaning not yet
 * entered. Each adapter calls inputAmount on edits, which re-totals all payments into money_tv.
 * submitData checks for leftover -1 markers, turns the lists into JSON and hands them, with the
 * attachments from FileAddFragment, to the manager; a success string in update closes the screen
 * with RESULT_OK.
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

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.taldarex.wuye.Interface.ItemOnclickListener;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.ArithUtils;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.TabUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.enter_exit.adapter.AddExitFormAdapter;
import com.taldarex.wuye.V2.enter_exit.adapter.AddExitFormECAdapter;
import com.taldarex.wuye.V2.enter_exit.bean.AssetsListBean;
import com.taldarex.wuye.V2.enter_exit.bean.DeviceInfo;
import com.taldarex.wuye.V2.enter_exit.bean.EnterItemBean;
import com.taldarex.wuye.V2.enter_exit.bean.EnterItemDetail;
import com.taldarex.wuye.V2.enter_exit.bean.FileShowBean;
import com.taldarex.wuye.V2.enter_exit.bean.ProjectInfoBean;
import com.taldarex.wuye.V2.enter_exit.fragment.FileAddFragment;
import com.taldarex.wuye.V2.enter_exit.fragment.FileShowFragment;
import com.taldarex.wuye.V2.enter_exit.manager.EnterExitManager;
import com.taldarex.wuye.widget.CommonToast;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.salient.artplayer.MediaPlayerManager;

/**
 * Acts as the Observer of its EnterExitManager and as the InputAmountListener of all seven
 * adapters, so both manager replies and every amount edit land in this activity.
 */
public class AddExitFormActivity extends TaldarexBaseActivity implements Observer,MyTextWatcher.InputAmountListener {

    private static final String TAG = "AddEnterFormActivity";
    /**
     * Request codes that onActivityResult uses to tell the project chooser's reply from the
     * entry-form list's reply.
     */
    private final int REQUEST_PROJECT = 101;
    private final int REQUEST_ENTER_FORM = 102;
    @BindView(R.id.magicIndicator_tab)
    MagicIndicator magicIndicator;
    /**
     * Tab labels; index 0 scrolls to the top and index 1 to the asset section, matching the switch
     * in initView.
     */
    private List<String> titles;

    //退场单管理
    private EnterExitManager enterExitManager;
    //显示附件
    private FileShowFragment fileShowFragment;
    //添加附件
    private FileAddFragment fileAddFragment;

    /**
     * The device, weak-current, attached-device and fire-control lists all use AddExitFormAdapter
     * with the same row layout; their rows come from the loaded entry form in putData.
     */
    private AddExitFormAdapter deviceListAdapter;
    @BindView(R.id.device_list)
    RecyclerView device_list;

    private AddExitFormAdapter weakCurrentAdapter;
    @BindView(R.id.weakCurrent_list)
    RecyclerView weakCurrent_list;

    private AddExitFormAdapter attachDeviceAdapter;
    @BindView(R.id.attachDevice_list)
    RecyclerView attachDevice_list;

    private AddExitFormAdapter fireControlAdapter;
    @BindView(R.id.fireControl_list)
    RecyclerView fireControl_list;

    /**
     * Electric and water use AddExitFormECAdapter with an editable row layout, and submitData
     * checks each of their rows for a name and an entry reading as well as the exit reading.
     */
    private AddExitFormECAdapter electricAdapter;
    @BindView(R.id.electric_list)
    RecyclerView electric_list;
    private AddExitFormECAdapter waterAdapter;
    @BindView(R.id.water_list)
    RecyclerView water_list;

    /**
     * Gas uses AddExitFormAdapter with its own row layout; submitData checks only its exit
     * reading.
     */
    private AddExitFormAdapter gasAdapter;
    @BindView(R.id.gas_list)
    RecyclerView gas_list;

    //选择项目布局
    @BindView(R.id.select_project_btn)
    LinearLayout select_project_btn;
    @BindView(R.id.select_project_line)
    View select_project_line;
    //退场项目
    @BindView(R.id.project_name)
    TextView project_name;
    //进场单号
    @BindView(R.id.enter_form_tv)
    TextView enter_form_tv;
    //退场时间
    @BindView(R.id.exit_time_tv)
    TextView exit_time_tv;
    //总金额
    @BindView(R.id.money_tv)
    TextView money_tv;
    //商户信息布局
    @BindView(R.id.enter_item_detail_layout)
    LinearLayout enter_item_detail_layout;
    @BindView(R.id.clientname_tv)
    TextView merchant_name_tv;
    @BindView(R.id.merchant_num_tv)
    TextView merchant_num_tv;
    //进场时间
    @BindView(R.id.enter_time_tv)
    TextView enter_time_tv;
    @BindView(R.id.area_tv)
    TextView area_tv;
    //经签人
    @BindView(R.id.signatory_tv)
    TextView signatory_tv;
    //进场押金
    @BindView(R.id.deposit_tv)
    TextView deposit_tv;
    //经办人
    @BindView(R.id.operator_tv)
    TextView operator_tv;
    @BindView(R.id.assets_info)
    TextView assets_info;
    @BindView(R.id.taldarex_title)
    TextView taldarex_title;
    @BindView(R.id.scrollview)
    NestedScrollView mScrollview;

    //项目id
    private String pk_project;
    //进场单id
    private String pk_enter_form;
    /**
     * Projects passed in by the caller; onActivityResult indexes it with the chooser's position
     * plus one.
     */
    private List<ProjectInfoBean> mProjectInfos;
    /**
     * Vertical offset of the asset header inside the scroll view, read after layout and used by
     * the second tab to scroll there.
     */
    private int assets_info_location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_exit_form);

        // Binding must run after setContentView so the annotated views exist before initView
        // touches them.
        ButterKnife.bind(this);

        initView();
    }


    public void initView() {

        titles = new ArrayList<>();
        titles.add("基本信息");
        titles.add("资产清单");

        taldarex_title.setText("添加退场单");

        // Tab clicks only scroll the single page; no content is swapped.
        TabUtils.initBlueTab(this, titles, magicIndicator, new ItemOnclickListener() {
            @Override
            public void onItemClick(int position) {

                switch (position) {
                    case 0:
                        mScrollview.scrollTo(0,0);
                        break;
                    case 1:
                        // Uses the offset measured in the posted runnable below; until that has
                        // run it is still 0, so an early tap scrolls to the top.
                        mScrollview.scrollTo(0,assets_info_location);
                        break;
                }
            }
        });

        deviceListAdapter = new AddExitFormAdapter(R.layout.exit_show_device_item);
        weakCurrentAdapter = new AddExitFormAdapter(R.layout.exit_show_device_item);
        attachDeviceAdapter = new AddExitFormAdapter(R.layout.exit_show_device_item);
        fireControlAdapter = new AddExitFormAdapter(R.layout.exit_show_device_item);
        electricAdapter = new AddExitFormECAdapter(R.layout.exit_add_device_item, this);
        waterAdapter = new AddExitFormECAdapter(R.layout.exit_add_device_item, this);
        gasAdapter = new AddExitFormAdapter(R.layout.exit_add_device_gas_item);

        device_list.setLayoutManager(new LinearLayoutManager(this));
        weakCurrent_list.setLayoutManager(new LinearLayoutManager(this));
        attachDevice_list.setLayoutManager(new LinearLayoutManager(this));
        fireControl_list.setLayoutManager(new LinearLayoutManager(this));
        electric_list.setLayoutManager(new LinearLayoutManager(this));
        water_list.setLayoutManager(new LinearLayoutManager(this));
        gas_list.setLayoutManager(new LinearLayoutManager(this));

        device_list.setAdapter(deviceListAdapter);
        weakCurrent_list.setAdapter(weakCurrentAdapter);
        attachDevice_list.setAdapter(attachDeviceAdapter);
        fireControl_list.setAdapter(fireControlAdapter);
        electric_list.setAdapter(electricAdapter);
        water_list.setAdapter(waterAdapter);
        gas_list.setAdapter(gasAdapter);

        // All seven adapters report amount edits to inputAmount, which is why the total always
        // covers every list.
        deviceListAdapter.setInputAmountListener(this);
        weakCurrentAdapter.setInputAmountListener(this);
        attachDeviceAdapter.setInputAmountListener(this);
        fireControlAdapter.setInputAmountListener(this);
        electricAdapter.setInputAmountListener(this);
        waterAdapter.setInputAmountListener(this);
        gasAdapter.setInputAmountListener(this);

        // getTop is read in a posted runnable so it is taken after layout rather than during
        // onCreate, where it would still be 0.
        assets_info.post(new Runnable() {
            @Override
            public void run() {
                assets_info_location = assets_info.getTop();
            }
        });

        //处理附件
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Both attachment fragments go in one transaction: the upper one shows files that come
        // with the entry form, the lower one collects new files for submission.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        //传递参数到FileShowFragment
        fileShowFragment = new FileShowFragment();
        // FileShowFragment gets the entry label because putData feeds it the entry form's files.
        String tagName = "进场";
        fileShowFragment.setTagName(tagName);

        fileAddFragment = new FileAddFragment();

        fragmentTransaction.replace(R.id.show_accessory_layout, fileShowFragment);
        fragmentTransaction.replace(R.id.add_accessory_layout, fileAddFragment);
        fragmentTransaction.commit();

        // The caller must put a "Projects" list in the intent; with exactly one project the
        // selector is hidden and that project's id is used directly, so submitData skips its
        // project check.
        mProjectInfos = (List<ProjectInfoBean>) getIntent().getSerializableExtra("Projects");
        if (mProjectInfos.size() == 1) {
            select_project_btn.setVisibility(View.GONE);
            select_project_line.setVisibility(View.GONE);
            pk_project = mProjectInfos.get(0).getPk_project();
        } else {
            select_project_btn.setVisibility(View.VISIBLE);
            select_project_line.setVisibility(View.VISIBLE);
        }
        // The manager is created and observed last; onDestroy removes this observer again.
        enterExitManager = new EnterExitManager();
        enterExitManager.addObserver(this);
    }


    /**
     * Handles the five buttons bound by ButterKnife; project and entry-form choices continue in
     * onActivityResult.
     */
    @OnClick({R.id.taldarex_back, R.id.enter_form_btn, R.id.confirm_btn, R.id.select_project_btn, R.id.select_time_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_project_btn://选择项目
                Intent intent2 = new Intent(this, ChoiceListActivity.class);
                // Builds the chooser list without "全部" entries, so the chooser returns an index
                // into this shorter list. Example: projects [全部, A, B] show as [A, B]; picking B
                // returns 1 and onActivityResult reads index 2.
                ArrayList<String> list = new ArrayList<>();
                for (ProjectInfoBean projectInfoBean : mProjectInfos) {
                    String project_name = projectInfoBean.getProject_name();
                    if (!project_name.equals("全部")) {
                        list.add(project_name);
                    }
                }
                intent2.putStringArrayListExtra("ListInfo", list);
                startActivityForResult(intent2, REQUEST_PROJECT);
                // The entry form belongs to a project, so its number and id are cleared as soon as
                // the chooser opens, even if the user then cancels.
                enter_form_tv.setText("");
                pk_enter_form="";
                break;
            case R.id.enter_form_btn://选择入场单
                // The entry-form list is filtered by project, so a project id is required first.
                if (TextUtils.isEmpty(pk_project)){
                    CommonToast.getInstance("请先选择项目").show();
                    return;
                }
                Intent intent = new Intent(this, EnterListActivity.class);
                intent.putExtra("pk_project",pk_project);
                startActivityForResult(intent, REQUEST_ENTER_FORM);
                // Hides the previous merchant details until putData shows those of the newly
                // chosen form.
                enter_item_detail_layout.setVisibility(View.GONE);
                enter_form_tv.setText("");
                pk_enter_form="";
                break;
            case R.id.taldarex_back:
                finish();
                break;
            case R.id.select_time_btn:
                choiceTime();
                break;
            case R.id.confirm_btn:
                submitData();
                break;
        }
    }

    /**
     * 提交退场单
     */
    public void submitData() {

        // enter_form_tv holds the pk_inbill set in onActivityResult, so the shown number is also
        // the id that is submitted.
        String enter_form = enter_form_tv.getText().toString();
        String exit_time = exit_time_tv.getText().toString();
        String money = money_tv.getText().toString();
        // Strips the unit that inputAmount appends so only the number is sent.
        money = money.replace("元", "");

        // The project check applies only while the selector is visible; with one project it is
        // hidden and pk_project was already set in initView.
        if (TextUtils.isEmpty(pk_project) && select_project_btn.getVisibility()==View.VISIBLE) {
            CommonToast.getInstance("请选择项目").show();
            return;
        }

        if (TextUtils.isEmpty(enter_form)) {
            CommonToast.getInstance("请选择进场单").show();
            return;
        }

        if (TextUtils.isEmpty(exit_time)) {
            CommonToast.getInstance("请选择退场时间").show();
            return;
        }

        //设备
        List<DeviceInfo> deviceData = deviceListAdapter.getData();
        //强弱电
        List<DeviceInfo> weakCurrentData = weakCurrentAdapter.getData();
        //附着设备
        List<DeviceInfo> attachDeviceData = attachDeviceAdapter.getData();
        //消防系统
        List<DeviceInfo> fireControlData = fireControlAdapter.getData();
        //电设备
        List<DeviceInfo> electricData = electricAdapter.getData();
        //水设备
        List<DeviceInfo> waterData = waterAdapter.getData();
        //燃气设备
        List<DeviceInfo> gasData = gasAdapter.getData();
        // A count below zero is the -1 marker from initListData, meaning the row was never filled
        // in; the first such row stops submission with a message naming its list.
        for (DeviceInfo deviceInfo : deviceData) {
            int outequipnum = deviceInfo.getOutequipnum();
            if (outequipnum < 0) {
                CommonToast.getInstance("设备退场数量未填写").show();
                return;
            }
        }
        for (DeviceInfo deviceInfo : weakCurrentData) {
            int outequipnum = deviceInfo.getOutequipnum();
            if (outequipnum < 0) {
                CommonToast.getInstance("强弱电退场数量未填写").show();
                return;
            }
        }
        for (DeviceInfo deviceInfo : attachDeviceData) {
            int outequipnum = deviceInfo.getOutequipnum();
            if (outequipnum < 0) {
                CommonToast.getInstance("附带设备退场数量未填写").show();
                return;
            }
        }
        for (DeviceInfo deviceInfo : fireControlData) {
            int outequipnum = deviceInfo.getOutequipnum();
            if (outequipnum < 0) {
                CommonToast.getInstance("消防系统退场数量未填写").show();
                return;
            }
        }
        // Electric and water rows are checked in order for a name, then a non-negative entry
        // reading, then a non-negative exit reading; the first gap stops submission.
        for (DeviceInfo deviceInfo : electricData) {
            String equipname = deviceInfo.getEquipname();
            if (TextUtils.isEmpty(equipname)) {
                CommonToast.getInstance("电设备编号未填写").show();
                return;
            }
            int equipmentnum = deviceInfo.getEquipmentnum();
            if (equipmentnum < 0) {
                CommonToast.getInstance("电设备进场度数未填写").show();
                return;
            }
            int outequipnum = deviceInfo.getOutequipnum();
            if (outequipnum < 0) {
                CommonToast.getInstance("电设备退场度数未填写").show();
                return;
            }
        }
        for (DeviceInfo deviceInfo : waterData) {
            String equipname = deviceInfo.getEquipname();
            if (TextUtils.isEmpty(equipname)) {
                CommonToast.getInstance("水设备编号未填写").show();
                return;
            }
            int equipmentnum = deviceInfo.getEquipmentnum();
            if (equipmentnum < 0) {
                CommonToast.getInstance("水设备进场度数未填写").show();
                return;
            }
            int outequipnum = deviceInfo.getOutequipnum();
            if (outequipnum < 0) {
                CommonToast.getInstance("水设备退场度数未填写").show();
                return;
            }
        }
        for (DeviceInfo deviceInfo : gasData) {
            int outequipnum = deviceInfo.getOutequipnum();
            if (outequipnum < 0) {
                CommonToast.getInstance("燃气设备退场度数未填写").show();
                return;
            }
        }
        // Each list is sent as its own JSON string built from the adapter's current rows.
        String deviceList = GsonUtils.getGsson().toJson(deviceData);
        String weakCurrentList = GsonUtils.getGsson().toJson(weakCurrentData);
        String attachDeviceList = GsonUtils.getGsson().toJson(attachDeviceData);
        String fireControlList = GsonUtils.getGsson().toJson(fireControlData);
        String electricList = GsonUtils.getGsson().toJson(electricData);
        String waterList = GsonUtils.getGsson().toJson(waterData);
        String gasList = GsonUtils.getGsson().toJson(gasData);
        //获取附件
        List<String> files = fileAddFragment.getFiles();
        List<String> pictures = fileAddFragment.getPictures();
        List<String> videoes = fileAddFragment.getVideos();
        // The progress dialog opened here is closed in update when the manager replies.
        showAtDialog();
        //创建退场单
        enterExitManager.submitOutBill("", enter_form, exit_time, money, deviceList, weakCurrentList, attachDeviceList, fireControlList, electricList, waterList, gasList, files, pictures, videoes);
    }

    //输入金额 改变
    @Override
    public void inputAmount() {
        // Re-totals from scratch on every edit instead of adjusting by a difference, summing
        // paymoney across all seven lists and skipping blank amounts. Example: rows with 12.5,
        // blank and 3 give 15.5, shown as 15.5元.
        List<DeviceInfo> deviceData = deviceListAdapter.getData();
        //强弱电
        List<DeviceInfo> weakCurrentData = weakCurrentAdapter.getData();
        //附着设备
        List<DeviceInfo> attachDeviceData = attachDeviceAdapter.getData();
        //消防系统
        List<DeviceInfo> fireControlData = fireControlAdapter.getData();
        //电设备
        List<DeviceInfo> electricData = electricAdapter.getData();
        //水设备
        List<DeviceInfo> waterData = waterAdapter.getData();
        //燃气设备
        List<DeviceInfo> gasData = gasAdapter.getData();
        double money = 0;

        for (DeviceInfo deviceInfo : deviceData) {
            //金额 计算
            String paymoney = deviceInfo.getPaymoney();
            if (!TextUtils.isEmpty(paymoney)) {
                money = ArithUtils.add(money, Double.valueOf(paymoney));
            }
        }
        for (DeviceInfo deviceInfo : weakCurrentData) {
            //金额 计算
            String paymoney = deviceInfo.getPaymoney();
            if (!TextUtils.isEmpty(paymoney)) {
                money = ArithUtils.add(money, Double.valueOf(paymoney));
            }
        }
        for (DeviceInfo deviceInfo : attachDeviceData) {
            //金额 计算
            String paymoney = deviceInfo.getPaymoney();
            if (!TextUtils.isEmpty(paymoney)) {
                money = ArithUtils.add(money, Double.valueOf(paymoney));
            }
        }
        for (DeviceInfo deviceInfo : fireControlData) {
            //金额 计算
            String paymoney = deviceInfo.getPaymoney();
            if (!TextUtils.isEmpty(paymoney)) {
                money = ArithUtils.add(money, Double.valueOf(paymoney));
            }
        }
        for (DeviceInfo deviceInfo : electricData) {
            //金额 计算
            String paymoney = deviceInfo.getPaymoney();
            if (!TextUtils.isEmpty(paymoney)) {
                money = ArithUtils.add(money, Double.valueOf(paymoney));
            }
        }
        for (DeviceInfo deviceInfo : waterData) {
            //金额 计算
            String paymoney = deviceInfo.getPaymoney();
            if (!TextUtils.isEmpty(paymoney)) {
                money = ArithUtils.add(money, Double.valueOf(paymoney));
            }
        }
        for (DeviceInfo deviceInfo : gasData) {
            //金额 计算
            String paymoney = deviceInfo.getPaymoney();
            if (!TextUtils.isEmpty(paymoney)) {
                money = ArithUtils.add(money, Double.valueOf(paymoney));
            }
        }
        // formatDouble keeps at most two decimals and drops trailing zeros, so 20.0 shows as 20元
        // and 1234.567 as 1234.57元.
        money_tv.setText(formatDouble(money) + "元");

    }

    /**
     * double取两位小数
     */
    private static String formatDouble(double d) {
        // Uses Locale.US, so the decimal separator is always a dot; the default half-even
        // rounding turns 0.125 into 0.12.
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        // 保留两位小数
        nf.setMaximumFractionDigits(2);
        // 如果想输出的格式用逗号隔开，可以设置成true
        nf.setGroupingUsed(false);
        return nf.format(d);
    }

    //选择项目、进场单 返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or empty results are ignored; a missing Position defaults to 0.
        if (resultCode == RESULT_OK && data != null) {
            int position = data.getIntExtra("Position", 0);
            switch (requestCode) {
                case REQUEST_PROJECT:
                    // Adds one because the chooser list built in onClick left out the "全部" entry,
                    // which this mapping expects at index 0 of mProjectInfos.
                    ProjectInfoBean projectInfoBean = mProjectInfos.get(position+1);
                    project_name.setText(projectInfoBean.getProject_name());
                    //切换项目，选择项目用全局的变量
                    pk_project = projectInfoBean.getPk_project();
                    break;
                case REQUEST_ENTER_FORM:
                    //获取进场单对象
                    EnterItemBean enterItemBean = (EnterItemBean) data.getSerializableExtra("EnterItemBean");
                    // The chosen entry form arrives as an EnterItemBean; its pk_inbill becomes
                    // both the shown number and the id for the detail query.
                    pk_enter_form = enterItemBean.getPk_inbill();
                    enter_form_tv.setText(pk_enter_form);
                    // A dialog is shown while the details load; update dismisses it and passes the
                    // EnterItemDetail to putData.
                    showAtDialog();
                    //根据进场单id获取全部详情
                    enterExitManager.queryInBillDetails(enterItemBean.getPk_inbill());
                    break;
            }
        }
    }


    /**
     * Opens a date-only picker bounded by the start date below and the current moment; touching
     * outside does not dismiss it.
     */
    private void choiceTime() {

        //时间选择器
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 is the first month; the time of day stays at
        // the current time, which the date-only picker does not show.
        startDate.set(2000, 0, 1);

        Calendar endDate = Calendar.getInstance();
        Date date = new Date();
        endDate.setTime(date);
        // The picked date is formatted by Utils.ymdLongParseString into exit_time_tv, which
        // submitData later reads as the exit time.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                long timeLong = date.getTime();
                String selectTime = Utils.ymdLongParseString(timeLong);
                exit_time_tv.setText(selectTime);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setOutSideCancelable(false)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
        // Opens on the upper bound, the current moment.
        pvTime.setDate(endDate);
        pvTime.show();
    }

    //接收EnterExitManager返回的消息
    @Override
    public void update(Observable o, Object arg) {
        // The dialog is dismissed first for every message, whether it answers a detail query or a
        // submit.
        dismissAtDialog();
        if (o instanceof EnterExitManager) {
            // A detail object fills the form; a string is a result message.
            if (arg instanceof EnterItemDetail) {
                EnterItemDetail detailBean = (EnterItemDetail) arg;
                putData(detailBean);
            } else if (arg instanceof String) {
                String string = (String) arg;
                // Only this exact text counts as success and finishes the screen with RESULT_OK;
                // the toast below is still shown for it and for every other message.
                if (string.equals("退场单提交成功")) {
                    setResult(RESULT_OK);
                    finish();
                }
                CommonToast.getInstance(string).show();
            }
        }
    }

    /**
     * 赋值
     * @param detailBean
     */
    private void putData(EnterItemDetail detailBean) {
        // Shows the merchant block hidden in onClick and fills it; area and deposit are converted
        // with String.valueOf.
        enter_item_detail_layout.setVisibility(View.VISIBLE);
        merchant_name_tv.setText(detailBean.getClientname()); //商户名称
        merchant_num_tv.setText(detailBean.getClientcode()); //商户编号
        // Only the part of the entry time before the first space is shown, via transformTime.
        enter_time_tv.setText(transformTime(detailBean.getIndate())); //进场时间
        area_tv.setText(String.valueOf(detailBean.getArea())); //面积
        signatory_tv.setText((detailBean.getContractpeople())); //经签人
        deposit_tv.setText(String.valueOf(detailBean.getEntrydeposit())); //进场押金
        operator_tv.setText((detailBean.getHandleprople())); //经办人

        // The detail must carry an asset list here, since its lists are read without a null check.
        AssetsListBean assetsList = detailBean.getAssetsList();
        List<DeviceInfo> equiplist = assetsList.getEquiplist();
        List<DeviceInfo> strongweakelectricity = assetsList.getStrongweakelectricity();
        List<DeviceInfo> extrafacilities = assetsList.getExtrafacilities();
        List<DeviceInfo> firefightingsystem = assetsList.getFirefightingsystem();
        List<DeviceInfo> electric = assetsList.getElectric();
        List<DeviceInfo> water = assetsList.getWater();
        List<DeviceInfo> gas = assetsList.getGas();

        // Every exit count is reset to -1 before the rows are shown, so submitData can tell which
        // ones the user has not filled.
        initListData(equiplist);
        initListData(strongweakelectricity);
        initListData(extrafacilities);
        initListData(firefightingsystem);
        initListData(gas);
        // These five adapters receive the new lists unconditionally.
        deviceListAdapter.setNewData(equiplist);
        weakCurrentAdapter.setNewData(strongweakelectricity);
        attachDeviceAdapter.setNewData(extrafacilities);
        fireControlAdapter.setNewData(firefightingsystem);
        gasAdapter.setNewData(gas);
        // Electric and water lists take the detail's rows, or are emptied when it has none, so a
        // previously chosen form's rows do not stay; setIsNoDelete receives the number of loaded rows.
        if (electric!=null && electric.size()>0) {
            initListData(electric);
            electricAdapter.setIsNoDelete(electric.size());
            electricAdapter.setNewData(electric);
        } else {
            electricAdapter.setIsNoDelete(0);
            electricAdapter.setNewData(null);
        }
        if (water!=null && water.size()>0) {
            initListData(water);
            waterAdapter.setIsNoDelete(water.size());
            waterAdapter.setNewData(water);
        } else {
            waterAdapter.setIsNoDelete(0);
            waterAdapter.setNewData(null);
        }

        // Files already attached to the entry form go to the display fragment.
        List<FileShowBean> billdoc = detailBean.getBilldoc();

        fileShowFragment.setData(billdoc);
        // The total is taken again from the new rows, so the previous form's payments drop out.
        inputAmount();
    }

    /**
     * 将退场默认 置-1空
     * @param deviceList
     */
    public void initListData(List<DeviceInfo> deviceList) {
        // Null or empty lists are left alone; -1 is the "not entered" marker that submitData
        // rejects, while any value of 0 or more passes.
        if (deviceList!=null && deviceList.size()>0) {
            for (DeviceInfo deviceInfo : deviceList) {
                deviceInfo.setOutequipnum(-1);
            }
        }
    }
    /**
     * 转换时间
     */
    public String transformTime(String actualtime) {

        // Null or empty input is returned unchanged; otherwise the text before the first space is
        // kept, so "A B" becomes "A", and text without a space comes back whole.
        if (TextUtils.isEmpty(actualtime))
            return actualtime;
        String[] split = actualtime.split(" ");
        actualtime = split[0];
        return actualtime;
    }

    @Override
    public void onBackPressed() {
        // When the media player handles the back press itself, the activity stays open; otherwise
        // normal back handling runs.
        if (MediaPlayerManager.instance().backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removing the observer stops the manager from calling update on a destroyed activity.
        enterExitManager.deleteObserver(this);
    }
}
