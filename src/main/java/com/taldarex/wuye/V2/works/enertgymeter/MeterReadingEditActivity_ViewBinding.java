/*
 * Wires MeterReadingEditActivity's layout to its view fields and routes clicks from five views to
 * its onClick. The one-argument constructor searches from the activity window's decor view. The
 * two-argument constructor looks up each id, throws if a view is absent or of the wrong type, and
 * assigns the field. unbind may run once: it clears the target, nulls each field and detaches
 * every listener so the views stop referencing the activity.
 */
package com.taldarex.wuye.V2.works.enertgymeter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class MeterReadingEditActivity_ViewBinding implements Unbinder {
  private MeterReadingEditActivity target;

  /**
   * Clickable views are kept apart from the activity fields so unbind can detach their listeners.
   */
  private View taldarexRightTitleView;

  private View signImageView;

  private View backView;

  private View saveBtnView;

  private View cancelBtnView;

  public MeterReadingEditActivity_ViewBinding(MeterReadingEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeterReadingEditActivity_ViewBinding(final MeterReadingEditActivity target, View source) {
    this.target = target;

    View view;
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    // Views needing both a field and a listener are found once and then cast; the description
    // string is used in the error when the id is missing.
    view = Utils.findRequiredView(source, R.id.taldarex_right_title, "field 'taldarex_right_title' and method 'onClick'");
    target.taldarex_right_title = Utils.castView(view, R.id.taldarex_right_title, "field 'taldarex_right_title'", TextView.class);
    taldarexRightTitleView = view;
    // ButterKnife's debouncing listener ignores further clicks until a re-enable posted after the
    // first click runs, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_image, "field 'sign_image' and method 'onClick'");
    target.sign_image = Utils.castView(view, R.id.sign_image, "field 'sign_image'", ImageView.class);
    signImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.position_tv = Utils.findRequiredViewAsType(source, R.id.position_tv, "field 'position_tv'", TextView.class);
    target.tenant_tv = Utils.findRequiredViewAsType(source, R.id.tenant_tv, "field 'tenant_tv'", TextView.class);
    target.conten_layout = Utils.findRequiredViewAsType(source, R.id.conten_layout, "field 'conten_layout'", LinearLayout.class);
    target.tips_tv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tips_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'save_btn' and method 'onClick'");
    target.save_btn = Utils.castView(view, R.id.save_btn, "field 'save_btn'", Button.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancel_btn' and method 'onClick'");
    target.cancel_btn = Utils.castView(view, R.id.cancel_btn, "field 'cancel_btn'", Button.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // back gets only a listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MeterReadingEditActivity target = this.target;
    // A second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;
    target.taldarex_right_title = null;
    target.sign_image = null;
    target.mRecyclerView = null;
    target.position_tv = null;
    target.tenant_tv = null;
    target.conten_layout = null;
    target.tips_tv = null;
    target.save_btn = null;
    target.cancel_btn = null;

    // Each anonymous listener holds the activity, so it is removed along with the view reference.
    taldarexRightTitleView.setOnClickListener(null);
    taldarexRightTitleView = null;
    signImageView.setOnClickListener(null);
    signImageView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
