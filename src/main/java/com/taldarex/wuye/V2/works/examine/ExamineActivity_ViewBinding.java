/*
 * Connects ExamineActivity's annotated fields and click handler to its views. The constructor
 * finds each required view by id under a root view (the window's decor view by default), assigns
 * the three view fields, and gives six clickable views a DebouncingOnClickListener, which
 * suppresses rapid repeat clicks and forwards to onViewClicked. unbind nulls the fields, detaches
 * the listeners and may run only once.
 */
package com.taldarex.wuye.V2.works.examine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.taldarex.wuye.R;

public class ExamineActivity_ViewBinding implements Unbinder {
  private ExamineActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners.
   */
  private View headerBackView;

  private View waitCheckView;

  private View waitCheck2View;

  private View waitCheck3View;

  private View chouchaView;

  private View buluView;

  @UiThread
  public ExamineActivity_ViewBinding(ExamineActivity target) {
    // Searches the decor view, so the activity's content view must already be set; ExamineActivity
    // calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamineActivity_ViewBinding(final ExamineActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mTitle'", TextView.class);
    target.mExaminePiechart = Utils.findRequiredViewAsType(source, R.id.taldarex_examine_piechart, "field 'mExaminePiechart'", PieChart.class);
    target.mProjectNumber = Utils.findRequiredViewAsType(source, R.id.taldarex_examine_project_number, "field 'mProjectNumber'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.taldarex_examine_wait_check, "method 'onViewClicked'");
    waitCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.taldarex_examine_wait_check2, "method 'onViewClicked'");
    waitCheck2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.taldarex_examine_wait_check3, "method 'onViewClicked'");
    waitCheck3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.taldarex_examine_choucha, "method 'onViewClicked'");
    chouchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.taldarex_examine_bulu, "method 'onViewClicked'");
    buluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamineActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mExaminePiechart = null;
    target.mProjectNumber = null;

    // Clearing the listeners drops the anonymous classes, which hold a reference to the activity
    // through target.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    waitCheckView.setOnClickListener(null);
    waitCheckView = null;
    waitCheck2View.setOnClickListener(null);
    waitCheck2View = null;
    waitCheck3View.setOnClickListener(null);
    waitCheck3View = null;
    chouchaView.setOnClickListener(null);
    chouchaView = null;
    buluView.setOnClickListener(null);
    buluView = null;
  }
}
