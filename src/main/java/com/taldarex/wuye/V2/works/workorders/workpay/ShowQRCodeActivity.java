/*
 * Shows a payment QR code built from the launching Intent, next to the project, room and payer
 * details from a serialized house-info object, and lets the user ask the server whether the order
 * has been paid. onCreate binds the views and registers this screen as an observer of its own
 * PayDetailManager before it reads the extras, so the manager exists before any click. When the
 * check button is visible and tapped, the screen shows a progress dialog and calls
 * queryOrderPayStatus. The manager's notification arrives in update, which dismisses the dialog.
 * Only on "success" does update post a refresh event, unregister and close; onDestroy also
 * unregisters.
 */
package com.taldarex.wuye.V2.works.workorders.workpay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.taldarex.wuye.Activity.Work.bean.QRCodeHouseInfo;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.NetWorkUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.workorders.workpay.manager.PayDetailManager;
import com.taldarex.wuye.widget.CommonToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;

/**
 * 二维码显示页面
 *
 */
public class ShowQRCodeActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {
    private ImageView mImageCode;// view，用于显示二维码图片

    private static final String TAG = "ShowQRCodeActivity";
    /**
     * Must be supplied as the "qrCodeHouseInfo" extra, because putProjectData reads its getters
     * without a null check.
     */
    private QRCodeHouseInfo qrCodeHouseInfo;
    private TextView pay_way;
    private TextView project_name_tv;
    private TextView room_name_tv;
    private TextView person_name_tv;
    private TextView time_tv;
    private LinearLayout qrcode_info_tv;
    /**
     * Created per activity rather than taken from getInstance, so only queries issued through this
     * instance notify this screen.
     */
    private PayDetailManager payDetailManager;
    private Button check_order_status_btn;
    /**
     * Replaced by the "OrderId" extra, which is null when absent; TextUtils.isEmpty treats both
     * null and "" as no order.
     */
    private String orderId = "";
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private TextView project_english_tv;
    /**
     * Taken from the "PayType" extra, with -1 when the extra is absent.
     */
    private int payType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_qrcode);
        initView();
        initData();
    }

    /**
     * The manager is created and observed here, before initData runs, so the check button never
     * fires against a null manager.
     */
    private void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        TextView title = findViewById(R.id.tv_main_title);
        title.setText("二维码收款");
        payDetailManager = new PayDetailManager();
        payDetailManager.addObserver(this);
        mImageCode = findViewById(R.id.taldarex_pay_QRCode);
        qrcode_info_tv = findViewById(R.id.qrcode_info_tv);
        time_tv = findViewById(R.id.time_tv);
        project_name_tv = findViewById(R.id.project_name_tv);
        room_name_tv = findViewById(R.id.room_name_tv);
        person_name_tv = findViewById(R.id.person_name_tv);
        pay_way = findViewById(R.id.taldarex_pay_way);
        project_english_tv = findViewById(R.id.project_english_tv);
        check_order_status_btn = findViewById(R.id.check_order_status_btn);
        check_order_status_btn.setOnClickListener(this);
    }

    private void initData() {
        Intent intent = getIntent();
        qrCodeHouseInfo = (QRCodeHouseInfo) intent.getSerializableExtra("qrCodeHouseInfo");
        orderId = intent.getStringExtra("OrderId");
        payType = intent.getIntExtra("PayType", -1);
        String qrCodeString = intent.getStringExtra("QRCode");
        boolean isWorkOrder = intent.getBooleanExtra("isWorkOrder", false);

        // Asks for a square code 300dp on each side, sized through Utils.dip2px.
        generateBitmap(qrCodeString, Utils.dip2px(300f), Utils.dip2px(300f));
        // The status check is offered only for payments that are not work orders and that carry a
        // non-empty order id.
        if (isWorkOrder || TextUtils.isEmpty(orderId)){
            check_order_status_btn.setVisibility(View.GONE);
        }else{
            check_order_status_btn.setVisibility(View.VISIBLE);
        }
        putProjectData();

    }

    /***
     * 根据内容生成二维码
     *
     * @param content 二维码中包含的文本信息
     * @param width   位图宽度,要求>=0
     * @param height  位图高度,要求>=0
     */
    private void generateBitmap(String content, int width, int height) {
        // Encodes the content into a QR BitMatrix, then copies it row by row into an int colour
        // array at index m * mWidth + n. For example, with mWidth 900 the module at column 5, row
        // 2 lands at index 1805. Any exception, such as from null or empty content when the
        // "QRCode" extra is missing, is printed and leaves the image unset.
        MultiFormatWriter formatWriter = new MultiFormatWriter();
        try {
            BitMatrix matrix = formatWriter.encode(content, BarcodeFormat.QR_CODE,
                    width, height);
            int mWidth = matrix.getWidth();
            int mHeight = matrix.getHeight();
            int[] pixels = new int[mWidth * mHeight];
            for (int m = 0; m < mHeight; m++) {
                int temp = m * mWidth;
                for (int n = 0; n < mWidth; n++) {
                    if (matrix.get(n, m)) {
                        // The value 0 has zero alpha, but RGB_565 has no alpha channel, so set
                        // modules show as black.
                        pixels[temp + n] = 0;
                    } else {
                        pixels[temp + n] = 0xffffffff;
                    }
                }
            }
            // Reads from offset 0 with a stride of width pixels per row; RGB_565 stores two bytes
            // per pixel and no alpha.
            Bitmap bitmap = Bitmap.createBitmap(pixels, 0, width, width, height,
                    Bitmap.Config.RGB_565);
            mImageCode.setImageBitmap(bitmap);// 显示图片
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a two-line range from the current time to 08:00:00 on the next day. If called at
     * 15:30, the second part is tomorrow at 08:00:00; Calendar.add carries the day across month
     * and year ends.
     */
    private String getTime() {
        Date date = new Date();
        String endTime = simpleDateFormat.format(date);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);//一天后
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        Date tomorrow8 = calendar.getTime();
        String tomorrowTime = simpleDateFormat.format(tomorrow8);
        String realTime = endTime + "至\n" + tomorrowTime;
        return realTime;
    }

    /**
     * Both the pay-way label and the English-name label fall back to the project name when their
     * own value is null or empty.
     */
    private void putProjectData() {
        String projectOtherName = qrCodeHouseInfo.getProjectOtherName();
        String projectName = qrCodeHouseInfo.getProjectName();
        String projectEnglishName = qrCodeHouseInfo.getProjectEnglishName();
        String roomName = qrCodeHouseInfo.getRoomName();
        String personName = qrCodeHouseInfo.getPersonName();
        if (TextUtils.isEmpty(projectOtherName)) {
            pay_way.setText(projectName);
        } else {
            pay_way.setText(projectOtherName);
        }

        project_name_tv.setText(projectName);
        room_name_tv.setText(roomName);
        person_name_tv.setText(personName);
        if (TextUtils.isEmpty(projectEnglishName)) {
            project_english_tv.setText(projectName);
        } else {
            project_english_tv.setText(projectEnglishName);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.check_order_status_btn:
                // When offline, no request is sent and no dialog is shown, so there is nothing to
                // dismiss later.
                if (NetWorkUtils.isNetConnected(this)) {
                    // The dialog is dismissed only in update; the manager's success, pending,
                    // failure and error branches each call notifyObservers.
                    showAtDialog();
                    payDetailManager.queryOrderPayStatus(orderId);
                } else {
                    CommonToast.getInstance("请检查您的网络").show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        dismissAtDialog();
        if (o instanceof String) {
            if (TextUtils.equals("success", (String) o)) {
                // Posts a plain String event, so only subscribers that accept String events
                // receive it.
                EventBus.getDefault().post("QR_CODE_REFRESH");
                // Deregisters before finish. The second removal in onDestroy does nothing, because
                // Observable.deleteObserver ignores an observer that is not registered.
                payDetailManager.deleteObserver(this);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops late network callbacks from reaching an activity that has already been destroyed.
        payDetailManager.deleteObserver(this);
    }
}
