/*
 * Connects CheckInInfoEntryActivity's fields to views found in a root view. Clicks on the name,
 * back, reject and allow views go to the activity's onClick, which picks the action by view id.
 * References to the four clickable views are held here so unbind can detach their listeners.
 * unbind may be called once; a second call throws.
 */
package com.taldarex.wuye.V2.epidemic.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class CheckInInfoEntryActivity_ViewBinding implements Unbinder {
  private CheckInInfoEntryActivity target;

  private View viewNameTv;

  private View viewBack;

  private View viewBtnReject;

  private View viewBtnAllow;

  /**
   * Uses the window's decor view as the root, so any view in the activity's window can be found.
   */
  public CheckInInfoEntryActivity_ViewBinding(CheckInInfoEntryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckInInfoEntryActivity_ViewBinding(final CheckInInfoEntryActivity target, View source) {
    this.target = target;

    View view;
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    // name_tv is both a field and a click target, so it is found as a View, cast for the field,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.name_tv, "field 'name_tv' and method 'onClick'");
    target.name_tv = Utils.castView(view, R.id.name_tv, "field 'name_tv'", TextView.class);
    viewNameTv = view;
    // Debouncing drops a repeat click that arrives before the previous one is released. This keeps
    // a double tap on allow from starting two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.id_card_tv = Utils.findRequiredViewAsType(source, R.id.id_card_tv, "field 'id_card_tv'", TextView.class);
    target.button_identity = Utils.findRequiredViewAsType(source, R.id.button_identity, "field 'button_identity'", RadioGroup.class);
    target.temperature_tv = Utils.findRequiredViewAsType(source, R.id.temperature_tv, "field 'temperature_tv'", EditText.class);
    // back, btn_reject and btn_allow have no field in the activity, so the View fields here are
    // the only references to them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reject, "method 'onClick'");
    viewBtnReject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_allow, "method 'onClick'");
    viewBtnAllow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Taking target and nulling the field before anything else makes a repeated unbind fail at the
    // null check.
    CheckInInfoEntryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;
    target.name_tv = null;
    target.phone_tv = null;
    target.id_card_tv = null;
    target.button_identity = null;
    target.temperature_tv = null;

    // Removing the listeners breaks the link from each view back to the activity captured by the
    // anonymous listeners.
    viewNameTv.setOnClickListener(null);
    viewNameTv = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBtnReject.setOnClickListener(null);
    viewBtnReject = null;
    viewBtnAllow.setOnClickListener(null);
    viewBtnAllow = null;
  }
}
