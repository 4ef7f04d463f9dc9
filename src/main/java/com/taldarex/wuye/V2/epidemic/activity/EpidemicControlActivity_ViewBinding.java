/*
 * Connects the title TextView of an EpidemicControlActivity and sends clicks on the back and scan
 * views to its onClick. It keeps those two views so that unbind can remove their listeners.
 */
package com.taldarex.wuye.V2.epidemic.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class EpidemicControlActivity_ViewBinding implements Unbinder {
  private EpidemicControlActivity target;

  private View backView;

  private View btnScanView;

  public EpidemicControlActivity_ViewBinding(EpidemicControlActivity target) {
    // Searches from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public EpidemicControlActivity_ViewBinding(final EpidemicControlActivity target, View source) {
    this.target = target;

    View view;
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'onClick'");
    btnScanView = view;
    // Both listeners call the same onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EpidemicControlActivity target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;

    backView.setOnClickListener(null);
    backView = null;
    btnScanView.setOnClickListener(null);
    btnScanView = null;
  }
}
