/*
 * Wires HouseInspectionRectificationActivity's views and clicks: it finds the indicator and two
 * title views in a source view, assigns them to the activity's fields, and routes clicks on the
 * right title and the back button to the activity's onClick through debouncing listeners. unbind
 * undoes this once, clearing the fields and detaching both listeners.
 */
package com.taldarex.wuye.HouseInspectionRectification.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HouseInspectionRectificationActivity_ViewBinding implements Unbinder {
    private HouseInspectionRectificationActivity target;

    /**
     * Both click views are kept so unbind can remove their listeners later.
     */
    private View view2131297286;
    private View view2131297887;

    public HouseInspectionRectificationActivity_ViewBinding(HouseInspectionRectificationActivity target) {
        // With no explicit source, views are looked up from the window's decor view, so the
        // activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public HouseInspectionRectificationActivity_ViewBinding(final HouseInspectionRectificationActivity target, View source) {
        this.target = target;

        View view;
        // Fails at bind time if the view is absent or of another type.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
        // taldarex_right_title is both a field and a click target. A missing view throws at bind
        // time.
        view = Utils.findRequiredView(source, R.id.taldarex_right_title, "field 'taldarex_right_title' and method 'onClick'");
        target.taldarex_right_title = Utils.castView(view, R.id.taldarex_right_title, "field 'taldarex_right_title'", TextView.class);
        view2131297887 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        // taldarex_back is bound only for clicks and has no field.
        view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onClick'");
        view2131297286 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        HouseInspectionRectificationActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magicIndicator = null;
        target.taldarex_title = null;
        target.taldarex_right_title = null;

        view2131297887.setOnClickListener(null);
        view2131297887 = null;
        view2131297286.setOnClickListener(null);
        view2131297286 = null;
    }
}
