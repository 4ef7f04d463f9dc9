/*
 * Connects KnowledgeActivity to its layout. The constructor looks up each view by id, stores five
 * of them in the activity's fields, and sends clicks on the project name, delete icon, back button
 * and type choice views to choiceView. The four clickable views are also kept here so unbind can
 * detach their listeners and clear the activity's fields. After unbind the binding cannot be used
 * again.
 */
package com.taldarex.wuye.V2.knowledge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class KnowledgeActivity_ViewBinding implements Unbinder {
  private KnowledgeActivity target;

  private View projectNameView;

  private View deleteView;

  private View backView;

  private View typeChoiceView;

  @UiThread
  public KnowledgeActivity_ViewBinding(KnowledgeActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowledgeActivity_ViewBinding(final KnowledgeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is missing from the layout.
    // castView checks that the view has the type the field expects.
    view = Utils.findRequiredView(source, R.id.tv_project_name, "field 'mTvProjectName' and method 'choiceView'");
    target.mTvProjectName = Utils.castView(view, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    projectNameView = view;
    // The debouncing listener ignores further clicks in quick succession, so one tap opens the
    // project popup or type screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choiceView(v);
      }
    });
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_input_keyword, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'choiceView'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choiceView(v);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_knowledge, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_knowledge, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'choiceView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choiceView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choice, "method 'choiceView'");
    typeChoiceView = view;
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
    KnowledgeActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProjectName = null;
    target.mEditText = null;
    target.mIvDelete = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Removing the listeners drops their references to the activity, which each anonymous listener
    // captured as target.
    projectNameView.setOnClickListener(null);
    projectNameView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    backView.setOnClickListener(null);
    backView = null;
    typeChoiceView.setOnClickListener(null);
    typeChoiceView = null;
  }
}
