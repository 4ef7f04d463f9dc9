/*
 * Binds KnowledgeTypeActivity's title and list views by id and sends back-button clicks to
 * choiceView. unbind clears both fields and the listener, and throws if called a second time.
 */
package com.taldarex.wuye.V2.knowledge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class KnowledgeTypeActivity_ViewBinding implements Unbinder {
  private KnowledgeTypeActivity target;

  private View backView;

  @UiThread
  public KnowledgeTypeActivity_ViewBinding(KnowledgeTypeActivity target) {
    // Uses the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowledgeTypeActivity_ViewBinding(final KnowledgeTypeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_type, "field 'mRecyclerView'", RecyclerView.class);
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
    KnowledgeTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRecyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
