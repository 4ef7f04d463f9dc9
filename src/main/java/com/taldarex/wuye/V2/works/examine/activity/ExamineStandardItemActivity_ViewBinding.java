/*
 * The constructor looks up each required view in the source view by id and casts it to the field's
 * type. It keeps the two clickable views in fields so that unbind can detach their listeners
 * later. unbind clears every bound field on the activity, and calling it a second time throws.
 */
package com.taldarex.wuye.V2.works.examine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

/**
 * Binds the layout views to the activity's fields and routes clicks on the save view and on the
 * back view to onViewClicked.
 */
public class ExamineStandardItemActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards, which marks the bindings as cleared.
     */
    private ExamineStandardItemActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners.
     */
    private View view2131296277;
    private View view2131297286;

    public ExamineStandardItemActivity_ViewBinding(ExamineStandardItemActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set, as onCreate
        // does before binding.
        this(target, target.getWindow().getDecorView());
    }

    public ExamineStandardItemActivity_ViewBinding(final ExamineStandardItemActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the quoted description if the id is absent or the
        // view has another type.
        target.mStandardTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mStandardTitle'", TextView.class);
        target.mItemName = Utils.findRequiredViewAsType(source, R.id.act_examine_standard_item_name, "field 'mItemName'", TextView.class);
        target.mItemStandard = Utils.findRequiredViewAsType(source, R.id.act_examine_standard_item_standard, "field 'mItemStandard'", TextView.class);
        target.mStandardParameter = Utils.findRequiredViewAsType(source, R.id.act_examine_standard_describe, "field 'mStandardParameter'", TextView.class);
        target.mRbTrue = Utils.findRequiredViewAsType(source, R.id.act_examine_standard_true, "field 'mRbTrue'", RadioButton.class);
        target.mRbFalse = Utils.findRequiredViewAsType(source, R.id.act_examine_standard_false, "field 'mRbFalse'", RadioButton.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.act_examine_standard_item_radioGroup, "field 'mRadioGroup'", RadioGroup.class);
        target.mStandardDescribe = Utils.findRequiredViewAsType(source, R.id.act_examine_standard_item_describe, "field 'mStandardDescribe'", EditText.class);
        target.mStandardPhoto = Utils.findRequiredViewAsType(source, R.id.act_examine_standard_photo, "field 'mStandardPhoto'", GridView.class);
        // The save view is both a field and a click target, so it is found untyped first and then
        // cast.
        view = Utils.findRequiredView(source, R.id.act_examine_standard_save, "field 'mItemSave' and method 'onViewClicked'");
        target.mItemSave = Utils.castView(view, R.id.act_examine_standard_save, "field 'mItemSave'", TextView.class);
        view2131296277 = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double
        // tap on save calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
        target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
        target.scalarTv = Utils.findRequiredViewAsType(source, R.id.scalarTv, "field 'scalarTv'", TextView.class);
        target.actualEt = Utils.findRequiredViewAsType(source, R.id.actualEt, "field 'actualEt'", EditText.class);
        // The back view is wired only for clicks and has no field.
        view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onViewClicked'");
        view2131297286 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ExamineStandardItemActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStandardTitle = null;
        target.mItemName = null;
        target.mItemStandard = null;
        target.mStandardParameter = null;
        target.mRbTrue = null;
        target.mRbFalse = null;
        target.mRadioGroup = null;
        target.mStandardDescribe = null;
        target.mStandardPhoto = null;
        target.mItemSave = null;
        target.layout1 = null;
        target.layout2 = null;
        target.scalarTv = null;
        target.actualEt = null;

        // Removing the listeners stops these views from keeping a reference to the activity.
        view2131296277.setOnClickListener(null);
        view2131296277 = null;
        view2131297286.setOnClickListener(null);
        view2131297286 = null;
    }
}
