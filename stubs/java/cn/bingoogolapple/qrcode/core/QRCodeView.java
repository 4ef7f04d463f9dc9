// Stand-in for the BGAQRCode scanner (a camera that cannot be had here): a grey area labelled "扫码"; scans come from ZBarView.feedScan.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class QRCodeView extends FrameLayout {
    // The view that is spotting now, the one a fed scan goes to.
    protected static QRCodeView sSpotting;

    protected Delegate mDelegate;
    private final ScanBoxView mScanBoxView = new ScanBoxView();
    private boolean mFlashlightOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        label.setText("扫码");
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startSpot() {
        sSpotting = this;
    }

    public void startSpotAndShowRect() {
        startSpot();
    }

    public void stopCamera() {
        if (sSpotting == this) {
            sSpotting = null;
        }
    }

    public void openFlashlight() {
        mFlashlightOn = true;
    }

    public void closeFlashlight() {
        mFlashlightOn = false;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }
}
