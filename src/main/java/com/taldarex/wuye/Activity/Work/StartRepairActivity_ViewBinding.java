/*
 * Assigns the views of StartRepairActivity's layout to that activity's fields and clears them
 * again. The one-argument constructor searches under the window's decor view, so the activity must
 * already have called setContentView; the two-argument form accepts any root view. Every lookup is
 * required: Utils.findRequiredView and findRequiredViewAsType throw when the id is absent or the
 * view is of another class, and the error names the field given in the quoted text. unbind() may
 * run only once and sets each bound field back to null.
 */
package com.taldarex.wuye.Activity.Work;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

/**
 * Wires layout views to StartRepairActivity fields. The activity sets its own click listeners.
 */
public class StartRepairActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); the null left afterwards is how a second unbind is
   * detected.
   */
  private StartRepairActivity target;

  /**
   * The decor view contains the content view, so every id of the activity's layout is found under
   * it.
   */
  public StartRepairActivity_ViewBinding(StartRepairActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StartRepairActivity_ViewBinding(StartRepairActivity target, View source) {
    this.target = target;

    // Each line casts to the field's declared type, so renaming an id or swapping a widget class
    // in the layout fails here, when the screen is built, not at first use.
    target.mOrderPositionLayout = Utils.findRequiredViewAsType(source, R.id.rl_order_layout, "field 'mOrderPositionLayout'", RelativeLayout.class);
    target.mWarrantyLocation = Utils.findRequiredViewAsType(source, R.id.warranty_location, "field 'mWarrantyLocation'", TextView.class);
    target.mWarrantyTypeNameTextView = Utils.findRequiredViewAsType(source, R.id.warranty_type_name, "field 'mWarrantyTypeNameTextView'", TextView.class);
    target.mWarrantyTypeRelatv = Utils.findRequiredViewAsType(source, R.id.warranty_type, "field 'mWarrantyTypeRelatv'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.start_repair_photo_recycler, "field 'recyclerView'", RecyclerView.class);
    target.mWarrantytAreaText = Utils.findRequiredViewAsType(source, R.id.warranty_area_text, "field 'mWarrantytAreaText'", TextView.class);
    target.mAppointmentTime = Utils.findRequiredViewAsType(source, R.id.start_repair_appointment_time, "field 'mAppointmentTime'", TextView.class);
    // The only lookup without a class check; the field is a plain View, so any view type with this
    // id is accepted.
    target.mWarrantytArea = Utils.findRequiredView(source, R.id.warranty_area, "field 'mWarrantytArea'");
    // The two phone radio buttons, the phone text box and rg_phone (bound below) form one choice
    // of which number goes with the order.
    target.rb_mine_phone = Utils.findRequiredViewAsType(source, R.id.rb_mine_phone, "field 'rb_mine_phone'", RadioButton.class);
    target.rb_owner_phone = Utils.findRequiredViewAsType(source, R.id.rb_owner_phone, "field 'rb_owner_phone'", RadioButton.class);
    target.et_telephone = Utils.findRequiredViewAsType(source, R.id.et_telephone, "field 'et_telephone'", EditText.class);
    target.mTaldarexUrgent = Utils.findRequiredViewAsType(source, R.id.taldarex_urgent, "field 'mTaldarexUrgent'", RadioButton.class);
    target.mTaldarexDaily = Utils.findRequiredViewAsType(source, R.id.taldarex_daily, "field 'mTaldarexDaily'", RadioButton.class);
    target.mRbHaveMoney = Utils.findRequiredViewAsType(source, R.id.rb_have_money, "field 'mRbHaveMoney'", RadioButton.class);
    target.mRbNoMoney = Utils.findRequiredViewAsType(source, R.id.rb_no_money, "field 'mRbNoMoney'", RadioButton.class);
    // Both submit buttons are bound; the activity decides which action each one triggers.
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.taldarex_start_repair_submit, "field 'mSubmit'", Button.class);
    target.mSubmitSlef = Utils.findRequiredViewAsType(source, R.id.taldarex_start_repair_submit_self, "field 'mSubmitSlef'", Button.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.taldarex_start_repair_content, "field 'mContent'", EditText.class);
    target.mHaveMoneyRG = Utils.findRequiredViewAsType(source, R.id.rg_have_money, "field 'mHaveMoneyRG'", RadioGroup.class);
    target.mOrderUrgentRG = Utils.findRequiredViewAsType(source, R.id.rg_order_urgent, "field 'mOrderUrgentRG'", RadioGroup.class);
    target.rg_phone = Utils.findRequiredViewAsType(source, R.id.rg_phone, "field 'rg_phone'", RadioGroup.class);
    // The appointment check box and mAppointmentTime are separate fields; any link between them
    // lives in the activity.
    target.mAppointmentCB = Utils.findRequiredViewAsType(source, R.id.start_repair_appointment_cb, "field 'mAppointmentCB'", CheckBox.class);
    target.mEquipmentName = Utils.findRequiredViewAsType(source, R.id.equipment_name, "field 'mEquipmentName'", TextView.class);
    // Lookups are independent of each other, so their order does not matter; adding a field needs
    // a matching line in unbind().
    target.mEquipmentLayout = Utils.findRequiredViewAsType(source, R.id.rl_equipment_layout, "field 'mEquipmentLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the views below can still be
    // nulled on it.
    StartRepairActivity target = this.target;
    // A second call throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so that any later call reaches the check above.
    this.target = null;

    // From here on the activity's view fields are null; code in the activity that runs after
    // unbind, such as a late callback, must not use them.
    target.mOrderPositionLayout = null;
    target.mWarrantyLocation = null;
    target.mWarrantyTypeNameTextView = null;
    target.mWarrantyTypeRelatv = null;
    target.recyclerView = null;
    target.mWarrantytAreaText = null;
    target.mAppointmentTime = null;
    target.mWarrantytArea = null;
    target.rb_mine_phone = null;
    target.rb_owner_phone = null;
    target.et_telephone = null;
    target.mTaldarexUrgent = null;
    target.mTaldarexDaily = null;
    target.mRbHaveMoney = null;
    target.mRbNoMoney = null;
    target.mSubmit = null;
    target.mSubmitSlef = null;
    target.mContent = null;
    target.mHaveMoneyRG = null;
    target.mOrderUrgentRG = null;
    target.rg_phone = null;
    target.mAppointmentCB = null;
    target.mEquipmentName = null;
    target.mEquipmentLayout = null;
  }
}
