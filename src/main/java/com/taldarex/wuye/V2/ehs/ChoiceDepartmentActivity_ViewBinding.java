/*
 * Binds ChoiceDepartmentActivity's title and list fields, and sends taps on the back view to
 * target.OnClick through a DebouncingOnClickListener. That listener drops a click that arrives too
 * soon after a previous one. unbind nulls the fields and detaches the click listener.
 */
package com.taldarex.wuye.V2.ehs;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class ChoiceDepartmentActivity_ViewBinding implements Unbinder {
  private ChoiceDepartmentActivity target;

  /**
   * The back view is kept so unbind can remove the listener it was given.
   */
  private View backView;

  public ChoiceDepartmentActivity_ViewBinding(ChoiceDepartmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceDepartmentActivity_ViewBinding(final ChoiceDepartmentActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mTitle'", TextView.class);
    target.orgList = Utils.findRequiredViewAsType(source, R.id.contacts_people_list, "field 'orgList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChoiceDepartmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.orgList = null;

    // Removing the listener drops the anonymous listener, which holds the activity, from the view.
    backView.setOnClickListener(null);
    backView = null;
  }
}
