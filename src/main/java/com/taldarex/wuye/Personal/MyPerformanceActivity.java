/*
 * Shows order count, average score and bonus for a date range. The range starts as the one
 * CalendarUtils.getMonthDays returns and is replaced whenever the picker returns a valid range.
 * requestPerformance labels the range, shows a progress dialog and posts with the range encoded in
 * the URL. Both callbacks close the dialog before filling the three text views or showing a toast.
 * The mBeginTime and mEndTime fields are the shared state: the detail screen gets them as extras,
 * and a picker result replaces them only after the start-not-after-end check.
 */
package com.taldarex.wuye.Personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.CalendarUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Parameter.RequestPerformanceApiParameter;
import com.taldarex.wuye.net.Response.PerformanceResponse;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.widget.CommonToast;

/**
 * 我的绩效: the month's (or a chosen range's) orders, average score and bonus; opens the detail and
 * the reward lists.
 */
public class MyPerformanceActivity extends TaldarexBaseActivity implements View.OnClickListener {

    /**
     * Request code for the time picker, matched again in onActivityResult.
     */
    private static final int SELECT_TIME = 301;
    /**
     * The range is kept as strings, and onActivityResult compares them as text. That orders dates
     * correctly only when both use the same fixed-width, year-first format.
     */
    private String mBeginTime;
    private String mEndTime;
    private TextView mTimeText;
    private TextView mOrderNumText;
    private TextView mScoreText;
    private TextView mMoneyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_performance);
        findViewById(R.id.left_action).setOnClickListener(this);
        findViewById(R.id.my_performance_time).setOnClickListener(this);
        findViewById(R.id.my_performance_detail).setOnClickListener(this);
        findViewById(R.id.my_performance_reward_repair).setOnClickListener(this);
        findViewById(R.id.my_performance_reward_care).setOnClickListener(this);
        findViewById(R.id.my_performance_reward_examine).setOnClickListener(this);
        // my_performance_time is both the range label and the button that opens the picker.
        mTimeText = (TextView) findViewById(R.id.my_performance_time);
        mOrderNumText = (TextView) findViewById(R.id.my_performance_order_num);
        mScoreText = (TextView) findViewById(R.id.my_performance_avgscore);
        mMoneyText = (TextView) findViewById(R.id.my_performance_money);
        // Element 0 is used as the start and element 1 as the end.
        String[] month = CalendarUtils.getMonthDays();
        mBeginTime = month[0];
        mEndTime = month[1];
        // The first query runs at once with the default range.
        requestPerformance();
    }

    private void requestPerformance() {
        // The label is updated before the request, so it shows the range asked for even if the
        // request then fails.
        mTimeText.setText(mBeginTime + " 至 " + mEndTime);
        showAtDialog();
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_WORK_PERFORMANCE_URL
                + new RequestPerformanceApiParameter(mBeginTime, mEndTime).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                // The dialog is closed before parsing, so it closes on both the success and
                // failure branches.
                dismissAtDialog();
                PerformanceResponse data = new PerformanceResponse(s);
                // On an OK result the three performanceItem fields are shown as they are;
                // otherwise a toast shows the server message, or the default when it is empty.
                if (Utils.isStringEquals(data.mResult, ResponseData.CODE_OK)) {
                    mOrderNumText.setText(data.performanceItem.ordernum);
                    mScoreText.setText(data.performanceItem.avgscore);
                    mMoneyText.setText(data.performanceItem.money);
                } else {
                    CommonToast.getInstance(Utils.isStringEmpty(data.mMsg) ? "查询失败" : data.mMsg).show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                dismissAtDialog();
                CommonToast.getInstance("网络请求失败").show();
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_action) {
            finish();
        } else if (id == R.id.my_performance_time) {
            startActivityForResult(new Intent(this, SelectTimeActivity.class), SELECT_TIME);
        } else if (id == R.id.my_performance_detail) {
            // The detail screen gets the range shown here, including any range chosen in the
            // picker.
            startActivity(new Intent(this, MyPerformanceDetaileActivity.class)
                    .putExtra("begintime", mBeginTime).putExtra("endtime", mEndTime));
        } else if (id == R.id.my_performance_reward_repair) {
            // The three reward buttons open the same screen and differ only in the work-type
            // string taken from resources.
            startActivity(new Intent(this, MyRewardActivity.class).putExtra("workType", getString(R.string.perform_wtype_repair)));
        } else if (id == R.id.my_performance_reward_care) {
            startActivity(new Intent(this, MyRewardActivity.class).putExtra("workType", getString(R.string.perform_wtype_care)));
        } else if (id == R.id.my_performance_reward_examine) {
            startActivity(new Intent(this, MyRewardActivity.class).putExtra("workType", getString(R.string.perform_wtype_examine)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data is handled; a cancelled picker leaves the range and the
        // screen unchanged.
        if (requestCode == SELECT_TIME && resultCode == RESULT_OK && data != null) {
            // 开始时间晚于结束时间时不查询
            if (data.getStringExtra("start").compareTo(data.getStringExtra("end")) > 0) {
                CommonToast.getInstance("开始时间不能晚于结束时间").show();
                return;
            }
            // The fields are replaced only after the check passes, so a rejected pick keeps the
            // previous range and its figures.
            mBeginTime = data.getStringExtra("start");
            mEndTime = data.getStringExtra("end");
            requestPerformance();
        }
    }
}
