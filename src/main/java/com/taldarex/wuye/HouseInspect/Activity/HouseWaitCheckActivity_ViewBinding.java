/*
 * Binds HouseWaitCheckActivity's fields to views in its layout and routes clicks on seven views to
 * the activity's onClick. The one-argument constructor looks views up from the window's decor
 * view. The two-argument constructor does the lookups and keeps each clickable view, so that
 * unbind can later clear its listener. unbind nulls the activity's view fields and removes the
 * listeners, and it may run only once.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class HouseWaitCheckActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the bindings as already released.
   */
  private HouseWaitCheckActivity target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View mHouseApproveView;
  private View mHouseCancelView;
  private View mHouseStartView;
  private View mCheckOrderView;
  private View mHousePayView;
  private View mInspectOrderView;

  @UiThread public HouseWaitCheckActivity_ViewBinding(HouseWaitCheckActivity target) {
    // The decor view holds the whole content view, so every id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseWaitCheckActivity_ViewBinding(final HouseWaitCheckActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when the id is missing or the
    // view has another type. A layout change therefore shows up at bind time rather than later.
    target.mAerialImg =
        Utils.findRequiredViewAsType(source, R.id.taldarex_aerial_image, "field 'mAerialImg'",
            ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.taldarex_house_title, "field 'title'", TextView.class);
    // Clickable views are looked up without a type and then cast. One lookup then serves both the
    // field and the listener, and the description text names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.taldarex_house_approve,
        "field 'mHouseApprove' and method 'onClick'");
    target.mHouseApprove = Utils.castView(view, R.id.taldarex_house_approve, "field 'mHouseApprove'",
        TextView.class);
    mHouseApproveView = view;
    // A DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled. A quick double tap therefore sends only one request to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.taldarex_house_cancel,
        "field 'mHouseCancel' and method 'onClick'");
    target.mHouseCancel = Utils.castView(view, R.id.taldarex_house_cancel, "field 'mHouseCancel'",
        TextView.class);
    mHouseCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.taldarex_house_start,
        "field 'mHouseStart' and method 'onClick'");
    target.mHouseStart = Utils.castView(view, R.id.taldarex_house_start, "field 'mHouseStart'",
        TextView.class);
    mHouseStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.taldarex_house_order_check,
        "field 'mCheckOrder' and method 'onClick'");
    target.mCheckOrder =
        Utils.castView(view, R.id.taldarex_house_order_check, "field 'mCheckOrder'", TextView.class);
    mCheckOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.taldarex_house_pay,
        "field 'mHousePay' and method 'onClick'");
    target.mHousePay = Utils.castView(view, R.id.taldarex_house_pay, "field 'mHousePay'", TextView.class);
    mHousePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mApplicant =
        Utils.findRequiredViewAsType(source, R.id.house_wait_check_applicant, "field 'mApplicant'", TextView.class);
    // mInspectOrder is both a field and a click source. Its id, taldarex_check_needs, is the case
    // that onClick uses to open the needs screens.
    view = Utils.findRequiredView(source, R.id.taldarex_check_needs,
        "field 'mInspectOrder' and method 'onClick'");
    target.mInspectOrder = Utils.castView(view, R.id.taldarex_check_needs, "field 'mInspectOrder'",
        TextView.class);
    mInspectOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mHouseType = Utils.findRequiredViewAsType(source, R.id.house_type, "field 'mHouseType'", TextView.class);
    target.mBtnLayout =
        Utils.findRequiredViewAsType(source, R.id.taldarex_btn_layout, "field 'mBtnLayout'", LinearLayout.class);
    target.mBtnFormLayout =
        Utils.findRequiredViewAsType(source, R.id.taldarex_btn_form, "field 'mBtnFormLayout'", LinearLayout.class);
    // The back view has no field in the activity. Only its listener is bound, and the view is kept
    // in backView for unbind.
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind() {
    HouseWaitCheckActivity target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mAerialImg = null;
    target.title = null;
    target.mHouseApprove = null;
    target.mHouseCancel = null;
    target.mHouseStart = null;
    target.mCheckOrder = null;
    target.mHousePay = null;
    target.mApplicant = null;
    target.mInspectOrder = null;
    target.mHouseType = null;
    target.mBtnLayout = null;
    target.mBtnFormLayout = null;

    // Removing each listener breaks the view-to-activity reference that the anonymous listeners
    // hold.
    mHouseApproveView.setOnClickListener(null);
    mHouseApproveView = null;
    mHouseCancelView.setOnClickListener(null);
    mHouseCancelView = null;
    mHouseStartView.setOnClickListener(null);
    mHouseStartView = null;
    mCheckOrderView.setOnClickListener(null);
    mCheckOrderView = null;
    mHousePayView.setOnClickListener(null);
    mHousePayView = null;
    mInspectOrderView.setOnClickListener(null);
    mInspectOrderView = null;

    backView.setOnClickListener(null);
    backView = null;
  }

  /**
   * Declared after use, which is valid for Java fields. It is assigned in the constructor and
   * cleared in unbind.
   */
  private View backView;
}
