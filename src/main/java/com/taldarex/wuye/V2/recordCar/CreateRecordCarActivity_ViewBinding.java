/*
 * Connects CreateRecordCarActivity's annotated fields and its clickView handler to the views of
 * its layout, in the form ButterKnife.bind(this) instantiates. The constructor looks up seven
 * views by id and assigns them to the activity's fields. It then attaches a
 * DebouncingOnClickListener to each of four clickable views, and each listener forwards to
 * clickView. unbind reverses both steps, and it can run only once.
 */
package com.taldarex.wuye.V2.recordCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class CreateRecordCarActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private CreateRecordCarActivity target;

    /**
     * The four clickable views are kept so that unbind can detach their listeners.
     */
    private View viewBack;
    private View viewStartTime;
    private View viewEndTime;
    private View viewCreateCarInfo;

    @UiThread
    public CreateRecordCarActivity_ViewBinding(CreateRecordCarActivity target) {
        // Looks up views from the window's decor view, so any id in the activity's whole view tree
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateRecordCarActivity_ViewBinding(final CreateRecordCarActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is absent or the view is not of the given
        // class. The quoted text names the field in that failure message.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitle'", TextView.class);
        target.mVistorNum = Utils.findRequiredViewAsType(source, R.id.et_input_visitor_num, "field 'mVistorNum'", EditText.class);
        target.mCarBrand = Utils.findRequiredViewAsType(source, R.id.et_input_car_brand, "field 'mCarBrand'", EditText.class);
        target.mCarLicensePlate = Utils.findRequiredViewAsType(source, R.id.et_input_car_license_plate, "field 'mCarLicensePlate'", EditText.class);
        target.mInputDescription = Utils.findRequiredViewAsType(source, R.id.et_input_description, "field 'mInputDescription'", EditText.class);
        target.mStartTime = Utils.findRequiredViewAsType(source, R.id.tv_visit_start_time, "field 'mStartTime'", TextView.class);
        target.mEndTime = Utils.findRequiredViewAsType(source, R.id.tv_visit_end_time, "field 'mEndTime'", TextView.class);
        // The back, start-time, end-time and submit views all route to the same clickView, which
        // tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickView'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_start_time, "method 'clickView'");
        viewStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'clickView'");
        viewEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_create_car_info, "method 'clickView'");
        viewCreateCarInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateRecordCarActivity target = this.target;
        // A second call to unbind fails here instead of clearing things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's view fields so they no longer point at the layout after unbinding.
        target.mTitle = null;
        target.mVistorNum = null;
        target.mCarBrand = null;
        target.mCarLicensePlate = null;
        target.mInputDescription = null;
        target.mStartTime = null;
        target.mEndTime = null;

        // Each stored click view loses its listener, so later clicks no longer reach the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewStartTime.setOnClickListener(null);
        viewStartTime = null;
        viewEndTime.setOnClickListener(null);
        viewEndTime = null;
        viewCreateCarInfo.setOnClickListener(null);
        viewCreateCarInfo = null;
    }
}
