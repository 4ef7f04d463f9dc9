/*
 * Connects ChoiceExperienceLibActivity's view fields and click handling to its inflated layout.
 * The two-argument constructor finds each required view by id under the given root and assigns it
 * to the activity. It also routes clicks on the type selector and the back button to choiceView
 * through debouncing listeners. The one-argument form uses the window's decor view as the root.
 * unbind reverses all of this and may run only once.
 */
package com.taldarex.wuye.V2.experienceLibrary;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class ChoiceExperienceLibActivity_ViewBinding implements Unbinder {
	private ChoiceExperienceLibActivity target;

	private View viewBack;

	private View viewTypeName;

	@UiThread
	public ChoiceExperienceLibActivity_ViewBinding(ChoiceExperienceLibActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ChoiceExperienceLibActivity_ViewBinding(final ChoiceExperienceLibActivity target, View source) {
		this.target = target;

		View view;
		target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_ex_lib, "field 'mRecyclerView'", RecyclerView.class);
		// The same view is both the mTvTypeName field and a click target, so it is looked up once,
		// then cast and given a listener.
		view = Utils.findRequiredView(source, R.id.tv_choice_ex_lib_type, "field 'mTvTypeName' and method 'choiceView'");
		target.mTvTypeName = Utils.castView(view, R.id.tv_choice_ex_lib_type, "field 'mTvTypeName'", TextView.class);
		viewTypeName = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.choiceView(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_back, "method 'choiceView'");
		viewBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.choiceView(p0);
			}
		});
	}

	@Override
	public void unbind() {
		ChoiceExperienceLibActivity target = this.target;
		// A second unbind finds target already null and throws instead of clearing anything twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.taldarex_title = null;
		target.mRecyclerView = null;
		target.mTvTypeName = null;

		// Both listeners are removed because each anonymous listener captures the activity.
		viewTypeName.setOnClickListener(null);
		viewTypeName = null;
		viewBack.setOnClickListener(null);
		viewBack = null;
	}
}
