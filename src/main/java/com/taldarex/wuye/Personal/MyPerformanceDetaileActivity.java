/*
 * Shows the repair performance detail for the range the performance screen passes in the
 * "begintime" and "endtime" extras. onCreate binds the views, sets the title, shows a progress
 * dialog and posts once, with both dates in the URL. On an OK result, five text views take the
 * start and sign-in percentages, order count, average score and statistics percentage. Otherwise,
 * or on a network failure, a toast is shown. There is no retry; the request runs once each time
 * the screen is created.
 */
package com.taldarex.wuye.Personal;

import android.os.Bundle;
import android.widget.TextView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.taldarex.wuye.Personal.Parameter.MyPerformDetaileParameter;
import com.taldarex.wuye.Personal.Response.MyInspectionPerformDetaileResponse;
import com.taldarex.wuye.Personal.bean.MyInspectionPerformDetaileInfo;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.widget.CommonToast;

import butterknife.ButterKnife;

/**
 * 维修绩效详情 for the range the performance screen passes ("begintime", "endtime").
 */
public class MyPerformanceDetaileActivity extends TaldarexBaseActivity {

    TextView mTitle;
    TextView mBeginPercent;
    TextView mSignPercent;
    TextView mOrdersNum;
    TextView mAvgscore;
    TextView mStatisPercent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_performance_detaile);
        ButterKnife.bind(this);
        // The title is set after ButterKnife.bind, which runs right after the layout is inflated.
        mTitle.setText("绩效详情");
        showAtDialog();
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.MYREPAIR_PERFORM_DETAIL_URL
                + new MyPerformDetaileParameter(getIntent().getStringExtra("begintime"), getIntent().getStringExtra("endtime")).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                // The dialog is closed first, so it closes whatever the result.
                dismissAtDialog();
                MyInspectionPerformDetaileResponse data = new MyInspectionPerformDetaileResponse(s);
                if (Utils.isStringEquals(data.mResult, ResponseData.CODE_OK)) {
                    MyInspectionPerformDetaileInfo info = data.mMyInspectionPerformDetaileInfo;
                    mBeginPercent.setText(info.beginpercent);
                    mSignPercent.setText(info.signpercent);
                    mOrdersNum.setText(info.ordernum);
                    mAvgscore.setText(info.avgscore);
                    mStatisPercent.setText(info.statispercent);
                } else {
                    // The server message is preferred; an empty one gives the default query-failed
                    // text.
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

    /**
     * Closes the screen and returns to the performance summary.
     */
    void onViewClicked() {
        finish();
    }
}
