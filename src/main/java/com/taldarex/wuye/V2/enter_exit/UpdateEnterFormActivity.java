/*
 * Loads an existing entry bill by the pk_inbill key passed in the intent, lets the user edit its
 * basic fields, contract and seven asset lists, and sends the changes back. initView reads the
 * intent extras and asks EnterExitManager for the bill's details; the manager answers through
 * update(), which hands an EnterItemDetail to putData to fill the views and adapters. The confirm
 * button runs submitData, which validates, serialises the adapter lists to JSON and calls
 * submitInBill; a String notification then either closes the screen or is shown as a toast. The
 * keys pk_project, pk_contract and pk_inbill are shared state written by putData and the chooser
 * results and read at submit time. Every request shows the progress dialog first, and update()
 * dismisses it.
 */
package com.taldarex.wuye.V2.enter_exit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.taldarex.wuye.V2.enter_exit.bean.AssetsListBean;
import com.taldarex.wuye.V2.enter_exit.bean.ContractItemBean;
import com.taldarex.wuye.V2.enter_exit.bean.DeviceInfo;
import com.taldarex.wuye.V2.enter_exit.bean.EnterItemDetail;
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

public class UpdateEnterFormActivity extends TaldarexBaseActivity implements Observer {
    private static final String TAG = "AddEnterFormActivity";

    @BindView(R.id.taldarex_title)
    TextView taldarex_title;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.mScrollview)
    NestedScrollView mScrollview;
    @BindView(R.id.project_name_tv)
    TextView project_name_tv;
    @BindView(R.id.select_project_btn)
    LinearLayout select_project_btn;
    @BindView(R.id.select_project_line)
    View select_project_line;
    @BindView(R.id.merchant_name_tv)
    TextView merchant_name_tv;
    @BindView(R.id.merchant_num_tv)
    TextView merchant_num_tv;
    @BindView(R.id.enter_time_btn)
    LinearLayout enter_time_btn;
    @BindView(R.id.enter_time_tv)
    TextView enter_time_tv;
    @BindView(R.id.enter_time_img)
    ImageView enter_time_img;
    @BindView(R.id.area_tv)
    TextView area_tv;
    @BindView(R.id.signatory_tv)
    TextView signatory_tv;
    @BindView(R.id.deposit_tv)
    EditText deposit_tv;
    @BindView(R.id.operator_tv)
    EditText operator_tv;
    @BindView(R.id.contract_code_tv)
    TextView contract_code_tv;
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

    private List<String> titles;
    private EnterExitManager enterExitManager;
    private List<ProjectInfoBean> mProjectInfos;
    /**
     * Request codes that onActivityResult uses to tell a project-chooser result from a
     * contract-chooser result.
     */
    private final int REQUEST_PROJECT = 101;
    private final int REQUEST_CONTRACT = 102;
    private FileAddFragment fileAddFragment;
    private AddEnterFormAdapter deviceListAdapter, weakCurrentAdapter, attachDeviceAdapter, fireControlAdapter, electricAdapter, waterAdapter, gasAdapter;
    /**
     * Vertical offset of the asset-list header, used by the second tab to scroll there; it stays 0
     * until the post() in initView runs after layout.
     */
    private int assets_info_location;
    /**
     * Keys of the chosen project, the chosen contract and the bill being edited; all three are
     * passed to submitInBill, and only pk_inbill starts as an empty string.
     */
    private String pk_project, pk_contract, pk_inbill = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_enter_form);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        enterExitManager = new EnterExitManager();
        enterExitManager.addObserver(this);

        titles = new ArrayList<>();
        titles.add("基本信息");
        titles.add("资产清单");
        taldarex_title.setText("修改进场单");
        // Tab 0 scrolls to the top and tab 1 to the measured asset header, so the two tabs act as
        // jump links within one scroll view, not as separate pages.
        TabUtils.initBlueTab(this, titles, magicIndicator, new ItemOnclickListener() {
            @Override
            public void onItemClick(int position) {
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

        // Four lists use the count layout and three (electric, water, gas) use the _ec layout;
        // submitData applies a different number rule to these two groups.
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

        // getTop() is only meaningful once the view has been laid out, so the read is posted to
        // run after the first layout pass instead of being done here.
        assets_info.post(new Runnable() {
            @Override
            public void run() {
                assets_info_location = assets_info.getTop();
            }
        });

        // The attachment fragment owns the files, pictures and videos that submitData later
        // collects through getFiles, getPictures and getVideos.
        fileAddFragment = new FileAddFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.accessory_layout, fileAddFragment);
        transaction.commit();

        Intent intent = getIntent();
        mProjectInfos = (List<ProjectInfoBean>) intent.getSerializableExtra("Projects");
        // With exactly one project there is nothing to choose, so the picker row is hidden and
        // that project's key is taken directly; otherwise pk_project stays unset until putData or
        // the chooser fills it.
        if (mProjectInfos.size() == 1) {
            select_project_btn.setVisibility(View.GONE);
            select_project_line.setVisibility(View.GONE);
            pk_project = mProjectInfos.get(0).getPk_project();
        } else {
            select_project_btn.setVisibility(View.VISIBLE);
            select_project_line.setVisibility(View.VISIBLE);
        }

        pk_inbill = intent.getStringExtra("pk_inbill");
        enterExitManager = new EnterExitManager();
        enterExitManager.addObserver(this);
        showAtDialog();
        // The detail query runs asynchronously; its result arrives in update(), which closes the
        // dialog opened just above and calls putData.
        enterExitManager.queryInBillDetails(pk_inbill);
    }

    @OnClick({R.id.enter_time_btn, R.id.confirm_btn, R.id.select_project_btn, R.id.select_contact_btn, R.id.taldarex_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.enter_time_btn:
                choiceTime();
                break;
            case R.id.confirm_btn:
                submitData();
                break;
            case R.id.select_project_btn:
                Intent intent = new Intent(this, ChoiceListActivity.class);
                ArrayList<String> list = new ArrayList<>();
                // Every entry whose name is "全部" is left out of the chooser list, so chooser rows
                // and mProjectInfos indexes differ; onActivityResult compensates with an offset.
                for (ProjectInfoBean infoBean : mProjectInfos) {
                    String project_name = infoBean.getProject_name();
                    if (!project_name.equals("全部")) {
                        list.add(project_name);
                    }
                }
                intent.putStringArrayListExtra("ListInfo", list);
                startActivityForResult(intent, REQUEST_PROJECT);
                // The contract is cleared as soon as the chooser opens, even if the user then
                // cancels, because a contract chosen for the old project must not be submitted
                // with a new one; the fields it filled are emptied and unlocked again.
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
                // The contract chooser lists contracts for one project, so it cannot open until
                // pk_project is known.
                if(TextUtils.isEmpty(pk_project)){
                    CommonToast.getInstance("请先选择项目").show();
                    return;
                }
                Intent intent_T = new Intent(this, ContractListActivity.class);
                intent_T.putExtra("pk_project",pk_project);
                startActivityForResult(intent_T, REQUEST_CONTRACT);
                break;
            case R.id.taldarex_back:
                finish();
                break;
        }
    }


    /**
     * Reads the form, stops at the first failing check with a toast, then serialises the adapter
     * rows and submits them together with the fragment's attachments.
     */
    public void submitData() {
        String clientName = merchant_name_tv.getText().toString().trim();
        String clientCode = merchant_num_tv.getText().toString().trim();
        String inDate = enter_time_tv.getText().toString().trim();
        String area = area_tv.getText().toString().trim();
        String lesseePeople = signatory_tv.getText().toString().trim();
        String deposit = deposit_tv.getText().toString().trim();
        String handleperople = operator_tv.getText().toString().trim();

        // The project check applies only when the picker row is visible; when it is hidden,
        // initView has already set pk_project from the single project.
        if (TextUtils.isEmpty(pk_project) && select_project_btn.getVisibility() == View.VISIBLE) {
            CommonToast.getInstance("请选择项目").show();
            return;
        } else if (TextUtils.isEmpty(clientName)) {
            CommonToast.getInstance("请填写商户名称").show();
            return;
        } else if (TextUtils.isEmpty(clientCode)) {
            CommonToast.getInstance("请填写商户编号").show();
            return;
        } else if (TextUtils.isEmpty(inDate)) {
            CommonToast.getInstance("进场时间为空").show();
            return;
        } else if (TextUtils.isEmpty(area)) {
            CommonToast.getInstance("请填写面积").show();
            return;
        } else if (TextUtils.isEmpty(lesseePeople)) {
            CommonToast.getInstance("请填写合同签署人").show();
            return;
        } else if (TextUtils.isEmpty(deposit)) {
            CommonToast.getInstance("请填写物业押金").show();
            return;
        } else if (TextUtils.isEmpty(handleperople)) {
            CommonToast.getInstance("请填写经办人").show();
            return;
        }

        // getData returns the rows the adapters hold, which putData loaded and the user may have
        // edited in place, so these are exactly what gets sent.
        List<DeviceInfo> deviceInfoList = deviceListAdapter.getData();
        List<DeviceInfo> weakCurrentList = weakCurrentAdapter.getData();
        List<DeviceInfo> attachDeviceList = attachDeviceAdapter.getData();
        List<DeviceInfo> fireControlList = fireControlAdapter.getData();
        List<DeviceInfo> electricList = electricAdapter.getData();
        List<DeviceInfo> waterList = waterAdapter.getData();
        List<DeviceInfo> gasList = gasAdapter.getData();

        // The first four lists are counts, so each row needs a name and a number above zero; a row
        // with count 0 fails here.
        for (DeviceInfo deviceInfo : deviceInfoList) {
            if (TextUtils.isEmpty(deviceInfo.getEquipname())) {
                CommonToast.getInstance("设备清单名称未填写").show();
                return;
            } else if (deviceInfo.getEquipmentnum() <= 0) {
                CommonToast.getInstance("设备清单数量未填写").show();
                return;
            }
        }

        for (DeviceInfo deviceInfo : weakCurrentList) {
            if (TextUtils.isEmpty(deviceInfo.getEquipname())) {
                CommonToast.getInstance("强弱电名称未填写").show();
                return;
            } else if (deviceInfo.getEquipmentnum() <= 0) {
                CommonToast.getInstance("强弱电数量未填写").show();
                return;
            }
        }

        for (DeviceInfo deviceInfo : attachDeviceList) {
            if (TextUtils.isEmpty(deviceInfo.getEquipname())) {
                CommonToast.getInstance("附带设备名称未填写").show();
                return;
            } else if (deviceInfo.getEquipmentnum() <= 0) {
                CommonToast.getInstance("附带设备数量未填写").show();
                return;
            }
        }

        for (DeviceInfo deviceInfo : fireControlList) {
            if (TextUtils.isEmpty(deviceInfo.getEquipname())) {
                CommonToast.getInstance("消防系统名称未填写").show();
                return;
            } else if (deviceInfo.getEquipmentnum() <= 0) {
                CommonToast.getInstance("消防系统数量未填写").show();
                return;
            }
        }

        // The electric, water and gas lists accept zero and reject only negatives, so a meter row
        // holding 0 passes while a count of 0 in the lists above does not.
        for (DeviceInfo deviceInfo : electricList) {
            if (TextUtils.isEmpty(deviceInfo.getEquipname())) {
                CommonToast.getInstance("电设备编号未填写").show();
                return;
            } else if (deviceInfo.getEquipmentnum() < 0) {
                CommonToast.getInstance("电设备编号未填写").show();
                return;
            }
        }

        for (DeviceInfo deviceInfo : waterList) {
            if (TextUtils.isEmpty(deviceInfo.getEquipname())) {
                CommonToast.getInstance("水设备编号未填写").show();
                return;
            } else if (deviceInfo.getEquipmentnum() < 0) {
                CommonToast.getInstance("水设备度数未填写").show();
                return;
            }
        }

        for (DeviceInfo deviceInfo : gasList) {
            if (TextUtils.isEmpty(deviceInfo.getEquipname())) {
                CommonToast.getInstance("燃气设备编号未填写").show();
                return;
            } else if (deviceInfo.getEquipmentnum() < 0) {
                CommonToast.getInstance("燃气设备度数未填写").show();
                return;
            }
        }

        // Each of the seven lists becomes its own JSON array string, and submitInBill receives
        // them as separate arguments in the same order as the adapters.
        Gson gson = GsonUtils.getGsson();
        String deviceJson = gson.toJson(deviceInfoList);
        String weakJson = gson.toJson(weakCurrentList);
        String attachJson = gson.toJson(attachDeviceList);
        String fireJson = gson.toJson(fireControlList);
        String electricJson = gson.toJson(electricList);
        String waterJson = gson.toJson(waterList);
        String gasJson = gson.toJson(gasList);

        List<String> files = fileAddFragment.getFiles();
        List<String> pictures = fileAddFragment.getPictures();
        List<String> videos = fileAddFragment.getVideos();

        // The dialog stays up until the manager's reply reaches update().
        showAtDialog();
        enterExitManager.submitInBill(pk_inbill,pk_project,pk_contract, clientName
                , clientCode, inDate, area, lesseePeople, deposit, handleperople
                , deviceJson, weakJson, attachJson, fireJson, electricJson, waterJson, gasJson,files,pictures,videos);
    }


    /**
     * Called by EnterExitManager for both the detail query and the submit; the dialog is dismissed
     * first so it closes whatever the payload is, and notifications from other Observables are
     * ignored.
     */
    @Override
    public void update(Observable o, Object arg) {
        dismissAtDialog();
        if (o instanceof EnterExitManager) {
            if (arg instanceof EnterItemDetail) {
                EnterItemDetail itemDetail = (EnterItemDetail) arg;
                putData(itemDetail);
            } else if (arg instanceof String) {
                String info = (String) arg;
                // Only this exact success message returns RESULT_OK and closes the screen; any
                // other string, such as an error, just appears as a toast and the form stays open
                // for another try.
                if (info.equals("进场单提交成功")) {
                    setResult(RESULT_OK);
                    finish();
                }
                // The toast is shown for the success message too, after finish() has been
                // requested.
                CommonToast.getInstance(info).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser, or one that returns no intent, leaves the current project and
        // contract unchanged.
        if (resultCode == RESULT_OK && data != null) {
            int position = data.getIntExtra("Position", 0);
            switch (requestCode){
                case REQUEST_PROJECT:
                    // Adding one maps a chooser row back into mProjectInfos, which lines up when
                    // the single "全部" entry left out of the chooser sits at index 0; chooser row 0
                    // then reads mProjectInfos entry 1.
                    ProjectInfoBean projectInfoBean = mProjectInfos.get(position + 1);
                    project_name_tv.setText(projectInfoBean.getProject_name());
                    pk_project = projectInfoBean.getPk_project();
                    break;
                case REQUEST_CONTRACT:
                    ContractItemBean contractItemBean = (ContractItemBean) data.getSerializableExtra("ContractItemBean");
                    putContarctData(contractItemBean);
                    break;
            }
        }
    }

    /**
     * Copies a chosen contract into the form and locks the fields the contract defines, so
     * merchant name and number, entry date and area can no longer be edited until the project is
     * chosen again.
     */
    public void putContarctData(ContractItemBean contractItemBean) {
        contract_code_tv.setText(contractItemBean.getContractcode());
        pk_contract = contractItemBean.getPk_contract();
        merchant_name_tv.setText(contractItemBean.getClientname());
        merchant_num_tv.setText(contractItemBean.getClientcode());
        enter_time_tv.setText(contractItemBean.getIndate());
        area_tv.setText(String.valueOf(contractItemBean.getArea()));

        // The signer field stays editable only when the contract has no signer; if the contract
        // names one, it is shown and locked.
        String contractPerson = contractItemBean.getHetongqianshuren();
        signatory_tv.setText(contractPerson);

        merchant_name_tv.setEnabled(false);
        merchant_num_tv.setEnabled(false);
        enter_time_btn.setEnabled(false);
        // Hiding the hint and the calendar icon, along with disabling the row, shows that the
        // entry date now comes from the contract and cannot be picked.
        enter_time_tv.setHint("");
        enter_time_img.setVisibility(View.INVISIBLE);
        area_tv.setEnabled(false);

        if(!TextUtils.isEmpty(contractPerson)){
            signatory_tv.setEnabled(false);
        }else {
            signatory_tv.setEnabled(true);
        }
    }


    /**
     * Opens a date-only picker (year, month and day switched on, time fields off) whose range runs
     * from the start of the year set on startDate (month index 0 is January in Calendar) to the
     * present moment.
     */
    private void choiceTime() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        // 设置截止时间
        Calendar endDate = Calendar.getInstance();
        Date currentTime = new Date();
        endDate.setTime(currentTime);

        // The chosen date is turned into text by Utils.getLongParseString and written straight
        // into the entry-time field, which submitData later sends as inDate.
        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                long time = date.getTime();
                String parseTime = Utils.getLongParseString(time);
                enter_time_tv.setText(parseTime);
            }

        }).setType(new boolean[]{true, true, true, false, false, false})
                .setOutSideCancelable(false)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
        // The picker opens on today, the latest date it allows; tapping outside does not dismiss
        // it.
        timePickerView.setDate(endDate);
        timePickerView.show();
    }

    /**
     * Fills the form and all seven adapters from a loaded bill, including pk_project and
     * pk_contract, so an unchanged form can be resubmitted as it came.
     */
    public void putData(EnterItemDetail itemDetail) {
        pk_project = itemDetail.getPk_project();
        pk_contract = itemDetail.getPk_contract();
        project_name_tv.setText(itemDetail.getProjectName());
        contract_code_tv.setText(itemDetail.getContractname());
        merchant_name_tv.setText(itemDetail.getClientname());
        merchant_num_tv.setText(itemDetail.getClientcode());
        // The bill's date text is cut to its part before the first space, so only the day part is
        // shown and later submitted.
        enter_time_tv.setText(transformTime(itemDetail.getIndate()));
        // Area and deposit are numeric in the detail and are shown through String.valueOf.
        area_tv.setText(String.valueOf(itemDetail.getArea()));
        signatory_tv.setText(itemDetail.getContractpeople());
        deposit_tv.setText(String.valueOf(itemDetail.getEntrydeposit()));
        operator_tv.setText(itemDetail.getHandleprople());

        AssetsListBean assetsListBean = itemDetail.getAssetsList();
        List<DeviceInfo> deviceInfos = assetsListBean.getEquiplist();
        List<DeviceInfo> weakCurrents = assetsListBean.getStrongweakelectricity();
        List<DeviceInfo> attachDevices = assetsListBean.getExtrafacilities();
        List<DeviceInfo> fireControls = assetsListBean.getFirefightingsystem();
        List<DeviceInfo> electrics = assetsListBean.getElectric();
        List<DeviceInfo> waters = assetsListBean.getWater();
        List<DeviceInfo> gass = assetsListBean.getGas();
        // setNewData replaces each adapter's rows with the server lists, and submitData reads
        // these same lists back through getData.
        deviceListAdapter.setNewData(deviceInfos);
        weakCurrentAdapter.setNewData(weakCurrents);
        attachDeviceAdapter.setNewData(attachDevices);
        fireControlAdapter.setNewData(fireControls);
        electricAdapter.setNewData(electrics);
        waterAdapter.setNewData(waters);
        gasAdapter.setNewData(gass);


    }

    /**
     * Returns the text before the first space: a value like "D T" gives "D", a value with no space
     * is returned whole, and null or empty input is returned unchanged.
     */
    public String transformTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return time;
        } else {
            String[] strings = time.split(" ");
            String s = strings[0];
            return s;
        }
    }

    @Override
    public void onBackPressed() {
        // When the media player reports that it handled the back press, the activity stays open;
        // only otherwise does normal back handling close the screen.
        if (MediaPlayerManager.instance().backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the manager from calling update() on this activity after it is
        // destroyed, for instance when a request finishes late.
        enterExitManager.deleteObserver(this);
    }
}
