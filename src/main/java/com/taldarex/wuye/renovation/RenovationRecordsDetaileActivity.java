/*
 * Shows one renovation rectification record passed in through the launching Intent, filling
 * labelled text views and two image grids. When the record's state is "未完成" (not completed), the
 * upper grid lets the user take up to three photos, the state label can be toggled, and a submit
 * button writes the new photos, names and state back to the local LitePal row. In any other state
 * the upper grid only displays the earlier rectification photos. Camera results come back through
 * onActivityResult, which appends to mPhotosList and to the comma-terminated mFilePath and
 * mFileName strings that submit later stores. The lower grid always shows the record's own
 * attached photos and opens a full-size viewer on tap.
 */
package com.taldarex.wuye.renovation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.HouseInspect.Adapter.CheckFormAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.renovation.adapter.GridImagesAdapter;
import com.taldarex.wuye.renovation.bean.RenovationRecordsItem;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Receives grid tap callbacks from GridImagesAdapter through deleteImage and viewBigImage, and
 * view clicks through onClick.
 */
public class RenovationRecordsDetaileActivity extends TaldarexBaseActivity implements View.OnClickListener, GridImagesAdapter.GridImageCallback {
    private LinearLayout mBackView;
    private TextView mTitleView;
    private TextView mStateTextView;
    /**
     * Read once in onCreate, and every view setter and the submit path dereference it, so the
     * launching Intent must carry "renovation_records_item".
     */
    RenovationRecordsItem mRenovationRecordsItem;
    private GridImagesAdapter mTakePhotoAdapter;
    /**
     * Path returned by Utils.takePhoto when the camera starts; onActivityResult reads it back, so
     * it must be set before the result arrives.
     */
    private String mPhotoStr;
    /**
     * Backing list for the photo grid; its size gates the three-photo limit and the non-empty
     * check on submit.
     */
    private List<String> mPhotosList;
    /* true表示可以删除和添加图片 */
    private boolean isDeleteImage;

    /**
     *  保存到数据库中的图片
     */
    private String mFilePath = "";
    /**
     * File names collected from camera results, each followed by a comma, e.g. "a.jpg,b.jpg,", and
     * stored alongside mFilePath on submit.
     */
    private String mFileName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mPhotoStr = savedInstanceState.getString("mPhotoStr");
        }
        setContentView(R.layout.renovation_records_detaile_activity);

        mRenovationRecordsItem = (RenovationRecordsItem) getIntent().getSerializableExtra("renovation_records_item");

        Log.i("record", "onCreate: " + mRenovationRecordsItem.getPk_decorate());

        initView();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mPhotoStr", mPhotoStr);
    }

    /**
     * Builds every view from mRenovationRecordsItem, so it must run after onCreate has read the
     * extra.
     */
    private void initView() {
        mBackView = findViewById(R.id.renovation_records_detaile_back);
        mBackView.setOnClickListener(this);

        /* 标题设置*/
        mTitleView = findViewById(R.id.whole_screen_fragment_header_title);
        mTitleView.setText(getResources().getString(R.string.renovation_records_detaile_title));

        TextView billNumberView = findViewById(R.id.bill_number);
        billNumberView.setText(getResources().getString(R.string.rectification_billcode) + mRenovationRecordsItem.getCode());

        TextView hosueNameView = findViewById(R.id.hosue_name);
        hosueNameView.setText(getResources().getString(R.string.house_name) + mRenovationRecordsItem.getAddressdescrip_hx());

        TextView billDateView = findViewById(R.id.billing_date);
        billDateView.setText(getResources().getString(R.string.assets_check_item_time) + mRenovationRecordsItem.getPrepareddate());

        TextView notificationDateView = findViewById(R.id.notification_date);
        notificationDateView.setText(getResources().getString(R.string.renovation_notifacation_date) + mRenovationRecordsItem.getNotifyreformdate());

        TextView termDateView = findViewById(R.id.term_date);
        termDateView.setText(getResources().getString(R.string.renovation_records_time) + mRenovationRecordsItem.getLimiteddate());

        TextView builderProjectNameView = findViewById(R.id.builder_project_name);
        builderProjectNameView.setText(getResources().getString(R.string.renovation_records_biluder) + mRenovationRecordsItem.getClient_name());

        TextView builderNameView = findViewById(R.id.builder_name);
        builderNameView.setText(getResources().getString(R.string.renovation_builder) + mRenovationRecordsItem.getBuilder_name());

        TextView builderMobileView = findViewById(R.id.builder_mobile);
        builderMobileView.setText(getResources().getString(R.string.renovation_builder_phone) + mRenovationRecordsItem.getBuilder_mobile());

        TextView billContentView = findViewById(R.id.bill_content);
        billContentView.setText(getResources().getString(R.string.inspection_rectify_content) + mRenovationRecordsItem.getReformcontent());

        GridView takePhotoGrid = findViewById(R.id.renovation_detail_take_photo);
        GridView photoGrid = findViewById(R.id.renovation_detail_photo);

        /* 单据图片标题 */
        TextView titleView = findViewById(R.id.renovation_photo_title);

        mStateTextView = findViewById(R.id.fixed_check_detail_type);

        final String filepath = mRenovationRecordsItem.getFilepath();
        final String photoPath = mRenovationRecordsItem.getPhotoPath();
        mStateTextView.setText(mRenovationRecordsItem.getBillstate());

        Button renovationSubmitBtn = findViewById(R.id.renovation_rectify_submit);

        // Created before either branch, so mPhotosList is never null in later callbacks, even in
        // read-only mode.
        mPhotosList = new ArrayList<String>();
        // The editable adapter wraps mPhotosList itself, so adding or removing entries and then
        // calling notifyDataSetChanged updates the grid.
        mTakePhotoAdapter = new GridImagesAdapter(this, mPhotosList, 0, 3, this, true);

        // Only the exact state "未完成" enables editing; a null or any other state falls into the
        // read-only branch.
        if (mRenovationRecordsItem.getBillstate() != null && mRenovationRecordsItem.getBillstate().equals("未完成")) {
            isDeleteImage = true;
            takePhotoGrid.setAdapter(mTakePhotoAdapter);

            // The state toggle and submit are wired only in this branch, so read-only records
            // never react to those views.
            mStateTextView.setOnClickListener(this);
            renovationSubmitBtn.setVisibility(View.VISIBLE);
            renovationSubmitBtn.setOnClickListener(this);

        } else {
            // 显示已完成整改照片
            renovationSubmitBtn.setVisibility(View.GONE);

            // The app-side photo list takes priority; photoPath is used only when this is empty.
            String appfilePath = mRenovationRecordsItem.getAppfilePath();

            if (!TextUtils.isEmpty(appfilePath)) {
                // Stored lists end with a trailing comma, so the last character is dropped before
                // splitting: "a.jpg,b.jpg," becomes "a.jpg,b.jpg" and then two entries.
                String[] photos = appfilePath.substring(0, appfilePath.length() - 1).split(",");
                List<String> appPhotos = new ArrayList<>(Arrays.asList(photos));

                // 需要显示图片列表
                mPhotosList.addAll(appPhotos);

                // This adapter holds its own list, appPhotos. Because isDeleteImage stays false,
                // viewBigImage sends every tap, including one on the last cell, to the viewer.
                mTakePhotoAdapter = new GridImagesAdapter(this, appPhotos, 1, photos.length, this, false);
                takePhotoGrid.setAdapter(mTakePhotoAdapter);
            } else {
                if (!TextUtils.isEmpty(photoPath)) {
                    String[] photos = photoPath.substring(0, photoPath.length() - 1).split(",");
                    List<String> appPhotos = new ArrayList<>(Arrays.asList(photos));

                    // 需要显示图片列表
                    mPhotosList.addAll(appPhotos);

                    // Same display path as above, fed from the record's photoPath instead.
                    mTakePhotoAdapter = new GridImagesAdapter(this, appPhotos, 1, photos.length, this, false);
                    takePhotoGrid.setAdapter(mTakePhotoAdapter);

                }
            }

        }

        // 显示单据图片
        if (!TextUtils.isEmpty(filepath)) {
            // Declared final so the click listener below can reuse the same array for the viewer.
            final String[] photos = filepath.substring(0, filepath.length() - 1).split(",");
            photoGrid.setAdapter(new CheckFormAdapter(RenovationRecordsDetaileActivity.this, new ArrayList<String>(Arrays.asList(photos)), 1, photos.length));

            // 添加点击事件
            photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                    // A fresh list is built on each tap, and position indexes it directly.
                    ViewBigImageDetailActivity.startAction(RenovationRecordsDetaileActivity.this, new ArrayList<String>(Arrays.asList(photos)), position);

                }
            });
        } else {
            // 没有图片时候显示
            titleView.setText("该单据无图片");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.renovation_records_detaile_back:
                /* 返回按钮 */
                finish();
                break;
            case R.id.fixed_check_detail_type:
                /* 切换整改单状态 */
                if ("已完成".equals(mStateTextView.getText())) {
                    mStateTextView.setText("未完成");
                } else {
                    mStateTextView.setText("已完成");
                }
                break;
            case R.id.renovation_rectify_submit:

                /* 整改记录数据提交 */
                if ("未完成".equals(mStateTextView.getText().toString())) {
                    CommonToast.getInstance("整改单据状态是未完成，不会对单据进行保存！").show();
                } else {
                    // mPhotosList counts the photos currently shown, while mFilePath and mFileName
                    // are the strings actually stored.
                    if (mPhotosList.size() > 0) {

                        // Replaces the record's photo path and name with the strings built from
                        // this session's camera results, in their trailing-comma form.
                        mRenovationRecordsItem.setPhotoPath(mFilePath);
                        mRenovationRecordsItem.setPhotoName(mFileName);

                        mRenovationRecordsItem.setBillstate(mStateTextView.getText().toString());
                        mRenovationRecordsItem.setLocal("0");

                        // LitePal's update by id writes the changed fields into the existing row.
                        mRenovationRecordsItem.update(mRenovationRecordsItem.getId());

                        // Re-reads the row only to log the stored file name.
                        RenovationRecordsItem renovationRecordsItem = DataSupport.find(RenovationRecordsItem.class, mRenovationRecordsItem.getId());
                        Log.i("HSL", "fileName sql = " + renovationRecordsItem.getFilename());

                        setResult(RESULT_OK);
                        finish();
                    } else {
                        CommonToast.getInstance("整改图片不能为空!").show();
                    }
                }
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * Offers a single option; index 0 is the only one that starts the camera.
     */
    private void checkAddPhotoDialog() {
        new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (i == 0) {
                            checkTakephoto();
                        }
                    }
                })
                .create().show();
    }

    private void checkTakephoto() {
        // Keeps the returned path for onActivityResult, which receives no path of its own for the
        // new image.
        mPhotoStr = Utils.takePhoto(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unrelated results are ignored, so an aborted capture adds nothing.
        if (requestCode == Constants.CAMERA_TAKE_PHOTO && resultCode == RESULT_OK) {
            mPhotosList.add(mPhotoStr);
            // Each path and name gets a trailing comma; two shots give "p1,p2,", the format that
            // initView splits back apart.
            mFilePath += mPhotoStr + ",";
            Log.i("HSL", "fileName = " + Utils.getImagePathName(mPhotoStr));
            mFileName += Utils.getImagePathName(mPhotoStr) + ",";
            mTakePhotoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteImage(final int position) {
        // The last cell is treated as the add cell, so a delete request on it is ignored.
        if (position != mTakePhotoAdapter.getCount() - 1) {
            DialogUtils.getInstence(new com.taldarex.wuye.Interface.DialogInterface() {
                @Override
                public void btnleftOnClickListener() {
                    DialogUtils.robDialog.cancel();
                }

                @Override
                public void btnrightOnClickListener() {
                    // Removes the entry at the tapped position from the list behind the grid.
                    mPhotosList.remove(position);
                    mFilePath = "";
                    mFileName = "";
                    for (String photo : mPhotosList) {
                        mFilePath += photo + ",";
                        mFileName += Utils.getImagePathName(photo) + ",";
                    }
                    mTakePhotoAdapter.notifyDataSetChanged();
                    DialogUtils.robDialog.cancel();
                }

                @Override
                public void onClickListener() {

                }
            }).setDialog(2, this, "是否确定删除照片", "取消", "确定");
        }

    }

    @Override
    public void viewBigImage(int position) {
        // In editable mode the last cell opens the add-photo dialog, but only while fewer than
        // three photos are held; with three, tapping it does nothing.
        if (position == mTakePhotoAdapter.getCount() - 1 && isDeleteImage) {
            if (mPhotosList.size() < 3 && isDeleteImage) {
                checkAddPhotoDialog();
            }

        } else {
            // 查看大图
            ViewBigImageDetailActivity.startAction(this, mPhotosList, position);
        }
    }
}
