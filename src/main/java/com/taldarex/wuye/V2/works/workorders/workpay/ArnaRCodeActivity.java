/*
 * Shows a payment QR code drawn from the "QRCode" intent extra. PayType 1 or 2 only changes the
 * prompt text. Any other value, including a missing extra, turns on order mode: a countdown of
 * about fifteen minutes, a button that saves the code image, and a button that asks the shared
 * PayDetailManager for the order's payment status. That manager answers through update, and an
 * answer of "success" posts an EventBus refresh event and closes the screen. The observer
 * registration is dropped on success and again in onDestroy, where the timer is also canceled.
 */
package com.taldarex.wuye.V2.works.workorders.workpay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.BitmapUtil;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.system.TimeUtils;
import com.taldarex.wuye.V2.works.workorders.workpay.manager.PayDetailManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;

public class ArnaRCodeActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {
    private ImageView mImageCode;
    /**
     * Created only in order mode and null otherwise, which is why onDestroy checks it before
     * canceling.
     */
    private PlayDownTime mPlayDownTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_arna_qrcode);
        initView();
    }

    private void initView() {
        mImageCode = findViewById(R.id.taldarex_pay_QRCode);
        TextView title = findViewById(R.id.taldarex_title);
        title.setText("二维码收款");
        TextView mTvPayway = findViewById(R.id.taldarex_pay_way);
        findViewById(R.id.taldarex_return).setOnClickListener(this);
        Intent data = getIntent();
        String code = data.getStringExtra("QRCode");
        // A missing extra defaults to -1, which falls through to the order-mode branch.
        int type = data.getIntExtra("PayType", -1);
        if (type == 1) {
            mTvPayway.setText("微信扫一扫，向我付款");
        } else if (type == 2) {
            mTvPayway.setText("支付宝扫一扫，向我付款");
        } else {
            String orderNum = getIntent().getStringExtra("OrderId");
            LinearLayout rlPayCode = findViewById(R.id.ll_pay_qr_code);
            rlPayCode.setVisibility(View.VISIBLE);
            TextView payTime = findViewById(R.id.taldarex_pay_time);
            payTime.setVisibility(View.VISIBLE);
            TextView mTvSaveImage = findViewById(R.id.save_qr_code);
            View confirmOrder = findViewById(R.id.check_qr_code_order);
            // This screen stays registered with the shared manager until a status query answers
            // "success" or the screen is destroyed.
            PayDetailManager.getInstance().addObserver(this);

            mTvSaveImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAtDialog();
                    // Saves what the ImageView currently draws, taken from the view rather than
                    // from the bitmap built in generateBitmap.
                    Bitmap bitmap = BitmapUtil.getBitmapByView(mImageCode);
                    BitmapUtil.saveImage(ArnaRCodeActivity.this, bitmap);
                    dismissAtDialog();
                    CommonToast.getInstance(R.string.save_success).show();
                }
            });
            confirmOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAtDialog();
                    // The loading dialog shown just before this call is dismissed in update when
                    // any notification arrives.
                    PayDetailManager.getInstance().queryAraPayStatus(orderNum);

                }
            });

            //倒计时
            mPlayDownTime = new PlayDownTime(900001L, 1000, payTime);
            mPlayDownTime.start();
            payTime.setText(getString(R.string.pay_time, "15:00"));
            mTvPayway.setText("微信、支付宝、中国建设银行客户端均可\n扫一扫，向我付款");
        }
        // Runs in every mode, with both sides set to 300 dp converted to pixels.
        generateBitmap(code, Utils.dip2px(300), Utils.dip2px(300));
    }

    /**
     * Builds the pixel array row by row from the QR bit matrix. Set modules become 0, which is
     * black in RGB_565, and unset ones become -1 (0xFFFFFFFF), which is white. Row y starts at
     * index y*w, so with w = 600, row 2 starts at index 1200.
     */
    private void generateBitmap(String content, int width, int height) {
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            BitMatrix matrix = multiFormatWriter.encode(content, BarcodeFormat.QR_CODE, width, height);
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] data = new int[w * h];
            for (int y = 0; y < h; y++) {
                int offSet = y * w;
                for (int x = 0; x < w; x++) {
                    int color = matrix.get(x, y) ? 0 : -1;
                    data[offSet + x] = color;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(data, 0, width, width, height, Bitmap.Config.RGB_565);
            mImageCode.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_return:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // In PayType 1 or 2 mode this screen was never added, and removing an observer that is not
        // registered has no effect.
        PayDetailManager.getInstance().deleteObserver(this);
        if (mPlayDownTime != null) {
            mPlayDownTime.cancel();
            mPlayDownTime = null;
        }
    }

    /**
     * Rewrites the label once per second with the time remaining. At the end it shows the expiry
     * text instead.
     */
    class PlayDownTime extends CountDownTimer {

        private TextView mTvTime;

        public PlayDownTime(long millisInFuture, long countDownInterval, TextView tvTime) {
            super(millisInFuture, countDownInterval);
            mTvTime = tvTime;
        }

        @Override
        public void onTick(long millisUnitFinished) {
            String time = TimeUtils.format(millisUnitFinished);
            mTvTime.setText(getString(R.string.pay_time, time));
        }

        @Override
        public void onFinish() {
            mTvTime.setText(getString(R.string.qr_code_over_time));
            // Only the save button is hidden; the status query button stays visible after expiry.
            findViewById(R.id.save_qr_code).setVisibility(View.GONE);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        dismissAtDialog();
        if (arg instanceof String) {
            String result = (String) arg;
            if (TextUtils.equals("success", result)) {
                EventBus.getDefault().post("QR_CODE_REFRESH");
                PayDetailManager.getInstance().deleteObserver(this);
                finish();
            }

        }
    }
}
