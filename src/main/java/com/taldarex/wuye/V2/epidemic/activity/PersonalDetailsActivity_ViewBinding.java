/*
 * Fills the TextView and RadioGroup fields of a PersonalDetailsActivity from the view tree and
 * sends clicks on the back view to its onClick. unbind nulls those fields and detaches the
 * listener. The back view is the only one kept in a field of this class, because it is the only
 * view that gets a listener.
 */
package com.taldarex.wuye.V2.epidemic.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class PersonalDetailsActivity_ViewBinding implements Unbinder {
  private PersonalDetailsActivity target;

  private View backView;

  public PersonalDetailsActivity_ViewBinding(PersonalDetailsActivity target) {
    // Starts the search at the window's decor view, which needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalDetailsActivity_ViewBinding(final PersonalDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    // Each lookup throws if the id is missing or the view has another type. So the layout must
    // hold radio_group02 to radio_group05, radio_group07 and radio_group08.
    target.radioGroup02 = Utils.findRequiredViewAsType(source, R.id.radio_group02, "field 'radioGroup02'", RadioGroup.class);
    target.radioGroup03 = Utils.findRequiredViewAsType(source, R.id.radio_group03, "field 'radioGroup03'", RadioGroup.class);
    target.radioGroup04 = Utils.findRequiredViewAsType(source, R.id.radio_group04, "field 'radioGroup04'", RadioGroup.class);
    target.radioGroup05 = Utils.findRequiredViewAsType(source, R.id.radio_group05, "field 'radioGroup05'", RadioGroup.class);
    target.radioGroup07 = Utils.findRequiredViewAsType(source, R.id.radio_group07, "field 'radioGroup07'", RadioGroup.class);
    target.radioGroup08 = Utils.findRequiredViewAsType(source, R.id.radio_group08, "field 'radioGroup08'", RadioGroup.class);
    target.remarks_tv = Utils.findRequiredViewAsType(source, R.id.remarks_tv, "field 'remarks_tv'", TextView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.temperature_tv = Utils.findRequiredViewAsType(source, R.id.temperature_tv, "field 'temperature_tv'", TextView.class);
    // back is not a field of the activity, so it is found as a plain View and only gets a
    // listener.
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
    PersonalDetailsActivity target = this.target;
    // A second call to unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;
    target.radioGroup02 = null;
    target.radioGroup03 = null;
    target.radioGroup04 = null;
    target.radioGroup05 = null;
    target.radioGroup07 = null;
    target.radioGroup08 = null;
    target.remarks_tv = null;
    target.name_tv = null;
    target.temperature_tv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
