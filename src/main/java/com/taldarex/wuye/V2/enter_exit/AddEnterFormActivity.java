/*
 * Builds the screen for creating an entry form: project, contract, merchant details, entry date,
 * area, signatory, deposit, operator, seven asset lists held in adapters, and attachments
 * collected by a FileAddFragment. The project and contract are picked in child activities, and
 * their results arrive in onActivityResult; picking a contract fills in most merchant fields and
 * locks them. On confirm, submitData checks the fields in a fixed order and stops at the first
 * failure with a toast. If every check passes, it turns each asset list into JSON and hands
 * everything to EnterExitManager while a progress dialog shows. The manager answers through
 * update, which closes the dialog and, on the success message, returns RESULT_OK and finishes; the
 * activity registers as observer in initView and unregisters in onDestroy.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.taldarex.wuye.Interface.ItemOnclickListener;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.TabUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.enter_exit.adapter.AddEnterFormAdapter;
import com.taldarex.wuye.V2.enter_exit.bean.ContractItemBean;
import com.taldarex.wuye.V2.enter_exit.bean.DeviceInfo;
import com.taldarex.wuye.V2.enter_exit.bean.ProjectInfoBean;
import com.taldarex.wuye.V2.enter_exit.fragment.FileAddFragment;
import com.taldarex.wuye.V2.enter_exit.manager.EnterExitManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.salient.artplayer.MediaPlayerManager;

/**
 * 添加进场单
 */
public class AddEnterFormActivity extends TaldarexBaseActivity implements Observer {

    private static final String TAG = "AddEnterFormActivity";

    TextView taldarex_title;

    MagicIndicator magicIndicator;
    /**
     * Tab labels for the indicator; index 0 scrolls to the top and index 1 scrolls to the asset
     * section.
     */
    private List<String> titles;
    NestedScrollView mScrollview;
    RecyclerView device_list; // 设备清单
    RecyclerView weakCurrent_list;// 强弱电
    RecyclerView attachDevice_list;// 附带设备
    RecyclerView fireControl_list;// 消防系统
    RecyclerView electric_list;// 电表
    RecyclerView water_list;// 水表
    RecyclerView gas_list;// 燃气表
    TextView assets_info;//添加资产信息
    /**
     * Y offset of the asset heading inside the scroll view, read after layout; it stays 0 until
     * that posted read runs, so an early tap on the asset tab scrolls to the top.
     */
    private int assets_info_location;

    //选择项目按钮
    LinearLayout select_project_btn;
    View select_project_line;
    TextView project_name_tv; // 项目名称
    // 选择合同号
    TextView contract_code_tv;
    //商户名称
    EditText merchant_name_tv;
    //商户编号
    EditText merchant_num_tv;
    //进场时间
    TextView enter_time_tv;
    LinearLayout enter_time_btn;
    ImageView enter_time_img;
    //面积
    EditText area_tv;
    //合同签署人
    EditText signatory_tv;
    //物业押金
    EditText deposit_tv;
    //经办人
    EditText operator_tv;
    //项目ID
    private String pk_project;
    // 合同ID
    private String pk_contract;
    private FileAddFragment fileAddFragment;

    /**
     * Each adapter's getData list is the source submitted for its category, so rows added or
     * edited in the lists are what gets validated and serialized.
     */
    private AddEnterFormAdapter deviceListAdapter;
    private AddEnterFormAdapter weakCurrentAdapter;
    private AddEnterFormAdapter attachDeviceAdapter;
    private AddEnterFormAdapter fireControlAdapter;
    private AddEnterFormAdapter electricAdapter;
    private AddEnterFormAdapter waterAdapter;
    private AddEnterFormAdapter gasAdapter;

    /**
     * Projects passed in by the caller under the extra key "Projects"; project picks index into
     * this list, so its order must match the list sent to the picker.
     */
    private List<ProjectInfoBean> mProjectInfos;
    // 进出场管理类
    private EnterExitManager enterExitManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_enter_form);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Called once from onCreate after ButterKnife.bind, so the views it touches are expected to be
     * set by then; it also creates the manager and registers this activity as its observer before
     * any submit can happen.
     */
    public void initView() {
        enterExitManager = new EnterExitManager();
        enterExitManager.addObserver(this);

        titles = new ArrayList<>();
        titles.add("基本信息");
        titles.add("资产清单");

        taldarex_title.setText("添加进场单");

        // The listener receives the tapped tab index, and each index scrolls the page to its
        // matching section.
        TabUtils.initBlueTab(this, titles, magicIndicator, new ItemOnclickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        // 基本信息
                        mScrollview.smoothScrollTo(0, 0);
                        break;
                    case 1:
                        // 资产信息
                        mScrollview.smoothScrollTo(0, assets_info_location);
                        break;
                }
            }
        });

        // The four equipment categories share one row layout, and the three meter categories
        // (electric, water, gas) share another; the same adapter class serves both.
        deviceListAdapter = new AddEnterFormAdapter(R.layout.enter_device_item, this);
        weakCurrentAdapter = new AddEnterFormAdapter(R.layout.enter_device_item, this);
        attachDeviceAdapter = new AddEnterFormAdapter(R.layout.enter_device_item, this);
        fireControlAdapter = new AddEnterFormAdapter(R.layout.enter_device_item, this);

        electricAdapter = new AddEnterFormAdapter(R.layout.enter_device_ec_item, this);
        waterAdapter = new AddEnterFormAdapter(R.layout.enter_device_ec_item, this);
        gasAdapter = new AddEnterFormAdapter(R.layout.enter_device_ec_item, this);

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

        // getTop is only meaningful after the view has been laid out, so the read is posted to run
        // after the current layout pass rather than being done here.
        assets_info.post(new Runnable() {
            @Override
            public void run() {
                assets_info_location = assets_info.getTop();
            }
        });

        // The attachment fragment is placed into the accessory container; submitData later reads
        // its file, picture and video lists, so it must exist before confirm is pressed.
        fileAddFragment = new FileAddFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.accessory_layout, fileAddFragment);
        transaction.commit();

        mProjectInfos = (List<ProjectInfoBean>) getIntent().getSerializableExtra("Projects");

        // With exactly one project, the picker is hidden and that project is preselected; with
        // several, pk_project stays empty until the user picks one, which submitData enforces only
        // while the picker is visible.
        if (mProjectInfos.size() == 1) {
            // 说明只有一个项目的权限，隐藏
            select_project_btn.setVisibility(View.GONE);
            select_project_line.setVisibility(View.GONE);

            pk_project = mProjectInfos.get(0).getPk_project();

        } else {
            // 说明有多个项目的权限
            select_project_btn.setVisibility(View.VISIBLE);
            select_project_line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Click handler for the back, project, contract, entry time and confirm controls, dispatched
     * by view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.select_project_btn:
                // 选择项目按钮
                Intent intent = new Intent(AddEnterFormActivity.this, ChoiceListActivity.class);
                ArrayList<String> projectNames = new ArrayList<>();

                // Entries whose name is "全部" are left out of the picker list, so the index
                // returned by the picker does not match mProjectInfos directly; onActivityResult
                // adds one to make up for this.
                for (ProjectInfoBean info : mProjectInfos) {
                    String project_name = info.getProject_name();
                    if (!project_name.equals("全部")) {
                        projectNames.add(project_name);
                    }
                }
                intent.putStringArrayListExtra("ListInfo", projectNames);
                startActivityForResult(intent, REQUEST_PROJECT);

                // Any chosen contract is cleared as soon as the project picker opens, because a
                // contract belongs to a single project; the fields it filled are emptied and
                // unlocked again.
                if (!TextUtils.isEmpty(pk_contract)) {
                    merchant_name_tv.setText("");
                    merchant_num_tv.setText("");
                    enter_time_tv.setText("");
                    area_tv.setText("");
                    signatory_tv.setText("");
                    merchant_name_tv.setEnabled(true);
                    merchant_num_tv.setEnabled(true);
                    enter_time_btn.setEnabled(true);
                    enter_time_img.setVisibility(View.VISIBLE);
                    area_tv.setEnabled(true);
                    signatory_tv.setEnabled(true);
                }
                contract_code_tv.setText("");
                pk_contract = "";
                break;
            case R.id.select_contact_btn:
                // 选择合同按钮
                if (TextUtils.isEmpty(pk_project)) {
                    CommonToast.getInstance("请先选择项目").show();
                    return;
                }
                // The contract list is loaded for the current pk_project, so a project must be
                // known first; the guard above stops with a toast otherwise.
                Intent intent1 = new Intent(AddEnterFormActivity.this, ContractListActivity.class);
                intent1.putExtra("pk_project", pk_project);
                startActivityForResult(intent1, REQUEST_CONTRACT);

                break;
            case R.id.enter_time_btn:
                // 进场时间选择按钮
                choiceTime();
                break;
            case R.id.confirm_btn:
                // 确定按钮
                submitData();
                break;
        }
    }

    /**
     * Opens a year-month-day picker that cannot be cancelled by tapping outside; the chosen day is
     * formatted by Utils and written into the entry time field.
     */
    private void choiceTime() {
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // The upper bound is now, so future entry dates cannot be picked, and the picker opens on
        // today via setDate below.
        endDate.setTime(new Date());
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = Utils.ymdLongParseString(date.getTime());
                enter_time_tv.setText(time);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setOutSideCancelable(false)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
        pvTime.setDate(endDate);
        pvTime.show();
    }

    /**
     * 去提交进场单数据
     */
    public void submitData() {
        String merchant_name = merchant_name_tv.getText().toString().trim();
        String merchant_num = merchant_num_tv.getText().toString().trim();
        String enter_time = enter_time_tv.getText().toString().trim();
        String area = area_tv.getText().toString().trim();
        String signatory = signatory_tv.getText().toString().trim();
        String deposit = deposit_tv.getText().toString().trim();
        String operator = operator_tv.getText().toString().trim();

        // The project check applies only while the picker is visible; in the single-project case
        // pk_project was already set in initView.
        if ((TextUtils.isEmpty(pk_project) && select_project_btn.getVisibility() == View.VISIBLE)) {
            CommonToast.getInstance("请选择项目").show();
            return;
        }
        if (TextUtils.isEmpty(merchant_name)) {
            CommonToast.getInstance("请填写商户名称").show();
            return;
        }
        if (TextUtils.isEmpty(merchant_num)) {
            CommonToast.getInstance("请填写商户编号").show();
            return;
        }
        if (TextUtils.isEmpty(enter_time)) {
            CommonToast.getInstance("进场时间为空").show();
            return;
        }
        if (TextUtils.isEmpty(area)) {
            CommonToast.getInstance("请填写面积").show();
            return;
        }
        // 如果没选合同并且没填合同签署人
        if (TextUtils.isEmpty(pk_contract) && TextUtils.isEmpty(signatory)) {
            // Reached only when no contract is chosen and the signatory is blank; with a contract
            // chosen, an empty signatory is accepted.
            CommonToast.getInstance("请填写合同签署人").show();
            return;
        }
        if (TextUtils.isEmpty(deposit)) {
            CommonToast.getInstance("请填写物业押金").show();
            return;
        }
        if (TextUtils.isEmpty(operator)) {
            CommonToast.getInstance("请填写经办人").show();
            return;
        }

        // 资产信息
        List<DeviceInfo> deviceInfos = deviceListAdapter.getData(); // 获取设备清单
        List<DeviceInfo> weakCurrentInfos = weakCurrentAdapter.getData();
        List<DeviceInfo> attachDeviceInfos = attachDeviceAdapter.getData();
        List<DeviceInfo> fireControlInfos = fireControlAdapter.getData();
        List<DeviceInfo> electricInfos = electricAdapter.getData();
        List<DeviceInfo> waterInfos = waterAdapter.getData();
        List<DeviceInfo> gasInfos = gasAdapter.getData();

        // Rows are checked category by category, and the first empty name or bad number stops the
        // submit. Device and meter rows reject only negative numbers, so 0 passes, while the
        // high/low voltage, attached device and fire system rows reject 0 as well.
        for (DeviceInfo info : deviceInfos) {
            if (TextUtils.isEmpty(info.getEquipname())) {
                CommonToast.getInstance("设备清单名称未填写").show();
                return;
            }
            if (info.getEquipmentnum() < 0) {
                CommonToast.getInstance("设备清单数量未填写").show();
                return;
            }
        }
        for (DeviceInfo info : weakCurrentInfos) {
            if (TextUtils.isEmpty(info.getEquipname())) {
                CommonToast.getInstance("强弱电名称未填写").show();
                return;
            }
            if (info.getEquipmentnum() <= 0) {
                CommonToast.getInstance("强弱电数量未填写").show();
                return;
            }
        }
        for (DeviceInfo info : attachDeviceInfos) {
            if (TextUtils.isEmpty(info.getEquipname())) {
                CommonToast.getInstance("附带设备名称未填写").show();
                return;
            }
            if (info.getEquipmentnum() <= 0) {
                CommonToast.getInstance("附带设备数量未填写").show();
                return;
            }
        }
        for (DeviceInfo info : fireControlInfos) {
            if (TextUtils.isEmpty(info.getEquipname())) {
                CommonToast.getInstance("消防系统名称未填写").show();
                return;
            }
            if (info.getEquipmentnum() <= 0) {
                CommonToast.getInstance("消防系统数量未填写").show();
                return;
            }
        }
        // For meter rows, the name holds the meter number and equipmentnum holds the reading; a
        // reading of 0 is accepted and -1 is rejected.
        for (DeviceInfo info : electricInfos) {
            if (TextUtils.isEmpty(info.getEquipname())) {
                CommonToast.getInstance("电设备编号未填写").show();
                return;
            }
            if (info.getEquipmentnum() < 0) {
                CommonToast.getInstance("电设备度数未填写").show();
                return;
            }
        }
        for (DeviceInfo info : waterInfos) {
            if (TextUtils.isEmpty(info.getEquipname())) {
                CommonToast.getInstance("水设备编号未填写").show();
                return;
            }
            if (info.getEquipmentnum() < 0) {
                CommonToast.getInstance("水设备度数未填写").show();
                return;
            }
        }
        for (DeviceInfo info : gasInfos) {
            if (TextUtils.isEmpty(info.getEquipname())) {
                CommonToast.getInstance("燃气设备编号未填写").show();
                return;
            }
            if (info.getEquipmentnum() < 0) {
                CommonToast.getInstance("燃气设备度数未填写").show();
                return;
            }
        }

        // Each category is sent as its own JSON array string; an empty adapter gives "[]".
        Gson gsson = GsonUtils.getGsson();
        String deviceInfoStr = gsson.toJson(deviceInfos);
        String weakCurrentInfosStr = gsson.toJson(weakCurrentInfos);
        String attachDeviceInfosStr = gsson.toJson(attachDeviceInfos);
        String fireControlInfosStr = gsson.toJson(fireControlInfos);
        String electricInfosStr = gsson.toJson(electricInfos);
        String waterInfosStr = gsson.toJson(waterInfos);
        String gasInfosStr = gsson.toJson(gasInfos);

        // The attachment lists come from the fragment as strings, handed over as they are.
        List<String> fileList = fileAddFragment.getFiles();
        List<String> imgList = fileAddFragment.getPictures();
        List<String> videoList = fileAddFragment.getVideos();

        // The dialog stays up until update is called by the manager, which closes it for every
        // notification it receives.
        showAtDialog();
        enterExitManager.submitInBill("", pk_project, pk_contract, merchant_name, merchant_num,
                enter_time, area, signatory, deposit, operator, deviceInfoStr, weakCurrentInfosStr,
                attachDeviceInfosStr, fireControlInfosStr, electricInfosStr, waterInfosStr,
                gasInfosStr, fileList, imgList, videoList);
    }

    /**
     * Receives the manager's result message; any string from EnterExitManager is shown as a toast,
     * and only the exact success text closes the screen with RESULT_OK.
     */
    @Override
    public void update(Observable observable, Object o) {
        dismissAtDialog();
        if (observable instanceof EnterExitManager && o instanceof String) {
            if (o.equals("进场单提交成功")) {
                setResult(RESULT_OK);
                finish();
            }
            // The toast still shows after finish on success, so the user sees the confirmation
            // message.
            CommonToast.getInstance((String) o).show();
        }
    }

    /**
     * Request codes that tell project and contract results apart in onActivityResult.
     */
    private final int REQUEST_PROJECT = 101;
    private final int REQUEST_CONTRACT = 102;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and results without data are ignored, which leaves the current project
        // and contract unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_PROJECT:
                    // 切换项目
                    int position = data.getIntExtra("Position", 0);
                    // The picker index is shifted by one to skip the entry that was left out of
                    // the list. For example, picker position 0 maps to mProjectInfos index 1,
                    // which holds only when the left-out "全部" entry is at index 0.
                    ProjectInfoBean projectInfoBean = mProjectInfos.get(position + 1);
                    project_name_tv.setText(projectInfoBean.getProject_name());
                    pk_project = projectInfoBean.getPk_project();
                    break;
                case REQUEST_CONTRACT:
                    // 切换合同
                    ContractItemBean info = (ContractItemBean) data.getSerializableExtra("ContractItemBean");
                    putContarctData(info);
                    break;
            }
        }
    }

    /**
     * 将合同内容填充到界面上
     */
    public void putContarctData(ContractItemBean info) {
        // Fills the form from the chosen contract and stores its id, which turns the contract path
        // on in submitData (the signatory becomes optional).
        contract_code_tv.setText(info.getContractcode()); // 将 合同编号 页面上展示
        pk_contract = info.getPk_contract(); // 合同ID
        merchant_name_tv.setText(info.getClientname());  // 将 商户名称 页面上展示
        merchant_num_tv.setText(info.getClientcode()); // 将 商户编号 页面上展示
        enter_time_tv.setText(info.getIndate()); // 将 进场时间 页面上展示
        area_tv.setText(String.valueOf(info.getArea())); // 将 面积 页面上展示
        String hetongqianshuren = info.getHetongqianshuren();
        signatory_tv.setText(hetongqianshuren); // 将 合同签署人 页面上展示

        // Fields taken from the contract are locked so that they match the contract; deposit and
        // operator stay editable.
        merchant_name_tv.setEnabled(false); // 将 商户名称 EditText设置为不可编辑
        merchant_num_tv.setEnabled(false); // 将 商户编号 EditText设置为不可编辑
        enter_time_btn.setEnabled(false); // 将 进场时间按钮 设置为不可点击
        enter_time_tv.setHint("");
        enter_time_img.setVisibility(View.INVISIBLE);// 将 时间按钮 的 图片隐藏
        area_tv.setEnabled(false); // 将 面积 EditText设置为不可编辑

        // The signatory is locked only when the contract supplies one; otherwise it stays editable
        // so that it can be typed in by hand.
        if (!TextUtils.isEmpty(hetongqianshuren)) {
            signatory_tv.setEnabled(false); // 将 合同签署人 EditText设置为不可编辑
        } else {
            signatory_tv.setEnabled(true); // 将 合同签署人 EditText设置为可编辑
        }
    }

    @Override
    public void onBackPressed() {
        // When the media player manager reports that it handled the back press, the activity stays
        // open; otherwise the default back behaviour runs.
        if (MediaPlayerManager.instance().backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the observer stops the manager from holding on to this activity and from
        // calling update after it is destroyed.
        enterExitManager.deleteObserver(this);
    }
}
