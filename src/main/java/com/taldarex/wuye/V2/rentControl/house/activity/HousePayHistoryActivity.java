/*
 * Shows a house's fee records in two tabs by swapping a content frame between an unpaid-fees
 * fragment and a paid-fees fragment, both built from the intent extras. onCreate registers with
 * EventBus, creates both fragments once and shows the unpaid one, then initView binds the views
 * and wires the radio group to swap fragments. A "QR_CODE_REFRESH" event only sets a flag. The
 * switch to the paid tab waits until onResume, where checking that radio button fires the same
 * listener. The EventBus subscription is dropped in onDestroy.
 */
package com.taldarex.wuye.V2.rentControl.house.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.Activity.Work.bean.QRCodeHouseInfo;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.rentControl.house.HouseHavePayFragment;
import com.taldarex.wuye.V2.rentControl.house.HouseNoPayFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HousePayHistoryActivity extends TaldarexBaseActivity {

    FragmentTransaction mTransaction;
    TextView taldarex_title;
    public HouseNoPayFragment houseNoPayFragment;
    private HouseHavePayFragment houseHavePayFragment;
    private String housesKey = "";
    private String pk_client = "";
    RadioGroup radioGroup;
    RadioButton payButton;
    RadioButton nopayButton;

    private QRCodeHouseInfo qrCodeHouseInfo;
    /**
     * Set by refreshList and cleared in onResume, so an event that arrives while another screen is
     * on top causes one tab switch when this screen comes back.
     */
    private boolean isPayRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        qrCodeHouseInfo = (QRCodeHouseInfo) intent.getSerializableExtra("qrCodeHouseInfo");
        housesKey = intent.getStringExtra("titlePkHouse");
        pk_client = intent.getStringExtra("pk_client");
        // Both fragments are created once and reused, so every tab switch puts the same instance
        // back into the frame instead of building a new one.
        houseNoPayFragment = HouseNoPayFragment.newInstance(housesKey, pk_client, qrCodeHouseInfo);
        houseHavePayFragment = HouseHavePayFragment.newInstance(housesKey, pk_client);
        mTransaction = getSupportFragmentManager().beginTransaction();
        mTransaction.replace(R.id.fl_content, houseNoPayFragment).commit();
        // Must follow setContentView, because ButterKnife.bind looks views up in the inflated
        // layout; radioGroup stays null until this runs.
        initView();
    }


    private void initView() {
        ButterKnife.bind(this);
        taldarex_title.setText("费用信息");

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the checked id from the group instead of using checkedId; an id that
                // matches neither case leaves the frame unchanged.
                int radioButtonId = group.getCheckedRadioButtonId();
                switch (radioButtonId) {
                    case R.id.taldarex_infor_house_radio_no_pay:
                        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, houseNoPayFragment).commit();
                        break;
                    case R.id.taldarex_infor_house_radio_pay:
                        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, houseHavePayFragment).commit();
                        break;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(String message){
        if(TextUtils.equals(message,"QR_CODE_REFRESH")){
            isPayRefresh = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isPayRefresh){
            // check() fires the radio group listener, which replaces the frame with the paid
            // fragment; if that button is already checked, check() changes nothing and no replace
            // happens.
            radioGroup.check(R.id.taldarex_infor_house_radio_pay);
            isPayRefresh = false;
        }
    }

    /**
     * Read by onCreate before any view is bound.
     */
    protected int getLayoutId() {
        return R.layout.activity_house_pay_history;
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard lets onDestroy run without error even when the activity is no longer
        // registered.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
