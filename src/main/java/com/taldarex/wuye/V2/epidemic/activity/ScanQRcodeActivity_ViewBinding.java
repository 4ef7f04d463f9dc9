/*
 * Connects the ZBarView and the right-title TextView of a ScanQRcodeActivity and sends clicks on
 * the right-title and back views to its onClick; unbind clears the fields and the listeners. The
 * activity binds in initView after setContentView, which is the order that view lookup here relies
 * on.
 */
package com.taldarex.wuye.V2.epidemic.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.taldarex.wuye.R;

public class ScanQRcodeActivity_ViewBinding implements Unbinder {
  private ScanQRcodeActivity target;

  private View rightTitleView;

  private View backView;

  public ScanQRcodeActivity_ViewBinding(ScanQRcodeActivity target) {
    // The decor view is the search root, so views are found only once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public ScanQRcodeActivity_ViewBinding(final ScanQRcodeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no zbarview id or if that view is not a ZBarView.
    target.zBarView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'zBarView'", ZBarView.class);
    // taldarex_right_title is both a field and a click target. It is looked up once, cast to
    // TextView, and kept in rightTitleView for unbind.
    view = Utils.findRequiredView(source, R.id.taldarex_right_title, "field 'taldarex_right_title' and method 'onClick'");
    target.taldarex_right_title = Utils.castView(view, R.id.taldarex_right_title, "field 'taldarex_right_title'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // Both listeners call onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScanQRcodeActivity target = this.target;
    // A repeat call to unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zBarView = null;
    target.taldarex_right_title = null;

    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
