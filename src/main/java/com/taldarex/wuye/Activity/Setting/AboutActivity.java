/*
 * Shows a static about screen. Its back control returns to the previous screen, and its opinion
 * entry opens SuggestActivity. On creation the photo view's image is swapped when the app_name
 * string matches a fixed value.
 */
package com.taldarex.wuye.Activity.Setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

public class AboutActivity extends TaldarexBaseActivity implements OnClickListener{

	private Context context = this;
	private ImageView ivPhoto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		initView();
	}

	private void initView(){
		findViewById(R.id.taldarex_main_title_back).setOnClickListener(this);
		findViewById(R.id.taldarex_personal_setting_about_opinion).setOnClickListener(this);
		ivPhoto = (ImageView) findViewById(R.id.ivPhoto);
		setImageSrc();
	}
	/**
	 * For any other app name the layout's image stays in place. Only an exact match of the string
	 * resource switches to the transparent launcher icon.
	 */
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
		}
		if(id == R.id.taldarex_personal_setting_about_opinion){
			startActivity(new Intent(context, SuggestActivity.class));
		}
	}
}
