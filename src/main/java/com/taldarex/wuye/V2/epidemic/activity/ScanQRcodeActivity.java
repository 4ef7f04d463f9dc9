/*
 * Runs a ZBar camera scanner and hands the first non-empty decoded text back to the caller as the
 * "sweepJson" result extra, then closes. The camera follows the activity lifecycle: scanning and
 * the scan box start in onStart, the camera stops in onStop, and the view is released in
 * onDestroy. A tap on the right title turns the flashlight on or off. Brightness callbacks add or
 * remove a low-light hint in the scan box tip.
 */
package com.taldarex.wuye.V2.epidemic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

/**
 * 扫二维码
 */
public class ScanQRcodeActivity extends TaldarexBaseActivity implements QRCodeView.Delegate {
    private static final String TAG = "ScanQRcodeBindActivity";
    TextView taldarex_right_title;
    ZBarView zBarView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qrcode);
        initView();
    }

    public void initView() {
        // Binding runs after setContentView, so zBarView and taldarex_right_title are null until
        // this line.
        ButterKnife.bind(this);
        // The delegate receives decode results, camera errors and brightness changes, and it must
        // be set before onStart begins scanning.
        zBarView.setDelegate(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.taldarex_right_title:
                // The label itself holds the toggle state. While it reads "打开闪光灯" the light is
                // off, so a tap turns the light on and swaps the label.
                String flashLightText = taldarex_right_title.getText().toString();
                if ("打开闪光灯".equals(flashLightText)) {
                    zBarView.openFlashlight();
                    taldarex_right_title.setText("关闭闪光灯");
                } else {
                    taldarex_right_title.setText("打开闪光灯");
                    zBarView.closeFlashlight();
                }
                break;
            default:
        }
    }


    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();//震动
        // An empty decode does not close the screen. Recognition restarts after 800 ms so that
        // scanning carries on.
        if (!TextUtils.isEmpty(result)){
            Intent intent=new Intent();
            intent.putExtra("sweepJson",result);
            setResult(RESULT_OK, intent);
            finish();
        }else {
            new android.os.Handler().postDelayed(new Runnable() {
                public void run() {
                    zBarView.startSpot(); // 延迟0.8秒开始识别
                }
            }, 800);
        }
    }

    /**
     * 判断 环境光 是否过暗
     *
     * @param isDark 是否过暗
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = zBarView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        // The contains check means the hint is appended at most once. The hint is removed by
        // cutting the tip at the hint's start, so a tip "T" becomes "T" plus the hint when dark
        // and goes back to "T" when light.
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                zBarView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                zBarView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    /**
     * 打开相机出错
     */
    @Override
    public void onScanQRCodeOpenCameraError() {
        CommonToast.getInstance("打开相机出错,请检查您的相机权限").show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        zBarView.startSpotAndShowRect();
    }


    @Override
    protected void onStop() {
        // The camera is stopped before super.onStop, and onStart starts scanning again when the
        // user returns.
        zBarView.stopCamera();
        super.onStop();
    }

    /**
     * 震动
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    protected void onDestroy() {
        zBarView.onDestroy();
        super.onDestroy();
    }
}
