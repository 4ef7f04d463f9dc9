/*
 * Wires the AddSafeActivity layout into its fields and sends clicks on the right title, the
 * iv_content_voice view and the back button to clickId. The views that carry listeners are
 * remembered so that unbind can detach them, and unbind throws if it runs twice.
 */
package com.taldarex.wuye.V2.ehs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class AddSafeActivity_ViewBinding implements Unbinder {
  private AddSafeActivity target;

  private View mRightView;

  private View mVoiceView;

  private View mBackView;

  /**
   * Used by ButterKnife.bind(activity); it searches the window's decor view.
   */
  public AddSafeActivity_ViewBinding(AddSafeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddSafeActivity_ViewBinding(final AddSafeActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.taldarex_right_title, "field 'mRight' and method 'clickId'");
    target.mRight = Utils.castView(view, R.id.taldarex_right_title, "field 'mRight'", TextView.class);
    mRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickId(p0);
      }
    });
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_safe, "field 'mEditText'", EditText.class);
    // The iv_content_voice view fills the ivDelete field, so when the activity hides ivDelete it
    // hides this voice button.
    view = Utils.findRequiredView(source, R.id.iv_content_voice, "field 'ivDelete' and method 'clickId'");
    target.ivDelete = Utils.castView(view, R.id.iv_content_voice, "field 'ivDelete'", ImageView.class);
    mVoiceView = view;
    // The debouncing listener drops rapid repeat taps on the voice, save and back views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickId(p0);
      }
    });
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
    AddSafeActivity target = this.target;
    // this.target is set to null first, so a second call fails here rather than on views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRight = null;
    target.mEditText = null;
    target.ivDelete = null;

    mRightView.setOnClickListener(null);
    mRightView = null;
    mVoiceView.setOnClickListener(null);
    mVoiceView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
