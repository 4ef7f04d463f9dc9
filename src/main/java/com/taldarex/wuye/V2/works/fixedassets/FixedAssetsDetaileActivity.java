/*
 * Shows one fixed asset's stored details and, depending on how it was opened, either lets the user
 * add photos and reach repair and maintenance screens, or lets them record a stock-take result.
 * onCreate resolves the asset and optional check record from the intent and the LitePal database,
 * initView fills the fields and decides which sections are visible, and initData then registers
 * with FixedMaintenanceManager. Photo uploads go through that manager, and its String notification
 * arrives back in update. The check dialog writes its outcome into the stored
 * FixedCheckDetailsBean row and returns RESULT_OK to the caller.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedAssetsItem;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedCheckDetailsBean;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedCheckDetailsImgBean;
import com.taldarex.wuye.V2.works.fixedassets.manager.FixedMaintenanceManager;
import com.taldarex.wuye.V2.works.newInspection.adapter.TakePhotoGridAdapter;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;

public class FixedAssetsDetaileActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {
    private TextView rightTitle;
    /**
     * Asset being displayed; when a check record is passed in, onCreate replaces the intent's copy
     * with the database row, and it stays null if no row matches.
     */
    FixedAssetsItem mFixedAssetsItem;

    private TextView tv_add_maintenance;
    private LinearLayout ll_maintenance;
    private RecyclerView rlv_add_photo;
    private TextView submit_photo;
    private TextView mAssetsRemark;
    /**
     * Local paths of photos added on this screen and not yet uploaded; the add-photo grid renders
     * this list directly, so every change must be followed by notifyDataSetChanged.
     */
    private List<String> mAddPhotoPaths;
    /**
     * Paths of photos taken with the camera by this screen; album picks are never listed here.
     */
    private List<String> mCameraPaths = new ArrayList<>();
    private TakePhotoGridAdapter mAddPhotoAdapter;
    /**
     * File path returned by Utils.takePhoto before the camera starts, read back in
     * onActivityResult once the camera reports RESULT_OK.
     */
    private String mImageFilePath;
    private FixedMaintenanceManager manager;

    /**
     * Stock-take record for this asset, or null when the screen was opened for a plain asset; a
     * non-null value switches the screen into check mode.
     */
    private FixedCheckDetailsBean mFixedCheckDetailsBean;
    private RecyclerView rlv_photo;
    private TakePhotoGridAdapter mPhotoAdapter;
    /**
     * URLs of images already stored for the asset's imagePk, loaded once in initView.
     */
    private List<String> mPhotoPaths;
    /*检测Dialog*/
    private CustomDialog mCustomDialog;
    private EditText mFalseCauseContentEdit;
    /**
     * True while the pass option is selected in the check dialog; set to true when the dialog is
     * built and flipped by the radio group listener.
     */
    private boolean mIsSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mImageFilePath = savedInstanceState.getString("mImageFilePath");
        }
        setContentView(R.layout.fixed_assets_detaile_activity);
        Intent intent = getIntent();
        if (intent != null) {
            mFixedAssetsItem = (FixedAssetsItem) intent.getSerializableExtra("fixedAssetsItem");
            mFixedCheckDetailsBean = (FixedCheckDetailsBean) getIntent().getSerializableExtra("FixedCheckDetailsBean");
            // With a check record, the asset is always re-read from the database by the current
            // user id and the record's pk_fixedasset, so any fixedAssetsItem extra is ignored.
            if (mFixedCheckDetailsBean != null) {
                if (!getIntent().getBooleanExtra("isLook", false)) {
                    // Unless the screen is read-only, the record is reloaded by id so that the
                    // dialog edits and later updates the stored row rather than the serialized
                    // copy.
                    mFixedCheckDetailsBean = DataSupport.find(FixedCheckDetailsBean.class, mFixedCheckDetailsBean.getId());
                }
                mFixedAssetsItem = DataSupport.where("userid = ? and pk_fixedasset = ?", App.getMyApplication().getUserId_2(), mFixedCheckDetailsBean.getPk_fixedasset()).findFirst(FixedAssetsItem.class);
            }
        }
        // initView must run before initData: the visibility rules and the submit handler depend on
        // the views and lists that initView creates.
        initView();
        initData();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mImageFilePath", mImageFilePath);
    }

    private void initData() {
        manager = FixedMaintenanceManager.getInstnce();
        // Registering here lets update receive the upload result started by the submit button;
        // onDestroy removes the registration.
        manager.addObserver(this);
    }

    private void initView() {
        // All view binding depends on a resolved asset; without one only a toast is shown and no
        // click listeners are attached.
        if (mFixedAssetsItem != null) {
            findViewById(R.id.taldarex_back).setOnClickListener(this);
            findViewById(R.id.tv_add_repair).setOnClickListener(this);
            ((TextView) findViewById(R.id.taldarex_title)).setText("固定资产详情");
            rightTitle = (TextView) findViewById(R.id.taldarex_right_title);
            rightTitle.setText("查看");
            rightTitle.setOnClickListener(this);
            ((TextView) findViewById(R.id.assets_name)).setText(mFixedAssetsItem.getFixedasset_name());
            ((TextView) findViewById(R.id.assets_number)).setText(mFixedAssetsItem.getCode());
            ((TextView) findViewById(R.id.assets_type)).setText(mFixedAssetsItem.getCategory_name());
            ((TextView) findViewById(R.id.assets_brand)).setText(mFixedAssetsItem.getBrand());
            ((TextView) findViewById(R.id.assets_model_number)).setText(mFixedAssetsItem.getModelNo());
            ((TextView) findViewById(R.id.assets_price)).setText(mFixedAssetsItem.getPurchasePrice());
            ((TextView) findViewById(R.id.assets_purchase_date)).setText(mFixedAssetsItem.getPurchaseDate());
            ((TextView) findViewById(R.id.assets_enable_date)).setText(mFixedAssetsItem.getOpeningDate());
            ((TextView) findViewById(R.id.assets_organization)).setText(mFixedAssetsItem.getOrg());
            ((TextView) findViewById(R.id.assets_place)).setText(mFixedAssetsItem.getLeaveplace());
            ((TextView) findViewById(R.id.assets_user)).setText(mFixedAssetsItem.getPk_psn());
            ((TextView) findViewById(R.id.assets_collar_time)).setText(mFixedAssetsItem.getBorrowDate());
            ((TextView) findViewById(R.id.maintenance_cycle)).setText(mFixedAssetsItem.getMaintenance());
            ((TextView) findViewById(R.id.location)).setText(mFixedAssetsItem.getFloor_house());
            ((TextView) findViewById(R.id.user_mode)).setText(mFixedAssetsItem.getUsestate());
            mAssetsRemark = (TextView) findViewById(R.id.assets_remark);
            mAssetsRemark.setText(mFixedAssetsItem.getMemo());
            ll_maintenance = (LinearLayout) findViewById(R.id.ll_maintenance);
            tv_add_maintenance = (TextView) findViewById(R.id.tv_add_maintenance);
            tv_add_maintenance.setOnClickListener(this);
            rlv_photo = (RecyclerView) findViewById(R.id.rlv_photo);
            rlv_photo.setLayoutManager(new GridLayoutManager(this, 4));
            mPhotoPaths = new ArrayList<>();
            // Existing photos are linked to the asset through its imagePk, and each matching image
            // row contributes its URL in query order.
            List<FixedCheckDetailsImgBean> list = DataSupport.where("imagePk = ?", mFixedAssetsItem.getImagePk()).find(FixedCheckDetailsImgBean.class);
            if (list != null && list.size() > 0) {
                for (FixedCheckDetailsImgBean bean : list) {
                    mPhotoPaths.add(bean.getUrl());
                }
            }
            // The read-only grid receives the loaded count at construction time, opens the
            // full-screen viewer on click, and does nothing on delete.
            mPhotoAdapter = new TakePhotoGridAdapter(FixedAssetsDetaileActivity.this, mPhotoPaths,
                    1, mPhotoPaths.size(), new TakePhotoGridAdapter.onClickItemListener() {
                @Override
                public void click(int position) {
                    ViewBigImageDetailActivity.startAction(FixedAssetsDetaileActivity.this, mPhotoPaths, position);
                }

                @Override
                public void imgDeleteClick(int position) {

                }
            }, false);
            rlv_photo.setAdapter(mPhotoAdapter);

            rlv_add_photo = (RecyclerView) findViewById(R.id.rlv_add_photo);
            rlv_add_photo.setLayoutManager(new GridLayoutManager(this, 4));
            mAddPhotoPaths = new ArrayList<>();
            // The editable grid starts empty and supports deleting entries, which removes them
            // from mAddPhotoPaths.
            mAddPhotoAdapter = new TakePhotoGridAdapter(FixedAssetsDetaileActivity.this, mAddPhotoPaths, 0, -1, new TakePhotoGridAdapter.onClickItemListener() {
                @Override
                public void click(int position) {
                    // The last cell is treated as the add button, and every earlier position is
                    // used as an index into mAddPhotoPaths for the viewer.
                    if (position == mAddPhotoAdapter.getItemCount() - 1) {
                        addPhotoDialog();
                    } else {
                        ViewBigImageDetailActivity.startAction(FixedAssetsDetaileActivity.this, mAddPhotoPaths, position);
                    }
                }

                @Override
                public void imgDeleteClick(int position) {
                    mAddPhotoPaths.remove(position);
                    mAddPhotoAdapter.notifyDataSetChanged();
                }
            }, true);
            rlv_add_photo.setAdapter(mAddPhotoAdapter);
            submit_photo = (TextView) findViewById(R.id.submit_photo);
            submit_photo.setOnClickListener(this);
            View checkBtn = findViewById(R.id.fixed_assets_check_btn);
            // Without a check record the screen is in plain asset mode: repair, maintenance and
            // photo sections show, and the stock-take button is hidden.
            if (mFixedCheckDetailsBean == null) {
                checkBtn.setVisibility(View.GONE);

                rightTitle.setVisibility(View.VISIBLE);
                ll_maintenance.setVisibility(View.VISIBLE);
                rlv_photo.setVisibility(View.VISIBLE);
                rlv_add_photo.setVisibility(View.VISIBLE);
                submit_photo.setVisibility(View.VISIBLE);

            } else {
                ll_maintenance.setVisibility(View.GONE);
                rightTitle.setVisibility(View.GONE);

                rlv_photo.setVisibility(View.GONE);
                rlv_add_photo.setVisibility(View.GONE);
                submit_photo.setVisibility(View.GONE);

            }
            // Read-only mode runs after the first branch and hides every editing control,
            // including the check button, while leaving the existing-photo grid as set above.
            if (getIntent().getBooleanExtra("isLook", false)) {
                ll_maintenance.setVisibility(View.GONE);
                rightTitle.setVisibility(View.GONE);
                rlv_add_photo.setVisibility(View.GONE);
                submit_photo.setVisibility(View.GONE);
                checkBtn.setVisibility(View.GONE);
            }
            // This block runs last, so it overrides the read-only rules above. For example, a
            // record with isSubmit "2" and stock-take state "未盘点" hides the check button and
            // reopens the photo and maintenance sections even when isLook is true. Any other
            // record hides those sections and keeps the check button as set earlier.
            if (mFixedCheckDetailsBean != null && "2".equals(mFixedCheckDetailsBean.getIsSubmit()) && mFixedCheckDetailsBean.getIsstocktake().equals("未盘点")) {
                checkBtn.setVisibility(View.GONE);

                rightTitle.setVisibility(View.VISIBLE);
                ll_maintenance.setVisibility(View.VISIBLE);
                rlv_photo.setVisibility(View.VISIBLE);
                rlv_add_photo.setVisibility(View.VISIBLE);
                submit_photo.setVisibility(View.VISIBLE);
            } else if (mFixedCheckDetailsBean != null) {

                rightTitle.setVisibility(View.GONE);
                ll_maintenance.setVisibility(View.GONE);
                rlv_photo.setVisibility(View.GONE);
                rlv_add_photo.setVisibility(View.GONE);
                submit_photo.setVisibility(View.GONE);

            }
            checkBtn.setOnClickListener(this);
        } else {
            CommonToast.getInstance("当前盘点没有数据").show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_right_title:
                showPopupWindow(rightTitle);
                break;
            case R.id.tv_add_repair:

                // Both the repair and maintenance screens receive the asset's pk_fixedasset under
                // the same key, and an empty string is sent when the asset or its key is missing.
                String repaireId = "";
                if (mFixedAssetsItem != null && mFixedAssetsItem.getPk_fixedasset() != null) {
                    repaireId = mFixedAssetsItem.getPk_fixedasset();
                }
                Intent repairIntent = new Intent(this, AddFixedRepairActivity.class);
                repairIntent.putExtra("fixed_asset_maintance_id", repaireId);
                startActivity(repairIntent);

                break;
            case R.id.tv_add_maintenance:

                Intent intent = new Intent(this, AddMaintenanceActivity.class);

                String assets_id = "";
                if (mFixedAssetsItem != null && mFixedAssetsItem.getPk_fixedasset() != null) {
                    assets_id = mFixedAssetsItem.getPk_fixedasset();
                }
                intent.putExtra("fixed_asset_maintance_id", assets_id);

                startActivity(intent);
                break;
            case R.id.fixed_assets_check_btn:
                initDialog();
                break;
            case R.id.submit_photo:
                // Uploading requires at least one new photo; otherwise only a toast is shown.
                if (mAddPhotoPaths.size() == 0) {
                    CommonToast.getInstance("请拍照").show();
                    return;
                }

                String id = "";
                if (mFixedAssetsItem != null && mFixedAssetsItem.getPk_fixedasset() != null) {
                    id = mFixedAssetsItem.getPk_fixedasset();
                }
                // The upload result is asynchronous and reaches this screen only through update.
                manager.addPhoto(id, mAddPhotoPaths);
                break;
        }
    }

    private void initDialog() {

        // The dialog is built once and then reused, so its listeners and the prefilled state are
        // set only on the first call. Later calls just show it again with whatever the user left
        // in it.
        if (mCustomDialog == null) {
            // The check button is visible only when mFixedCheckDetailsBean is non-null, so the
            // handlers below rely on that record being present.
            final View dialogView = LayoutInflater.from(this).inflate(com.taldarex.wuye.R.layout.renovation_inspection_dialog, null);
            mCustomDialog = new CustomDialog.Builder(this).setContentView(dialogView).create();
            ((TextView) dialogView.findViewById(com.taldarex.wuye.R.id.renovation_dialog_title)).setVisibility(View.GONE);
            mFalseCauseContentEdit = (EditText) dialogView.findViewById(com.taldarex.wuye.R.id.renovation_dialog_false_cause_content);
            dialogView.findViewById(com.taldarex.wuye.R.id.renovation_dialog_false_cause_content_xunfei).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XunFeiUtils.getInstance().getXunFeiResult(FixedAssetsDetaileActivity.this, new XunFeiUtils.XunFeiCallBack() {
                        @Override
                        public void printResult(String result, boolean isLast) {
                            // Only the final recognition chunk is used, and it is appended to the
                            // text already typed so dictation adds to the reason instead of
                            // replacing it.
                            if (isLast) {
                                String s = mFalseCauseContentEdit.getText().toString();
                                mFalseCauseContentEdit.setText(s + result);
                            }
                        }
                    });
                }
            });
            final View falseCauseView = dialogView.findViewById(com.taldarex.wuye.R.id.renovation_dialog_false_cause);
            RadioGroup radioGroup = (RadioGroup) dialogView.findViewById(com.taldarex.wuye.R.id.renovation_dialog_radio_group);
            RadioButton trueRadioButton = (RadioButton) dialogView.findViewById(com.taldarex.wuye.R.id.renovation_dialog_radio_btn_true);
            mIsSelect = true;
            trueRadioButton.setText("盘点通过");
            RadioButton falseRadioButton = (RadioButton) dialogView.findViewById(com.taldarex.wuye.R.id.renovation_dialog_radio_btn_false);
            falseRadioButton.setText("盘点不通过");
            TextView mFinish = (TextView) dialogView.findViewById(com.taldarex.wuye.R.id.renovation_dialog_finish);
            mFinish.setText("确定");
            TextView mCancel = (TextView) dialogView.findViewById(com.taldarex.wuye.R.id.renovation_dialog_cancle);
            mCancel.setVisibility(View.VISIBLE);
            // The stored pass flag preselects the dialog: "2" selects pass, and "1" selects fail (and
            // what 确定 saves), reveals the reason box and restores the saved reason. Any other value leaves both
            // buttons as the layout defines them.
            if (mFixedCheckDetailsBean != null) {
                String isPass = mFixedCheckDetailsBean.getIsPass();
                if ("2".equals(isPass)) {
                    trueRadioButton.setChecked(true);
                } else if ("1".equals(isPass)) {
                    falseRadioButton.setChecked(true);
                    mIsSelect = false;
                    falseCauseView.setVisibility(View.VISIBLE);
                    String s = mFixedCheckDetailsBean.getFalseReason();
                    mFalseCauseContentEdit.setText(s);
                }
            }
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCustomDialog.cancel();
                }
            });

            mFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A fail result needs a non-blank trimmed reason; if it is blank, the dialog
                    // stays open and nothing is saved.
                    if (mIsSelect) {
                        mFixedCheckDetailsBean.setIsPass("2");

                    } else {
                        String falseCauseContent = mFalseCauseContentEdit.getText().toString().trim();
                        if (TextUtils.isEmpty(falseCauseContent)) {
                            CommonToast.getInstance("不通过内容不能为空").show();
                            return;
                        }
                        mFixedCheckDetailsBean.setFalseReason(falseCauseContent);
                        mFixedCheckDetailsBean.setIsPass("1");
                    }
                    // Any completed check stamps the current time and sets isSubmit to "1" and
                    // isFinish to "2" before the row with this id is updated in the database.
                    mFixedCheckDetailsBean.setEndTime(Utils.getCurrentTime());
                    mFixedCheckDetailsBean.setIsSubmit("1");
                    mFixedCheckDetailsBean.setIsFinish("2");
                    mFixedCheckDetailsBean.update(mFixedCheckDetailsBean.getId());
                    mCustomDialog.cancel();
                    Intent intent = getIntent();
                    // The launching intent is returned with RESULT_OK so the caller knows a result
                    // was recorded.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });

            // Switching to fail reveals the reason box, and switching to pass hides it but keeps
            // any text already entered in the field.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case com.taldarex.wuye.R.id.renovation_dialog_radio_btn_false:
                            falseCauseView.setVisibility(View.VISIBLE);
                            mIsSelect = false;
                            break;
                        case com.taldarex.wuye.R.id.renovation_dialog_radio_btn_true:
                            falseCauseView.setVisibility(View.GONE);
                            mIsSelect = true;
                            break;
                    }
                }
            });
        }
        mCustomDialog.show();
    }

    /**
     * 弹出选择框，选择维修或者是保养
     *
     * @param view 弹窗依附的控件
     */
    private void showPopupWindow(View view) {
        // A new popup is inflated on every tap, so no state carries over between openings.
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_fixed_option, null);

        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000));//设置PopupWindow背景是透明的

        //设置PopupWindow关闭监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        //维修
        contentView.findViewById(R.id.tv_maintain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The repair-history and maintenance-history lists use the same extra key as the
                // add screens, with an empty string as the fallback id.
                Intent repairIntent = new Intent(FixedAssetsDetaileActivity.this, RepairRecordListActivity.class);

                String assets_id = "";
                if (mFixedAssetsItem != null && mFixedAssetsItem.getPk_fixedasset() != null) {
                    assets_id = mFixedAssetsItem.getPk_fixedasset();
                }
                repairIntent.putExtra("fixed_asset_maintance_id", assets_id);

                startActivity(repairIntent);
                popupWindow.dismiss();
            }
        });

        //保养
        contentView.findViewById(R.id.tv_maintenance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent repairIntent = new Intent(FixedAssetsDetaileActivity.this, MaintenanceListActivity.class);

                String assetsId = "";
                if (mFixedAssetsItem != null && mFixedAssetsItem.getPk_fixedasset() != null) {
                    assetsId = mFixedAssetsItem.getPk_fixedasset();
                }
                repairIntent.putExtra("fixed_asset_maintance_id", assetsId);

                startActivity(repairIntent);
                popupWindow.dismiss();
            }
        });
        View menuView = popupWindow.getContentView();//这个contentView就是在xml中定义那个menu布局
        menuView.measure(0, 0);//以 MeasureSpec.UNSPECIFIED 测量弹窗的实际宽高
        int width = menuView.getMeasuredWidth();//弹窗的宽
        View actionView = view;
        actionView.measure(0, 0);
        int i = actionView.getMeasuredWidth();//作用控件的宽
        int[] location = new int[2];
        actionView.getLocationOnScreen(location);
        // The x offset moves the popup left by its own width and then right by half the anchor
        // width, so its right edge lines up with the anchor's centre. For example, a popup 200
        // wide and an anchor 80 wide give an offset of -160, so the popup spans from 160 left of
        // the anchor's left edge to 40 right of it.
        popupWindow.showAsDropDown(actionView, -width + i / 2, 0);
        popupWindow.setFocusable(true);//获取点击事件
        popupWindow.setOutsideTouchable(true);//弹出后点击其他地方消失
        // Focusability and outside touch are set after the popup is already showing, so update()
        // is needed to apply them to the open window.
        popupWindow.update();    //刷新状态

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A camera result carries no path, so the path saved by takephoto before launch is added
        // instead.
        if (requestCode == Constants.CAMERA_TAKE_PHOTO && resultCode == RESULT_OK) {
            mAddPhotoPaths.add(mImageFilePath);
            mCameraPaths.add(mImageFilePath);
            mAddPhotoAdapter.notifyDataSetChanged();
        } else if (requestCode == Constants.TAKE_PHOTO_ALUM && resultCode == RESULT_OK) {
            //选择图片
            if (data == null) {
                return;
            }
            // A gallery result returns a content URI, which ImageCacheUtils.getPath turns into a
            // file path for the upload list.
            String imagePath = ImageCacheUtils.getPath(this, data.getData());

            mAddPhotoPaths.add(imagePath);
            mAddPhotoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 弹出照片选择框
     */
    private void addPhotoDialog() {
        String[] types = new String[]{"相册", "拍照"};
        new AlertDialog.Builder(this)
                .setItems(types, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int position) {
                        // The positions match the order of the types array: 0 is the album and 1
                        // is the camera.
                        switch (position) {
                            case 0:
                                takePhotoFromAlbum();
                                break;
                            case 1:
                                takephoto();
                                break;
                        }
                    }
                }).create().show();
    }


    /**
     * 从相册选择照片
     */
    private void takePhotoFromAlbum() {
        // GET_CONTENT with CATEGORY_OPENABLE and an image MIME type limits the chooser to images
        // that can be opened as streams, and the result arrives under TAKE_PHOTO_ALUM.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "选择图片"), Constants.TAKE_PHOTO_ALUM);
    }

    /**
     * 拍照
     */
    private void takephoto() {
        // The returned path must be stored before the camera answers, because onActivityResult
        // reads it to know which file was written.
        mImageFilePath = Utils.takePhoto(this, Constants.CAMERA_TAKE_PHOTO);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only String notifications from FixedMaintenanceManager are handled; other observables
        // and argument types are ignored.
        if (o instanceof FixedMaintenanceManager) {
            if (arg instanceof String) {
                if (arg.equals("上传成功")) {
                    // On a successful upload, the uploaded camera photo files are deleted on a
                    // background thread so the UI thread is not blocked, and the screen then
                    // closes.
                    final List<String> taken = new ArrayList<>(mAddPhotoPaths);
                    taken.retainAll(mCameraPaths);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ImageCacheUtils.deleteFile(taken);
                        }
                    }).start();
                    CommonToast.getInstance("上传成功").show();
                    finish();
                } else {
                    CommonToast.getInstance((String) arg).show();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // manager is null when initView returned early without a resolved asset only if initData
        // never ran, so the null check protects teardown before removing this observer from the
        // manager.
        if (manager != null) {
            manager.deleteObserver(this);
        }
    }
}
