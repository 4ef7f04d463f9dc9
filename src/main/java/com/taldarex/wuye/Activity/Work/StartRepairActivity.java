/*
 * Collects a repair work order from a form and files it. The form covers a location or piece of
 * equipment, repair type, area, urgency, paid or unpaid service, description, contact phone, an
 * optional appointment time and up to 8 photos. onCreate reads launch extras that set the source
 * type, project keys and any inspection item, which can prefill the location. onActivityResult
 * fills fields back from the picker screens. submit validates the form and builds a
 * NewWorkOrderBean through setNewOrderData, then branches on the source: it writes a quality-check
 * or agency record, marks a maintenance item, saves the order locally when offline, or posts it
 * through NewOrdersPostManager. The activity observes NewOrdersPostManager and
 * QueryHolderInfoManager; update reacts to post results and owner lookups, and onDestroy
 * unregisters both observers.
 */
package com.taldarex.wuye.Activity.Work;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.taldarex.wuye.Activity.bean.NewWorkOrderBean;
import com.taldarex.wuye.EquipmentInformation.EquipmentInformationActivity;
import com.taldarex.wuye.Inspection.Bean.CommonPointInfoItem;
import com.taldarex.wuye.Inspection.Bean.EquimentInspectionInfoItem;
import com.taldarex.wuye.MaintainWork.Bean.MaintainWorkEquipmentInfo;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.Utils.LocationUtil;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.MainActivity;
import com.taldarex.wuye.V2.works.newInspection.adapter.TakePhotoGridAdapter;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileInfo;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HolderBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HolderInfo;
import com.taldarex.wuye.V2.works.ownerinfomation.manager.QueryHolderInfoManager;
import com.taldarex.wuye.V2.works.qualitycontrol.activity.QPIListActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.activity.TaskAgentsActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityAgencyInfo;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityCheckStdBean;
import com.taldarex.wuye.V2.works.qualitycontrol.manager.NewOrdersPostManager;
import com.taldarex.wuye.system.SpUtils;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.litesuits.http.request.content.InputStreamBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindCallback;

/**
 * One activity instance handles four kinds of callbacks: view clicks in onClick, the money and
 * urgency radio groups in onCheckedChanged, the picked appointment time in onDateSet, and results
 * from the two observed managers in update.
 */
public class StartRepairActivity extends TaldarexBaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, OnDateSetListener, Observer {
    RelativeLayout mOrderPositionLayout;
    TextView mWarrantyLocation, mWarrantyTypeNameTextView;
    RelativeLayout mWarrantyTypeRelatv;
    RecyclerView recyclerView;
    TextView mWarrantytAreaText, mAppointmentTime;
    /**
     * mPk_doc is the repair type key returned by the type picker, and submit refuses to continue
     * while it is empty. In the quality path, an empty mPk_Bill selects the spot-check branch and
     * a non-empty one selects the agency branch. accountcode is filled only inside submit.
     */
    private String mPk_doc = "",mPk_Bill,mPk_Project,mPk_name = "", accountcode;
    View mWarrantytArea;
    /**
     * Set to 1 plus the index chosen in the area dialog, for example 1 for the public area, 2 for
     * the customer area and 3 for equipment. It is written to the order's maintenance type, and
     * the default of 1 matches the dialog's preselected first item.
     */
    public int warrantyAreaType = 1;
    private Context context = this;
    /**
     * House or patrol point key for the order location. setPosition requires it unless equipment
     * was chosen as the area.
     */
    private String mHouseKey = "";

    RadioButton rb_mine_phone, rb_owner_phone;
    EditText et_telephone;
    RadioButton mTaldarexUrgent, mTaldarexDaily, mRbHaveMoney, mRbNoMoney;
    Button mSubmit, mSubmitSlef;
    EditText mContent;
    RadioGroup mHaveMoneyRG, mOrderUrgentRG, rg_phone;
    CheckBox mAppointmentCB;
    /**
     * haveMoneyType is 1 for paid and 2 for unpaid, set by radio button text and defaulting to
     * unpaid. mMaintainWorkBillId is -1 when the launch extra is missing and is read only when the
     * source is "3".
     */
    private int haveMoneyType = 2, mMaintainWorkBillId;

    private File mPhotoFile;
    private Uri uri;
    private InputStreamBody streamBody;
    private ArrayList<String> mPhotoPaths;//显示本地图片
    private List<String> takePhotoPath = new ArrayList<>();//本地图片路径
    private TakePhotoGridAdapter mPhotoGridAdapter;
    private String mPhotoPath;
    private LoadingDialog mLoadingDialog;

    //进入该页面的标志
    private String mFrom_activity, isvisit = "N", dueservtime = "";
    private boolean flag = true;
    /**
     * Urgency code written to the order: 1 for urgent and 2 for daily. It defaults to daily until
     * a radio button changes it.
     */
    private int isUrgent = 2;

    private String userid;

    /**
     * The two click flags are cleared once submit passes validation, so a repeat tap shows a toast
     * instead of sending twice. update restores them, and so does the quality path when it has no
     * photo. mIsAddEquipmentType is true unless the source is "2" or "3"; it enables the equipment
     * option in the area dialog and the equipment checks in submit.
     */
    private boolean mClickable = true, mSelfClickable = true, mIsAddEquipmentType;

    private String mHousesName = "";

    private String TAG = getClass().getSimpleName();

    //报修来源，0：本地造单 1：巡检任务报修 2:品位监督 3：维修保养
    private String from = "0", mPk_std = "";
    private NewWorkOrderBean newWorkOrderBean;
    private NewOrdersPostManager mNewOrdersPostManager;
    /**
     * Filled as strings by the location callback in initBaidu and empty until the first fix
     * arrives. Only the quality and agency records store them.
     */
    private String mLatitude = "", mLongitude = "";
    /**
     * When true, the house picker receives the current project key.
     */
    private boolean project_limit = false;
    /**
     * Set by the area dialog when equipment is chosen. It switches submit to equipment checks,
     * makes the type picker use the asset key, sets the order's source type to "4" and posts the
     * order together with the asset key.
     */
    public boolean mIsChoiceEquipment;
    TextView mEquipmentName;
    RelativeLayout mEquipmentLayout;
    /**
     * Asset key returned by the equipment picker under "sweepJson". It stays null until equipment
     * is picked.
     */
    public String mPk_assetscard;
    /**
     * True when any of the three inspection extras is present. It removes the equipment option
     * from the area dialog and makes a successful post finish this screen instead of opening
     * MainActivity.
     */
    private boolean isInspectionRepair;
    private NewInspectionDetaileInfo mInspectionDetaileInfo;
    private String mPk_inspectionbill;
    ImageView ivb;
    ImageView ivc;
    private QueryHolderInfoManager queryInfoManager;
    /**
     * Owner contact number from the holder query. It is reset to null at the start of each result,
     * so it stays null when the house has no ownership entries.
     */
    private String ownerPhone;
    /**
     * Path returned by Utils.takePhoto. It is read back when the camera result arrives, because
     * that result carries no path of its own.
     */
    private String mImageFilePath;
    ImageView mXunFei;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_repair);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        initBaidu();
        // When an extra is missing the field is null. Every comparison is written as
        // "x".equals(from), so a null source takes the default branches, just like a local order.
        from = intent.getStringExtra("FROM");
        mPk_std = intent.getStringExtra("PK_STD");
        mPk_Bill=intent.getStringExtra("PK_BILL");
        mMaintainWorkBillId = intent.getIntExtra("MAINTAIN_WORK_BILL_ID", -1);
        mPk_Project = intent.getStringExtra("PK_PROJECT");
        project_limit = intent.getBooleanExtra("PROJECT_LIMIT", false);
        mFrom_activity = intent.getStringExtra("FROM_ACTIVITY");
        mInspectionDetaileInfo = (NewInspectionDetaileInfo) intent.getSerializableExtra("inspectionDetaileInfo");
        EquimentInspectionInfoItem equimentInspectionInfoItem = (EquimentInspectionInfoItem) intent.getSerializableExtra("inspection_go_to_repair");
        if (equimentInspectionInfoItem != null) {
            // The patrol point key is used both as the report source id and as the house key, so
            // setPosition passes without opening the house picker.
            mPk_std = mHouseKey =equimentInspectionInfoItem.getPk_patrolpoint();
            mHousesName = equimentInspectionInfoItem.getPosition();
             mPk_Project=equimentInspectionInfoItem.getPk_project();
            LogUtils.d("LYW", "onCreate: mHouseKey"+mHouseKey+"mHousesName"+mHousesName+"mPk_Project"+mPk_Project);
            isInspectionRepair = true;
        }
        CommonPointInfoItem commonPointInfoItem = (CommonPointInfoItem) intent.getSerializableExtra("common_inspection_go_to_repair");
        if (commonPointInfoItem != null) {
            mPk_std = mHouseKey =commonPointInfoItem.getPk_patrolpoint();
            mHousesName = commonPointInfoItem.getPosition();
             mPk_Project=commonPointInfoItem.getPk_project();
            LogUtils.d("LYW", "onCreate: mHouseKey"+mHouseKey+"mHousesName"+mHousesName+"mPk_Project"+mPk_Project);
            isInspectionRepair = true;
        }
        if (mInspectionDetaileInfo != null) {
            // The stored detail bean is loaded by its saved id only to read its project key;
            // everything else comes from the serialized info.
            NewInspectionDetaileBean newInspectionDetaileBean = DataSupport.find(NewInspectionDetaileBean.class, mInspectionDetaileInfo.getNewinspectiondetailebean_id());
            mHousesName = mInspectionDetaileInfo.getPosition();
            mHouseKey = mInspectionDetaileInfo.getPk_patrolpoint();
            isInspectionRepair = true;
            mPk_inspectionbill = mInspectionDetaileInfo.getPk_taskbill_d();
            mPk_Project = newInspectionDetaileBean.getPk_project();
        }
        // initView must run before initDate, because initDate adds to mPhotoPaths and notifies
        // mPhotoGridAdapter, and both are created in initView.
        initView();
        initDate();
    }

    /**
     * An "ImageUrl" extra becomes the first photo in the grid but is not added to takePhotoPath.
     * Both singleton managers are then registered, so their later update calls reach this
     * activity.
     */
    private void initDate() {
        Intent intent = getIntent();
        if (intent!=null){
            String imageUrl = intent.getStringExtra("ImageUrl");
            if (imageUrl!=null){
                mPhotoPaths.add(imageUrl);
                mPhotoGridAdapter.notifyDataSetChanged();
            }
        }
        mWarrantyLocation.setText(mHousesName);
        mNewOrdersPostManager = NewOrdersPostManager.getInstance();
        mNewOrdersPostManager.addObserver(this);
        queryInfoManager = QueryHolderInfoManager.getInstance();
        queryInfoManager.addObserver(this);
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        selectPosition = findViewById(R.id.warranty_location);
        mOrderPositionLayout.setOnClickListener(this);
        // Only selectPosition is made non-clickable when a house name was prefilled. The listener
        // that opens the house picker is attached to mOrderPositionLayout.
        if (!TextUtils.isEmpty(mHousesName)) {
            selectPosition.setClickable(false);
        }
        mWarrantyTypeRelatv.setOnClickListener(this);
        mWarrantytArea.setOnClickListener(this);

        mHaveMoneyRG.setOnCheckedChangeListener(this);

        mOrderUrgentRG.setOnCheckedChangeListener(this);
        mEquipmentLayout.setOnClickListener(this);
        //回收视图
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        //展示拍摄照片的集合
        mPhotoPaths = new ArrayList<>();

        // The adapter holds the same mPhotoPaths list, so adding or removing paths here followed
        // by notifyDataSetChanged redraws the grid. The listener callbacks decide what a tap does.
        mPhotoGridAdapter = new TakePhotoGridAdapter(this,
                mPhotoPaths, 0, 8, new TakePhotoGridAdapter.onClickItemListener() {
            @Override
            public void click(int position) {
                // A tap on the last grid position opens the add-photo dialog while fewer than 8
                // photos exist. At exactly 8 it opens the viewer instead, so no ninth photo can be
                // added. Any other position opens the viewer at that index.
                if (position == mPhotoGridAdapter.getItemCount() - 1) {
                    if (mPhotoPaths.size() < 8) {
                        checkAddPhotoDialog();
                    } else if (mPhotoPaths.size() == 8) {
                        ViewBigImageDetailActivity.startAction(StartRepairActivity.this, mPhotoPaths, position);
                    }
                } else {
                    ViewBigImageDetailActivity.startAction(StartRepairActivity.this, mPhotoPaths, position);
                }
            }

            @Override
            public void imgDeleteClick(int position) {
                // Deletion removes the path from mPhotoPaths only. A camera path also stays in
                // takePhotoPath.
                mPhotoPaths.remove(position);
                mPhotoGridAdapter.notifyDataSetChanged();
            }
        }, true);
        recyclerView.setAdapter(mPhotoGridAdapter);
        mAppointmentTime.setOnClickListener(this);
        // The appointment text accepts clicks only while the appointment checkbox is checked; the
        // checkbox listener below toggles this.
        mAppointmentTime.setClickable(false);
        mAppointmentCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                LogUtils.d("LYW", "onCheckedChanged: " + isChecked);
                // Checking the box opens the time picker at once and marks the order as a visit.
                // Unchecking clears dueservtime and the visit flag, so submit no longer demands a
                // time.
                if (isChecked) {
                    timePickerSelect();
                    isvisit = "Y";
                    mAppointmentTime.setClickable(true);
                } else {
                    mAppointmentTime.setText("请预约时间");
                    dueservtime = "";
                    isvisit = "N";
                    mAppointmentTime.setClickable(false);
                }
            }
        });
        //用户是否可以自派
        LogUtils.i("HSL", "can_repair_self = " + SpUtils.readStrConfig("can_repair_self", this, "0"));
        // The self-dispatch button gets a click listener only when the device is online and the
        // "can_repair_self" config reads "1". Otherwise it is greyed out and never receives a
        // listener here, so submit(1) cannot be reached from it. This is decided once, when the
        // screen is created.
        if (Utils.isNetConnect(this)) {
            if (SpUtils.readStrConfig("can_repair_self", this, "0").equals("1")) {
                mSubmitSlef.setOnClickListener(this);
            } else {
                mSubmitSlef.setBackgroundResource(R.drawable.login_btn_bg_black);
            }
        } else {
            mSubmitSlef.setBackgroundResource(R.drawable.login_btn_bg_black);
        }
        mSubmit.setOnClickListener(this);
        mXunFei=(ImageView) findViewById(R.id.taldarex_start_repair_xunfei);
        mXunFei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only final results are used, and each one is appended to the text already in the
                // content box rather than replacing it.
                XunFeiUtils.getInstance().getXunFeiResult(StartRepairActivity.this, new XunFeiUtils.XunFeiCallBack() {
                    @Override
                    public void printResult(String result, boolean isfinal) {
                        if (isfinal){
                            String s = mContent.getText().toString();
                            s=s+result;
                            mContent.setText(s);
                        }
                    }
                });
            }
        });
        findViewById(R.id.taldarex_start_repair_return).setOnClickListener(this);
        // Quality ("2") and maintenance ("3") orders cannot target equipment, so the area dialog
        // offers only the two area choices for them.
        if(!"2".equals(from) && !"3".equals(from)){
            mIsAddEquipmentType = true;
        }else{
            mIsAddEquipmentType = false;
        }

        rg_phone.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Picking the owner radio shows the number from the last holder query. Any other
                // choice restores the logged-in user's mobile.
                if (checkedId == R.id.rb_owner_phone) {
                    et_telephone.setText(ownerPhone);
                } else {
                    et_telephone.setText(App.getMyApplication().getMobile());
                }
            }
        });
        // The phone field starts with the logged-in user's mobile, which matches the initial radio
        // state in the layout.
        et_telephone.setText(App.getMyApplication().getMobile());
    }

    private View selectPosition;
    //设置timePicker的显示和风格
    private TimePickerDialog mDialogAll;

    /**
     * A new dialog is built on every call, with the minimum time set to now so a past time cannot
     * be chosen. The chosen time comes back through onDateSet because the callback is this
     * activity.
     */
    private void timePickerSelect() {
        mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis())
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();

        mDialogAll.show(getSupportFragmentManager(), "1");
    }


    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Opens the house picker. Its result is handled under REQUEST_CODE_SELECT_HOUSE in
        // onActivityResult.
        if (i == R.id.rl_order_layout) {

            Log.d("刷新时间：", "开始");

            Intent intent = new Intent(this, HouseListActivity.class);
            if (project_limit) {
                intent.putExtra("pk_project", mPk_Project);
            }
            startActivityForResult(intent, Constants.REQUEST_CODE_SELECT_HOUSE);


        }
        //维修类型
        else if (i == R.id.warranty_type) {
            Intent intent = null;
            Intent launchIntent = getIntent();
            // The "cjcy" launch extra selects the other type screen, which is always keyed by
            // project. The normal screen is keyed by the asset key when equipment is chosen and by
            // project otherwise, so the asset key is null if equipment was chosen but not yet
            // picked.
            boolean fromCJCY = launchIntent.getBooleanExtra("cjcy", false);
            if (fromCJCY) {
                intent = new Intent(this, WarrantyTypeCYActivity.class);
                intent.putExtra("start_repair_select_type", mPk_Project);
                startActivityForResult(intent, Constants.REQUEST_CODE_WARRANTY_URL);
            } else {
                intent = new Intent(this, WarrantyTypeActivity.class);
                intent.putExtra("IsChoiceEquipment", mIsChoiceEquipment);
                if (mIsChoiceEquipment) {
                    intent.putExtra("start_repair_select_type", mPk_assetscard);
                } else {
                    intent.putExtra("start_repair_select_type", mPk_Project);
                }
                startActivityForResult(intent, Constants.REQUEST_CODE_WARRANTY_URL);
            }


        } else if (i == R.id.warranty_area) {
            //维修区域
            warrantyAreaDialog();
        } else if (i == R.id.taldarex_start_repair_submit) {
            //提交
            if (mClickable) {
                // The argument becomes the order's isrepair value: 2 for a normal submit and 1 for
                // self dispatch.
                submit(2);
                // Clickability is read after submit returns. It is false after a submit that
                // passed validation and true if validation stopped early.
                mSubmit.setClickable(mClickable);
            } else {
                CommonToast.getInstance("膜拜手速达人").show();
            }
        } else if (i == R.id.taldarex_start_repair_submit_self) {
            //提交自派

            if (mSelfClickable) {
                submit(1);
                mSubmitSlef.setClickable(mSelfClickable);
            } else {
                CommonToast.getInstance("点击不要太频繁").show();
            }
        } else if (i == R.id.taldarex_start_repair_return) {
            finish();
        } else if (i == R.id.rl_equipment_layout) {
            Intent gotoEquipmentInformation = new Intent(this, EquipmentInformationActivity.class);
            gotoEquipmentInformation.putExtra("isNeedRepair", true);
            // 1044 is the request code matched in onActivityResult to read the picked asset key
            // and name.
            startActivityForResult(gotoEquipmentInformation, 1044);
        } else if (i == R.id.start_repair_appointment_time) {
            timePickerSelect();
        }
    }


    /**
     * 选择拍照或相册的对话框
     */
    private void checkAddPhotoDialog() {
        // Local orders ("0") offer the album only when the "can_user_album" config is true. Every
        // other source always offers both options. Index 0 is always the camera, so a one-item
        // dialog can only reach case 0.
        String[] dialogItemArr;
        if ("0".equals(from)) {
            if (SpUtils.readBoolConfig("can_user_album", this, false)) {
                dialogItemArr = new String[]{"拍照", "相册"};
            } else {
                dialogItemArr = new String[]{"拍照"};
            }
        } else {
            dialogItemArr = new String[]{"拍照", "相册"};
        }

        AlertDialog dialog = new AlertDialog.Builder(this).setItems(dialogItemArr,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        switch (i) {
                            case 0:
                                // The returned path is kept until the CAMERA_TAKE_PHOTO result
                                // arrives, and is then added to the grid.
                                mImageFilePath = Utils.takePhoto(StartRepairActivity.this);
                                break;
                            case 1:
                                takePhotoFromAlbum();
                                break;
                        }
                    }
                }).create();

        dialog.show();
    }

    /**
     * Opens a system chooser for any openable image. The picked URI comes back under
     * TAKE_PHOTO_ALUM.
     */
    public void takePhotoFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
// 如果限制上传到服务器的图片类型时可以直接写如："image/jpeg 、 image/png"等的类型
        startActivityForResult(Intent.createChooser(intent, "选择图片"), Constants.TAKE_PHOTO_ALUM);
    }

    /**
     * 选择维修区域的对话框
     */
    private void warrantyAreaDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        String[] items = {"公共区域", "客户区域"};
        String[] items2 = {"公共区域", "客户区域", "设备"};
        // The equipment choice is offered only for non-inspection orders whose source allows
        // equipment. Because both arrays share the same first two items, 1 + which gives 1 for the
        // public area, 2 for the customer area and 3 for equipment.
        String[] dialogItem = (!isInspectionRepair && mIsAddEquipmentType) ? items2 : items;
        dialog.setTitle("选择报修区域").setSingleChoiceItems(dialogItem, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                warrantyAreaType = 1 + which;
                String position = dialogItem[which];
                mWarrantytAreaText.setText(position);
                // Choosing equipment swaps the location row for the equipment row; any other
                // choice swaps them back. The swap happens only when the equipment option is on
                // offer.
                if (mIsAddEquipmentType && !isInspectionRepair) {
                    switch (position) {
                        case "设备":
                            mIsChoiceEquipment = true;
                            mEquipmentLayout.setVisibility(View.VISIBLE);
                            mOrderPositionLayout.setVisibility(View.GONE);

                            break;
                        default:
                            mEquipmentLayout.setVisibility(View.GONE);
                            mOrderPositionLayout.setVisibility(View.VISIBLE);
                            mIsChoiceEquipment = false;
                            break;
                    }
                }

                // The contact phone follows the area: the customer area switches to the owner's
                // number and radio, while the public area and equipment switch to the user's own
                // mobile.
                switch (position) {
                    case "设备":
                    case "公共区域":
                        et_telephone.setText(App.getMyApplication().getMobile());
                        rb_mine_phone.setChecked(true);
                        break;
                    case "客户区域":
                        et_telephone.setText(ownerPhone);
                        rb_owner_phone.setChecked(true);
                        break;
                    default:
                        break;

                }

                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * 页面返回值处理
     *
     * @param requestCode 请求标志
     * @param resultCode  返回状态码
     * @param data        返回值数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch also requires RESULT_OK, so cancelled pickers leave the form unchanged.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == Constants.REQUEST_CODE_SELECT_HOUSE && resultCode == RESULT_OK) {
            mHousesName = data.getStringExtra("housesName");
            mWarrantyLocation.setText(mHousesName);
            mHouseKey = data.getStringExtra("housesKey");
            mPk_Project = data.getStringExtra("pk_project");
            LogUtils.d("LYW", "onActivityResult: housesName"+data.getStringExtra("housesName")+"mHouseKey"+mHouseKey+"pk_project"+mPk_Project);

            // A new house triggers an owner lookup. Its HolderInfo arrives later in update and
            // sets ownerPhone.
            queryInfoManager.postQueryHolderMessage(mHouseKey,"","");
        } else if (requestCode == Constants.REQUEST_CODE_WARRANTY_URL && resultCode == RESULT_OK) {
            mPk_doc = data.getStringExtra("pk_doc");
            mPk_name = data.getStringExtra("pk_name");
            mWarrantyTypeNameTextView.setText(mPk_name);
        } else if (requestCode == Constants.CAMERA_TAKE_PHOTO && resultCode == RESULT_OK) {

            // The camera photo goes into both the displayed list and takePhotoPath, using the path
            // saved when the camera was launched.
            mPhotoPaths.add(mImageFilePath);
            takePhotoPath.add(mImageFilePath);
            mPhotoGridAdapter.notifyDataSetChanged();

        } else if (requestCode == 1044 && resultCode == RESULT_OK) {
            //获取设备的主键
            if (data != null) {
                Bundle bundle = data.getExtras();
                // "sweepJson" carries the asset key. When no equipment name is returned, the key
                // itself is shown in the name field, which also satisfies the non-empty name check
                // in submit.
                mPk_assetscard = bundle.getString("sweepJson");
                String pk_equipmentName = bundle.getString("equipmentName");
                if (!TextUtils.isEmpty(pk_equipmentName)) {
                    mEquipmentName.setText(pk_equipmentName);
                } else {
                    mEquipmentName.setText(mPk_assetscard);
                }
            }

        } else if (requestCode == Constants.TAKE_PHOTO_ALUM && resultCode == RESULT_OK) {
            // An album pick is kept only when its URI resolves to a local path, the path is not
            // already in the grid, and the file exists with non-zero length. Each rejection shows
            // its own toast. Album paths are not added to takePhotoPath.
            if (data != null) {
                Uri uri = data.getData();
                String path = ImageCacheUtils.getPath(this, uri);
                if (!TextUtils.isEmpty(path)) {
                    if (mPhotoPaths.contains(path)) {
                        CommonToast.getInstance("不能重复选择").show();
                    } else {
                        File file = new File(path);
                        if (file.exists() && file.length() > 0) {
                            mPhotoPaths.add(path);
                            mPhotoGridAdapter.notifyDataSetChanged();
                        } else {
                            CommonToast.getInstance("图片已被删除或大小为0").show();
                        }
                    }
                } else {
                    CommonToast.getInstance("不支持下载文件夹内的文件,请复制文件到别的文件夹再选择").show();
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);
        //获取该对象对于的文本值
        String text = checkedRadioButton.getText().toString();
        if ("有偿".equals(text)) {
            haveMoneyType = 1;
        } else if ("无偿".equals(text)) {
            haveMoneyType = 2;
        } else if ("日常".equals(text)) {
            isUrgent = 2;
        } else if ("紧急".equals(text)) {
            isUrgent = 1;
        }
    }

    /**
     * 自派和提交的逻辑
     */
    public void submit(int repaireType) {
        mLoadingDialog.setVisible("正在提交...");
        newWorkOrderBean = new NewWorkOrderBean();
        String content = mContent.getText().toString();
        if (mIsAddEquipmentType) {
            if (mIsChoiceEquipment) {
                if (TextUtils.isEmpty(mEquipmentName.getText().toString())) {
                    CommonToast.getInstance("设备名称不能为空").show();
                    mLoadingDialog.setGone();
                    return;
                }
                if (TextUtils.isEmpty(mPk_assetscard)) {
                    CommonToast.getInstance("请选择设备地点").show();
                    mLoadingDialog.setGone();
                    return;
                }
            } else {
                // setPosition returns true when the location is incomplete, after it has already
                // shown its toast and hidden the dialog.
                if (setPosition()) return;
            }
        } else {
            if (setPosition()) return;
        }


        if (TextUtils.isEmpty(mPk_doc)) {
            mLoadingDialog.setGone();
            CommonToast.getInstance("报修类型不能为空").show();
        } else if (TextUtils.isEmpty(content)) {
            mLoadingDialog.setGone();
            CommonToast.getInstance("内容不能为空").show();

        } else if (mAppointmentCB.isChecked() && (TextUtils.isEmpty(dueservtime))) {
            mLoadingDialog.setGone();
            CommonToast.getInstance("请选择预约时间").show();

        } else {
            // Clearing the flags makes a second tap show a toast until update or the quality image
            // check restores them.
            if (mSubmit.isClickable()) {
                mClickable = false;
            }
            if (mSubmitSlef.isClickable()) {
                mSelfClickable = false;
            }

            // userid and accountcode must be read before setNewOrderData, which copies them into
            // the order, and before the quality lookups, which query by userid.
            userid = App.getMyApplication().getUserId_2();
            accountcode = App.getMyApplication().getAccountCode();

            StringBuffer stringBuffer = new StringBuffer();

            // Joins the photo file names with commas and no trailing comma: every index up to size
            // minus 2 gets one. For example, paths "/a/1.jpg" and "/b/2.jpg" give "1.jpg,2.jpg",
            // and an empty list gives an empty string.
            for (int i = 0; i < mPhotoPaths.size(); i++) {
                String name = new File(mPhotoPaths.get(i)).getName();

                if (mPhotoPaths != null) {
                    if (i <= mPhotoPaths.size() - 2) {
                        stringBuffer.append(name + ",");
                    } else {
                        stringBuffer.append(name);
                    }
                }
            }
            String imageNames = stringBuffer.toString();
            Log.i(TAG, "submit: " + imageNames);
            newWorkOrderBean = setNewOrderData(newWorkOrderBean, imageNames, content, String.valueOf(repaireType));

            // Quality orders need at least one photo. Without one, both flags and buttons are
            // re-enabled so the user can add a photo and submit again.
            if ("2".equals(from)) {
               if (TextUtils.isEmpty(imageNames)) {
                    CommonToast.getInstance("品质报修图片不能为空").show();
                    mClickable = true;
                    mSelfClickable = true;
                    mSubmit.setClickable(mClickable);
                    mSubmitSlef.setClickable(mSelfClickable);
                    mLoadingDialog.setGone();
                    return;
                } else {

                   //质检的工单是 ： 1.抽检 2.委托单
                    //如果是抽检if中的方法
                    if(TextUtils.isEmpty(mPk_Bill)){
                        setQPIOrderData(newWorkOrderBean, content, imageNames);
                        //如果是委托单
                   }else{
                        setAgencyOrderData(newWorkOrderBean, content, imageNames);
                    }
                }
            //如果是保养工单
            } else if ("3".equals(from)) {
                // Maintenance orders are only stored locally against their equipment item; nothing
                // is posted here.
                setMaintainWorkBillRepair(newWorkOrderBean, content, imageNames);
            } else {
                //把巡检任务的维修状态改为已维修，否则下次进来还是未维修
                if (mInspectionDetaileInfo != null) {
                    // The inspection item is marked as repaired before the order is saved or
                    // posted, so reopening the inspection shows it as handled even if the post
                    // fails.
                    mInspectionDetaileInfo.setIsrepair("Y");
                    mInspectionDetaileInfo.update(mInspectionDetaileInfo.getId());
                }

                // Offline, the order is saved locally and the screen closes at once. Online, the
                // post result arrives later in update, which decides what happens next.
                if (!Utils.isNetConnect(this)) {

                    saveOrder();

                    mLoadingDialog.setGone();

                    CommonToast.getInstance("报修保存成功！").show();
                    finish();
                } else {
                    List<NewWorkOrderBean> list = new ArrayList<>();
                    list.add(newWorkOrderBean);
                    if (mIsChoiceEquipment) {
                        // Equipment orders are posted together with the asset key.
                        mNewOrdersPostManager.postNewOrders(list, mPk_assetscard);
                    } else {
                        mNewOrdersPostManager.postNewOrders(list);
                    }
                }
            }
        }
    }

    /**
     * Returns true when the location is incomplete: first the missing name, then the missing key,
     * each with its own toast and the dialog hidden.
     */
    private boolean setPosition() {
        if (TextUtils.isEmpty(mHousesName)) {
            CommonToast.getInstance("报修位置不能为空").show();
            mLoadingDialog.setGone();
            return true;
        } else if (TextUtils.isEmpty(mHouseKey)) {
            CommonToast.getInstance("请选择维修地点").show();
            mLoadingDialog.setGone();
            return true;
        }
        return false;
    }

    /**
     * Saves the current order locally. It is used both offline and when a post reports a String
     * error.
     */
    private void saveOrder() {
        newWorkOrderBean.save();
    }

    /**
     * Loads the maintenance item by mMaintainWorkBillId together with its associations, sets its
     * repair state to "2", links the order to it by id and saves both, then closes the screen.
     */
    private void setMaintainWorkBillRepair(NewWorkOrderBean newWorkOrderBean, String content, String imageNames) {
        Log.i(TAG, "setMaintainWorkBillRepair: 保养报修");
        MaintainWorkEquipmentInfo maintainWorkEquipmentInfo = DataSupport.find(MaintainWorkEquipmentInfo.class, mMaintainWorkBillId, true);
        maintainWorkEquipmentInfo.setIsRepair("2");
        maintainWorkEquipmentInfo.update(mMaintainWorkBillId);

        newWorkOrderBean.setMaintainworkequipmentinfo_id(mMaintainWorkBillId);
        newWorkOrderBean.save();

        CommonToast.getInstance("下单完成").show();
        finish();
    }

    /**
     * Copies the form state into the bean. The source id is always mPk_std. imgpath receives the
     * full path list, while imageNames holds only the comma-joined file names.
     */
    public NewWorkOrderBean setNewOrderData(NewWorkOrderBean newWorkOrderBean, String imageNames, String content, String repaireType) {

        newWorkOrderBean.setAccountcode(accountcode);

        newWorkOrderBean.setUserid(userid);

        newWorkOrderBean.setPk_house(mHouseKey);

        newWorkOrderBean.setContent(content);

        newWorkOrderBean.setUrgency(String.valueOf(isUrgent));

        newWorkOrderBean.setServicetype(String.valueOf(haveMoneyType));

        newWorkOrderBean.setMaintenancetype(String.valueOf(warrantyAreaType));

        newWorkOrderBean.setPk_stdjob(mPk_doc);

        newWorkOrderBean.setIsvisit(isvisit);//是否预约

        newWorkOrderBean.setIsrepair(repaireType);//是否自派

        //来源类型     0：本地造单  1：来自巡检  2：品位监督 3：维修保养
        newWorkOrderBean.setReportSourceType(from);

        //预约时间
        newWorkOrderBean.setDueservtime(dueservtime);

        //来源主键
        newWorkOrderBean.setReportSourceID(mPk_std);

        newWorkOrderBean.setImgpath(mPhotoPaths);
        String location = "";
        if (mIsChoiceEquipment) {
            // Overrides the source type set above, so equipment orders are stored as "4" whatever
            // the launch source was.
            newWorkOrderBean.setReportSourceType("4");
            location = mEquipmentName.getText().toString();
        } else {
            location = mWarrantyLocation.getText().toString();
        }
        Log.i(TAG, "submit: " + location);
        newWorkOrderBean.setOrderLocation(location);  //工单地点

        String orderType = mWarrantyTypeNameTextView.getText().toString();//工单类型
        String orderArea = mWarrantytAreaText.getText().toString();   //维修区域
        newWorkOrderBean.setOrderType(orderType);
        newWorkOrderBean.setOrderArea(orderArea);
        newWorkOrderBean.setPk_project(mPk_Project);

        newWorkOrderBean.setImageNames(imageNames);

        newWorkOrderBean.setPk_inspectionbill(mPk_inspectionbill);

        // The number comes from the text field, so it is whatever the phone radios or the area
        // dialog last set, or what the user typed.
        newWorkOrderBean.setTelephone(et_telephone.getText().toString());
        return newWorkOrderBean;
    }

    /**
     * 质检报修
     *
     * @param newWorkOrderBean
     * @param content
     * @param imageNames
     */
    private void setQPIOrderData(final NewWorkOrderBean newWorkOrderBean, final String content, final String imageNames) {
        //上传质检信息，保存到质检列表
         DataSupport.where("userid = ? and pk_std = ?", userid, mPk_std).findFirstAsync(QualityCheckStdBean.class, true)
                 .listen(new FindCallback() {
            // The record found by userid and pk_std serves as a template. Its descriptive fields
            // are copied into a new record that stores this order's results and the linked order.
            @Override
            public <T> void onFinish(T t) {
                final QualityCheckStdBean qualityCheckStdBean = (QualityCheckStdBean) t;
                //2.把当前工单保存到对应的质检
                final QualityCheckStdBean newQualityCheckStdBean = new QualityCheckStdBean();
                //基本信息
                newQualityCheckStdBean.setName(qualityCheckStdBean.getName());
                newQualityCheckStdBean.setPk_std(qualityCheckStdBean.getPk_std());
                newQualityCheckStdBean.setNorm(qualityCheckStdBean.getNorm());
                newQualityCheckStdBean.setPk_type(qualityCheckStdBean.getPk_type());
                newQualityCheckStdBean.setSrcFilesArr(qualityCheckStdBean.getSrcFilesArr());
                newQualityCheckStdBean.setCheckMethod(qualityCheckStdBean.getCheckMethod());
                newQualityCheckStdBean.setCode(qualityCheckStdBean.getCode());
                //时间和内容
                newQualityCheckStdBean.setPKQualityCheckBill("");
                newQualityCheckStdBean.setPk_project(mPk_Project);
                newQualityCheckStdBean.setFinishTime(Utils.getDate());
                newQualityCheckStdBean.setCheckContent(content);
                newQualityCheckStdBean.setBillDocName(imageNames);
                newQualityCheckStdBean.setFailReason("");
                //经纬度
                newQualityCheckStdBean.setPosition_x(mLongitude);
                newQualityCheckStdBean.setPosition_y(mLatitude);
                //状态（下单）
                newQualityCheckStdBean.setCheckResult("下单");
                newQualityCheckStdBean.setState("3");
                newQualityCheckStdBean.setIsFinish("3");
                //工单
                newQualityCheckStdBean.setQualityWorkBillDatas(newWorkOrderBean);
                // The order is saved before the new record that references it, so it already has a
                // database id when that record is saved.
                newWorkOrderBean.save();
                // Only after the new record saves are the template's result fields blanked and
                // written back. The template therefore holds no results from this order.
                if (newQualityCheckStdBean.save()) {
                    qualityCheckStdBean.setPKQualityCheckBill("");
                    qualityCheckStdBean.setPk_project("");
                    qualityCheckStdBean.setFinishTime("");
                    qualityCheckStdBean.setCheckContent("");
                    qualityCheckStdBean.setBillDocName("");
                    qualityCheckStdBean.setFailReason("");
                    qualityCheckStdBean.setPosition_x("");
                    qualityCheckStdBean.setPosition_y("");
                    qualityCheckStdBean.setCheckResult("");
                    qualityCheckStdBean.setState("");
                    qualityCheckStdBean.setIsFinish("");
                    qualityCheckStdBean.setQualityWorkBillDatas(null);
                    //更新质检报修
                    qualityCheckStdBean.update(qualityCheckStdBean.getId());
                }

                CommonToast.getInstance("下单完成").show();

                //如果是从质检列表跳转过来的，那么就直接跳回质检列表
                if ("QPIListActivity".equals(mFrom_activity)) {
                    Intent intent = new Intent(StartRepairActivity.this, QPIListActivity.class);
                    startActivity(intent);
                } else if ("TaskAgentsActivity".equals(mFrom_activity)) {
                    Intent intent = new Intent(StartRepairActivity.this, TaskAgentsActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 委托单
     *
     * @param newWorkOrderBean
     * @param content
     * @param imageNames
     */
    private void setAgencyOrderData(NewWorkOrderBean newWorkOrderBean, String content, String imageNames) {
        //上传质检信息，保存到质检列表
        QualityAgencyInfo agencyInfo = DataSupport.where("userid = ? and pk_bill = ?", userid, mPk_Bill)
                .findFirst(QualityAgencyInfo.class, true);

        // The agency record is loaded synchronously by userid and pk_bill and updated in place,
        // unlike the quality path, which creates a copy.
        agencyInfo.setPk_project(mPk_Project);
        //时间和内容
        agencyInfo.setFinishTime(Utils.getDate());
        agencyInfo.setCheckContent(content);
        agencyInfo.setBillDocName(imageNames);
        agencyInfo.setFailReason("");
        //经纬度
        agencyInfo.setPosition_x(mLongitude);
        agencyInfo.setPosition_y(mLatitude);
        //状态（下单）
        agencyInfo.setState("3");
        agencyInfo.setIsFinish("3");
        agencyInfo.setCheckResult("下单");

        // The record's existing id links the order to it before the order is saved. The record
        // update follows afterwards.
        long id = agencyInfo.getId();
        newWorkOrderBean.setQualityagencyinfo_id(id);
        newWorkOrderBean.save();
        //更新质检报修
        agencyInfo.update(agencyInfo.getId());
        CommonToast.getInstance("下单完成").show();

        //如果是从质检列表跳转过来的，那么就直接跳回质检列表
        if ("QPIListActivity".equals(mFrom_activity)) {
            Intent intent = new Intent(StartRepairActivity.this, QPIListActivity.class);
            startActivity(intent);
        } else if ("TaskAgentsActivity".equals(mFrom_activity)) {
            Intent intent = new Intent(StartRepairActivity.this, TaskAgentsActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        LogUtils.d("LYW", "onDateSet: " + millseconds);
        dueservtime = Utils.getLongParseString(millseconds);
        mAppointmentTime.setText(dueservtime);
    }

    @Override
    public void update(Observable o, Object arg) {
        mLoadingDialog.setGone();
        if (o instanceof NewOrdersPostManager) {
            if (arg instanceof Integer) {
                mClickable = true;
                mSelfClickable = true;
                mSubmit.setClickable(mClickable);
                mSubmitSlef.setClickable(mSelfClickable);

                if (!isInspectionRepair && !"2".equals(from)) {
                    Intent intent = new Intent(context, MainActivity.class);
                    startActivity(intent);
                } else {
                    finish();
                }
            } else if (arg instanceof String) {
                saveOrder();
                String result = (String) arg;

                Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
                Toast.makeText(context, "报修保存本地数据成功 !", Toast.LENGTH_SHORT).show();
                mClickable = true;
                mSelfClickable = true;
                mSubmit.setClickable(mClickable);
                mSubmitSlef.setClickable(mSelfClickable);

                finish();

            }
        }
        // Only the first ownership entry is used. Its phone is preferred and its cellphone is the
        // fallback, trimmed either way; for example, an empty phone and a cellphone of " 555 "
        // give "555".
        if (o instanceof QueryHolderInfoManager) {
            if (arg instanceof HolderInfo) {
                HolderInfo holderInfo = (HolderInfo) arg;
                List<HolderBean> ownerships = holderInfo.getOwnerships();
                ownerPhone = null;
                if (ownerships != null && ownerships.size() > 0) {
                    String oweTel = ownerships.get(0).getPhone();
                    String oweCel = ownerships.get(0).getCellphone();
                    if (!TextUtils.isEmpty(oweTel)) {
                        ownerPhone = oweTel.trim();
                    } else if (!TextUtils.isEmpty(oweCel)) {
                        ownerPhone = oweCel.trim();
                    }
                }
                // The field changes only while the owner radio is selected, so a number the user
                // chose or typed is not overwritten.
                if (rb_owner_phone.isChecked()) {
                    et_telephone.setText(ownerPhone);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mNewOrdersPostManager != null)
            mNewOrdersPostManager.deleteObserver(this);
        if (queryInfoManager != null)
            queryInfoManager.deleteObserver(this);
    }

    /**
     * Starts continuous location updates. Each callback overwrites the latitude and longitude
     * strings, so the quality records get the latest fix available at submit time.
     */
    private void initBaidu() {
        LocationUtil.getInstance().setInTimeLocation();
        LocationUtil.getInstance().setBDLocationListener(new LocationUtil.BDLocationCallBack() {
            @Override
            public void callBack(BDLocation bdLocation) {
                mLatitude = bdLocation.getLatitude() + "";
                mLongitude = bdLocation.getLongitude() + "";
            }
        });
        LocationUtil.getInstance().startInTimeLocation();
    }
}
