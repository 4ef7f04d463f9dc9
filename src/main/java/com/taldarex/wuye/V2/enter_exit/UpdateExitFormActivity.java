/*
 * Lets the user edit an existing exit form. It loads the exit bill named by the launching intent,
 * fills the basic-information fields and seven asset lists, then loads the linked entry bill to
 * show its documents. EnterExitManager is the only data source: this activity observes it, starts
 * the first query from initView and receives results in update as an ExitItemDetail, an
 * EnterItemDetail or a String message, so the two loads run in sequence. Amount edits in the asset
 * rows come back through inputAmount, which recomputes the total money label. On confirm,
 * submitData validates every list, serializes each one to JSON and passes them, together with the
 * attachment lists from FileAddFragment, to the manager; the success message finishes the screen
 * with RESULT_OK.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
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
import com.taldarex.wuye.V2.enter_exit.bean.EnterItemDetail;
import com.taldarex.wuye.V2.enter_exit.bean.ExitItemDetail;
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
 * Implements Observer so EnterExitManager results arrive in update, and InputAmountListener so
 * every asset adapter can trigger a recalculation of the total. The observer registration made in
 * initView is removed in onDestroy.
 */
public class UpdateExitFormActivity extends TaldarexBaseActivity implements Observer, MyTextWatcher.InputAmountListener {

    private static final String TAG = "AddEnterFormActivity";
    @BindView(R.id.select_project_btn)
    LinearLayout select_project_btn;
    @BindView(R.id.select_project_line)
    View select_project_line;
    @BindView(R.id.enter_item_detail_layout)
    LinearLayout enter_item_detail_layout;
    @BindView(R.id.scrollview)
    NestedScrollView mScrollview;
    @BindView(R.id.assets_info)
    TextView assets_info;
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
    @BindView(R.id.project_name_tv)
    TextView project_name_tv;
    @BindView(R.id.enter_form_tv)
    TextView enter_form_tv;
    @BindView(R.id.money_tv)
    TextView money_tv;
    @BindView(R.id.deposit_tv)
    TextView deposit_tv;
    @BindView(R.id.operator_tv)
    TextView operator_tv;
    @BindView(R.id.signatory_tv)
    TextView signatory_tv;
    @BindView(R.id.area_tv)
    TextView area_tv;
    @BindView(R.id.enter_time_tv)
    TextView enter_time_tv;
    @BindView(R.id.merchant_name_tv)
    TextView merchant_name_tv;
    @BindView(R.id.merchant_num_tv)
    TextView merchant_num_tv;
    @BindView(R.id.exit_time_tv)
    TextView exit_time_tv;
    @BindView(R.id.magic_indicator1)
    MagicIndicator magicIndicator;
    @BindView(R.id.taldarex_title)
    TextView taldarex_title;

    /**
     * One adapter per asset category. The electric and water adapters are AddExitFormECAdapter and
     * also take this activity in their constructor. All seven report to inputAmount, and
     * submitData and inputAmount read them in the same fixed order.
     */
    private AddExitFormAdapter deviceListAdapter;
    private AddExitFormAdapter weakCurrentAdapter;
    private AddExitFormAdapter attachDeviceAdapter;
    private AddExitFormAdapter fireControlAdapter;
    private AddExitFormECAdapter electricAdapter;
    private AddExitFormECAdapter waterAdapter;
    private AddExitFormAdapter gasAdapter;
    /**
     * Vertical offset of the asset header, captured once after the first layout pass. Until that
     * happens it is 0, so the second tab scrolls to the top.
     */
    private int assets_info_location;
    private List<String> titles;
    private List<ProjectInfoBean> mProjectInfos;
    /**
     * Project key of the loaded bill, filled by putOutBillData. submitData requires it only while
     * the project selector is visible.
     */
    private String pk_project;
    private EnterExitManager enterExitManager;
    private String pk_inbill = "";//进场单pk
    private String pk_outbill = "";//退场单pk
    private FileShowFragment fileShowFragment;
    private FileAddFragment fileAddFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_exit_form);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Adapters and listeners are wired before the first query, so results delivered to update land
     * in ready lists. The manager observer is also added before queryOutBillDetails is called, so
     * update is in place to receive the result.
     */
    public void initView() {
        titles = new ArrayList<>();
        titles.add("基本信息");
        titles.add("资产清单");
        taldarex_title.setText("修改退场单");
        //初始化点击tab
        TabUtils.initBlueTab(this, titles, magicIndicator, new ItemOnclickListener() {
            @Override
            public void onItemClick(int position) {
                // Tab positions follow the order of titles: 0 scrolls to the top for basic info,
                // and 1 scrolls to the asset header.
                switch (position) {
                    case 0:
                        mScrollview.smoothScrollTo(0, 0);
                        break;
                    case 1:
                        mScrollview.smoothScrollTo(0, assets_info_location);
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

        deviceListAdapter.setInputAmountListener(this);
        weakCurrentAdapter.setInputAmountListener(this);
        attachDeviceAdapter.setInputAmountListener(this);
        fireControlAdapter.setInputAmountListener(this);
        electricAdapter.setInputAmountListener(this);
        waterAdapter.setInputAmountListener(this);
        gasAdapter.setInputAmountListener(this);

        // Posting defers the read until after layout, when getTop returns a measured position
        // instead of 0.
        assets_info.post(new Runnable() {
            @Override
            public void run() {
                assets_info_location = assets_info.getTop();
            }
        });
        // FileShowFragment later receives the entry bill's documents in putInBillData.
        // FileAddFragment collects the files, pictures and videos that submitData sends.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fileShowFragment = new FileShowFragment();
        fileShowFragment.setTagName("进场");
        fileAddFragment = new FileAddFragment();
        fragmentTransaction.replace(R.id.show_accessory_layout, fileShowFragment);
        fragmentTransaction.replace(R.id.add_accessory_layout, fileAddFragment);
        fragmentTransaction.commit();
        Intent intent = getIntent();
        // The Projects extra is cast to a list without a type check. pk_outbill from the intent
        // keys both the first query and the final submit.
        mProjectInfos = (List<ProjectInfoBean>) intent.getSerializableExtra("Projects");
        pk_outbill = intent.getStringExtra("pk_outbill");
        enterExitManager = new EnterExitManager();
        enterExitManager.addObserver(this);
        // The loading dialog opened here stays up through both queries. update dismisses it only
        // when an EnterItemDetail or a String arrives.
        showAtDialog();
        enterExitManager.queryOutBillDetails(pk_outbill);

    }

    /**
     * Routes the three bound buttons. Confirm goes through submitData, which sends nothing if any
     * check fails.
     */
    @OnClick(value = {R.id.select_time_btn, R.id.confirm_btn, R.id.ehs_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_time_btn:
                choiceTime();
                break;
            case R.id.confirm_btn:
                submitData();
                break;
            case R.id.ehs_back:
                finish();
                break;

        }

    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: project (only while
     * its selector is visible), entry form, exit time, then each asset category in list order. A
     * negative count or reading counts as not filled, and zero is accepted.
     */
    public void submitData() {
        String enterFormPk = enter_form_tv.getText().toString();
        String exitTime = exit_time_tv.getText().toString();
        // inputAmount writes the total as a number followed by the currency suffix, so removing
        // the suffix leaves the plain amount; for example, 1234.5元 becomes 1234.5.
        String money = money_tv.getText().toString().replace("元", "");
        if (TextUtils.isEmpty(pk_project) && select_project_btn.getVisibility() == View.VISIBLE) {
            CommonToast.getInstance("请选择项目").show();
            return;
        }
        if (TextUtils.isEmpty(enterFormPk)) {
            CommonToast.getInstance("请选择进场单").show();
            return;
        }
        if (TextUtils.isEmpty(exitTime)) {
            CommonToast.getInstance("请选择退场时间").show();
            return;
        }
        List<DeviceInfo> deviceList = deviceListAdapter.getData();
        List<DeviceInfo> weakCurrentList = weakCurrentAdapter.getData();
        List<DeviceInfo> attachDeviceList = attachDeviceAdapter.getData();
        List<DeviceInfo> fireControlList = fireControlAdapter.getData();
        List<DeviceInfo> electricList = electricAdapter.getData();
        List<DeviceInfo> waterList = waterAdapter.getData();
        List<DeviceInfo> gasList = gasAdapter.getData();
        for (DeviceInfo data : deviceList) {
            int outequipnum = data.getOutequipnum();
            if (outequipnum < 0) {
                CommonToast.getInstance("设备退场数量未填写").show();
                return;
            }

        }
        for (DeviceInfo data : weakCurrentList) {
            int outequipnum = data.getOutequipnum();
            if (outequipnum < 0) {
                CommonToast.getInstance("强弱电退场数量未填写").show();
                return;
            }

        }
        for (DeviceInfo data : attachDeviceList) {
            int outequipnum = data.getOutequipnum();
            if (outequipnum < 0) {
                CommonToast.getInstance("附带设备退场数量未填写").show();
                return;
            }

        }
        for (DeviceInfo data : fireControlList) {
            int outequipnum = data.getOutequipnum();
            if (outequipnum < 0) {
                CommonToast.getInstance("消防系统退场数量未填写").show();
                return;
            }

        }
        // Electric and water rows are checked field by field: number, then entry reading, then
        // exit reading. The toast therefore names the first missing field of the first incomplete
        // row.
        for (DeviceInfo data : electricList) {
            String equipname = data.getEquipname();
            if (TextUtils.isEmpty(equipname)) {
                CommonToast.getInstance("电设备编号未填写").show();
                return;
            }
            int equipmentnum = data.getEquipmentnum();
            if (equipmentnum < 0) {
                CommonToast.getInstance("电设备进场度数未填写").show();
                return;
            }
            int outequipnum = data.getOutequipnum();
            if (outequipnum < 0) {
                CommonToast.getInstance("电设备退场度数未填写").show();
                return;
            }

        }
        for (DeviceInfo data : waterList) {
            String equipname = data.getEquipname();
            if (TextUtils.isEmpty(equipname)) {
                CommonToast.getInstance("水设备编号未填写").show();
                return;
            }
            int equipmentnum = data.getEquipmentnum();
            if (equipmentnum < 0) {
                CommonToast.getInstance("水设备进场度数未填写").show();
                return;
            }
            int outequipnum = data.getOutequipnum();
            if (outequipnum < 0) {
                CommonToast.getInstance("水设备退场度数未填写").show();
                return;
            }

        }

        for (DeviceInfo data : gasList) {
            int outequipnum = data.getOutequipnum();
            if (outequipnum < 0) {
                CommonToast.getInstance("燃气设备退场度数未填写").show();
                return;
            }

        }
        // Each category is serialized separately, so the manager receives seven JSON arrays; an
        // empty category becomes [].
        Gson gsson = GsonUtils.getGsson();
        String deviceData = gsson.toJson(deviceList);
        String weakCurrentData = gsson.toJson(weakCurrentList);
        String attachDeviceData = gsson.toJson(attachDeviceList);
        String fireControlData = gsson.toJson(fireControlList);
        String electricData = gsson.toJson(electricList);
        String waterData = gsson.toJson(waterList);
        String gasData = gsson.toJson(gasList);
        List<String> files = fileAddFragment.getFiles();
        List<String> pictures = fileAddFragment.getPictures();
        List<String> videos = fileAddFragment.getVideos();
        // The outcome reaches update as a String message. Only the exact success text closes this
        // screen.
        showAtDialog();
        enterExitManager.submitOutBill(pk_outbill, enterFormPk, exitTime, money, deviceData, weakCurrentData, attachDeviceData, fireControlData, electricData, waterData, gasData, files, pictures, videos);
    }

    /**
     * Rebuilds the total from scratch on every call instead of adjusting by a delta, so edits,
     * cleared fields and row changes all end up consistent. Empty paymoney values are skipped, and
     * non-empty ones must parse as doubles. For example, rows 10.5, empty and 2.25 sum through
     * ArithUtils.add to 12.75, shown as 12.75元.
     */
    @Override
    public void inputAmount() {
        List<DeviceInfo> deviceList = deviceListAdapter.getData();
        List<DeviceInfo> weakCurrentList = weakCurrentAdapter.getData();
        List<DeviceInfo> attachDeviceList = attachDeviceAdapter.getData();
        List<DeviceInfo> fireControlList = fireControlAdapter.getData();
        List<DeviceInfo> electricList = electricAdapter.getData();
        List<DeviceInfo> waterList = waterAdapter.getData();
        List<DeviceInfo> gasList = gasAdapter.getData();
        double totalAmount = 0;
        for (DeviceInfo data : deviceList) {
            String paymoney = data.getPaymoney();
            if (!TextUtils.isEmpty(paymoney)) {
                totalAmount = ArithUtils.add(totalAmount, Double.valueOf(paymoney));
            }
        }

        for (DeviceInfo data : weakCurrentList) {
            String paymoney = data.getPaymoney();
            if (!TextUtils.isEmpty(paymoney)) {
                totalAmount = ArithUtils.add(totalAmount, Double.valueOf(paymoney));
            }
        }
        for (DeviceInfo data : attachDeviceList) {
            String paymoney = data.getPaymoney();
            if (!TextUtils.isEmpty(paymoney)) {
                totalAmount = ArithUtils.add(totalAmount, Double.valueOf(paymoney));
            }
        }
        for (DeviceInfo data : fireControlList) {
            String paymoney = data.getPaymoney();
            if (!TextUtils.isEmpty(paymoney)) {
                totalAmount = ArithUtils.add(totalAmount, Double.valueOf(paymoney));
            }
        }
        for (DeviceInfo data : electricList) {
            String paymoney = data.getPaymoney();
            if (!TextUtils.isEmpty(paymoney)) {
                totalAmount = ArithUtils.add(totalAmount, Double.valueOf(paymoney));
            }
        }
        for (DeviceInfo data : waterList) {
            String paymoney = data.getPaymoney();
            if (!TextUtils.isEmpty(paymoney)) {
                totalAmount = ArithUtils.add(totalAmount, Double.valueOf(paymoney));
            }
        }
        for (DeviceInfo data : gasList) {
            String paymoney = data.getPaymoney();
            if (!TextUtils.isEmpty(paymoney)) {
                totalAmount = ArithUtils.add(totalAmount, Double.valueOf(paymoney));
            }
        }
        money_tv.setText(formatDouble(totalAmount) + "元");
    }

    /**
     * Allows at most two fraction digits, uses no grouping separator and drops trailing zeros:
     * 3.14159 gives 3.14, 1234.5 gives 1234.5 and 20.0 gives 20. The format uses Locale.US, so
     * the decimal separator is always a dot.
     */
    private static String formatDouble(double d) {
        // 新建一个数值格式化对象
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
        // 设置精确到小数点后2位
        numberFormat.setMaximumFractionDigits(2);
        // 设置整数部分是否会出现形如“，”这样的间隔符
        numberFormat.setGroupingUsed(false);
        return numberFormat.format(d);
    }

    /**
     * The picker shows only the year, month and day columns and opens on today. Tapping outside
     * does not dismiss it, and it limits choices to a range ending at the current moment, so no
     * future exit date can be chosen.
     */
    private void choiceTime() {

        //控制时间范围
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(2000, 0, 1);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(new Date());

        //time picker
        TimePickerView timeBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen day is converted with Utils.ymdLongParseString and becomes the exit
                // time that submitData requires.
                String newTime = Utils.ymdLongParseString(date.getTime());
                exit_time_tv.setText(newTime);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setOutSideCancelable(false)
                .setRangDate(startCalendar, endCalendar)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
        timeBuilder.setDate(endCalendar);
        timeBuilder.show();

    }

    /**
     * Dispatches on the payload type. ExitItemDetail fills the form and chains the entry bill
     * query with its pk_inbill, leaving the dialog open. EnterItemDetail closes the dialog and
     * shows the entry documents. Any String closes the dialog and is shown as a toast; only the
     * exact success text also sets RESULT_OK and calls finish, and the toast still appears after
     * finish.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof EnterExitManager) {
            if (arg instanceof ExitItemDetail) {
                ExitItemDetail exitItemDetail = (ExitItemDetail) arg;
                putOutBillData(exitItemDetail);
                enterExitManager.queryInBillDetails(exitItemDetail.getPk_inbill());

            } else if (arg instanceof EnterItemDetail) {
                dismissAtDialog();
                EnterItemDetail enterItemDetail = (EnterItemDetail) arg;
                putInBillData(enterItemDetail);
            } else if (arg instanceof String) {
                dismissAtDialog();
                if (arg.equals("退场单提交成功")) {
                    setResult(RESULT_OK);
                    finish();
                }
                CommonToast.getInstance((String) arg).show();
            }
        }

    }

    /**
     * Replaces the shown documents only when the list is non-null and non-empty; otherwise the
     * fragment keeps whatever it already shows.
     */
    public void putInBillData(EnterItemDetail enterItemDetail) {
        List<FileShowBean> billdoc = enterItemDetail.getBilldoc();
        if (billdoc != null && billdoc.size() > 0) {
            fileShowFragment.setData(billdoc);
        }
    }

    /**
     * Reveals the detail section and copies the bill fields into the views. The entry bill key
     * goes into enter_form_tv, which submitData reads back as the entry form reference. Area and
     * deposit are shown with String.valueOf. The asset bean and its electric and water lists must
     * be non-null, because their sizes are read directly.
     */
    private void putOutBillData(ExitItemDetail data) {
        enter_item_detail_layout.setVisibility(View.VISIBLE);
        pk_inbill = data.getPk_inbill();
        pk_project = data.getPk_project();
        enter_form_tv.setText(pk_inbill);
        exit_time_tv.setText(data.getOutdate());
        project_name_tv.setText(data.getProjectName());
        merchant_name_tv.setText(data.getClientname());
        merchant_num_tv.setText(data.getClientcode());
        // Only the date part of the entry time is shown; see transformTime.
        enter_time_tv.setText(transformTime(data.getIndate()));
        area_tv.setText(String.valueOf(data.getArea()));
        signatory_tv.setText(data.getContractpeople());
        deposit_tv.setText(String.valueOf(data.getEntrydeposit()));
        operator_tv.setText(data.getHandleprople());
        AssetsListBean assetsListBean = data.getAssetsList();
        List<DeviceInfo> equiplist = assetsListBean.getEquiplist();
        List<DeviceInfo> strongweakelectricity = assetsListBean.getStrongweakelectricity();
        List<DeviceInfo> extrafacilities = assetsListBean.getExtrafacilities();
        List<DeviceInfo> firefightingsystem = assetsListBean.getFirefightingsystem();
        List<DeviceInfo> electric = assetsListBean.getElectric();
        List<DeviceInfo> water = assetsListBean.getWater();
        List<DeviceInfo> gas = assetsListBean.getGas();
        deviceListAdapter.setNewData(equiplist);
        weakCurrentAdapter.setNewData(strongweakelectricity);
        attachDeviceAdapter.setNewData(extrafacilities);
        fireControlAdapter.setNewData(firefightingsystem);
        // The electric and water adapters each receive the number of rows loaded from the bill
        // before their data is replaced.
        electricAdapter.setIsNoDelete(electric.size());
        electricAdapter.setNewData(electric);
        waterAdapter.setIsNoDelete(water.size());
        waterAdapter.setNewData(water);
        gasAdapter.setNewData(gas);

    }

    /**
     * Returns the text before the first space, so a date-and-time value keeps only its date part.
     * Text with no space comes back whole, and null or empty input is returned unchanged.
     */
    public String transformTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return time;
        }
        String[] split = time.split(" ");
        return split[0];
    }

    /**
     * If the media player reports that it handled the back press, the activity stays open;
     * otherwise normal back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (MediaPlayerManager.instance().backPress()) {
            return;
        }

        super.onBackPressed();
    }



    /**
     * Removing the observer stops the manager from delivering results to this destroyed activity
     * and releases its reference to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        enterExitManager.deleteObserver(this);
    }

}
