/*
 * Confirms payment of a house's unpaid fee items and drives the flow from order to QR code. The
 * fee list arrives as a sticky EventBus event and fills a RecyclerView. Its footer shows totals
 * taken from the DiscountBean extra, and the fee ids are joined into one '|'-separated string.
 * Tapping pay shows a dialog and asks the shared PaymentManager for either a weixin order or a
 * regular order, depending on isBehalf. Results come back through update: a UnifiedOrder goes to
 * PayManager, and an OrderBean becomes a signed URL whose QR code is requested next. A PayResult
 * or a URL-decoded String opens a QR screen.
 */
package com.taldarex.wuye.V2.rentControl.house.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aranya.wuye.wxapi.PayManager;
import com.aranya.wuye.wxapi.UnifiedOrder;
import com.taldarex.wuye.Activity.Work.bean.QRCodeHouseInfo;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.rentControl.house.PaymentManager;
import com.taldarex.wuye.V2.rentControl.house.adapter.PaymentConfirmAdapter;
import com.taldarex.wuye.V2.rentControl.house.bean.DiscountBean;
import com.taldarex.wuye.V2.rentControl.house.bean.HouseNoPayBean;
import com.taldarex.wuye.V2.rentControl.house.bean.OrderBean;
import com.taldarex.wuye.V2.rentControl.house.bean.PayMacUtil;
import com.taldarex.wuye.V2.rentControl.house.bean.PayResult;
import com.taldarex.wuye.V2.works.workorders.workpay.ArnaRCodeActivity;
import com.taldarex.wuye.V2.works.workorders.workpay.ShowQRCodeActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayConfirmActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {
    ImageView taldarex_back;
    TextView taldarex_title;
    RecyclerView recycler_cost_list;
    TextView tv_pay;
    private PaymentConfirmAdapter adapter;
    /**
     * Backing list for the adapter; setData clears and refills this same instance so the adapter
     * sees the change.
     */
    private List<HouseNoPayBean> list;
    private DiscountBean discountBean;
    private StringBuilder mBuilder;
    private PaymentManager manager;
    private String pk_client, house_code;
    private String TAG = "PayConfirmActivity====";
    private boolean isBehalf;
    /**
     * Order id stored by setParams and later passed to the QR screen in the String branch of
     * update.
     */
    private String mOrderNum;
    TextView tv_total_money, tv_adjust_money, tv_pay_money;
    private QRCodeHouseInfo qrCodeHouseInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_confirm);
        isBehalf = getIntent().getBooleanExtra("isBehalf", false);
        house_code = getIntent().getStringExtra("house_code");
        pk_client = getIntent().getStringExtra("pk_client");
        qrCodeHouseInfo = (QRCodeHouseInfo) getIntent().getSerializableExtra("qrCodeHouseInfo");
        initView();

    }

    private void initView() {
        ButterKnife.bind(this);
        manager = PaymentManager.getInstance();
        manager.addObserver(this);
        taldarex_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        taldarex_title.setText("缴费详情");
        recycler_cost_list.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<>();
        adapter = new PaymentConfirmAdapter(R.layout.item_payment_detail_cost, list);
        recycler_cost_list.setAdapter(adapter);

        View view = addFooterView();
        adapter.addFooterView(view);

        // Weixin setup runs only when the running package name matches; other packages skip
        // initWx.
        if (getPackageName().equals("com.aranya.wuye")) {
            PayManager.getInstance().initWx(this);
        }

        discountBean = (DiscountBean) getIntent().getSerializableExtra("money");
        mBuilder = new StringBuilder();
        tv_pay.setOnClickListener(this);


        // Must stay last: EventBus hands any sticky list to setHouseNoPayList during register, and
        // setData needs the adapter, the footer views, discountBean and mBuilder already set.
        EventBus.getDefault().register(this);
    }

    private View addFooterView() {
        View view = LayoutInflater.from(this).inflate(R.layout.pay_confirm_botom, null);
        tv_total_money = (TextView) view.findViewById(R.id.tv_total_money);
        tv_adjust_money = (TextView) view.findViewById(R.id.tv_adjust_money);
        tv_pay_money = (TextView) view.findViewById(R.id.tv_pay_money);
        return view;
    }

    private void setData(List<HouseNoPayBean> listBeans) {
        list.clear();
        if (listBeans != null && listBeans.size() > 0) {
            list.addAll(listBeans);
            for (HouseNoPayBean bean : listBeans) {
                //返回所有的可缴费项的id
                mBuilder.append("|").append(bean.feeIds);
            }
            mBuilder.replace(0, 1, "");
            // Totals come from the "money" extra, not from summing the items, and are shown only
            // when the list is non-empty; that extra must be present here.
            String accruedAmount = discountBean.getAccruedAmount();//应交费用总和
            String adjust_amount = discountBean.getAdjust_amount();//可优惠费用总和
            String payableAmount = discountBean.getPayableAmount();
            tv_total_money.setText(accruedAmount + "元");
            tv_adjust_money.setText(adjust_amount + "元");
            tv_pay_money.setText(payableAmount + "元");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_pay) {
            // The dialog opens before the request is sent, and every branch of update dismisses
            // it.
            showAtDialog();
            if (isBehalf) {
                weixinOrder();
            } else {
                applyOrder();
            }
        }

    }

    /**
     * 服务者请求的下单
     */
    private void applyOrder() {
        // Sends the joined fee ids, house code, client key and payable amount; the response
        // arrives later through update.
        manager.requestOrder(mBuilder.toString(), house_code, pk_client, discountBean.getPayableAmount());
    }

    /**
     * 微信下单，代缴费接口
     */
    private void weixinOrder() {
        manager.requestWeixinOrder(mBuilder.toString(), house_code, pk_client);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Branches are checked in order; a String counts only when it comes from a PaymentManager,
        // and any other argument just closes the dialog.
        if (arg instanceof UnifiedOrder) {
            dismissAtDialog();
            //如果是微信，调起微信
            Log.d(TAG, "UnifiedOrder --");
            UnifiedOrder unifiedOrder = (UnifiedOrder) arg;
            PayManager.getInstance().sendResp(unifiedOrder, this);
        } else if (arg instanceof OrderBean) {
            dismissAtDialog();
            //请求code，传递进去 二维码code
            String url = "https://ibsbjstar.ccb.com.cn/CCBIS/ccbMain?CCB_IBSVersion=V6&";
            OrderBean orderBean = (OrderBean) arg;
            String params = setParams(orderBean);
            String code = url + params;
            manager.requestErcodeUrl(code);

        } else if (arg instanceof PayResult) {
            dismissAtDialog();
            //建行二维码支付二维码
            PayResult payResult = (PayResult) arg;
            String ccbImageCode = payResult.getUrl();
            String order_id = payResult.getOrder_id();
            // An empty url shows a toast and keeps this screen open; otherwise ShowQRCodeActivity
            // opens and this screen finishes.
            if (TextUtils.isEmpty(ccbImageCode)) {
                CommonToast.getInstance("未获取到二维码!").show();
            } else {
                setIntent(ccbImageCode, order_id, ShowQRCodeActivity.class);
                finish();
            }

        } else if (arg instanceof String && o instanceof PaymentManager) {
            dismissAtDialog();
            //解码二维码code
            String QRCode = (String) arg;
            try {
                // UTF-8 is a charset every Java platform must support, so the catch is not reached
                // in practice; this branch leaves the screen open.
                QRCode = URLDecoder.decode(QRCode, "UTF-8");
                setIntent(QRCode, mOrderNum, ArnaRCodeActivity.class);
                Log.d(TAG, "QRCode --" + QRCode);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            dismissAtDialog();
        }

    }

    /**
     * Both QR screens get PayType 3, the code, the order id and the house info under the same
     * extra keys.
     */
    private void setIntent(String qrCode, String OrderId, Class cls) {
        Intent intent = new Intent(PayConfirmActivity.this, cls);
        intent.putExtra("PayType", 3);
        intent.putExtra("QRCode", qrCode);
        intent.putExtra("OrderId", OrderId);
        intent.putExtra("qrCodeHouseInfo", qrCodeHouseInfo);
        startActivity(intent);
    }

    private String setParams(OrderBean orderBean) {
        mOrderNum = orderBean.getOrderid();
        String amount = orderBean.getPayable_amount();
        String params;

        // For isBehalf, the parameter list and the MAC source are built separately; otherwise the
        // MAC source itself is the parameter list. In both cases the MAC is the MD5 of the source
        // string, appended as "&MAC=".
        if (isBehalf) {
            //如果是代缴费，则参数有变
            String sign = PayMacUtil.makeWeixinMacParams(mOrderNum, amount);
            String param = PayMacUtil.makeWeixinParams(mOrderNum, amount);
            params = param + "&MAC=" + PayMacUtil.md5Str(sign);

        } else {
            String sign = PayMacUtil.makeMacParams(mOrderNum, amount);
            params = sign + "&MAC=" + PayMacUtil.md5Str(sign);
        }

        Log.d(TAG, "params --" + params);
        return params;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(String message) {
        // HousePayHistoryActivity reacts to the same message by moving to its paid tab on resume,
        // while this screen simply closes.
        if (TextUtils.equals(message, "QR_CODE_REFRESH")) {
            finish();
        }
    }

    /**
     * Sticky delivery hands over the last posted list at registration, so the list reaches this
     * screen even if it was posted before the screen started.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setHouseNoPayList(List<HouseNoPayBean> listBeans) {
        setData(listBeans);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // Leaves the shared manager so its results no longer reach this activity after it is
        // destroyed.
        PaymentManager.getInstance().deleteObserver(this);
    }
}
