/*
 * Connects EnterGardenNumActivity to its layout. Each view field is looked up by id in the given
 * root and cast to its type, and eight views get a click listener that forwards to onViewClick,
 * which tells them apart by id. The clickable views are kept in fields so that unbind can detach
 * their listeners after clearing the activity's view fields. unbind may run only once.
 */
package com.taldarex.wuye.V2.rentControl;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.rentControl.view.BuildingOnlineView;
import com.taldarex.wuye.V2.rentControl.view.HousesOnlineView;

public class EnterGardenNumActivity_ViewBinding implements Unbinder {
    private EnterGardenNumActivity target;

    /**
     * Each of these holds one clickable view so that unbind can remove its listener; which id each
     * belongs to is set in the constructor.
     */
    private View view2131299702;
    private View view2131297286;
    private View view2131298214;
    private View view2131298196;
    private View view2131299534;
    private View view2131299540;
    private View view2131299676;
    private View view2131299679;

    public EnterGardenNumActivity_ViewBinding(EnterGardenNumActivity target) {
        // Uses the window's decor view as the root, so ids are searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public EnterGardenNumActivity_ViewBinding(final EnterGardenNumActivity target, View source) {
        this.target = target;

        View view;
        target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
        // tv_time is both a field and a click target, so it is found once as a plain View and then
        // cast, and the same object gets the listener.
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTopTimeText' and method 'onViewClick'");
        target.mTopTimeText = Utils.castView(view, R.id.tv_time, "field 'mTopTimeText'", TextView.class);
        view2131299702 = view;
        // Every listener is debouncing, so clicks in quick succession count once, and each one
        // forwards the view to onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The project and building widgets are custom views; a missing id or a wrong type fails
        // here rather than later in the activity.
        target.mHousesView = Utils.findRequiredViewAsType(source, R.id.housesview, "field 'mHousesView'", HousesOnlineView.class);
        target.mBuildingView = Utils.findRequiredViewAsType(source, R.id.buildingview, "field 'mBuildingView'", BuildingOnlineView.class);
        target.et_ownernum = Utils.findRequiredViewAsType(source, R.id.et_ownernum, "field 'et_ownernum'", EditText.class);
        target.et_housenum = Utils.findRequiredViewAsType(source, R.id.et_housenum, "field 'et_housenum'", EditText.class);
        target.et_othernum = Utils.findRequiredViewAsType(source, R.id.et_othernum, "field 'et_othernum'", EditText.class);
        target.et_memo = Utils.findRequiredViewAsType(source, R.id.et_memo, "field 'et_memo'", EditText.class);
        // goback ends the activity through onViewClick.
        view = Utils.findRequiredView(source, R.id.goback, "method 'onViewClick'");
        view2131297286 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // ll_house and ll_build open the project and building pickers once the project list has
        // loaded.
        view = Utils.findRequiredView(source, R.id.ll_house, "method 'onViewClick'");
        view2131298214 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_build, "method 'onViewClick'");
        view2131298196 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // tv_before_day and tv_after_day move the selected day back or forward by one and reload
        // the counts.
        view = Utils.findRequiredView(source, R.id.tv_before_day, "method 'onViewClick'");
        view2131299540 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_after_day, "method 'onViewClick'");
        view2131299534 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // tv_save runs submit, and tv_reset below clears the fields only for today or later days.
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClick'");
        view2131299679 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClick'");
        view2131299676 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EnterGardenNumActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The view fields are cleared before the listeners, leaving the activity with no
        // references into the layout.
        target.taldarex_title = null;
        target.mTopTimeText = null;
        target.mHousesView = null;
        target.mBuildingView = null;
        target.et_ownernum = null;
        target.et_housenum = null;
        target.et_othernum = null;
        target.et_memo = null;

        // Each listener is removed before its field is set to null, so the views no longer call
        // back into the activity.
        view2131299702.setOnClickListener(null);
        view2131299702 = null;
        view2131297286.setOnClickListener(null);
        view2131297286 = null;
        view2131298214.setOnClickListener(null);
        view2131298214 = null;
        view2131298196.setOnClickListener(null);
        view2131298196 = null;
        view2131299540.setOnClickListener(null);
        view2131299540 = null;
        view2131299534.setOnClickListener(null);
        view2131299534 = null;
        view2131299679.setOnClickListener(null);
        view2131299679 = null;
        view2131299676.setOnClickListener(null);
        view2131299676 = null;
    }
}
