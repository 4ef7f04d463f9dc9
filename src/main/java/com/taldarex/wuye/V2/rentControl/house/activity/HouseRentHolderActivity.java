/*
 * Shows a house's holder details. A header lists the address, code, area and state, and a
 * HouseHolderFragment shows and edits the holder data. onCreate reuses the fragment after
 * recreation or adds a new one. Then initView wires the clicks and the radio group, and initData
 * observes the shared QueryHolderInfoManager and asks it for holder info for the current house
 * key. Results come back through update, which caches the HolderInfo and fills the header from the
 * first entry of the list chosen by the selected tab. Picking a house in HouseListActivity
 * replaces the key and runs initData again.
 */
package com.taldarex.wuye.V2.rentControl.house.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taldarex.wuye.Activity.Work.HouseListActivity;
import com.taldarex.wuye.Activity.Work.bean.QRCodeHouseInfo;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.rentControl.house.HouseHolderFragment;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HolderBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HolderInfo;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.OwnerInfo;
import com.taldarex.wuye.V2.works.ownerinfomation.manager.QueryHolderInfoManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.litesuits.http.data.NameValuePair;

import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class HouseRentHolderActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    private QueryHolderInfoManager queryInfoManager;
    private TextView taldarex_right_title;
    private TextView mHouseAddress, mHouseArea, mHouseCode, mHouseState;
    String houseaddress = "";
    String house_code = "";
    String buildArea = "";
    String house_state = "";

    /**
     * Starts from the "PKHouse" extra and is replaced by the key returned from the house picker;
     * while it is null, initData sends no query.
     */
    private String housesKey;
    private HouseHolderFragment houseHolderFragment;
    private HolderInfo holderInfo;
    private Context mContext = this;
    private LoadingDialog mLoadingDialog;
    private String TAG = this.getClass().getSimpleName();
    /**
     * Request code for the house picker; onActivityResult acts only on results carrying this code.
     */
    private int HOUSE_PKCODE = 9;
    /**
     * True for the first radio button, false for the second; setHolderData uses it to choose
     * between the ownerships list and the owner-infos list.
     */
    private boolean isSelectOwner = true;
    private String mHolderName = "租户姓名";
    private HolderBean mHolderBean;
    private OwnerInfo mOwnerInfo;
    private int position = 0;
    private String mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taldarex_rent_house_holder_information);

        Intent intent = getIntent();
        housesKey = intent.getStringExtra("PKHouse");
        String projectKey = intent.getStringExtra("pk_project");
        boolean isMobilePayment = intent.getBooleanExtra("isMobilePayment", false);
        QRCodeHouseInfo qrCodeHouseInfo = (QRCodeHouseInfo) intent.getSerializableExtra("qrCodeHouseInfo");
        // After recreation the fragment manager restores the fragment into fl_content; looking it
        // up first avoids adding a second copy on top of it.
        if (savedInstanceState != null) {
            houseHolderFragment = (HouseHolderFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        }
        if (houseHolderFragment == null) {
            houseHolderFragment = HouseHolderFragment.newInstance(housesKey, qrCodeHouseInfo, projectKey, isMobilePayment);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, houseHolderFragment).commit();
        }
        initView();
        initData();

    }

    private void initData() {
        mUserId = App.getMyApplication().getUserId_2();
        queryInfoManager = QueryHolderInfoManager.getInstance();
        // java.util.Observable skips an observer that is already registered, so repeated initData
        // calls after house picks still leave one registration.
        queryInfoManager.addObserver(this);
        // With no house key the manager is still observed, but no loading dialog is shown and no
        // request is sent.
        if (housesKey != null) {
            mLoadingDialog = new LoadingDialog(mContext);
            mLoadingDialog.createLoadingDialog("正在加载中");
            mLoadingDialog.setVisible();
            queryInfoManager.postQueryHolderMessage(housesKey, "", "");
        }

    }


    private void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        TextView taldarex_title = (TextView) findViewById(R.id.taldarex_title);
        taldarex_title.setText("业户信息");
        taldarex_right_title = (TextView) findViewById(R.id.taldarex_right_title);
        taldarex_right_title.setOnClickListener(this);
        findViewById(R.id.taldarex_infor_house_image).setOnClickListener(this);
        mHouseAddress = (TextView) findViewById(R.id.taldarex_infor_house_address);
        mHouseArea = (TextView) findViewById(R.id.taldarex_infor_house_area);
        mHouseCode = (TextView) findViewById(R.id.taldarex_infor_house_code);
        mHouseState = (TextView) findViewById(R.id.taldarex_info_house_state);
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.taldarex_infor_house_radio_group);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab sets the flag and the label, then pushes the cached holderInfo to the
                // fragment; holderInfo stays null until the first query result arrives. The header
                // views are not refreshed here and keep the last result's values.
                int radioButtonId = group.getCheckedRadioButtonId();
                switch (radioButtonId) {
                    case R.id.taldarex_infor_house_radio_owner:
                        position = 0;
                        isSelectOwner = true;
                        mHolderName = "租户姓名";
                        houseHolderFragment.setHolderData(isSelectOwner, holderInfo, mHolderName);
                        //业主
                        break;
                    case R.id.taldarex_infor_house_radio_visitor:
                        position = 1;
                        isSelectOwner = false;
                        mHolderName = "业主姓名";
                        houseHolderFragment.setHolderData(isSelectOwner, holderInfo, mHolderName);

                        break;
                }
            }
        });


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.taldarex_infor_house_image:
                Intent intent = new Intent(HouseRentHolderActivity.this, HouseListActivity.class);
                intent.putExtra("queryTest", "yes");
                startActivityForResult(intent, HOUSE_PKCODE);
                break;
            case R.id.taldarex_right_title:
                // The right title text holds the mode. "修改" means viewing, so a tap turns editing
                // on and shows "提交". Any other text means editing, so a tap turns editing off and
                // submits the fields the fragment collected.
                if (taldarex_right_title.getText().toString().equals("修改")) {
                    taldarex_right_title.setText("提交");
                    houseHolderFragment.isUpdate(true);
                } else {
                    taldarex_right_title.setText("修改");
                    houseHolderFragment.isUpdate(false);
                    LinkedList<NameValuePair> commitData = houseHolderFragment.getCommitData();
                    queryInfoManager.submitHolderMessage(commitData);

                }

                break;
        }


    }

    @Override
    public void update(Observable o, Object arg) {
        // Every notification, whether holder data or a message, hides the loading dialog once one
        // has been created.
        if (mLoadingDialog != null) {
            mLoadingDialog.setGone();
        }
        if (arg instanceof HolderInfo) {
            holderInfo = (HolderInfo) arg;

            setHolderData(holderInfo);
        } else if (arg instanceof String) {

            String finalArg = (String) arg;
            // A String argument is shown as a toast; an empty string shows the generic
            // query-failure text instead.
            if (TextUtils.isEmpty(finalArg)) {
                CommonToast.getInstance("查询失败").show();
            } else {
                CommonToast.getInstance(finalArg).show();
            }
        }

    }

    private void setHolderData(HolderInfo info) {
        if (info == null)
            return;
        // Reset first, so when the chosen list is empty the header goes blank instead of keeping
        // the previous house's values.
        houseaddress = "";
        house_code = "";
        buildArea = "";
        house_state = "";
        // Only the first element of the chosen list is used, and the other bean is nulled, so at
        // most one of the two blocks below fills the header. Example: on the first tab with two
        // ownerships, the header comes from ownerships.get(0) and mOwnerInfo is null.
        if (isSelectOwner) {
            List<HolderBean> ownerships = info.getOwnerships();
            if (ownerships != null && ownerships.size() > 0) {
                mHolderBean = ownerships.get(0);
            } else {
                mHolderBean = null;
            }
            mOwnerInfo = null;
        } else {
            List<OwnerInfo> ownerinfos = info.getOwnerinfos();
            if (ownerinfos != null && ownerinfos.size() > 0) {
                mOwnerInfo = ownerinfos.get(0);
            } else {
                mOwnerInfo = null;
            }
            mHolderBean = null;
        }

        if (mHolderBean != null) {
            houseaddress = mHolderBean.getHouseaddress();
            house_code = mHolderBean.getHouse_code();
            buildArea = mHolderBean.getBuild_area();
            house_state = mHolderBean.getHouse_state();

        }
        if (mOwnerInfo != null) {
            houseaddress = mOwnerInfo.getHouseaddress();
            house_code = mOwnerInfo.getHouse_code();
            buildArea = mOwnerInfo.getBuild_area();
            house_state = mOwnerInfo.getHouse_state();
        }

        mHouseAddress.setText(houseaddress);
        mHouseCode.setText(house_code);
        mHouseArea.setText(buildArea);
        mHouseState.setText(house_state);

        // The fragment gets the whole HolderInfo together with the current tab flag and label, not
        // just the first entry.
        houseHolderFragment.setHolderData(isSelectOwner, info, mHolderName);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes fall through and change nothing.
        if (requestCode == HOUSE_PKCODE && resultCode == Activity.RESULT_OK) {
            housesKey = data.getStringExtra("housesKey");
            Log.d(TAG, "onActivityResult: " + housesKey);

            if (!TextUtils.isEmpty(housesKey)) {
                // The fragment gets the new key before initData re-queries, so the fragment and
                // the header follow the same house.
                houseHolderFragment.setPkHouse(housesKey);
                initData();
            } else {
                CommonToast.getInstance("获取房屋pk失败").show();
            }


        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the shared manager's observers so later results are no longer
        // delivered to a destroyed screen.
        queryInfoManager.deleteObserver(this);
    }
}
