/*
 * Shows the signed-in user's name, sex, mobile number and head photo, lets each one be changed,
 * and submits them together. The starting values come from the application's UserInfoItem. The
 * photo comes from a stored config URL, or else from a Base64 image held by the application. Name,
 * sex and phone edits each run in a separate activity started for a result, and the returned
 * string extra replaces the held field; a photo picked from the album or taken by the camera sets
 * path. Submit hands path and the three fields to the shared MyIdCardManager, which this activity
 * observes from initView until onDestroy so that update can report the outcome.
 */
package com.taldarex.wuye.Personal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taldarex.wuye.Personal.Manager.MyIdCardManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.login.bean.UserInfoItem;
import com.taldarex.wuye.system.SpUtils;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.RoundImageView;

import java.util.Observable;
import java.util.Observer;

public class PersonalInfoActivity extends TaldarexBaseActivity implements View.OnClickListener,
        Observer{
    private static final String TAG = "PersonalInfoActivity";
    /**
     * Request codes must differ from each other and from Constants.CAMERA_TAKE_PHOTO, because
     * onActivityResult tells results apart only by this number.
     */
    public static final int TAKE_PHOTO_ALUM = 999;
    public static final int TAKE_PHOTO = 998;
    public static final int CHAGE_SEX = 259;
    private final int CHAGE_NAME = 258;
    private final int CHAGE_MOBILE = 260;
    public Context mContext = this;

    private RoundImageView mHeadIcon;
    private TextView mNameText;
    private TextView mSexText;
    private TextView mPhoneText;
    private TextView mSubmit;
    private MyIdCardManager mIdCardManager;
    /**
     * Set by takephoto before the camera returns. It is copied into path on the camera result
     * because that result's intent is not read.
     */
    private String mImageFilePath;
    /**
     * These defaults are what submit sends if the user info lacks the field and no edit screen
     * returned a value. The sex field holds the display label, not the "1"/"0" code.
     */
    private String mUserNama = "";
    private String mUserSex = "男";
    private String mUserMobile = "";

    /**
     * Path of the chosen head photo. It stays empty until the album or camera returns, and is
     * passed unchanged to postIdCard.
     */
    private String  path = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);

        // initView must run first, because it looks up the text views that initData writes to and
        // registers the observer that later callbacks rely on.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Detaching from the shared manager stops it from calling update on this finished
        // activity.
        mIdCardManager.deleteObserver(this);
        super.onDestroy();
    }


    private void initData() {
        UserInfoItem userInfoItem = App.getMyApplication().getUserInfoItem();
        if (userInfoItem != null && !TextUtils.isEmpty(userInfoItem.getName())) {
            mUserNama = userInfoItem.getName();
        }
        mNameText.setText(mUserNama);

        // A sex code of "1" shows "男", "0" shows "女", and any other non-empty value is shown as it
        // is. For example, "1" becomes "男", and that label is what submit later sends.
        if (userInfoItem != null && !TextUtils.isEmpty(userInfoItem.getSex())) {
            if (TextUtils.equals("1", userInfoItem.getSex())) {
                mUserSex = "男";
            } else if (TextUtils.equals("0", userInfoItem.getSex())) {
                mUserSex = "女";
            } else {
                mUserSex = userInfoItem.getSex();
            }
        }
        mSexText.setText(mUserSex);

        if (userInfoItem != null && !Utils.isStringEmpty(userInfoItem.getMobile())) {
            mUserMobile = userInfoItem.getMobile();
        }
        mPhoneText.setText(mUserMobile);

        // A stored photo URL wins. The application's Base64 image is decoded only when no URL is
        // stored, and with neither, the background set in initView stays visible.
        String head_photo = SpUtils.readStrConfig("user_header_photo", PersonalInfoActivity.this);
        if (!Utils.isStringEmpty(head_photo)) {
            Glide.with(this).load(head_photo)
                    .asBitmap().into(mHeadIcon);
        }else if (!Utils.isStringEmpty(App.getMyApplication().getImg())){
            byte[] decode = Base64.decode(App.getMyApplication().getImg(), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            mHeadIcon.setImageBitmap(bitmap);
        }
    }

    private void initView() {
        mIdCardManager = MyIdCardManager.getInstance();
        mIdCardManager.addObserver(this);

        findViewById(R.id.topbar_left_btn).setOnClickListener(this);
        findViewById(R.id.personal_info_name_lp).setOnClickListener(this);
        findViewById(R.id.personal_info_sex_lp).setOnClickListener(this);
        findViewById(R.id.personal_info_phone_lp).setOnClickListener(this);

        mHeadIcon = (RoundImageView) findViewById(R.id.personal_info_idcard_image);
        mHeadIcon.setBackgroundResource(R.mipmap.user_icon_zhengjianzhao);
        mHeadIcon.setOnClickListener(this);

        mNameText = (TextView) findViewById(R.id.personal_info_name);
        mSexText = (TextView) findViewById(R.id.personal_info_sex);
        mPhoneText = (TextView) findViewById(R.id.personal_info_phone);

        mSubmit = (TextView) findViewById(R.id.taldarex_right_title);
        // The shared title-bar right text is reused as this screen's submit button.
        mSubmit.setText("提交");
        mSubmit.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.topbar_left_btn) {
            onBackPressed();
        } else if (viewId == R.id.personal_info_name_lp) {
            Intent intent = new Intent(PersonalInfoActivity.this, ChangeNameActivity.class);
            startActivityForResult(intent, CHAGE_NAME);
        } else if (viewId == R.id.personal_info_sex_lp) {
            Intent intent = new Intent(PersonalInfoActivity.this, ChangeSexActivity.class);
            startActivityForResult(intent, CHAGE_SEX);
        } else if (viewId == R.id.personal_info_phone_lp) {
            Intent intent = new Intent(PersonalInfoActivity.this, ChangePhoneActivity.class);
            startActivityForResult(intent, CHAGE_MOBILE);
        } else if (viewId == R.id.personal_info_idcard_image) {
            addPhotoDialog();
        } else if (viewId == R.id.taldarex_right_title) {
            // Sends whatever values are held now, including an empty path if no new photo was
            // chosen. The outcome arrives later through update.
            mIdCardManager.postIdCard(path, mUserNama, mUserSex, mUserMobile);
        }
    }

    private void addPhotoDialog() {
        // Creating and Building the Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final String itemArray[] = {"相册", "拍照"};
        builder.setItems(itemArray, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index of the tapped item in itemArray: 0 opens the album picker and
                // 1 the camera.
                switch (which) {
                    case 0:
                        takePhotoFromAlbum();
                        break;
                    case 1:
                        takephoto();
                        break;
                }
            }
        });
        builder.create().show();
    }


    private void takePhotoFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "选择图片"), TAKE_PHOTO_ALUM);
    }

    private void takephoto() {
        mImageFilePath = Utils.takePhoto(PersonalInfoActivity.this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A cancelled or failed return changes nothing, so earlier values and the shown texts
        // remain.
        if (resultCode != Activity.RESULT_OK){
            return;
        }
        if (requestCode == CHAGE_SEX) {
            // Each edit result replaces the held field even when the extra is empty or absent, but
            // the text view is updated only for a non-empty value.
            mUserSex = intent.getStringExtra("user_sex");

            if (!Utils.isStringEmpty(mUserSex)) {
                mSexText.setText(mUserSex);
            }
        } else if (requestCode == CHAGE_MOBILE) {
            mUserMobile = intent.getStringExtra("user_mobile");
            if (!Utils.isStringEmpty(mUserMobile)) {
                mPhoneText.setText(mUserMobile);
            }
        } else if (requestCode == CHAGE_NAME) {
            mUserNama = intent.getStringExtra("user_name");
            if (!Utils.isStringEmpty(mUserNama)) {
                mNameText.setText(mUserNama);
            }
        } else if (requestCode == Constants.CAMERA_TAKE_PHOTO) {
            // The camera's result intent is not used; the photo is found through the path that
            // takephoto saved.
            path = mImageFilePath;
            showImage(path);
        } else if (requestCode == TAKE_PHOTO_ALUM && intent != null) {
            if (intent == null) return;
            // Turns the content Uri returned by the picker into a file path with ImageCacheUtils,
            // so path holds a file path just as in the camera case.
            path = ImageCacheUtils.getPath(PersonalInfoActivity.this, intent.getData());

            showImage(path);
        }
    }

    private void showImage(String path) {
        Glide.with(this).load(path)
                .asBitmap().into(mHeadIcon);
    }


    @Override
    public void update(Observable observable, Object data) {
        // Notifications that are not Strings are ignored. "success" closes the screen and shows
        // the success toast; any other string shows the failure toast and keeps the screen open.
        if (data instanceof String){
            if ("success".equals(data.toString())){
                finish();
                CommonToast.getInstance("修改成功！").show();
            }else {
                CommonToast.getInstance("修改失败！").show();
            }
        }
    }
}
