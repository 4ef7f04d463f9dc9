/*
 * Shows the payment details of one work-order bill and lets the user start a payment, pick another
 * payment route or reset a pending payment. In initData the activity registers as an Observer on
 * four singleton managers; each request goes out through one of them, and the result comes back in
 * update(). update() hides the loading dialog and branches on which manager sent the notice. The
 * detail is re-requested on every onResume, on pull-to-refresh and after each successful action,
 * and setData redraws the page from it. mPayWay carries the chosen payment code from onClick to
 * update.
 */
package com.taldarex.wuye.V2.works.workorders.workpay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taldarex.wuye.Activity.Work.bean.QRCodeHouseInfo;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.workorders.workpay.adapter.PayMoneyDetailAdapter;
import com.taldarex.wuye.V2.works.workorders.workpay.bean.PayDeatilInfo;
import com.taldarex.wuye.V2.works.workorders.workpay.bean.PayDetailListInfo;
import com.taldarex.wuye.V2.works.workorders.workpay.manager.PayDetailManager;
import com.taldarex.wuye.V2.works.workorders.workpay.manager.PrecreateOrderManager;
import com.taldarex.wuye.V2.works.workorders.workpay.manager.SelectOtherPayManager;
import com.taldarex.wuye.V2.works.workorders.workpay.manager.SelectResetPayManager;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.taldarex.wuye.widget.MyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

public class PayDetailActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Read from the launching intent. It supplies the bill key for every request, the project key
     * for precreate calls and the house fields copied to the QR-code page.
     */
    private WorkOrderDetailItem mWorkOrderDetailItem;
    private TextView mTotalMoneyText, mRepairContentText, mStateText, mPayWayText, mPayIdText, mPayTimeText, mIsClockText, mPayBtn;
    private View mPayWayLayout, mPayIdLayout, mPayTimeLayout, mResetView;
    private RadioGroup mPayWayView;
    private RadioButton pay_detail_face, pay_detail_wechat, pay_detail_alipay, pay_detail_hehenghuo, pay_detail_qrcode;
    private View pay_detail_face_line, pay_detail_wechat_line, pay_detail_alipay_line, pay_detail_hehenghuo_line, pay_detail_qrcode_line;

    private PayDetailManager mPayDetailManager;
    private SelectOtherPayManager mSelectOtherPayManager;
    private LoadingDialog mLoadingDialog;

    private List<PayDetailListInfo> mDetailList;
    private PayMoneyDetailAdapter mDetailAdapter;

    /**
     * Code of the last payment started through PrecreateOrderManager. update() reads it to choose
     * between reloading, a toast, or which PayType extra to put on the QR-code page.
     */
    private String mPayWay = "";

    private PrecreateOrderManager mSelectWeChatPayManager;
    private SelectResetPayManager mResetPayManager;

    /**
     * Latest detail from setData. It stays null until the first successful load, and until then
     * the face, wechat, alipay and qrcode options only show a failure toast.
     */
    private PayDeatilInfo deatilInfo;
    private SwipeRefreshLayout mRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_detail);
        initView();
        initData();
    }

    private void initView() {
        // One dialog is reused for all requests. It is shown before each request and hidden at the
        // top of every update() call.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在加载中...");

        findViewById(R.id.title_left_iv).setOnClickListener(this);
        ((TextView) findViewById(R.id.mrf_title_content)).setText("支付详情");

        mTotalMoneyText = findViewById(R.id.taldarex_pay_detail_total_money);
        mRepairContentText = findViewById(R.id.taldarex_pay_detail_repair_content);
        mStateText = findViewById(R.id.taldarex_pay_detail_state);
        mPayWayText = findViewById(R.id.taldarex_pay_detail_payway);
        mPayWayLayout = findViewById(R.id.taldarex_pay_detail_payway_layout);
        mPayIdText = findViewById(R.id.taldarex_pay_detail_pay_id);
        mPayIdLayout = findViewById(R.id.taldarex_pay_detail_pay_id_layout);
        mPayTimeText = findViewById(R.id.taldarex_pay_detail_time);
        mPayTimeLayout = findViewById(R.id.taldarex_pay_detail_time_layout);
        mIsClockText = findViewById(R.id.taldarex_pay_detail_isclock);
        mResetView = findViewById(R.id.taldarex_pay_detail_reset_view);
        mPayWayView = findViewById(R.id.taldarex_pay_detail_btn);
        findViewById(R.id.taldarex_pay_detail_reset).setOnClickListener(this);

        pay_detail_face = findViewById(R.id.taldarex_pay_detail_face);
        pay_detail_face_line =findViewById(R.id.taldarex_pay_detail_face_line);
        pay_detail_wechat = findViewById(R.id.taldarex_pay_detail_wechat);
        pay_detail_wechat_line = findViewById(R.id.taldarex_pay_detail_wechat_line);
        pay_detail_alipay = findViewById(R.id.taldarex_pay_detail_alipay);
        pay_detail_alipay_line = findViewById(R.id.taldarex_pay_detail_alipay_line);
        pay_detail_hehenghuo = findViewById(R.id.taldarex_pay_detail_other);
        pay_detail_hehenghuo_line = findViewById(R.id.taldarex_pay_detail_other_line);
        pay_detail_qrcode = findViewById(R.id.taldarex_pay_detail_qrcode);
        pay_detail_qrcode_line = findViewById(R.id.taldarex_pay_detail_qrcode_line);
        mPayBtn = findViewById(R.id.taldarex_pay_btn);
        mPayBtn.setOnClickListener(this);

        // The adapter keeps this exact list instance. setData clears and refills it in place and
        // then notifies, so the field must not be reassigned.
        MyListView listView = findViewById(R.id.taldarex_pay_detail_list);
        mDetailList = new ArrayList<>();
        mDetailAdapter = new PayMoneyDetailAdapter(mDetailList, this);
        listView.setAdapter(mDetailAdapter);

        // The refresh layout is the layout's root view; its listener triggers onRefresh →
        // requestDetail.
        mRefreshLayout = findViewById(R.id.activity_pay_detail);
        mRefreshLayout.setOnRefreshListener(this);
    }

    private void initData() {
        // Every request in this class takes its bill key from this item.
        mWorkOrderDetailItem = (WorkOrderDetailItem) getIntent().getSerializableExtra("maintain_success_go_user_evaluate");
        mSelectOtherPayManager = SelectOtherPayManager.getInstance();
        // Each manager is a process-wide singleton from getInstance. The registrations made here
        // must be matched by the deleteObserver calls in onDestroy, or a finished activity would
        // go on receiving notices.
        mSelectOtherPayManager.addObserver(this);

        mSelectWeChatPayManager = PrecreateOrderManager.getInstance();
        mSelectWeChatPayManager.addObserver(this);

        mPayDetailManager = PayDetailManager.getInstance();
        mPayDetailManager.addObserver(this);

        mResetPayManager = SelectResetPayManager.getInstance();
        mResetPayManager.addObserver(this);
    }

    /**
     * Shows the dialog and asks for the detail of this bill with the fixed second argument "1".
     * The answer arrives in update() from PayDetailManager, either as a PayDeatilInfo or as an
     * error String.
     */
    private void requestDetail() {
        mLoadingDialog.setVisible();
        mPayDetailManager.requestPayDetailDate(mWorkOrderDetailItem.getPk_bill(), "1");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also runs when the user comes back from ShowQRCodeActivity, so the status
        // shown reflects any payment completed on that page.
        requestDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_pay_btn:
                // Returns -1 when no radio button is checked; no case matches then, and the tap
                // does nothing.
                int selectedPayWay = mPayWayView.getCheckedRadioButtonId();
                switch (selectedPayWay) {
                    case R.id.taldarex_pay_detail_face:
                        // The face, wechat, alipay and qrcode cases make the same call and differ
                        // only in mPayWay ("11", "10", "12", "25"). Each one needs both the loaded
                        // detail and the work-order item, because amount, content and keys come
                        // from them.
                        if (deatilInfo != null && mWorkOrderDetailItem != null) {
                            mLoadingDialog.setVisible();
                            mPayWay = "11";
                            mSelectWeChatPayManager.requestPayDetailDate(mWorkOrderDetailItem.getPk_bill(), deatilInfo.amountSum, deatilInfo.content, mPayWay, mWorkOrderDetailItem.getPk_project());
                        } else
                            CommonToast.getInstance("请求失败").show();
                        break;
                    case R.id.taldarex_pay_detail_wechat:
                        if (deatilInfo != null && mWorkOrderDetailItem != null) {
                            mLoadingDialog.setVisible();
                            mPayWay = "10";
                            mSelectWeChatPayManager.requestPayDetailDate(mWorkOrderDetailItem.getPk_bill(), deatilInfo.amountSum, deatilInfo.content, mPayWay, mWorkOrderDetailItem.getPk_project());
                        } else
                            CommonToast.getInstance("请求失败").show();
                        break;
                    case R.id.taldarex_pay_detail_alipay:
                        if (deatilInfo != null && mWorkOrderDetailItem != null) {
                            mLoadingDialog.setVisible();
                            mPayWay = "12";
                            mSelectWeChatPayManager.requestPayDetailDate(mWorkOrderDetailItem.getPk_bill(), deatilInfo.amountSum, deatilInfo.content, mPayWay, mWorkOrderDetailItem.getPk_project());
                        } else
                            CommonToast.getInstance("请求失败").show();
                        break;
                    case R.id.taldarex_pay_detail_other:
                        // This route sends only the bill key. It neither checks deatilInfo nor
                        // sets mPayWay, so mPayWay keeps its previous value.
                        mLoadingDialog.setVisible();
                        mSelectOtherPayManager.requestPayDetailDate(mWorkOrderDetailItem.getPk_bill());
                        break;
                    case R.id.taldarex_pay_detail_qrcode:
                        if (deatilInfo != null && mWorkOrderDetailItem != null) {
                            mLoadingDialog.setVisible();
                            mPayWay = "25";
                            mSelectWeChatPayManager.requestPayDetailDate(mWorkOrderDetailItem.getPk_bill(), deatilInfo.amountSum, deatilInfo.content, mPayWay, mWorkOrderDetailItem.getPk_project());
                        } else
                            CommonToast.getInstance("请求失败").show();
                        break;
                }
                break;
            case R.id.taldarex_pay_detail_reset:
                mLoadingDialog.setVisible();
                // Asks the server to reset the bill's payment state; on success update() reloads
                // the detail, and setData then shows the pay options again.
                mResetPayManager.requestReset(mWorkOrderDetailItem.getPk_bill(), "1");
                break;
            case R.id.title_left_iv:
                finish();
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Hidden before the branch, so the dialog closes whichever manager answered and whatever
        // the result.
        mLoadingDialog.setGone();
        if (o instanceof PayDetailManager) {// 缴费详情
            // Stops the refresh spinner even when the load failed and setData is not reached.
            mRefreshLayout.setRefreshing(false);
            if (arg instanceof PayDeatilInfo)
                setData((PayDeatilInfo) arg);
            else if (arg instanceof String)
                CommonToast.getInstance((String) arg).show();
        } else if (o instanceof SelectOtherPayManager) {// 合生活支付
            // A String argument is an error message; any other argument, including null, counts as
            // success and reloads the detail.
            if (arg instanceof String)
                CommonToast.getInstance((String) arg).show();
            else
                requestDetail();
        } else if (o instanceof PrecreateOrderManager) {// 微信、支付宝、人脸、二维码支付
            // A String here is the code returned by the precreate call, and non-String arguments
            // are ignored. An empty code means there is nothing to show: for mPayWay "11" the
            // detail is reloaded, otherwise a failure toast appears. A non-empty code opens the
            // QR-code page.
            if (arg instanceof String) {
                String code = (String) arg;
                if (TextUtils.isEmpty(code)) {
                    if ("11".equals(mPayWay))
                        requestDetail();
                    else
                        CommonToast.getInstance("请求失败").show();
                } else {
                    // House and person fields are copied from the work-order item, not from
                    // deatilInfo, for display on the QR-code page.
                    QRCodeHouseInfo houseInfo = new QRCodeHouseInfo();
                    houseInfo.setProjectName(mWorkOrderDetailItem.getProject_name());
                    houseInfo.setRoomName(mWorkOrderDetailItem.getAddress());
                    houseInfo.setPersonName(mWorkOrderDetailItem.getReportpsn());
                    houseInfo.setProjectOtherName(mWorkOrderDetailItem.getProject_other_name());
                    houseInfo.setProjectEnglishName(mWorkOrderDetailItem.getProject_english_name());
                    // 跳转二维码页面
                    Intent intent = new Intent(this, ShowQRCodeActivity.class);
                    intent.putExtra("isWorkOrder", true);
                    // "10" maps to PayType 1 and "12" to PayType 2. For "25" no PayType extra is
                    // added, so the receiving page uses its own default.
                    if ("10".equals(mPayWay))
                        intent.putExtra("PayType", 1);// 微信
                    else if ("12".equals(mPayWay))
                        intent.putExtra("PayType", 2);// 支付宝
                    intent.putExtra("QRCode", code);
                    intent.putExtra("qrCodeHouseInfo", houseInfo);
                    startActivity(intent);
                }
            }
        } else if (o instanceof SelectResetPayManager) {// 重置支付
            if (arg instanceof String)
                CommonToast.getInstance((String) arg).show();
            else
                requestDetail();
        }
    }

    private void setData(PayDeatilInfo deatilInfo) {
        this.deatilInfo = deatilInfo;
        mRepairContentText.setText(deatilInfo.content);// 报修内容
        // amountSum must be a numeric string. It is parsed as a float and shown with two decimals,
        // e.g. "12.5" becomes "12.50" followed by the yuan suffix.
        mTotalMoneyText.setText(String.format(Locale.CHINA, "%.2f", Float.valueOf(deatilInfo.amountSum)) + "元");// 总计（元）

        // 合生活账单才显示合生活支付
        if ("合生活".equals(deatilInfo.billsource)) {
            // The extra pay option is shown only when billsource equals this exact value and is
            // hidden for any other value, including null.
            pay_detail_hehenghuo.setVisibility(View.VISIBLE);
            pay_detail_hehenghuo_line.setVisibility(View.VISIBLE);
        } else {
            pay_detail_hehenghuo.setVisibility(View.GONE);
            pay_detail_hehenghuo_line.setVisibility(View.GONE);
        }

        // 是否锁定
        String islock = deatilInfo.islock;
        // "N" with payway "11" means a face payment is already pending, so the reset area replaces
        // the pay options and button. Any other "N" shows the pay controls. "Y" always shows reset
        // only. Any other islock value, including null, leaves these views unchanged.
        if ("N".equals(islock)) {
            if (!TextUtils.isEmpty(deatilInfo.payway) && "11".equals(deatilInfo.payway)) {
                mIsClockText.setText("否");
                mResetView.setVisibility(View.VISIBLE);
                mPayWayView.setVisibility(View.GONE);
                mPayBtn.setVisibility(View.GONE);
            } else {
                mIsClockText.setText("否");
                mResetView.setVisibility(View.GONE);
                mPayWayView.setVisibility(View.VISIBLE);
                mPayBtn.setVisibility(View.VISIBLE);
            }
        } else if ("Y".equals(islock)) {
            mIsClockText.setText("是");
            mResetView.setVisibility(View.VISIBLE);
            mPayWayView.setVisibility(View.GONE);
            mPayBtn.setVisibility(View.GONE);
        }

        List<PayDetailListInfo> list = deatilInfo.detailList;// 费用详情列表
        // Rows are replaced only when the new list has items. A null or empty list keeps the rows
        // of the previous load.
        if (list != null && list.size() > 0) {
            mDetailList.clear();
            mDetailList.addAll(list);
            mDetailAdapter.notifyDataSetChanged();
        }

        // 判断是否支付
        String payStatus = deatilInfo.payStatus;
        // Values other than "0", "1" and "2" leave the status rows as the last load set them.
        switch (payStatus) {
            case "0":// 未支付
                // Unpaid but with a pending face payment: the pay way and time rows are shown and
                // the pay controls hidden, matching the lock branch above for "N".
                if (!TextUtils.isEmpty(deatilInfo.payway) && "11".equals(deatilInfo.payway)) {
                    mStateText.setText("未支付");
                    mStateText.setTextColor(0xffff0000);
                    mPayWayLayout.setVisibility(View.VISIBLE);
                    mPayIdLayout.setVisibility(View.VISIBLE);
                    mPayTimeLayout.setVisibility(View.VISIBLE);
                    String payway_desc = deatilInfo.payway_desc;
                    mPayWayText.setText(payway_desc);
                    mPayTimeText.setText(deatilInfo.pay_time);
                    mPayWayView.setVisibility(View.GONE);
                    mPayBtn.setVisibility(View.GONE);
                } else {
                    mStateText.setText("未支付");
                    mStateText.setTextColor(0xffff0000);
                    // This branch changes only the info rows; the visibility of the pay options
                    // and button stays as the lock branch set it.
                    mPayWayLayout.setVisibility(View.GONE);
                    mPayIdLayout.setVisibility(View.GONE);
                    mPayTimeLayout.setVisibility(View.GONE);
                }
                break;
            case "1":// 支付成功
                mStateText.setText("支付成功");
                // Paid is final, so reset, pay options and button are all hidden here, overriding
                // whatever the lock branch chose.
                mStateText.setTextColor(getResources().getColor(R.color.v2_order_text_color_bule));
                mPayWayLayout.setVisibility(View.VISIBLE);
                mPayIdLayout.setVisibility(View.VISIBLE);
                mPayTimeLayout.setVisibility(View.VISIBLE);
                String payway_desc = deatilInfo.payway_desc;
                mPayWayText.setText(payway_desc);
                // Offline payments have no trade number, so that row is hidden; otherwise tradeNo
                // fills it.
                if ("线下支付".equals(payway_desc)) {
                    mPayIdLayout.setVisibility(View.GONE);
                } else
                    mPayIdText.setText(deatilInfo.tradeNo);
                mPayTimeText.setText(deatilInfo.pay_time);
                mResetView.setVisibility(View.GONE);
                mPayWayView.setVisibility(View.GONE);
                mPayBtn.setVisibility(View.GONE);
                break;
            case "2":// 支付失败
                // As with unpaid, the pay controls keep the visibility chosen by the lock branch,
                // so a failed, unlocked bill can be paid again.
                mStateText.setText("支付失败");
                mStateText.setTextColor(0xffff0000);
                mPayWayLayout.setVisibility(View.GONE);
                mPayIdLayout.setVisibility(View.GONE);
                mPayTimeLayout.setVisibility(View.GONE);
                break;
        }
        // Also clears a spinner from a refresh that started while the dialog-driven load was in
        // flight.
        if (mRefreshLayout.isRefreshing())
            mRefreshLayout.setRefreshing(false);
    }

    /**
     * Makes one option and its divider visible for flag 0 to 4 (face, wechat, alipay, the
     * bill-source option, qrcode). It never hides anything, and any other flag has no effect.
     */
    private void switchPayWay(int flag) {
        switch (flag) {
            case 0:
                pay_detail_face.setVisibility(View.VISIBLE);
                pay_detail_face_line.setVisibility(View.VISIBLE);
                break;
            case 1:
                pay_detail_wechat.setVisibility(View.VISIBLE);
                pay_detail_wechat_line.setVisibility(View.VISIBLE);
                break;
            case 2:
                pay_detail_alipay.setVisibility(View.VISIBLE);
                pay_detail_alipay_line.setVisibility(View.VISIBLE);
                break;
            case 3:
                pay_detail_hehenghuo.setVisibility(View.VISIBLE);
                pay_detail_hehenghuo_line.setVisibility(View.VISIBLE);
                break;
            case 4:
                pay_detail_qrcode.setVisibility(View.VISIBLE);
                pay_detail_qrcode_line.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from all four singletons it joined in initData.
        mSelectOtherPayManager.deleteObserver(this);
        mPayDetailManager.deleteObserver(this);
        mSelectWeChatPayManager.deleteObserver(this);
        mResetPayManager.deleteObserver(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh goes through the same path as onResume; update() turns the spinner off.
        requestDetail();
    }
}
