/*
 * Collects free-text feedback and sends it. onClick rejects empty input, then submitSuggest posts
 * it asynchronously. On success the screen closes; otherwise it stays open with a failure toast.
 */
package com.taldarex.wuye.Activity.Setting;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Parameter.SubmitSuggestApiParameter;
import com.taldarex.wuye.net.Response.LoginResponse;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.widget.CommonToast;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

public class SuggestActivity extends TaldarexBaseActivity implements OnClickListener{

	private EditText mInputView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggest);
		initView();
	}

	private void initView(){
		findViewById(R.id.taldarex_main_title_back).setOnClickListener(this);
		findViewById(R.id.suggest_btn).setOnClickListener(this);
		mInputView = (EditText) findViewById(R.id.suggest_input_view);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.taldarex_main_title_back){
			onBackPressed();
		} else if(id == R.id.suggest_btn){
			// Input is taken as typed, and an empty value shows a prompt and sends nothing.
			String input = mInputView.getText().toString();
			if(Utils.isStringEmpty(input)){
				CommonToast.getInstance("请输入意见和建议").show();
				return;
			}
			submitSuggest(input);
		}
	}

	private void submitSuggest(String suggest){
		SubmitSuggestApiParameter parameter = new SubmitSuggestApiParameter(suggest);
		// No body is set on this POST, so everything the server receives comes from the address
		// built here.
		String address = ApiContant.getPmAddress() + ApiContant.REQUEST_SUGGEST_URL + parameter.getRequestString();

		StringRequest request = new StringRequest(address);
		request.setMethod(HttpMethods.Post);
		request.setHttpListener(new HttpListener<String>(){
			@Override
			public void onSuccess(String data, Response<String> response) {
				super.onSuccess(data, response);
				// The reply is parsed with LoginResponse, and its mResult field supplies the
				// status code.
				LoginResponse loginResponse = new LoginResponse(data);
				// Success requires mResult to equal CODE_OK, and any other value shows the failure
				// toast.
				if(!Utils.isStringEquals(loginResponse.mResult, ResponseData.CODE_OK)){
					CommonToast.getInstance("提交失败", Toast.LENGTH_SHORT).show();
				} else if (loginResponse.mResult!=null && Utils.isStringEquals(loginResponse.mResult,ResponseData.CODE_FAIL)) {
					CommonToast.getInstance("提交失败", Toast.LENGTH_SHORT).show();
				} else {
					CommonToast.getInstance("提交成功", Toast.LENGTH_SHORT).show();
					// Only a confirmed CODE_OK closes the screen, so a failed submission keeps the
					// typed text for another try.
					finish();
				}
			}

			@Override
			public void onFailure(HttpException e, Response<String> response) {
				super.onFailure(e, response);
				// A failure reported by the HTTP library gets the same toast as a rejected reply,
				// so the user cannot tell the two apart.
				CommonToast.getInstance("提交失败", Toast.LENGTH_SHORT).show();
			}
		});
		LiteHttpManager.getInstance().executeAsync(request);
	}
}
