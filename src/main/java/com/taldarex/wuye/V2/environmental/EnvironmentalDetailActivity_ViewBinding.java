/*
 * Looks up each view the detail screen needs inside a root view and stores it in the matching
 * field of the activity. It also routes clicks on five views (the time, day and month tabs, back
 * and the header) to the activity's onViewClicked. The clickable views are kept in this object's
 * own fields, because unbind must later detach their listeners even where the activity has no
 * field for them. A binding lives from the constructor to a single unbind call. After unbind, the
 * activity's view fields are all null and any use of them will fail.
 */
package com.taldarex.wuye.V2.environmental;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.taldarex.wuye.R;

public class EnvironmentalDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. Unbind nulls it, and the null value is how a second unbind is
   * detected.
   */
  private EnvironmentalDetailActivity target;

  /**
   * Kept only so unbind can clear the click listener; the other four View fields serve the same
   * purpose.
   */
  private View viewTvTime;

  private View viewTvDay;

  private View viewTvMonth;

  private View viewBack;

  private View viewEnvironmentHeader;

  /**
   * Binds against the activity's window decor view, so any view in the whole window hierarchy can
   * be found by id.
   */
  public EnvironmentalDetailActivity_ViewBinding(EnvironmentalDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below throws if the id is absent from source or the view has the wrong class. The
   * quoted text names the field or method, so the error message shows which binding failed.
   * Binding therefore either fills every field or aborts partway through.
   */
  public EnvironmentalDetailActivity_ViewBinding(final EnvironmentalDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tv_addr'", TextView.class);
    target.tv_alarm_num = Utils.findRequiredViewAsType(source, R.id.tv_alarm_num, "field 'tv_alarm_num'", TextView.class);
    // tv_time needs both a field and a click handler, so it is found once as a plain View, then
    // cast into the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onViewClicked'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    viewTvTime = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // released, so a fast double tap reaches onViewClicked once. All five listeners call the same
    // handler and pass it the clicked view v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tv_day' and method 'onViewClicked'");
    target.tv_day = Utils.castView(view, R.id.tv_day, "field 'tv_day'", TextView.class);
    viewTvDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tv_month' and method 'onViewClicked'");
    target.tv_month = Utils.castView(view, R.id.tv_month, "field 'tv_month'", TextView.class);
    viewTvMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_device_type_one = Utils.findRequiredViewAsType(source, R.id.tv_device_type_one, "field 'tv_device_type_one'", TextView.class);
    target.chart_one = Utils.findRequiredViewAsType(source, R.id.chart_one, "field 'chart_one'", LineChart.class);
    target.tv_one_value_1 = Utils.findRequiredViewAsType(source, R.id.tv_one_value_1, "field 'tv_one_value_1'", TextView.class);
    target.tv_one_name_1 = Utils.findRequiredViewAsType(source, R.id.tv_one_name_1, "field 'tv_one_name_1'", TextView.class);
    target.tv_one_value_2 = Utils.findRequiredViewAsType(source, R.id.tv_one_value_2, "field 'tv_one_value_2'", TextView.class);
    target.tv_one_name_2 = Utils.findRequiredViewAsType(source, R.id.tv_one_name_2, "field 'tv_one_name_2'", TextView.class);
    target.tv_one_value_3 = Utils.findRequiredViewAsType(source, R.id.tv_one_value_3, "field 'tv_one_value_3'", TextView.class);
    target.tv_one_name_3 = Utils.findRequiredViewAsType(source, R.id.tv_one_name_3, "field 'tv_one_name_3'", TextView.class);
    target.tv_device_type_two = Utils.findRequiredViewAsType(source, R.id.tv_device_type_two, "field 'tv_device_type_two'", TextView.class);
    target.chart_two = Utils.findRequiredViewAsType(source, R.id.chart_two, "field 'chart_two'", LineChart.class);
    target.tv_two_value_1 = Utils.findRequiredViewAsType(source, R.id.tv_two_value_1, "field 'tv_two_value_1'", TextView.class);
    target.tv_two_name_1 = Utils.findRequiredViewAsType(source, R.id.tv_two_name_1, "field 'tv_two_name_1'", TextView.class);
    target.tv_two_value_2 = Utils.findRequiredViewAsType(source, R.id.tv_two_value_2, "field 'tv_two_value_2'", TextView.class);
    target.tv_two_name_2 = Utils.findRequiredViewAsType(source, R.id.tv_two_name_2, "field 'tv_two_name_2'", TextView.class);
    target.tv_two_value_3 = Utils.findRequiredViewAsType(source, R.id.tv_two_value_3, "field 'tv_two_value_3'", TextView.class);
    target.tv_two_name_3 = Utils.findRequiredViewAsType(source, R.id.tv_two_name_3, "field 'tv_two_name_3'", TextView.class);
    // chartView3 is bound as a LinearLayout, unlike chart_one, chart_two and chart_three, which
    // are bound as LineChart.
    target.chartView3 = Utils.findRequiredViewAsType(source, R.id.chartView3, "field 'chartView3'", LinearLayout.class);
    target.tv_device_type_three = Utils.findRequiredViewAsType(source, R.id.tv_device_type_three, "field 'tv_device_type_three'", TextView.class);
    target.chart_three = Utils.findRequiredViewAsType(source, R.id.chart_three, "field 'chart_three'", LineChart.class);
    target.tv_three_value_1 = Utils.findRequiredViewAsType(source, R.id.tv_three_value_1, "field 'tv_three_value_1'", TextView.class);
    target.tv_three_name_1 = Utils.findRequiredViewAsType(source, R.id.tv_three_name_1, "field 'tv_three_name_1'", TextView.class);
    target.tv_three_value_2 = Utils.findRequiredViewAsType(source, R.id.tv_three_value_2, "field 'tv_three_value_2'", TextView.class);
    target.tv_three_name_2 = Utils.findRequiredViewAsType(source, R.id.tv_three_name_2, "field 'tv_three_name_2'", TextView.class);
    target.tv_three_value_3 = Utils.findRequiredViewAsType(source, R.id.tv_three_value_3, "field 'tv_three_value_3'", TextView.class);
    target.tv_three_name_3 = Utils.findRequiredViewAsType(source, R.id.tv_three_name_3, "field 'tv_three_name_3'", TextView.class);
    // back has no field in the activity, only a click handler, so viewBack is the only reference
    // this binding holds to it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.environment_header, "method 'onViewClicked'");
    viewEnvironmentHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field first means a second call hits the null
    // check and throws instead of clearing everything again.
    EnvironmentalDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views, so code running after
    // unbind sees null rather than detached views.
    target.tv_device_name = null;
    target.taldarex_title = null;
    target.tv_type = null;
    target.tv_addr = null;
    target.tv_alarm_num = null;
    target.tv_time = null;
    target.tv_day = null;
    target.tv_month = null;
    target.tv_device_type_one = null;
    target.chart_one = null;
    target.tv_one_value_1 = null;
    target.tv_one_name_1 = null;
    target.tv_one_value_2 = null;
    target.tv_one_name_2 = null;
    target.tv_one_value_3 = null;
    target.tv_one_name_3 = null;
    target.tv_device_type_two = null;
    target.chart_two = null;
    target.tv_two_value_1 = null;
    target.tv_two_name_1 = null;
    target.tv_two_value_2 = null;
    target.tv_two_name_2 = null;
    target.tv_two_value_3 = null;
    target.tv_two_name_3 = null;
    target.chartView3 = null;
    target.tv_device_type_three = null;
    target.chart_three = null;
    target.tv_three_value_1 = null;
    target.tv_three_name_1 = null;
    target.tv_three_value_2 = null;
    target.tv_three_name_2 = null;
    target.tv_three_value_3 = null;
    target.tv_three_name_3 = null;

    // Listeners are removed because each anonymous listener holds the target captured in the
    // constructor. If they stayed set, the views would keep the activity reachable.
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
    viewTvDay.setOnClickListener(null);
    viewTvDay = null;
    viewTvMonth.setOnClickListener(null);
    viewTvMonth = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewEnvironmentHeader.setOnClickListener(null);
    viewEnvironmentHeader = null;
  }
}
