/*
 * Connects ContingencyFilterTypeActivity to its layout: the constructor looks up each required
 * view by id, stores it in the activity's fields, and sends clicks on the right title and the
 * cancel image to the activity's onClick. unbind undoes this by nulling the fields and listeners,
 * and it may be called only once.
 */
package com.taldarex.wuye.V2.ehs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class ContingencyFilterTypeActivity_ViewBinding implements Unbinder {
  private ContingencyFilterTypeActivity target;

  private View viewTaldarexRightTitle;
  private View viewImgCancel;

  public ContingencyFilterTypeActivity_ViewBinding(ContingencyFilterTypeActivity target) {
    // With only the activity given, views are searched from its window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ContingencyFilterTypeActivity_ViewBinding(final ContingencyFilterTypeActivity target,
      View source) {
    this.target = target;

    View view;
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    // findRequiredView throws an exception quoting this description string if the id is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.taldarex_right_title, "field 'taldarex_right_title' and method 'onClick'");
    target.taldarex_right_title = Utils.castView(view, R.id.taldarex_right_title, "field 'taldarex_right_title'", TextView.class);
    viewTaldarexRightTitle = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so the confirm press cannot deliver
    // the result twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.item_contingency_type01 = Utils.findRequiredViewAsType(source, R.id.item_contingency_type01, "field 'item_contingency_type01'", RecyclerView.class);
    target.item_contingency_type02 = Utils.findRequiredViewAsType(source, R.id.item_contingency_type02, "field 'item_contingency_type02'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_cancel, "method 'onClick'");
    viewImgCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ContingencyFilterTypeActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;
    target.taldarex_right_title = null;
    target.item_contingency_type01 = null;
    target.item_contingency_type02 = null;

    // Listeners are removed because they capture the activity, which the views would otherwise
    // keep referencing.
    viewTaldarexRightTitle.setOnClickListener(null);
    viewTaldarexRightTitle = null;
    viewImgCancel.setOnClickListener(null);
    viewImgCancel = null;
  }
}
