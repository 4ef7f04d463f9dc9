/*
 * Connects the views of a CheckOutActivity to its fields and sends clicks on five views to its
 * single onClick method; unbind undoes both. The constructor looks up each view by id under the
 * source root and casts the views that are held as fields. It keeps the views that only take
 * clicks in its own fields, so that unbind can detach their listeners. unbind may run only once,
 * because a second call finds target null and throws.
 */
package com.taldarex.wuye.V2.epidemic.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class CheckOutActivity_ViewBinding implements Unbinder {
  private CheckOutActivity target;

  private View nameTvView;

  private View backView;

  private View btnRejectView;

  private View btnRecordView;

  private View btnAllowView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public CheckOutActivity_ViewBinding(CheckOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckOutActivity_ViewBinding(final CheckOutActivity target, View source) {
    this.target = target;

    View view;
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    // name_tv is both a field and a click target, so it is found once as a plain View and then
    // cast, not looked up twice.
    view = Utils.findRequiredView(source, R.id.name_tv, "field 'name_tv' and method 'onClick'");
    target.name_tv = Utils.castView(view, R.id.name_tv, "field 'name_tv'", TextView.class);
    nameTvView = view;
    // Each of the five listeners calls the same target.onClick, which tells the views apart by id.
    // The debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.reason_tv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reason_tv'", TextView.class);
    target.temperature_tv = Utils.findRequiredViewAsType(source, R.id.temperature_tv, "field 'temperature_tv'", TextView.class);
    target.days_tv = Utils.findRequiredViewAsType(source, R.id.days_tv, "field 'days_tv'", TextView.class);
    target.days_layout = Utils.findRequiredViewAsType(source, R.id.days_layout, "field 'days_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reject, "method 'onClick'");
    btnRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record, "method 'onClick'");
    btnRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_allow, "method 'onClick'");
    btnAllowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing this.target first makes a second call fail at once with the exception, before it
    // reaches views that are already nulled.
    CheckOutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;
    target.name_tv = null;
    target.reason_tv = null;
    target.temperature_tv = null;
    target.days_tv = null;
    target.days_layout = null;

    // Each listener is detached before its view reference is dropped, so the view no longer holds
    // an anonymous class that captures the activity.
    nameTvView.setOnClickListener(null);
    nameTvView = null;
    backView.setOnClickListener(null);
    backView = null;
    btnRejectView.setOnClickListener(null);
    btnRejectView = null;
    btnRecordView.setOnClickListener(null);
    btnRecordView = null;
    btnAllowView.setOnClickListener(null);
    btnAllowView = null;
  }
}
