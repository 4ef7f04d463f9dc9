/*
 * Runs the face registration screen: it tunes the shared face tracker, opens FaceDetectExpActivity
 * to capture a face, previews the base64 image that comes back, and submits it for the logged-in
 * user. Submission goes through APIService.reg. On success it asks BaidufaceRegisterManager to
 * register, and the manager's Observable notification arrives in update(), which hides the loading
 * dialog, shows the message and closes the screen. Capture must come first, because submit is
 * refused while no image string is stored.
 */
package com.taldarex.wuye.V2.sign.baiduface;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.sign.baiduface.exception.FaceError;
import com.taldarex.wuye.V2.sign.baiduface.model.RegResult;
import com.taldarex.wuye.V2.sign.baiduface.utils.Md5;
import com.taldarex.wuye.V2.sign.baiduface.utils.OnResultListener;
import com.taldarex.wuye.V2.sign.manager.BaidufaceRegisterManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.Observable;
import java.util.Observer;

public class RegActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    private static final int REQUEST_CODE_DETECT_FACE = 4098;
    private Bitmap mHeadBmp;
    private ImageView avatarIv;
    private TextView usernameEt;
    private Button detectBtn;
    private Button submitBtn;
    /**
     * Stays empty until a detection result arrives; the submit click checks it before calling
     * reg().
     */
    private String mRegstr = "";
    private String mUserName = "";
    /**
     * Bound to the main looper, so toast() can be called from callbacks on any thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private LoadingDialog mLoadingDialog;
    private BaidufaceRegisterManager mBaidufaceRegisterManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        init();
        findView();
        addListener();
    }

    private void findView() {
        usernameEt = findViewById(R.id.username_et);
        mUserName = App.getMyApplication().getName();
        usernameEt.setText(mUserName);
        avatarIv = findViewById(R.id.avatar_iv);
        detectBtn = findViewById(R.id.detect_btn);
        submitBtn = findViewById(R.id.submit_btn);
        ((TextView)findViewById(R.id.headTitle)).setText("人脸注册");
        findViewById(R.id.back).setOnClickListener(this);

        // Created once here, shown by reg(), and hidden again by either onError() or update().
        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("注册结果分析...");
    }

    private void addListener() {
        detectBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    private void init() {

        // These settings go on the FaceSDKManager singleton's tracker, so they apply to any later
        // use of that tracker, not only this screen: minimum face size 200, quality check, 45 for
        // each Euler angle threshold, and liveness check.
        FaceSDKManager.getInstance().getFaceTracker().set_min_face_size(200);
        FaceSDKManager.getInstance().getFaceTracker().set_isCheckQuality(true);
        FaceSDKManager.getInstance().getFaceTracker().set_eulur_angle_thr(45, 45, 45);
        FaceSDKManager.getInstance().getFaceTracker().set_isVerifyLive(true);

        mBaidufaceRegisterManager=BaidufaceRegisterManager.getInstance();
        // Registers update() with the singleton manager; onDestroy() removes it again, otherwise
        // the manager's observer list would keep holding the finished activity.
        mBaidufaceRegisterManager.addObserver(this);
    }

    @Override
    public void onClick(View v) {
        // Every click except back first needs camera permission. Without it, a request with
        // code 100 is issued and the click is dropped, so the user must tap again.
        if (v.getId() != R.id.back && ActivityCompat.checkSelfPermission(RegActivity.this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // 如果没有授予权限，就去提示用户请求
            ActivityCompat.requestPermissions(RegActivity.this,
                    new String[]{Manifest.permission.CAMERA}, 100);
            return;
        }
        if (v == detectBtn) {
            Intent intent = new Intent(RegActivity.this, FaceDetectExpActivity.class);
            startActivityForResult(intent, REQUEST_CODE_DETECT_FACE);
        } else if (v == submitBtn) {
            if (TextUtils.isEmpty(mRegstr)) {
                toast("请先进行人脸采集");
            } else {
                reg(mRegstr);
            }
        }else if(v.getId()==R.id.back){
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_DETECT_FACE && resultCode == RESULT_OK) {
            mRegstr = data.getStringExtra("regImg");
            // The previous preview bitmap is recycled before it is replaced, so repeated captures
            // free the old native pixel memory.
            if (mHeadBmp!=null) {
                mHeadBmp.recycle();
            }
            mHeadBmp = base64ToBitmap(mRegstr);
            // BitmapFactory returns null for bytes it cannot decode, so the image view is only set
            // when decoding succeeded.
            if (mHeadBmp != null)
                avatarIv.setImageBitmap(mHeadBmp);
        }
    }

    private static Bitmap base64ToBitmap(String base64) {
        // The "regImg" string returned by the detection screen is decoded to raw image bytes, and
        // those bytes are then decoded as a bitmap.
        byte[] array = Base64Utils.decode(base64, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(array, 0, array.length);
    }

    private void reg(final String regStr) {
        // The user id is required because faceReg() uses it both as the user id and, hashed, as
        // the group id.
        if (TextUtils.isEmpty(App.getMyApplication().getUserId_2())){
            Toast.makeText(this, "姓名不存在，请重新登录", Toast.LENGTH_SHORT).show();
            return;
        }
        mLoadingDialog.setVisible();
        // This Handler is created on the calling (main) thread, and faceReg() runs there after
        // 1000 ms while the loading dialog is visible.
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                faceReg(regStr);
            }
        }, 1000);
    }
    private void faceReg(final String regStr) {
        // The group is the MD5 of the user id taken as UTF-8, so the same user always maps to the
        // same group.
        final String groupId = Md5.MD5(App.getMyApplication().getUserId_2(), "utf-8");
        final String userId = App.getMyApplication().getUserId_2();
        APIService.getInstance().reg(new OnResultListener<RegResult>() {
            @Override
            public void onResult(RegResult result) {
                Log.i("wtf", "orientation->" + result.getJsonRes());
                // On success the manager is notified; the screen closes once its answer arrives in
                // update(), so the answer still reaches this observer.
                mBaidufaceRegisterManager.baidufaceRegister();
            }

            @Override
            public void onError(FaceError error) {
                Log.e("HSL", "error = " + error);
                mLoadingDialog.setGone();
                toast("百度人脸注册失败");
            }
        }, regStr, groupId, userId);
    }

    private void toast(final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(RegActivity.this, text, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBaidufaceRegisterManager.deleteObserver(this);
        if (mHeadBmp!=null) {
            mHeadBmp.recycle();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        mLoadingDialog.setGone();
        CommonToast.getInstance(arg.toString()).show();
        finish();
    }
}
