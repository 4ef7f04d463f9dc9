/*
 * Binds ReviewActivity's header, tab, list and button views into its fields. It routes clicks from
 * btn_finish and back to the activity's onClick through debouncing listeners. The btn_finish view
 * is both cast and stored as mFinish and given a click listener. unbind() clears every field,
 * detaches both listeners, and throws if it is called a second time.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class ReviewActivity_ViewBinding implements Unbinder {
    private ReviewActivity target;

    /**
     * Both kept views let unbind() remove their click listeners later.
     */
    private View view2131296496;
    private View view2131297286;

    public ReviewActivity_ViewBinding(ReviewActivity target) {
        // Searches ids under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ReviewActivity_ViewBinding(final ReviewActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mTvTitle'", TextView.class);
        target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
        target.mTvHouseNum = Utils.findRequiredViewAsType(source, R.id.tv_house_num, "field 'mTvHouseNum'", TextView.class);
        target.mTvHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'mTvHouseType'", TextView.class);
        target.mTvHouseOrder = Utils.findRequiredViewAsType(source, R.id.tv_house_order_id, "field 'mTvHouseOrder'", TextView.class);
        // One lookup serves both the field and the click binding. The message names both, so a
        // missing view reports everything that depended on it.
        view = Utils.findRequiredView(source, R.id.btn_finish, "field 'mFinish' and method 'onClick'");
        // castView throws if btn_finish is not a Button.
        target.mFinish = Utils.castView(view, R.id.btn_finish, "field 'mFinish'", Button.class);
        view2131296496 = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on the button
        // does not submit twice in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The radio group and both buttons must exist, because ReviewActivity sets their texts and
        // checked-change listener right after binding.
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.taldarex_recheck_form_radio_group, "field 'mRadioGroup'", RadioGroup.class);
        target.mNofish = Utils.findRequiredViewAsType(source, R.id.taldarex_nofinish_radio_recheck, "field 'mNofish'", RadioButton.class);
        target.mFinishRadio = Utils.findRequiredViewAsType(source, R.id.taldarex_isfinish_radio_recheck, "field 'mFinishRadio'", RadioButton.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mHeadLayout = Utils.findRequiredViewAsType(source, R.id.ll_head_layout, "field 'mHeadLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view2131297286 = view;
        // The back view shares the same onClick, which tells the two apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ReviewActivity target = this.target;
        // Because target is set to null below, any later call fails here instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvProjectName = null;
        target.mTvHouseNum = null;
        target.mTvHouseType = null;
        target.mTvHouseOrder = null;
        target.mFinish = null;
        target.mRadioGroup = null;
        target.mNofish = null;
        target.mFinishRadio = null;
        target.mRecyclerView = null;
        target.mHeadLayout = null;

        // Listeners are detached before the references are dropped, so these views no longer call
        // into the released activity.
        view2131296496.setOnClickListener(null);
        view2131296496 = null;
        view2131297286.setOnClickListener(null);
        view2131297286 = null;
    }
}
