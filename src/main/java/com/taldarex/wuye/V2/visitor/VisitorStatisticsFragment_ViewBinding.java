/*
 * Binds VisitorStatisticsFragment's radio group, start and end time text views and recycler view.
 * Debounced clicks on both time views go to the fragment's onViewClick, which receives the clicked
 * view. unbind() clears the fields, detaches both listeners, and throws if called a second time.
 */
package com.taldarex.wuye.V2.visitor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class VisitorStatisticsFragment_ViewBinding implements Unbinder {
  private VisitorStatisticsFragment target;

  /**
   * Both clickable views are kept so that unbind() can remove their listeners after the fields are
   * set to null.
   */
  private View startTimeClickView;
  private View endTimeClickView;

  public VisitorStatisticsFragment_ViewBinding(final VisitorStatisticsFragment target, View source) {
    this.target = target;

    View view;
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.visitor_radio_group, "field 'mRadioGroup'", RadioGroup.class);
    // The view is found once and used for both the field, through castView, and the click
    // listener; the description names both uses so that a failed lookup reports each.
    view = Utils.findRequiredView(source, R.id.tv_visitor_choice_start_time, "field 'mTvChoiceStartTime' and method 'onViewClick'");
    target.mTvChoiceStartTime = Utils.castView(view, R.id.tv_visitor_choice_start_time, "field 'mTvChoiceStartTime'", TextView.class);
    startTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Same pattern for the end time view; the shared local variable view is reassigned here.
    view = Utils.findRequiredView(source, R.id.tv_visitor_choice_end_time, "field 'mTvChoiceEndTime' and method 'onViewClick'");
    target.mTvChoiceEndTime = Utils.castView(view, R.id.tv_visitor_choice_end_time, "field 'mTvChoiceEndTime'", TextView.class);
    endTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_visitor_by_time, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VisitorStatisticsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mTvChoiceStartTime = null;
    target.mTvChoiceEndTime = null;
    target.mRecyclerView = null;

    startTimeClickView.setOnClickListener(null);
    startTimeClickView = null;
    endTimeClickView.setOnClickListener(null);
    endTimeClickView = null;
  }
}
