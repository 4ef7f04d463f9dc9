/*
 * Runs a ZBar camera scanner and returns the decoded text to whichever screen opened it, chosen by
 * the "from" extra read in initView. onStart starts spotting and onStop stops the camera.
 * onScanQRCodeSuccess vibrates, then does one of three things: it opens WorkSweepSignActivity, it
 * returns the text as "sweepJson" through setResult, or, in the equipment flow, it looks the text
 * up in the local EquipmentInfo table. When that lookup finds nothing, a dialog can send the user
 * to data synchronization. The scanned text is kept in mPkd so onActivityResult can repeat the
 * lookup after syncing.
 */
package com.taldarex.wuye.CameraView;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.taldarex.wuye.Activity.Work.WorkSweepSignActivity;
import com.taldarex.wuye.EquipmentInformation.bean.EquipmentInfo;
import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.system.DataSynchronizationActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.util.List;

import org.litepal.crud.DataSupport;

public class Capture2Activity extends TaldarexBaseActivity implements QRCodeView.Delegate {

    /**
     * Assigned by Capture2Activity_ViewBinding during ButterKnife.bind, so it is null until
     * initView has run.
     */
    ZBarView zBarView;

    /**
     * Its displayed label doubles as the flashlight state that onClick reads and flips.
     */
    TextView taldarex_right_title;

    /**
     * Caller tag that selects the branch in onScanQRCodeSuccess; a missing extra leaves it null,
     * which reaches the final else branch.
     */
    private String from;
    /**
     * Written only by the sync dialog's right button and read in onActivityResult, so the
     * equipment lookup can be repeated once the sync screen returns.
     */
    private String mPkd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_er_code);
        initView();
    }

    private void initView() {
        // Must run before setDelegate, because the binding is what assigns zBarView; without it
        // setDelegate would throw a NullPointerException.
        ButterKnife.bind(this);
        zBarView.setDelegate(this);
        from = getIntent().getStringExtra("from");

    }

    /**
     * Click target wired by the view binding for the back view and the right title. The right
     * title's current text decides the action: if it shows the open label, the flash is opened and
     * the label switched to the close text; otherwise the flash is closed and the label restored.
     * Any other id does nothing.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.taldarex_back) {
            if (id == R.id.taldarex_right_title) {
                if ("打开闪光灯".equals(taldarex_right_title.getText().toString())) {
                    zBarView.openFlashlight();
                    taldarex_right_title.setText("关闭闪光灯");
                } else {
                    taldarex_right_title.setText("打开闪光灯");
                    zBarView.closeFlashlight();
                }
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Scanning restarts every time the screen becomes visible, paired with stopCamera in
        // onStop so the camera is released whenever the activity is hidden.
        zBarView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        zBarView.stopCamera();
        super.onStop();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        String msg;
        vibrate();
        // A null or empty decode is replaced by a fixed message, so every branch below receives a
        // non-empty sweepJson value.
        if (result == null || "".equals(result)) {
            msg = "无法识别";
        } else {
            msg = result;
        }
        // The launching intent is reused as the result, so any extras the caller sent come back
        // together with sweepJson.
        Intent data = getIntent();

        // Unlike the other callers, this one gets no result: the sign screen is opened directly
        // and the scanner closes.
        if ("MainWorkFragment".equals(from)) {
            Intent intent = new Intent(this, WorkSweepSignActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("sweepJson", msg);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if ("InspectionAddressActivity".equals(from)) {
            // This and the following caller branches are identical: each puts the text under
            // sweepJson and returns RESULT_OK.
            Bundle bundle = new Bundle();
            bundle.putString("sweepJson", msg);
            data.putExtras(bundle);
            setResult(RESULT_OK, data);
            finish();
        } else if ("inspection_activity_detail".equals(from)) {
            Bundle bundle = new Bundle();
            bundle.putString("sweepJson", msg);
            data.putExtras(bundle);
            setResult(RESULT_OK, data);
            finish();
        } else if ("workOrderDetailActivity_sign".equals(from)) {
            Bundle bundle = new Bundle();
            bundle.putString("sweepJson", msg);
            data.putExtras(bundle);
            setResult(RESULT_OK, data);
            finish();
        } else if ("common_inspection_activity_detail".equals(from)) {
            Bundle bundle = new Bundle();
            bundle.putString("sweepJson", msg);
            data.putExtras(bundle);
            setResult(RESULT_OK, data);
            finish();
        } else if ("mine_maintain_activity".equals(from)) {
            Bundle bundle = new Bundle();
            bundle.putString("sweepJson", msg);
            data.putExtras(bundle);
            setResult(RESULT_OK, data);
            finish();
        } else if ("select_put_goods_activity".equals(from)) {
            Bundle bundle = new Bundle();
            bundle.putString("sweepJson", msg);
            data.putExtras(bundle);
            setResult(RESULT_OK, data);
            finish();
        } else if ("renovation_inspection_scan".equals(from)) {
            Bundle bundle = new Bundle();
            bundle.putString("sweepJson", msg);
            data.putExtras(bundle);
            setResult(RESULT_OK, data);
            finish();
        } else if ("fixed_assets_scan".equals(from)) {
            Bundle bundle = new Bundle();
            bundle.putString("sweepJson", msg);
            data.putExtras(bundle);
            setResult(RESULT_OK, data);
            finish();
        } else if ("epidemic_control_scan".equals(from)) {
            Bundle bundle = new Bundle();
            bundle.putString("sweepJson", msg);
            data.putExtras(bundle);
            setResult(RESULT_OK, data);
            finish();
        } else if ("enertgy_meter_detail".equals(from)) {
            Bundle bundle = new Bundle();
            bundle.putString("sweepJson", msg);
            data.putExtras(bundle);
            setResult(RESULT_OK, data);
            finish();
        } else if ("equipment_er_result".equals(from)) { //设备管理的扫一扫
            // Matches the dpk column against the scanned text; if several rows match, only the
            // first is used.
            List<EquipmentInfo> localData = DataSupport.where("dpk = ?", msg).find(EquipmentInfo.class);
            if (localData != null && localData.size() > 0) {
                EquipmentInfo info = localData.get(0);
                returnEquipment(msg, info);
            } else {
                CommonToast.getInstance("未查询到当前设备").show();
                // The anonymous dialog listener needs an effectively final copy, because msg is
                // assigned in two places.
                final String finalMsg = msg;
                DialogUtils.getInstence(new DialogInterface() {
                    @Override
                    public void btnleftOnClickListener() {
                        // Cancelling closes the scanner without setting a result.
                        DialogUtils.robDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onClickListener() {

                    }

                    @Override
                    public void btnrightOnClickListener() {
                        DialogUtils.robDialog.dismiss();
                        // The scanner stays open while the sync screen runs, so the text is
                        // stashed here for the re-query in onActivityResult.
                        mPkd = finalMsg;
                        Intent intent = new Intent(Capture2Activity.this, DataSynchronizationActivity.class);
                        intent.putExtra("formName", "设备");
                        // This request code is what onActivityResult waits for.
                        startActivityForResult(intent, Constants.DATA_SYNCH_REQUSTCODE);
                    }
                }).setDialog(2, this, "未查询到当前设备，请去去同步数据", "取消", "确定");
            }
        }
        else {
            // Unknown or missing callers get their own intent back with RESULT_OK and no scanned
            // text attached.
            setResult(RESULT_OK, getIntent());
            finish();
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // The darkness hint is appended at most once, because the contains check stops it stacking
        // on repeated dark callbacks. When light returns, the tip is cut back to the text before
        // the hint.
        String tipText = zBarView.getScanBoxView().getTipText();
        if (isDark) {
            if (!tipText.contains("\n环境过暗，请打开闪光灯")) {
                zBarView.getScanBoxView().setTipText(tipText + "\n环境过暗，请打开闪光灯");
            }
        } else if (tipText.contains("\n环境过暗，请打开闪光灯")) {
            zBarView.getScanBoxView().setTipText(tipText.substring(0, tipText.indexOf("\n环境过暗，请打开闪光灯")));
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // If the camera cannot be opened, a toast is shown and the scanner closes at once.
        CommonToast.getInstance("打开相机出错,请检查您的相机权限").show();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful sync with a non-null result intent triggers the re-query; otherwise
        // the activity stays on the scanner.
        if (resultCode == RESULT_OK && requestCode == Constants.DATA_SYNCH_REQUSTCODE) {
            if (data != null) {
                List<EquipmentInfo> localData = DataSupport.where("dpk = ?", mPkd).find(EquipmentInfo.class);
                if (localData != null && localData.size() > 0) {
                    EquipmentInfo info = localData.get(0);
                    returnEquipment(mPkd, info);
                } else {
                    CommonToast.getInstance("无法获取设备信息，请核实配置信息是否正确").show();
                    finish();
                }
            }
        }
    }

    /**
     * Shared exit for the equipment flow. equipmentName joins type name and device name with one
     * space, so tyname "Pump" and dname "P-01" give "Pump P-01".
     */
    private void returnEquipment(String msg, EquipmentInfo info) {
        Intent data = getIntent();
        Bundle bundle = new Bundle();
        bundle.putString("sweepJson", msg);
        bundle.putString("equipmentName", info.getTyname() + " " + info.getDname());
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Gives a 200 ms vibration as feedback before the scan result is handled.
     */
    private void vibrate() {
        ((Vibrator) getSystemService(Service.VIBRATOR_SERVICE)).vibrate(200);
    }

}
