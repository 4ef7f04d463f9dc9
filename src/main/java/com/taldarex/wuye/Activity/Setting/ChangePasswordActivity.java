/*
 * Lets the user change their password. onClick checks that both fields are non-empty, then
 * requestChangePassword posts them asynchronously and the listener reports the server's answer. On
 * a reply not marked as failure, the activity closes and the stored user info is deleted. The
 * header photo is swapped the same way as on the about screen.
 */
package com.taldarex.wuye.Activity.Setting;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Parameter.ChangePasswordApiParameter;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.widget.CommonToast;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

public class ChangePasswordActivity extends TaldarexBaseActivity implements OnClickListener {

	private EditText mOldPasswordText;
	private EditText mNewPasswordText;
	private ImageView ivPhoto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		initView();
	}

	private void initView(){
		findViewById(R.id.taldarex_main_title_back).setOnClickListener(this);
		findViewById(R.id.change_password_btn).setOnClickListener(this);
		mOldPasswordText = (EditText) findViewById(R.id.change_password_old_edit_view);
		mNewPasswordText = (EditText) findViewById(R.id.change_password_new_edit_view);

		ivPhoto = (ImageView) findViewById(R.id.ivPhoto);
		setImageSrc();
	}
	private void setImageSrc(){
		String AppName = getResources().getString(R.string.app_name);
		if (AppName.equals("示例应用")) {
			ivPhoto.setImageResource(R.mipmap.ic_launcher_trans);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.taldarex_main_title_back){
			onBackPressed();
		} else if(id == R.id.change_password_btn){
			// The old password is checked first, so when both fields are empty only the
			// old-password prompt appears and no request is sent.
			String oldPasswordString = mOldPasswordText.getText().toString();
			String newPasswordString = mNewPasswordText.getText().toString();
			if(Utils.isStringEmpty(oldPasswordString)){
				CommonToast.getInstance("请输入旧密码").show();
				return;
			}
			if(Utils.isStringEmpty(newPasswordString)){
				CommonToast.getInstance("请输入新密码").show();
				return;
			}
			requestChangePassword(oldPasswordString,newPasswordString);
		}
	}

	private void requestChangePassword(String oldPassword, String newPassword){
		ChangePasswordApiParameter parameter = new ChangePasswordApiParameter(oldPassword, newPassword);
		// The user and account travel in the URL query string built by the parameter object; both
		// passwords go in the form body.
		String address = ApiContant.getPmAddress() + ApiContant.REQUEST_CHANGE_PASSWORD_URL + parameter.getRequestString();

		StringRequest request = new StringRequest(address);
		request.setMethod(HttpMethods.Post);
		request.setHttpBody(new UrlEncodedFormBody(parameter.buildPasswordBody()));
		request.setHttpListener(new HttpListener<String>(){
			@Override
			public void onSuccess(String data, Response<String> response) {
				super.onSuccess(data, response);
				ResponseData responseData = new ResponseData(data);
				// Only a result equal to CODE_FAIL counts as failure and shows the server's
				// message. A null result or any other code falls through to the success branch.
				if (responseData.mResult!=null && Utils.isStringEquals(responseData.mResult,ResponseData.CODE_FAIL)) {
					CommonToast.getInstance(responseData.mMsg, Toast.LENGTH_SHORT).show();
				} else {
					CommonToast.getInstance("修改密码成功，请重新登录！", Toast.LENGTH_SHORT).show();
					// On success the screen is closed before the stored user record is removed,
					// and both steps run on the same reply.
					finish();
					App.getMyApplication().deleteUserInfoItem();
				}
			}

			@Override
			public void onFailure(HttpException e, Response<String> response) {
				super.onFailure(e, response);
				// When the library reports a failure instead of a body there is no server message,
				// so a fixed failure toast is shown.
				CommonToast.getInstance("修改密码失败", Toast.LENGTH_SHORT).show();
			}
		});
		// Queues the request on the shared manager and returns at once. The outcome is handled
		// only in the listener above.
		LiteHttpManager.getInstance().executeAsync(request);
	}
}
