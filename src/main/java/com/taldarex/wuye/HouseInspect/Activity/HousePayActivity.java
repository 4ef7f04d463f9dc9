/*
 * Collects the data for handing a house over to its owner: six meter and key fields, five yes/no
 * checkboxes, four satisfaction ratings, and two signature images captured by UserSignActivity.
 * All server traffic goes through the shared HouseDeliveryManager, which the activity observes.
 * When no inspection bill PK arrives in the intent, the bill is fetched first, and update stores
 * its PK for later submission. A submit sends everything in one requestHouseDelivery call. The
 * success message in update then either returns RESULT_OK to the caller or jumps back to
 * InspectHouseActivity.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taldarex.wuye.HouseInspect.Bean.HouseBeforeData;
import com.taldarex.wuye.HouseInspect.Manager.HouseDeliveryManager;
import com.taldarex.wuye.HouseInspect.weight.RatingBarView;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.workorders.UserSignActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.util.Observable;
import java.util.Observer;

public class HousePayActivity extends TaldarexBaseActivity implements Observer {

    /**
     * Assigned by HousePayActivity_ViewBinding during ButterKnife.bind, so all view fields are
     * null until onCreate has bound them.
     */
    TextView mTvTitle;
    ImageView mHolderSign;
    ImageView mCheckerSign;
    EditText delivery_eletric;
    EditText delivery_mid_water;
    EditText delivery_cold_water;
    EditText delivery_hot_water;
    EditText delivery_gas;
    EditText delivery_keys;

    CheckBox mScanIv;
    CheckBox mLockIv;
    CheckBox mElectricIv;
    CheckBox mGasIv;
    CheckBox mPaperIv;
    RatingBarView mQuartBar;
    RatingBarView mDesignBar;
    RatingBarView mWaysBar;
    RatingBarView mServiceBar;

    // 选中 Y  未选中 N
    private String mDoor = "N";
    /**
     * setSelectThing rewrites every flag from its checkbox at the start of paySubmit, so these
     * initial values are never what gets submitted.
     */
    private String mDoorLock = "N";
    private String mElectric = "N";
    private String mGas1 = "N";
    private String mPaper = "N";

    private String mPkhouse;//房间pk
    private String mPkInspectionBill;//验房单pk
    private String mUserImageUrl;//客户签字图片
    private String mUserAccompanyUrl;//陪检人签字图片
    private HouseDeliveryManager mHouseDeliveryManager;
    /**
     * Chooses the exit path after a successful delivery in update: setResult for the caller, or a
     * fresh InspectHouseActivity.
     */
    private boolean isInspectOrderList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_pay_one);
        // Must run before initView, which immediately writes to the bound title and rating bars.
        ButterKnife.bind(this);

        initView();
    }
    private void initView() {
        mPkhouse = getIntent().getStringExtra("PkRoom");
        mPkInspectionBill = getIntent().getStringExtra("PkInspectionBill");
        mTvTitle.setText("交付");
        mQuartBar.setTextOnTextView("工程质量满意度");
        mDesignBar.setTextOnTextView("规划设计满意度");
        mWaysBar.setTextOnTextView("交付流程满意度");
        mServiceBar.setTextOnTextView("现场服务满意度");

        mHouseDeliveryManager = HouseDeliveryManager.getInstance();
        // The manager is a shared singleton, so this registration is undone in onDestroy to keep
        // it from notifying a finished activity.
        mHouseDeliveryManager.addObserver(this);
        //直接交付
        if (TextUtils.isEmpty(mPkInspectionBill)){
            // The bill PK comes back asynchronously as HouseBeforeData in update; until then
            // paySubmit stops at the empty-bill-PK check.
            mHouseDeliveryManager.requestData(mPkhouse);
        }
        //返回时进入列表
        isInspectOrderList = getIntent().getBooleanExtra("isInspectOrderList",false);
    }

    /**
     * Called by the binding's click listeners for the back, submit and two signature views.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_header_back:
                finish();
                break;
            case R.id.taldarex_delivery_checker_sign:
                // First the accompanying checker's signature, then the customer's. These
                // codes must match onActivityResult.
                startActivityForResult(new Intent(this, UserSignActivity.class),Constants.ACCOMPANYING_PERSON_SIGN);
                break;
            case R.id.taldarex_delivery_holder_sign:
                startActivityForResult(new Intent(this, UserSignActivity.class),Constants.USER_GO_SIGN_BITMAP);
                break;
            case R.id.taldarex_delivery_submit:
                paySubmit();
                break;
            default:
                break;
        }
    }

    /**
     * Maps each checkbox to "Y" or "N": scan to mDoor, lock to mDoorLock, electric to mElectric,
     * gas to mGas1, paper to mPaper.
     */
    private void setSelectThing() {
        //选中Y 未选中N
        if (mScanIv.isChecked()){
            mDoor="Y";
        }else{
            mDoor="N";
        }
        if (mLockIv.isChecked()){
            mDoorLock="Y";
        }else{
            mDoorLock="N";
        }
        if (mElectricIv.isChecked()){
            mElectric="Y";
        }else{
            mElectric="N";
        }
        if (mGasIv.isChecked()){
            mGas1="Y";
        }else{
            mGas1="N";
        }
        if (mPaperIv.isChecked()){
            mPaper="Y";
        }else{
            mPaper="N";
        }
    }

    //提交交付申请
    private void paySubmit() {
        setSelectThing();
        String electric = delivery_eletric.getText().toString().trim();
        String gas = delivery_gas.getText().toString().trim();
        String mid_water = delivery_mid_water.getText().toString().trim();
        String cold_water = delivery_cold_water.getText().toString().trim();
        String hot_Water = delivery_hot_water.getText().toString().trim();
        String keys = delivery_keys.getText().toString().trim();
        // Fields are checked in this fixed order, and the first empty one shows its toast and
        // aborts. Readings are sent as trimmed text and never parsed as numbers.
        if (TextUtils.isEmpty(electric)){
            CommonToast.getInstance("电表读数不能为空").show();
            return;
        }
        if (TextUtils.isEmpty(gas)) {
            CommonToast.getInstance("燃气表读数不能为空").show();
            return;
        }
        if (TextUtils.isEmpty(mid_water)) {
            CommonToast.getInstance("中水表读数不能为空").show();
            return;
        }
        if (TextUtils.isEmpty(cold_water)) {
            CommonToast.getInstance("冷水表读数不能为空").show();
            return;
        }
        if (TextUtils.isEmpty(hot_Water)) {
            CommonToast.getInstance("热水表读数不能为空").show();
            return;
        }
        if (TextUtils.isEmpty(keys)) {
            CommonToast.getInstance("钥匙数量不能为空").show();
            return;
        }

        // The cast truncates any fraction, so a rating of 3.5 is sent as "3".
        int quartRating = (int)mQuartBar.getRating();
        int designRating = (int)mDesignBar.getRating();
        int waysRating = (int)mWaysBar.getRating();
        int serviceRating = (int)mServiceBar.getRating();
        // The customer signature is checked before the checker's, regardless of which was captured
        // first.
        if (TextUtils.isEmpty(mUserImageUrl)) {
            CommonToast.getInstance("客户签名不能为空").show();
            return;
        }
        if (TextUtils.isEmpty(mUserAccompanyUrl)) {
            CommonToast.getInstance("陪检人签名不能为空").show();
            return;
        }
        if (TextUtils.isEmpty(mPkInspectionBill)) {
            CommonToast.getInstance("验房单PK为空").show();
            return;
        }
        if (TextUtils.isEmpty(mPkhouse)) {
            CommonToast.getInstance("房屋PK为空").show();
            return;
        }
        // The dialog is closed by dismissAtDialog at the start of update, on any notification from
        // an observed object.
        showAtDialog();
        mHouseDeliveryManager.requestHouseDelivery(HousePayActivity.this,mPkInspectionBill,mPkhouse,mUserAccompanyUrl,mUserImageUrl,
                mDoor,mDoorLock,mElectric,mGas1,mPaper,String.valueOf(quartRating),String.valueOf(designRating),String.valueOf(waysRating),
                String.valueOf(serviceRating),electric,mid_water,cold_water,hot_Water,gas,keys);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both signature requests return the image URL under the same extra key, so only the
        // request code decides which field and image view receive it. Cancelled results leave the
        // previous signature in place.
        if (requestCode == Constants.USER_GO_SIGN_BITMAP && resultCode == RESULT_OK) {
            //获取客户签字
            mUserImageUrl = data.getStringExtra("user_sign_bitmap_url");
            mHolderSign.setVisibility(View.VISIBLE);
            Glide.with(this).load(mUserImageUrl)
                    .into(mHolderSign);
        } else if (requestCode == Constants.ACCOMPANYING_PERSON_SIGN && resultCode == RESULT_OK) {
            //获取陪检人签字
            mUserAccompanyUrl = data.getStringExtra("user_sign_bitmap_url");
            mCheckerSign.setVisibility(View.VISIBLE);
            Glide.with(this).load(mUserAccompanyUrl)
                    .into(mCheckerSign);
        }
    }
    @Override
    public void update(Observable observable, Object arg) {
        // Runs before the type checks, so the dialog also closes for payloads this method then
        // ignores.
        dismissAtDialog();
        if (observable instanceof HouseDeliveryManager) {
            if (arg instanceof HouseBeforeData) {
                //获取验放单的PK
                mPkInspectionBill = ((HouseBeforeData) arg).getPkInspectionBill();
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
                // Success is recognised only by this exact string; any other string is shown as a
                // toast and the form stays open for another try.
                if (((String) arg).equals("交付成功!")) {
                    if (isInspectOrderList){
                        setResult(RESULT_OK);
                    }else {
                        Intent i = new Intent(this, InspectHouseActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing InspectHouseActivity in the
                        // task and removes the activities above it, instead of stacking a second
                        // copy.
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    }
                    finish();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addObserver in initView.
        mHouseDeliveryManager.deleteObserver(this);
    }
}
