/*
 * Signs a user in with a user code and password, and also lets the user fetch a project
 * configuration by entering a code. The activity observes three manager singletons. Requests go
 * out through them, and results come back through update, which branches on the argument's type. A
 * ProjectConfigItem or UserInfoItem is saved asynchronously before the app reloads it, and a
 * String is shown as an error toast. The observers are removed in onDestroy.
 */
package com.taldarex.wuye.V2.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.MainActivity;
import com.taldarex.wuye.V2.login.bean.ProjectConfigItem;
import com.taldarex.wuye.V2.login.bean.UserInfoItem;
import com.taldarex.wuye.V2.login.manager.LoginManager;
import com.taldarex.wuye.V2.login.manager.ProjectManager;
import com.taldarex.wuye.V2.system.AppManager;
import com.taldarex.wuye.V2.works.fixedassets.manager.OrgByOperatorActionManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.callback.SaveCallback;

/**
 * A login screen that offers login via user code/password.
 */
public class LoginActivity extends TaldarexBaseActivity implements View.OnClickListener,Observer {


	private EditText mUserView;
	private EditText mPasswordView;
	private Button mLoginBtn;
	private ImageView ivPhoto;
	private  LoadingDialog mLoadingDialog;
	private LoginManager mLoginManager;
	private ProjectManager mProjectManager;
	/**
	 * Asked for organisation data only after a successful login has started MainActivity.
	 */
	private OrgByOperatorActionManager operatorActionManager;
	private App mApp;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initView();
	}


	private void initView(){
		mLoadingDialog = new LoadingDialog(LoginActivity.this);
		// One loading dialog serves both code verification and login; login swaps in its own text
		// through setVisible.
		mLoadingDialog.createLoadingDialog("正在验证用户编号...");

		mUserView = (EditText) findViewById(R.id.login_user_edit_view);
		mPasswordView = (EditText) findViewById(R.id.login_password_edit_view);
		mLoginBtn = (Button) findViewById(R.id.login_btn);
		mLoginBtn.setOnClickListener(this);
		findViewById(R.id.login_input_user_code_lp).setOnClickListener(this);

		mProjectManager = ProjectManager.getInstance();
		mProjectManager.addObserver(this);
		mLoginManager = LoginManager.getInstance();
		mLoginManager.addObserver(this);
		operatorActionManager = OrgByOperatorActionManager.getInstance();
		operatorActionManager.addObserver(this);

		mApp = App.getMyApplication();

		ivPhoto = (ImageView) findViewById(R.id.ivPhoto);
		setLoginBtnColor();
	}

	private void setLoginBtnColor() {
		String appName = getResources().getString(R.string.app_name);
		// Only a build whose app_name resource equals this literal gets the alternative button
		// colour and logo; other builds keep the layout defaults.
		if(appName.equals("示例品牌")) {
			mLoginBtn.setBackgroundColor(getResources().getColor(R.color.gaodi_login_btn));
			ivPhoto.setImageResource(R.mipmap.ic_launcher_trans);
		}
	}

	@Override
	public void onClick(View view) {
		int i = view.getId();
		if (i == R.id.login_btn) {
			// An empty user code or password shows the matching alert and returns before any
			// request is sent.
			String userCode = mUserView.getText().toString();
			if (Utils.isStringEmpty(userCode)) {
				CommonToast.getInstance(getApplicationContext().getResources().getString(R.string.login_user_empty_alert)).show();
				return;
			}
			String password = mPasswordView.getText().toString();
			if (Utils.isStringEmpty(password)) {
				CommonToast.getInstance(getApplicationContext().getResources().getString(R.string.login_password_empty_alert)).show();
				return;
			}

			login(userCode, password);
		} else if (i == R.id.login_input_user_code_lp) {
			showCodeAlertDialog();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resume and pause are reported in pairs to the analytics agent.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void showCodeAlertDialog(){
		final Dialog mCodeDialog = new Dialog(this, R.style.my_dialog_style);
		View view = LayoutInflater.from(this).inflate(R.layout.layout_user_code_dialog,null);
		final EditText codeText = (EditText) view.findViewById(R.id.message);
		final Button button = (Button) view.findViewById(R.id.cancel_btn);
		Button button1 = (Button) view.findViewById(R.id.confirm_btn);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCodeDialog.dismiss();
			}
		});
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The stored project config is deleted before the empty check, so even a rejected
				// empty code leaves no saved config until a new one is stored.
				App.getMyApplication().deleteProjectConfig();
				String code = codeText.getText().toString().trim();

				if (Utils.isStringEmpty(code)) {
					CommonToast.getInstance("请输入用户编码").show();
					return;
				}
				mLoadingDialog.setVisible();
				// The result arrives later in update as a ProjectConfigItem or a String; the
				// loading dialog stays visible until then.
				mProjectManager.getProjectConfig(code);
				mCodeDialog.dismiss();
			}
		});
		mCodeDialog.setContentView(view);
		mCodeDialog.show();
	}


	private void login(final String userCode,final String password){
		mLoadingDialog.setVisible("正在登陆中...");
		// Both values are trimmed here, and getLoginInfo takes the password first and the user
		// code second.
		mLoginManager.getLoginInfo(password.trim(), userCode.trim());
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mProjectManager!=null){
			// Removing each observer stops these singletons, which outlive this screen, from
			// calling update on a destroyed activity.
			mProjectManager.deleteObserver(this);
		}
		if(mLoginManager!=null){
			mLoginManager.deleteObserver(this);
		}
		if(operatorActionManager!=null){
			operatorActionManager.deleteObserver(this);
		}
	}

	@Override
	public void update(Observable o, Object arg) {
		if(arg instanceof ProjectConfigItem) {
			ProjectConfigItem item = (ProjectConfigItem) arg;
			// The config is applied only in onFinish, after the save completes, whether or not
			// success is true.
			item.saveAsync().listen(new SaveCallback() {
				@Override
				public void onFinish(boolean success) {
					mApp.initProjectConfit();
					mLoadingDialog.setGone();
					CommonToast.getInstance("验证成功!").show();
				}
			});
		}else if(arg instanceof UserInfoItem){
			UserInfoItem userInfo = (UserInfoItem) arg;
			userInfo.saveAsync().listen(new SaveCallback() {

				@Override
				public void onFinish(boolean success) {
					mLoadingDialog.setGone();
					// Both app-level items are reloaded after the save completes and before
					// MainActivity is started.
					App.getMyApplication().initProjectConfit();
					App.getMyApplication().initUserInfoItem();
					Intent intent = new Intent(App.mContext, MainActivity.class);
					startActivity(intent);
					operatorActionManager.getOrgByOperatorAction();
				}
			});
		}else if(arg instanceof String){
			// A String result from any of the managers is shown as a message and ends the loading
			// state.
			mLoadingDialog.setGone();
			String msg = (String)arg;
			CommonToast.getInstance(msg).show();
		}

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back closes every activity through AppManager, and the key is then still passed to
			// the default handling.
			AppManager.getAppManager().finishAllActivity();
		}
		return super.onKeyDown(keyCode, event);
	}
}
