// Stand-in for the BGAQRCode scanner (a camera that cannot be had here): keeps the scan box's tip text.
package cn.bingoogolapple.qrcode.core;

public class ScanBoxView {
    private String mTipText = "";

    ScanBoxView() {
    }

    public String getTipText() {
        return mTipText;
    }

    public void setTipText(String tipText) {
        mTipText = tipText;
    }
}
