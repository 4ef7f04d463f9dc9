/*
 * Connects the detail activity's view fields to views in its layout, and sends clicks on the
 * finish button, back button and content area to the activity's onClick. The one-argument
 * constructor passes the window's decor view as root. The two-argument constructor looks up each
 * id, assigns the fields, and keeps the three clickable views so unbind can detach their
 * listeners. unbind nulls every bound field on the activity and clears those listeners, and it can
 * run only once.
 */
package com.taldarex.wuye.HouseInspectionRectification.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class HouseInspectionRectificationDetailActivity_ViewBinding implements Unbinder {
    private HouseInspectionRectificationDetailActivity target;

    /**
     * View of btn_finish, kept so unbind can remove its click listener.
     */
    private View view2131296496;

    /**
     * View of backBtn, kept for the same reason.
     */
    private View view2131297286;

    /**
     * View of content_layout, kept for the same reason.
     */
    private View view2131296636;

    public HouseInspectionRectificationDetailActivity_ViewBinding(HouseInspectionRectificationDetailActivity target) {
        // Using the decor view as root lets the lookups search the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    public HouseInspectionRectificationDetailActivity_ViewBinding(final HouseInspectionRectificationDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
        target.pic_layout = Utils.findRequiredViewAsType(source, R.id.pic_layout, "field 'pic_layout'", RecyclerView.class);
        target.take_photo_list = Utils.findRequiredViewAsType(source, R.id.take_photo_list, "field 'take_photo_list'", RecyclerView.class);
        target.tv_project_name = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tv_project_name'", TextView.class);
        target.tv_house_type_name = Utils.findRequiredViewAsType(source, R.id.tv_house_type_name, "field 'tv_house_type_name'", TextView.class);
        target.tv_house_num = Utils.findRequiredViewAsType(source, R.id.tv_house_num, "field 'tv_house_num'", TextView.class);
        target.tv_inspection_time = Utils.findRequiredViewAsType(source, R.id.tv_inspection_time, "field 'tv_inspection_time'", TextView.class);
        target.tv_house_type = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'tv_house_type'", TextView.class);
        target.tv_type_name = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tv_type_name'", TextView.class);
        target.tv_degree_name = Utils.findRequiredViewAsType(source, R.id.tv_degree_name, "field 'tv_degree_name'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        // btn_finish is both a field and a click target, so it is found once, cast into the field,
        // and also kept for listener removal.
        view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btn_finish' and method 'onClick'");
        target.btn_finish = Utils.castView(view, R.id.btn_finish, "field 'btn_finish'", TextView.class);
        view2131296496 = view;
        // ButterKnife's debouncing listener filters rapid repeated clicks before forwarding them
        // to the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.completion_tv = Utils.findRequiredViewAsType(source, R.id.completion_tv, "field 'completion_tv'", TextView.class);
        target.complete_info_layout = Utils.findRequiredViewAsType(source, R.id.complete_info_layout, "field 'complete_info_layout'", LinearLayout.class);
        target.tv_change_num = Utils.findRequiredViewAsType(source, R.id.tv_change_num, "field 'tv_change_num'", TextView.class);
        // backBtn has no field on the activity; it is looked up only to attach the click
        // forwarding.
        view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
        view2131297286 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // content_layout likewise only forwards clicks, which onClick turns into opening the
        // record screen.
        view = Utils.findRequiredView(source, R.id.content_layout, "method 'onClick'");
        view2131296636 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        HouseInspectionRectificationDetailActivity target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding no longer holds
        // the activity.
        this.target = null;

        target.taldarex_title = null;
        target.pic_layout = null;
        target.take_photo_list = null;
        target.tv_project_name = null;
        target.tv_house_type_name = null;
        target.tv_house_num = null;
        target.tv_inspection_time = null;
        target.tv_house_type = null;
        target.tv_type_name = null;
        target.tv_degree_name = null;
        target.tv_time = null;
        target.tv_content = null;
        target.btn_finish = null;
        target.completion_tv = null;
        target.complete_info_layout = null;
        target.tv_change_num = null;

        // Listeners are removed so the views stop calling into the activity after unbinding.
        view2131296496.setOnClickListener(null);
        view2131296496 = null;
        view2131297286.setOnClickListener(null);
        view2131297286 = null;
        view2131296636.setOnClickListener(null);
        view2131296636 = null;
    }
}
