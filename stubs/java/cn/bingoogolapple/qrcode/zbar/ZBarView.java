// Stand-in for the BGAQRCode ZBar scanner (a camera that cannot be had here): a scan comes only from feedScan.
// Feed: ZBarView.feedScan(String text), called by the console launcher and by tests. It hands the text to the
// delegate of the view that is spotting (after startSpot/startSpotAndShowRect, until stopCamera), on the main
// thread, and spotting stops as after a real decode. It returns false when no scanner is spotting.
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static boolean feedScan(final String text) {
        if (!(sSpotting instanceof ZBarView) || ((ZBarView) sSpotting).mDelegate == null) {
            return false;
        }
        final Delegate delegate = ((ZBarView) sSpotting).mDelegate;
        sSpotting = null;
        Runnable scan = new Runnable() {
            @Override
            public void run() {
                delegate.onScanQRCodeSuccess(text);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            scan.run();
        } else {
            new Handler(Looper.getMainLooper()).post(scan);
        }
        return true;
    }
}
