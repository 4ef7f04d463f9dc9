/*
 * Shows the user's skills in a grid and certificates in a list, each filled from its own POST
 * request through LiteHttpManager. requestData installs empty adapters first and then starts both
 * requests. The requests run asynchronously, so either may finish first, and each callback fills
 * only its own adapter. A response whose mResult equals ResponseData.CODE_FAIL, or a transport
 * failure, shows a no-data toast and leaves that view empty. The add button opens
 * AddPersonalSkillActivity, while the adjust button only shows a toast.
 */
package com.taldarex.wuye.Personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.taldarex.wuye.Adapter.MyCerificatelAdapter;
import com.taldarex.wuye.Adapter.MySkillAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Parameter.PersonalSkillApiParameter;
import com.taldarex.wuye.net.Response.RequestCerificateResponse;
import com.taldarex.wuye.net.Response.RequestSkillResponse;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.widget.CommonToast;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

public class PersonalSkillActivity extends TaldarexBaseActivity implements View.OnClickListener {

    private GridView mGridView;
    private ListView mListView;
    private MySkillAdapter mSkillAdapter;
    private MyCerificatelAdapter mCerificateAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_skill);

        initView();
        requestData();
    }

    private void initView() {
        findViewById(R.id.personal_skill_add).setOnClickListener(this);
        findViewById(R.id.topbar_left_btn).setOnClickListener(this);
        findViewById(R.id.personal_skill_adjust).setOnClickListener(this);
        mGridView = (GridView) findViewById(R.id.personal_skill_grid);
        mListView = (ListView) findViewById(R.id.personal_skill_list);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.personal_skill_add) {
            Intent intent = new Intent(PersonalSkillActivity.this, AddPersonalSkillActivity.class);

            startActivity(intent);
        } else if (viewId == R.id.topbar_left_btn) {
            onBackPressed();
        } else if (viewId == R.id.personal_skill_adjust) {
            // The adjust button does nothing beyond this toast.
            CommonToast.getInstance("该功能正在开发").show();
        }
    }


    private void requestData() {
        mSkillAdapter = new MySkillAdapter(PersonalSkillActivity.this);
        mCerificateAdapter = new MyCerificatelAdapter(PersonalSkillActivity.this);
        // The adapters are attached before the requests start, so the callbacks only have to hand
        // them data.
        mGridView.setAdapter(mSkillAdapter);
        mListView.setAdapter(mCerificateAdapter);

        requestSkill();
        requestCertificate();
    }

    /**
     * 请求用户的技能
     */
    private void requestSkill() {
        // The URL is the PM server address, the endpoint path and the PersonalSkillApiParameter
        // request string joined together. The request is still sent as a POST.
        String address = ApiContant.getPmAddress() + ApiContant.REQUEST_PERSONAL_SKILL_URL + new PersonalSkillApiParameter().getRequestString();
        StringRequest request = new StringRequest(address);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String json, Response<String> response) {
                super.onSuccess(json, response);

                RequestSkillResponse response1 = new RequestSkillResponse(json);
                // Only an explicit CODE_FAIL counts as a failed result. A null mResult falls
                // through to the else branch, and the skill details are handed to the adapter.
                if (response1.mResult != null && Utils.isStringEquals(response1.mResult, ResponseData.CODE_FAIL)){
                    CommonToast.getInstance("无数据", 0).show();
                }else {
                    mSkillAdapter.setSkillList(response1.skillsListInfo.details);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);

                // Transport or HTTP errors show the same toast as a CODE_FAIL result.
                CommonToast.getInstance("无数据", 0).show();
            }
        });

        LiteHttpManager.getInstance().executeAsync(request);
    }


    private void requestCertificate() {
        // Built the same way as the skill URL, but with the certificate endpoint.
        String address = ApiContant.getPmAddress() + ApiContant.REQUEST_PERSONAL_CERTIFICATE_URL + new PersonalSkillApiParameter().getRequestString();
        StringRequest request = new StringRequest(address);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String json, Response<String> response) {
                super.onSuccess(json, response);

                RequestCerificateResponse response1 = new RequestCerificateResponse(json);
                // Same rule as the skill response: only a non-null mResult equal to CODE_FAIL is
                // treated as no data.
                if (response1.mResult != null && Utils.isStringEquals(response1.mResult, ResponseData.CODE_FAIL)){
                    CommonToast.getInstance("无数据", 0).show();
                }else {
                    // The certificate adapter receives the imagefiles list through its
                    // setSkillList method.
                    mCerificateAdapter.setSkillList(response1.cerificateListInfo.imagefiles);
                }

            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);

                CommonToast.getInstance("无数据", 0).show();
            }
        });
        // Started right after the skill request without waiting for it, so the two results can
        // arrive in either order.
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
