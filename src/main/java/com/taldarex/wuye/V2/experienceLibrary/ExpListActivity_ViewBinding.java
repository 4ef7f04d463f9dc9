/*
 * Binds ExpListActivity's title text view and file container from the layout and sends back-button
 * clicks to choiceView through a debouncing listener. The one-argument constructor searches from
 * the activity window's decor view. unbind clears the fields and the listener, and throws
 * IllegalStateException if it is called again.
 */
package com.taldarex.wuye.V2.experienceLibrary;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class ExpListActivity_ViewBinding implements Unbinder {
	private ExpListActivity target;

	private View viewBack;

	@UiThread
	public ExpListActivity_ViewBinding(ExpListActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ExpListActivity_ViewBinding(final ExpListActivity target, View source) {
		this.target = target;

		View view;
		// A required lookup throws if the layout has no view with this id or the view has a
		// different type.
		target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_files, "field 'mFrameLayout'", FrameLayout.class);
		target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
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
		ExpListActivity target = this.target;
		// target doubles as the already-unbound marker, and it is nulled before the fields are
		// cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mFrameLayout = null;
		target.taldarex_title = null;

		// The listener captures the activity, so it is detached to drop that reference.
		viewBack.setOnClickListener(null);
		viewBack = null;
	}
}
