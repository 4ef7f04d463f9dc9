/*
 * Displays a list of experience files passed in by the launching screen, using FileShowFragment to
 * render them. onCreate places a new fragment in the fl_files container and reads the serialized
 * "files" list from the intent. After a one-second delay on the main thread it converts that list
 * and hands it to the fragment. The back key goes first to the media player manager, which can
 * consume it while a player is active.
 */
package com.taldarex.wuye.V2.experienceLibrary;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.MainThreadPostUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.enter_exit.bean.FileShowBean;
import com.taldarex.wuye.V2.enter_exit.fragment.FileShowFragment;

import java.util.ArrayList;
import java.util.List;

import org.salient.artplayer.MediaPlayerManager;

public class ExpListActivity extends TaldarexBaseActivity {

	TextView taldarex_title;
	FrameLayout mFrameLayout;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exp_list);
		ButterKnife.bind(this);
		taldarex_title.setText("下载列表");
		final FileShowFragment showFragment = new FileShowFragment();
		FragmentManager supportFragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = supportFragmentManager.beginTransaction();
		transaction.replace(R.id.fl_files, showFragment);
		// commit schedules the transaction instead of running it at once; setData is called only
		// later, from the delayed task.
		transaction.commit();
		final List<ExperienceFile> list = (List<ExperienceFile>) getIntent().getSerializableExtra("files");
		// The list and fragment are final locals so the Runnable can capture them; the data
		// reaches the fragment 1000 ms after onCreate.
		MainThreadPostUtils.postDelayed(new Runnable() {
			@Override
			public void run() {
				showFragment.setData(transformClass(list));
			}
		}, 1000);
	}

	/**
	 * Maps entries one to one and keeps their order, copying the name and URL and turning the
	 * delete flag off; an empty input gives an empty list.
	 */
	private List<FileShowBean> transformClass(List<ExperienceFile> list) {
		List<FileShowBean> fileShowBeanList = new ArrayList<>();
		for (ExperienceFile file : list) {
			FileShowBean bean = new FileShowBean();
			bean.setDelete(false);
			bean.setFilename(file.getFilename());
			bean.setSrcfile(file.getFilurl());
			fileShowBeanList.add(bean);
		}
		return fileShowBeanList;
	}


	public void choiceView(View view) {
		switch (view.getId()) {
			case R.id.tv_back:
				finish();
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// When backPress returns true the player has handled the key, so the activity neither
		// finishes nor navigates back.
		if (MediaPlayerManager.instance().backPress()) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
