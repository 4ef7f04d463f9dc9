/*
 * Connects FixedOpreatDetailActivity to its layout. The constructor looks up each required view by
 * id in the window's decor view or a given root and assigns it to the activity's package-visible
 * fields. It also wires the back and "look" views to the activity's onViewClick through debouncing
 * listeners. unbind reverses this once, clearing the fields and listeners; a second call throws
 * IllegalStateException because target is already null.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class FixedOpreatDetailActivity_ViewBinding implements Unbinder {
  private FixedOpreatDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View taldarexBackView;

  private View lookFixedView;

  public FixedOpreatDetailActivity_ViewBinding(FixedOpreatDetailActivity target) {
    // Binding against the decor view needs the layout already set, so this runs after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public FixedOpreatDetailActivity_ViewBinding(final FixedOpreatDetailActivity target, View source) {
    this.target = target;

    View view;
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tv_memo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tv_memo'", TextView.class);
    target.show_photo = Utils.findRequiredViewAsType(source, R.id.show_photo, "field 'show_photo'", RecyclerView.class);
    // Both clickable views call the same onViewClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onViewClick'");
    taldarexBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_fixed, "method 'onViewClick'");
    lookFixedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FixedOpreatDetailActivity target = this.target;
    // Clearing target before anything else makes unbind usable only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;
    target.tv_date = null;
    target.tv_type = null;
    target.tv_state = null;
    target.tv_people = null;
    target.tv_memo = null;
    target.show_photo = null;

    taldarexBackView.setOnClickListener(null);
    taldarexBackView = null;
    lookFixedView.setOnClickListener(null);
    lookFixedView = null;
  }
}
