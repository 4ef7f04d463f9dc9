/*
 * Collects a certificate name, an expiry date and a photo, then posts them as one multipart
 * request that adds a professional certificate for the current user. The photo comes from the
 * camera or from an image picker, both opened from a two-item dialog. onActivityResult stores the
 * chosen path in photoPath and previews it with Glide. The submit click checks the photo, then the
 * name, then the date, and calls addCerificate only when all three are non-empty. The request runs
 * asynchronously, and the activity finishes unless the reply carries the fail code.
 */
package com.taldarex.wuye.Personal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.widget.CommonToast;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.multi.InputStreamPart;
import com.litesuits.http.request.content.multi.MultipartBody;
import com.litesuits.http.request.content.multi.StringPart;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class AddPersonalSkillActivity extends TaldarexBaseActivity implements View.OnClickListener {
    private EditText mNameText;
    private EditText mEndTimeText;
    /**
     * Request codes for the camera (passed through Utils.takePhoto) and for the picker;
     * onActivityResult switches on them to tell the two results apart.
     */
    private static final int TAKE_PHOTO = 998;
    private static final int TAKE_PHOTO_ALUM = 999;
    /**
     * Set when a camera capture succeeds or when an album image is picked. Submitting is refused
     * while it is empty.
     */
    private String photoPath;
    /**
     * Camera output path held between takephoto and onActivityResult. It is copied to photoPath
     * only on RESULT_OK, so a cancelled capture leaves any earlier photo selected.
     */
    private String pendingPhotoPath;
    private ImageView mImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_personal_skill);

        initView();
    }

    private void initView() {
        findViewById(R.id.left_action).setOnClickListener(this);
        findViewById(R.id.add_personal_skill_add).setOnClickListener(this);
        findViewById(R.id.add_personal_skill_image_lp).setOnClickListener(this);
        mNameText = (EditText) findViewById(R.id.add_personal_skill_name);
        mEndTimeText = (EditText) findViewById(R.id.add_personal_skill_date);
        mImage = (ImageView) findViewById(R.id.add_personal_skill_image);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_action:
                onBackPressed();
                break;
            case R.id.add_personal_skill_add:
                String name = mNameText.getText().toString();
                String endTime = mEndTimeText.getText().toString();
                // The checks run in a fixed order, photo first, and stop at the first missing
                // value, so each click shows at most one toast.
                if (Utils.isStringEmpty(photoPath)) {
                    CommonToast.getInstance("请选择照片").show();
                    return;
                }
                if (Utils.isStringEmpty(name)) {
                    CommonToast.getInstance("请输入证书名称").show();
                    return;
                }
                if (Utils.isStringEmpty(endTime)) {
                    CommonToast.getInstance("请输入到期时间").show();
                    return;
                }
                addCerificate(name, endTime);
                break;
            case R.id.add_personal_skill_image_lp:
                addPhotoDialog();
                break;
        }
    }

    /**
     * The text parts go in unchanged. If the compressed file cannot be opened, the stack trace is
     * printed and no request is sent.
     */
    private void addCerificate(String name, String endTime) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_ADD_CERTIFICATE_URL);
        request.setMethod(HttpMethods.Post);
        MultipartBody body = new MultipartBody();
        // Account code and user id come from the application object, and the certificate type is a
        // fixed string, so this screen only adds that one type.
        body.addPart(new StringPart("accountcode", App.getMyApplication().getAccountCode()));
        body.addPart(new StringPart("userid", App.getMyApplication().getUserId_2()));
        body.addPart(new StringPart("certificatetype", "专业证书"));
        body.addPart(new StringPart("certificatename", name));
        body.addPart(new StringPart("maturitydate", endTime));
        try {
            // The compressed file is uploaded in place of the picked one. For example, a
            // compressed file named 1234.jpeg splits on "jpeg" into "1234.", and the part is sent
            // as 1234.jpg.
            File file = ImageCacheUtils.imageCompressor(this, photoPath);
            // upload the compressed file with a .jpg extension instead of .jpeg
            String filename = file.getName().split("jpeg")[0] + "jpg";
            // The part is named pic and always declared as image/jpeg.
            body.addPart(new InputStreamPart("pic", new FileInputStream(file), filename, "image/jpeg"));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            CommonToast.getInstance("添加失败", Toast.LENGTH_SHORT).show();
            return;
        }
        request.setHttpBody(body);
        request.setHttpListener(new HttpListener<String>() {

            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseData data = new ResponseData(s);
                // Only an explicit fail code counts as failure. A null result or any other code is
                // treated as success and closes the screen.
                if (data.mResult != null && Utils.isStringEquals(data.mResult, ResponseData.CODE_FAIL)) {
                    CommonToast.getInstance("添加失败", Toast.LENGTH_SHORT).show();
                } else {
                    CommonToast.getInstance("添加成功", Toast.LENGTH_SHORT).show();
                    // No result is set before finishing, so the caller is only returned to.
                    finish();
                }

            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // Network or HTTP errors only show a toast. The form stays filled, so the user can
                // submit again.
                CommonToast.getInstance("添加失败", Toast.LENGTH_SHORT).show();
            }
        });

        LiteHttpManager.getInstance().executeAsync(request);
    }

    private void addPhotoDialog() {
        // Item order matters: index 0 opens the album picker and index 1 the camera, matching the
        // switch below.
        new AlertDialog.Builder(this)
                .setItems(new String[]{"相册", "拍照"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                takePhotoFromAlbum();
                                break;
                            case 1:
                                takephoto();
                                break;
                            default:
                                break;
                        }

                    }
                }).create().show();
    }

    private void takePhotoFromAlbum() {
        Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
        getAlbum.addCategory(Intent.CATEGORY_OPENABLE);
        getAlbum.setType("image/*");
        // The chooser lets the user pick which app supplies the image; CATEGORY_OPENABLE limits
        // the choice to content that can be opened as a stream.
        startActivityForResult(Intent.createChooser(getAlbum, "选择图片"), TAKE_PHOTO_ALUM);
    }

    private void takephoto() {
        // The path returned by Utils.takePhoto is held until the result arrives. The TAKE_PHOTO
        // branch uses and previews it only on RESULT_OK.
        pendingPhotoPath = Utils.takePhoto(this, TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    photoPath = pendingPhotoPath;
                    Glide.with(this).load(photoPath).into(mImage);
                }
                break;
            case TAKE_PHOTO_ALUM:
                if (resultCode == RESULT_OK) {
                    // A null result intent gives nothing to read, so the earlier photo stays
                    // selected.
                    if (data == null)
                        return;
                    Uri uri = data.getData();
                    String imgPath = uri.toString();
                    // Content URIs are resolved to a file path with ImageCacheUtils.getPath, so
                    // photoPath can later be opened as a File for compression. Other URIs are kept
                    // as their full string.
                    if (imgPath.startsWith("content://")) {
                        imgPath = ImageCacheUtils.getPath(this, uri);
                    }

                    photoPath = imgPath;
                    Glide.with(this).load(photoPath).into(mImage);
                }
                break;
        }
    }
}
