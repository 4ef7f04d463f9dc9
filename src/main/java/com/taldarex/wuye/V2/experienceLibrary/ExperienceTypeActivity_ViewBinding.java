/*
 * Binds ExperienceTypeActivity's title and list views from its layout and sends back-button clicks
 * to choiceView through a debouncing listener. The one-argument constructor uses the window's
 * decor view as the search root. unbind clears the fields and the listener exactly once.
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

public class ExperienceTypeActivity_ViewBinding implements Unbinder {
	private ExperienceTypeActivity target;

	private View viewBack;

	@UiThread
	public ExperienceTypeActivity_ViewBinding(ExperienceTypeActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ExperienceTypeActivity_ViewBinding(final ExperienceTypeActivity target, View source) {
		this.target = target;

		View view;
		// The title is found under the shared id taldarex_title, the same id the other activities
		// in this package use.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'tvTitle'", TextView.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_type, "field 'mRecyclerView'", RecyclerView.class);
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
		ExperienceTypeActivity target = this.target;
		// Calling unbind again throws IllegalStateException, because target was nulled on the
		// first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitle = null;
		target.mRecyclerView = null;

		// The click listener holds the activity, so it is removed along with the stored view.
		viewBack.setOnClickListener(null);
		viewBack = null;
	}
}
