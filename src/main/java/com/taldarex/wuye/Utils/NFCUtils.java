package com.taldarex.wuye.Utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;

import com.taldarex.wuye.Interface.NfcCallResult;

import java.util.Locale;

/**
 * Reads NFC tag ids: with the phone's own NFC the activity receives the tag in onNewIntent
 * (foreground dispatch); otherwise an external Bluetooth reader would answer through the
 * NfcCallResult.
 */
public class NFCUtils {

    private final Activity mActivity;
    private final NfcAdapter mNfcAdapter;
    private NfcCallResult mCallResult;

    public NFCUtils(Context context, Activity activity) {
        mActivity = activity;
        mNfcAdapter = NfcAdapter.getDefaultAdapter(context);
    }

    /** True when the phone has NFC. */
    public boolean checkIsSupport() {
        return mNfcAdapter != null;
    }

    /** Sends tags to this activity while it is in front. */
    public void resumeNFC() {
        if (mNfcAdapter == null) {
            return;
        }
        Intent intent = new Intent(mActivity, mActivity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(mActivity, 0, intent, PendingIntent.FLAG_MUTABLE);
        try {
            mNfcAdapter.enableForegroundDispatch(mActivity, pendingIntent, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopNFC_Listener() {
        if (mNfcAdapter == null) {
            return;
        }
        try {
            mNfcAdapter.disableForegroundDispatch(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The tag id in upper-case hex, or null when the intent carries no tag. */
    public String onNewIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        byte[] id = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
        if (id == null) {
            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            if (tag != null) {
                id = tag.getId();
            }
        }
        return id == null ? null : toHex(id);
    }

    /** No Bluetooth reader can be paired here, so the callback is told it failed. */
    public void startBluetoothNfc() {
        MainThreadPostUtils.post(new Runnable() {
            @Override
            public void run() {
                if (mCallResult != null) {
                    mCallResult.callFail("未连接蓝牙NFC读卡器");
                }
            }
        });
    }

    public void setCallResult(NfcCallResult callResult) {
        mCallResult = callResult;
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format(Locale.US, "%02X", b));
        }
        return sb.toString();
    }
}
