/*
 * Shows the cost items of one paid bill, chosen by the pk_gathering intent extra, and their total.
 * onCreate binds the views and builds the list and adapter before initData registers with the
 * shared PaymentManager and requests the detail, so the adapter exists when the reply arrives in
 * update. A List reply fills the list and both money fields; a String reply is shown as a toast.
 * The observer is removed in onDestroy.
 */
package com.taldarex.wuye.V2.rentControl.house.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.rentControl.house.PaymentManager;
import com.taldarex.wuye.V2.rentControl.house.adapter.PaymentDetailCostAdapter;
import com.taldarex.wuye.V2.rentControl.house.bean.PaymentCostBean;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 缴费账单详情页
 */

public class PaymentDetailActivity extends TaldarexBaseActivity implements Observer {
    ImageView taldarex_back;
    TextView taldarex_title;

    TextView tv_owner;
    TextView tv_total_money;
    TextView tv_pay_money;
    RecyclerView recycler_cost_list;

    private PaymentDetailCostAdapter adapter;
    /**
     * Backing list handed to the adapter; setData adds into this same instance and then notifies,
     * so it must not be replaced by a new list.
     */
    private List<PaymentCostBean> list;
    private PaymentManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_detail);
        initView();
        initData();
    }

    private void initData() {
        // Passed to the request as read; it is null if the starting intent carries no such extra.
        String pk_gathering = getIntent().getStringExtra("pk_gathering");
        manager = PaymentManager.getInstance();
        manager.addObserver(this);
        manager.requestPaidDetail(pk_gathering);
    }

    private void initView() {
        ButterKnife.bind(this);
        taldarex_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        taldarex_title.setText("缴费详情");
        recycler_cost_list.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<>();
        adapter = new PaymentDetailCostAdapter(R.layout.item_payment_detail_cost, list);
        recycler_cost_list.setAdapter(adapter);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Notifications from other observables are ignored; the List cast is unchecked, so its
        // elements are taken to be PaymentCostBean.
        if (o instanceof PaymentManager) {
            if (arg instanceof List) {
                setData((List<PaymentCostBean>) arg);
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            }
        }
    }

    private void setData(List<PaymentCostBean> list) {
        // A null or empty reply changes nothing, leaving the money fields as they were. Example:
        // realamounts 12.5 and 7.5 sum to 20.0, so both fields read "20.0元". Items are appended,
        // so a second reply adds to the rows already shown.
        if (list != null && list.size() > 0) {
            this.list.addAll(list);
            adapter.notifyDataSetChanged();
            float allMoney = 0;
            for (PaymentCostBean bean : list) {
                allMoney += bean.getRealamount();
            }
            tv_total_money.setText(allMoney + "元");
            tv_pay_money.setText(allMoney + "元");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        manager.deleteObserver(this);
    }
}
