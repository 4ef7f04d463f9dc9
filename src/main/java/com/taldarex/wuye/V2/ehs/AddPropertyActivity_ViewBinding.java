/*
 * Looks up the views of an AddPropertyActivity layout, stores them in the activity's fields, and
 * sends clicks on the right title and the back button to the activity's clickId; unbind later
 * reverses all of this. The constructors do every lookup at once, so the layout must already be
 * set when a binding is built, and unbind may run only once.
 */
package com.taldarex.wuye.V2.ehs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class AddPropertyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a second call.
   */
  private AddPropertyActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on this view.
   */
  private View mRightView;

  private View mBackView;

  /**
   * Binds against the window's decor view, so the whole activity hierarchy is searched.
   */
  public AddPropertyActivity_ViewBinding(AddPropertyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddPropertyActivity_ViewBinding(final AddPropertyActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    // One lookup serves both the mRight field and the click listener, and castView then checks
    // that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.taldarex_right_title, "field 'mRight' and method 'clickId'");
    target.mRight = Utils.castView(view, R.id.taldarex_right_title, "field 'mRight'", TextView.class);
    mRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickId(p0);
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.et_property_name, "field 'mName'", EditText.class);
    target.mDamage = Utils.findRequiredViewAsType(source, R.id.et_property_damage, "field 'mDamage'", EditText.class);
    target.mEstimateCost = Utils.findRequiredViewAsType(source, R.id.et_estimate_cost, "field 'mEstimateCost'", EditText.class);
    target.mRealityCost = Utils.findRequiredViewAsType(source, R.id.et_reality_cost, "field 'mRealityCost'", EditText.class);
    target.materials = Utils.findRequiredViewAsType(source, R.id.et_materials, "field 'materials'", EditText.class);
    target.mObject = Utils.findRequiredViewAsType(source, R.id.et_object, "field 'mObject'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickId'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickId(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddPropertyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRight = null;
    target.mName = null;
    target.mDamage = null;
    target.mEstimateCost = null;
    target.mRealityCost = null;
    target.materials = null;
    target.mObject = null;

    // Removing the listeners drops the reference to the activity that each anonymous listener
    // captured as target.
    mRightView.setOnClickListener(null);
    mRightView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
