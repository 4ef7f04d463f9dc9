/*
 * Displays the help layout and handles a single click, the title-bar back control, which behaves
 * like the system back key. No other view in the layout gets a listener here.
 */
package com.taldarex.wuye.Activity.Setting;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

public class HelpActivity extends TaldarexBaseActivity implements OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		initView();
	}

	private void initView(){
		findViewById(R.id.taldarex_main_title_back).setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.taldarex_main_title_back){
			onBackPressed();
		}
	}
}
