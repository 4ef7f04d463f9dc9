/*
 * Connects KnowledgeDetailActivity to its layout. The constructor looks up seven views by id into
 * the activity's fields and sends back-button clicks to choiceView, and unbind reverses this. Only
 * the back button is kept here, because it alone carries a listener that must be removed.
 */
package com.taldarex.wuye.V2.knowledge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class KnowledgeDetailActivity_ViewBinding implements Unbinder {
  private KnowledgeDetailActivity target;

  private View backView;

  @UiThread
  public KnowledgeDetailActivity_ViewBinding(KnowledgeDetailActivity target) {
    // Binds against the window's decor view, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowledgeDetailActivity_ViewBinding(final KnowledgeDetailActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required and type-checked; a missing id or wrong view class fails with the
    // quoted field name.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type_knowledge, "field 'tvType'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content_knowledge, "field 'tvContent'", TextView.class);
    target.tvShowTime = Utils.findRequiredViewAsType(source, R.id.tv_show_time, "field 'tvShowTime'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.llDownFile = Utils.findRequiredViewAsType(source, R.id.ll_has_down_file, "field 'llDownFile'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_detail_down_files, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'choiceView'");
    backView = view;
    // The debouncing listener ignores further taps in quick succession, so one tap calls finish
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choiceView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeDetailActivity target = this.target;
    // Clearing target marks the binding as used, so a second unbind throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvType = null;
    target.tvContent = null;
    target.tvShowTime = null;
    target.tvAnswer = null;
    target.llDownFile = null;
    target.mRecyclerView = null;

    // Detaching the listener drops its captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
