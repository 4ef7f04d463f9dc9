/*
 * Lets the user record or edit one house-inspection problem, or a recheck result, as text plus up
 * to eight photos, and saves it to the local LitePal database. initView reads which bean the
 * launching intent carries and fills the form from it. The radio group, photo grid, voice input
 * and company picker then edit shared fields such as mSeverity, companyName and the mCheckImages
 * list. Camera, album and company-list screens answer through onActivityResult, which adds images
 * or sets the company. Saving validates the form, updates the bean by id and returns it with the
 * caller's list positions via setResult before finishing.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.HouseInspect.Bean.RecheckFormListItemInfo;
import com.taldarex.wuye.HouseInspect.Bean.ResponsibilityCategoryBean;
import com.taldarex.wuye.HouseInspect.Bean.RoomLocationDetailBean;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.FileUtil;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.adapter.TakePhotoGridAdapter;
import com.taldarex.wuye.widget.CommonToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class UploadHouseProblemActivity extends TaldarexBaseActivity {

    TextView mTvTitle;
    TextView mRightView;
    TextView tvCompanyName;
    LinearLayout mChoiceUnit;
    RadioGroup mRadioGroup;
    EditText mEditText;
    RecyclerView mRecyclerView;
    TextView problem_title_tv;
    /**
     * Severity label taken from the checked radio button's text or from the loaded record;
     * formInspectHouse requires it non-empty, while the recheck path never reads it.
     */
    private String mSeverity;
    /**
     * Image file paths shown in the grid. The adapter is given this same list, so every add or
     * remove here must be followed by notifyDataSetChanged.
     */
    private List<String> mCheckImages = new ArrayList<>();
    TakePhotoGridAdapter mPhotoGridAdapter;
    public static final int TAKE_PHOTO = 998;//打开相机界面
    public static final int TAKE_PHOTO_ALUM = 999;//打开相册
    /**
     * Set by takePhoto before the camera opens, and read back when the TAKE_PHOTO result arrives.
     */
    private String mPhotoPath;
    private RoomLocationDetailBean houseDetailLocation;
    private String mProblem;
    private String companyName;
    private String questionName;
    private String mPkSupplier;//供应商primary_key
    private RecheckFormListItemInfo mRecheckFormListItemInfo;
    /**
     * Set from the "pass" extra only on the recheck path; it picks which result text and image
     * list are shown and saved.
     */
    private boolean mIsPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_house_problem);
        // Binding must run before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mRightView.setText("保存");

        Intent intent = getIntent();
        houseDetailLocation = (RoomLocationDetailBean) intent.getSerializableExtra("HouseDetailLocation");
        mRecheckFormListItemInfo = (RecheckFormListItemInfo) intent.getSerializableExtra("RecheckFormListItemInfo");
        if (houseDetailLocation != null) {//查房上报过来的实体
            mTvTitle.setText("上报问题");
            problem_title_tv.setText("问题描述");
            // Reloads the record from the database by id with eager loading, so the form shows the
            // stored values and associations rather than the serialized copy from the intent.
            houseDetailLocation = DataSupport.find(RoomLocationDetailBean.class, houseDetailLocation.getId(), true);
            companyName = houseDetailLocation.getCompanyName();
            questionName = houseDetailLocation.getTypeName();
            mSeverity = houseDetailLocation.getSeverity();
            mProblem = houseDetailLocation.getProblem();
            mPkSupplier = houseDetailLocation.getPk_supplier();
            tvCompanyName.setText(companyName);
            showChoiceGroupButton(mSeverity);
            mEditText.setText(mProblem);
            mCheckImages.addAll(houseDetailLocation.getImagePath());
        }
        if (mRecheckFormListItemInfo != null) {//复验上报
            // The responsibility category picker is hidden for rechecks, and fromReview checks
            // neither companyName nor mSeverity.
            mChoiceUnit.setVisibility(View.GONE);
            mIsPass = intent.getBooleanExtra("pass", false);
            if (mIsPass) {
                mTvTitle.setText("复验通过");
                mEditText.setText(mRecheckFormListItemInfo.getPassResult());
                List<String> list = mRecheckFormListItemInfo.getPassImagePaths();
                mCheckImages.addAll(list);
            } else {
                mTvTitle.setText("复验整改");
                mEditText.setText(mRecheckFormListItemInfo.getReformResult());
                List<String> list = mRecheckFormListItemInfo.getReformImagePaths();
                mCheckImages.addAll(list);
            }
            problem_title_tv.setText("复验结果");
        }
        // Registered after showChoiceGroupButton has run, so the initial check does not go through
        // this listener; later taps overwrite mSeverity with the tapped button's text.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = (RadioButton) findViewById(checkedId);
                mSeverity = radioButton.getText().toString();
            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mPhotoGridAdapter = new TakePhotoGridAdapter(this, mCheckImages, 0, 8, new TakePhotoGridAdapter.onClickItemListener() {
            @Override
            public void click(int position) {
                // Tapping the adapter's last position opens the camera/album dialog while fewer
                // than eight images are held; with exactly eight it previews like any other item.
                if (position == (mPhotoGridAdapter.getItemCount() - 1)) {
                    if (mCheckImages.size() < 8) {
                        checkAddPhotoDialog();
                    } else if (mCheckImages.size() == 8) {
                        ViewBigImageDetailActivity.startAction(UploadHouseProblemActivity.this, mCheckImages, position);
                    }
                } else {
                    ViewBigImageDetailActivity.startAction(UploadHouseProblemActivity.this, mCheckImages, position);
                }
            }

            @Override
            public void imgDeleteClick(int position) {
                // Removes the path from the shared list the adapter reads, then redraws the grid.
                mCheckImages.remove(position);
                mPhotoGridAdapter.notifyDataSetChanged();
            }
        }, true);

        mRecyclerView.setAdapter(mPhotoGridAdapter);
        mPhotoGridAdapter.setItemLayout(R.layout.item_common_pic_layout);

    }

    /**
     * Maps the stored severity text onto a radio button; any other value, including null, leaves
     * the group unchecked.
     */
    private void showChoiceGroupButton(String severity) {//根据严重程度选中对应按钮
        if (TextUtils.equals(severity, "轻微")) {
            mRadioGroup.check(R.id.rb_a);
        } else if (TextUtils.equals(severity, "一般")) {
            mRadioGroup.check(R.id.rb_b);
        } else if (TextUtils.equals(severity, "严重")) {
            mRadioGroup.check(R.id.rb_c);
        }
    }

    //添加图片,弹出对话框
    private void checkAddPhotoDialog() {
        new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index in the items array: 0 opens the camera, 1 the album.
                        switch (which) {
                            case 0:
                                takePhoto();
                                break;
                            case 1:
                                takePhotoFromAlbum();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .create().show();
    }

    //拍照
    private void takePhoto() {
        // Keeps the path returned by Utils.takePhoto so onActivityResult can add it once the
        // camera returns RESULT_OK.
        mPhotoPath = Utils.takePhoto(this, TAKE_PHOTO, 50);
    }


    //从相册里选取照片
    private void takePhotoFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // The chooser's result arrives with TAKE_PHOTO_ALUM, which sends onActivityResult into its
        // album branch.
        startActivityForResult(Intent.createChooser(intent, "选择图片"), TAKE_PHOTO_ALUM);
    }


    /**
     * Click handler that the view binding wires to the back icon, company name, save title and
     * voice button.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_company_name://选择公司名称
                Intent intent = new Intent(this, ResponsibilityCategoryListActivity.class);
                // The request code must match the check in onActivityResult.
                startActivityForResult(intent, Constants.REQUEST_CODE_COMPANY);
                break;
            case R.id.taldarex_right_title://保存
                //保存数据
                saveData();
                break;
            case R.id.house_content_voice://语音
                XunFeiUtils.getInstance().getXunFeiResult(this, new XunFeiUtils.XunFeiCallBack() {
                    @Override
                    public void printResult(String message, boolean isFinal) {
                        // Only final recognition results are appended after the current text;
                        // partial results are ignored.
                        if (isFinal) {
                            String input = mEditText.getText().toString();
                            input += message;
                            mEditText.setText(input);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    private void saveData() {
        // Chooses the save path by the bean the activity was launched with: without a recheck
        // item, the house-inspection record is saved.
        if (mRecheckFormListItemInfo == null) {//查房复验保存数据
            formInspectHouse();
        } else {
            fromReview(mIsPass);
        }
    }

    //复验时上报
    private void fromReview(boolean b) {
        mProblem = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(mProblem)) {
            CommonToast.getInstance("复验结果不能为空").show();
            return;
        }
        if (mCheckImages == null || mCheckImages.size() == 0) {
            CommonToast.getInstance("复验图片不能为空").show();
            return;
        }
        // Marks the recheck item finished and records submit type "1" for pass or "0" for reform,
        // next to the matching result text and image list.
        mRecheckFormListItemInfo.setIsFinish("Y");
        if (b) {
            mRecheckFormListItemInfo.setPassResult(mProblem);
            mRecheckFormListItemInfo.setPassImagePaths(mCheckImages);
        } else {
            mRecheckFormListItemInfo.setReformResult(mProblem);
            mRecheckFormListItemInfo.setReformImagePaths(mCheckImages);
        }
        mRecheckFormListItemInfo.setSubmitType(b ? "1" : "0");
        mRecheckFormListItemInfo.update(mRecheckFormListItemInfo.getId());

        // typeName and position are echoed back unchanged so the caller can locate the row to
        // refresh.
        Intent launchIntent = getIntent();
        String typeName = launchIntent.getStringExtra("typeName");
        int position = launchIntent.getIntExtra("position", 0);
        Intent intent = new Intent();
        intent.putExtra("typeName", typeName);
        intent.putExtra("position", position);
        intent.putExtra("RecheckFormListItemInfo", mRecheckFormListItemInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    //查房时保存数据
    private void formInspectHouse() {
        mProblem = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(mProblem)) {
            CommonToast.getInstance("问题描述不能为空").show();
            return;
        }
        if (TextUtils.isEmpty(mSeverity)) {
            CommonToast.getInstance("严重程度不能为空").show();
            return;
        }
        if (TextUtils.isEmpty(companyName)) {
            CommonToast.getInstance("责任类别不能为空").show();
            return;
        }
        // Guarantees at least one image, so the name string built below always ends with a comma
        // that the substring can drop.
        if (mCheckImages.size() <= 0) {
            CommonToast.getInstance("图片不能为空").show();
            return;
        }

        houseDetailLocation.setProblem(mProblem);
        houseDetailLocation.setPk_supplier(mPkSupplier);
        // Builds a comma-separated list of file names: paths /a/1.jpg and /b/2.jpg give
        // "1.jpg,2.jpg,", and the substring trims it to "1.jpg,2.jpg".
        StringBuilder imageName = new StringBuilder();
        for (int i = 0; i < mCheckImages.size(); i++) {
            File f = new File(mCheckImages.get(i));
            imageName.append(f.getName()).append(",");
        }
        String substring = imageName.toString();
        String substringPath = substring.substring(0, substring.length() - 1);
        // Full paths are stored alongside the bare names kept in picName.
        houseDetailLocation.setImagePath(mCheckImages);
        houseDetailLocation.setPicName(substringPath);
        houseDetailLocation.setExistsLocalFormBill(true);
        houseDetailLocation.setSeverity(mSeverity);
        houseDetailLocation.setTypeName(questionName);
        houseDetailLocation.setCompanyName(companyName);
        // Persists the record by id; the same updated bean is also returned in the result intent.
        houseDetailLocation.update(houseDetailLocation.getId());

        Intent launchIntent = getIntent();
        int groupPosition = launchIntent.getIntExtra("groupPosition", 0);//保存来源的父条目的位置
        int position = launchIntent.getIntExtra("position", 0);
        Intent intent = new Intent();
        intent.putExtra("groupPosition", groupPosition);
        intent.putExtra("position", position);
        intent.putExtra("HouseDetailLocation", houseDetailLocation);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.REQUEST_CODE_COMPANY && resultCode == RESULT_OK) {
            // The chosen category's name and primary key replace companyName and mPkSupplier,
            // which formInspectHouse saves.
            ResponsibilityCategoryBean categoryBean = (ResponsibilityCategoryBean) data.getSerializableExtra("categoryBean");
            companyName = categoryBean.getResponsibility_name();
            mPkSupplier = categoryBean.getPk_responsibility();
            tvCompanyName.setText(companyName);
        } else if (requestCode == TAKE_PHOTO_ALUM && resultCode == RESULT_OK) {//选择相册图片
            if (data != null) {
                Uri uri = data.getData();
                // Resolves the content Uri to a file path; an empty path skips the image.
                String path = ImageCacheUtils.getPath(this, uri);
                if (!TextUtils.isEmpty(path)) {
                    // The picture is compressed into the app's file directory, and the compressed
                    // file's path is stored, not the original.
                    File file = ImageCacheUtils.imageCompressor(path, ImageCacheUtils.getFileDir(this).getAbsolutePath());
                    String picture_path = file.getAbsolutePath();
                    // Added only when FileUtil.checkPaths accepts the new path against the current
                    // list.
                    if (FileUtil.checkPaths(mCheckImages, picture_path)) {
                        LogUtils.i("相册", picture_path);
                        mCheckImages.add(picture_path);
                        mPhotoGridAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK) {//选择拍照
            // Uses the path recorded by takePhoto; the returned intent is not read.
            mCheckImages.add(mPhotoPath);
            mPhotoGridAdapter.notifyDataSetChanged();
        }
    }

}
