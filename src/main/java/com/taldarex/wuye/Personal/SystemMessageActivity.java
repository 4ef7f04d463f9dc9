/*
 * Shows the system message layout and wires only the title-bar back button, which just calls
 * onBackPressed; no other view on this screen gets a listener here.
 */
package com.taldarex.wuye.Personal;

import android.os.Bundle;
import android.view.View;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

public class SystemMessageActivity extends TaldarexBaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_message);

		initView();
	}

	private void initView() {
		findViewById(R.id.taldarex_title_bar_back_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.taldarex_title_bar_back_btn) {
			this.onBackPressed();
		}
	}
}
