/*
 * Connects ShowRepairActivity's fields and click handling to its layout, in the form
 * ButterKnife.bind(this) looks up and constructs. The constructor finds each required view under a
 * root view, which is the window's decor view by default. It assigns each view to the matching
 * activity field and attaches debouncing click listeners to the delete, submit and back views, all
 * forwarding to onViewClicked. It keeps its own references to those three views so unbind can
 * detach their listeners. unbind nulls every field and listener and may run only once.
 */
package com.taldarex.wuye.Activity.Work;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class ShowRepairActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind and doubles as the already-unbound flag.
     */
    private ShowRepairActivity target;
    /**
     * The three clickable views are kept separately because unbind must clear their listeners
     * after the activity fields are gone.
     */
    private View mSubmitDeleteView;
    private View mSubmitView;
    private View mBackView;

    public ShowRepairActivity_ViewBinding(ShowRepairActivity target) {
        // Uses the decor view as the search root, so every id below must exist somewhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public ShowRepairActivity_ViewBinding(final ShowRepairActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the
        // id is missing or the view has the wrong type.
        target.mShowRepairPositionAlert = Utils.findRequiredViewAsType(source, R.id.show_repair_position_alert, "field 'mShowRepairPositionAlert'", TextView.class);
        target.mShowWarrantyLocation = Utils.findRequiredViewAsType(source, R.id.show_warranty_location, "field 'mShowWarrantyLocation'", TextView.class);
        target.mShowWarrantyTypeName = Utils.findRequiredViewAsType(source, R.id.show_warranty_type_name, "field 'mShowWarrantyTypeName'", TextView.class);
        target.mShowWarrantyAreaText = Utils.findRequiredViewAsType(source, R.id.show_warranty_area_text, "field 'mShowWarrantyAreaText'", TextView.class);
        target.mTaldarexShowRepairContent = Utils.findRequiredViewAsType(source, R.id.taldarex_show_repair_content, "field 'mTaldarexShowRepairContent'", TextView.class);
        target.mShowMoreWorkImage = Utils.findRequiredViewAsType(source, R.id.showMoreWorkImage, "field 'mShowMoreWorkImage'", GridView.class);
        target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'mImageLayout'", LinearLayout.class);
        target.mShowRbNoMoney = Utils.findRequiredViewAsType(source, R.id.show_rb_no_money, "field 'mShowRbNoMoney'", RadioButton.class);
        target.mTaldarexShowDaily = Utils.findRequiredViewAsType(source, R.id.taldarex_show_daily, "field 'mTaldarexShowDaily'", RadioButton.class);
        // Looked up untyped first so the same view can both be cast into the field and receive the
        // click listener.
        view = Utils.findRequiredView(source, R.id.taldarex_show_repair_submit_delete, "field 'mTaldarexShowRepairSubmitDelete' and method 'onViewClicked'");
        target.mTaldarexShowRepairSubmitDelete = Utils.castView(view, R.id.taldarex_show_repair_submit_delete, "field 'mTaldarexShowRepairSubmitDelete'", Button.class);
        mSubmitDeleteView = view;
        // ButterKnife's debouncing listener drops further clicks until the current one is handled,
        // so a double tap does not post the order twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.taldarex_show_repair_submit, "field 'mTaldarexShowRepairSubmit' and method 'onViewClicked'");
        target.mTaldarexShowRepairSubmit = Utils.castView(view, R.id.taldarex_show_repair_submit, "field 'mTaldarexShowRepairSubmit'", Button.class);
        mSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mSubscribeLayout = Utils.findRequiredViewAsType(source, R.id.subscribeLayout, "field 'mSubscribeLayout'", LinearLayout.class);
        target.mShowRepairSubscribe = Utils.findRequiredViewAsType(source, R.id.show_repair_subscribe, "field 'mShowRepairSubscribe'", TextView.class);
        // The back view is bound only for its click; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onViewClicked'");
        mBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ShowRepairActivity target = this.target;
        // A second unbind fails here instead of touching already-cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the flag is set even if a later step throws.
        this.target = null;

        target.mShowRepairPositionAlert = null;
        target.mShowWarrantyLocation = null;
        target.mShowWarrantyTypeName = null;
        target.mShowWarrantyAreaText = null;
        target.mTaldarexShowRepairContent = null;
        target.mShowMoreWorkImage = null;
        target.mImageLayout = null;
        target.mShowRbNoMoney = null;
        target.mTaldarexShowDaily = null;
        target.mTaldarexShowRepairSubmitDelete = null;
        target.mTaldarexShowRepairSubmit = null;
        target.mSubscribeLayout = null;
        target.mShowRepairSubscribe = null;

        // Removing the listeners drops their references to the activity along with the views.
        mSubmitDeleteView.setOnClickListener(null);
        mSubmitDeleteView = null;
        mSubmitView.setOnClickListener(null);
        mSubmitView = null;
        mBackView.setOnClickListener(null);
        mBackView = null;
    }
}
