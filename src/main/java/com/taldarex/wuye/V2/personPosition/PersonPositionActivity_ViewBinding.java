/*
 * Binds the views of the PersonPositionActivity layout to the activity's fields and sends clicks
 * on eight views to the activity's one choice(View) handler, which has to tell them apart by view
 * id. The constructor looks up each view under the given root and keeps each clickable view in a
 * field of its own so that unbind() can detach its listener later. The activity fields point at
 * live views only between construction and unbind(). unbind() may run only once, because it clears
 * target first and a second call then throws IllegalStateException.
 */
package com.taldarex.wuye.V2.personPosition;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.taldarex.wuye.R;

public class PersonPositionActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind() sets it to null, which is how a repeated unbind is detected.
     */
    private PersonPositionActivity target;

    /**
     * Clickable views are held here only so unbind() can remove their listeners;
     * person_query_type, person_refresh and person_line have no matching activity field.
     */
    private View viewPersonBack;
    private View viewOrganization;
    private View viewPerson;
    private View viewPersonLine;
    private View viewPositionTime;
    private View viewShowPersonIcon;
    private View viewPersonQueryType;
    private View viewPersonRefresh;

    public PersonPositionActivity_ViewBinding(PersonPositionActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set, or every required lookup below throws.
        this(target, target.getWindow().getDecorView());
    }

    public PersonPositionActivity_ViewBinding(final PersonPositionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if person_back is not in the layout, and the description string
        // is used in that error message.
        view = Utils.findRequiredView(source, R.id.person_back, "field 'mButton' and method 'choice'");
        // castView throws if the view found is not a Button.
        target.mButton = Utils.castView(view, R.id.person_back, "field 'mButton'", Button.class);
        viewPersonBack = view;
        // DebouncingOnClickListener drops rapid repeated taps before they reach choice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choice(p0);
            }
        });
        // Bound as a field only; taps on this layout are not routed to choice.
        target.mLayoutPersonInfor = Utils.findRequiredViewAsType(source, R.id.ll_person_info, "field 'mLayoutPersonInfor'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_organization, "field 'mTvOrganization' and method 'choice'");
        target.mTvOrganization = Utils.castView(view, R.id.tv_organization, "field 'mTvOrganization'", TextView.class);
        viewOrganization = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choice(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_person, "field 'mTvPerson' and method 'choice'");
        target.mTvPerson = Utils.castView(view, R.id.tv_person, "field 'mTvPerson'", TextView.class);
        viewPerson = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choice(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_position_time, "field 'mPositionTime' and method 'choice'");
        target.mPositionTime = Utils.castView(view, R.id.tv_position_time, "field 'mPositionTime'", TextView.class);
        viewPositionTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choice(p0);
            }
        });
        // The map view is bound as a field only and gets no click listener.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.person_map, "field 'mMapView'", MapView.class);
        view = Utils.findRequiredView(source, R.id.show_person_icon, "field 'mImageView' and method 'choice'");
        target.mImageView = Utils.castView(view, R.id.show_person_icon, "field 'mImageView'", ImageView.class);
        viewShowPersonIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choice(p0);
            }
        });
        target.mLineLayout = Utils.findRequiredViewAsType(source, R.id.ll_hint_line_layout, "field 'mLineLayout'", LinearLayout.class);
        // Bound only for its click; no activity field keeps this view, so only viewPersonQueryType
        // holds it for unbind().
        view = Utils.findRequiredView(source, R.id.person_query_type, "method 'choice'");
        viewPersonQueryType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choice(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.person_refresh, "method 'choice'");
        viewPersonRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choice(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.person_line, "method 'choice'");
        viewPersonLine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choice(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local before clearing the field, so the activity's fields can still
        // be nulled below.
        PersonPositionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's view fields so the activity no longer references views of the
        // torn-down layout.
        target.mButton = null;
        target.mLayoutPersonInfor = null;
        target.mTvOrganization = null;
        target.mTvPerson = null;
        target.mPositionTime = null;
        target.mMapView = null;
        target.mImageView = null;
        target.mLineLayout = null;

        // Removing each listener drops the anonymous listener's reference to the activity held by
        // the view.
        viewPersonBack.setOnClickListener(null);
        viewPersonBack = null;
        viewOrganization.setOnClickListener(null);
        viewOrganization = null;
        viewPerson.setOnClickListener(null);
        viewPerson = null;
        viewPositionTime.setOnClickListener(null);
        viewPositionTime = null;
        viewShowPersonIcon.setOnClickListener(null);
        viewShowPersonIcon = null;
        viewPersonQueryType.setOnClickListener(null);
        viewPersonQueryType = null;
        viewPersonRefresh.setOnClickListener(null);
        viewPersonRefresh = null;
        viewPersonLine.setOnClickListener(null);
        viewPersonLine = null;
    }
}
