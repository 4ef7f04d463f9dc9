/*
 * Map screen that plots one person's day. The user picks the person, the date and the route type;
 * any of these changes calls query(). query() sends them to the shared PersonPositionManager. That
 * manager answers through update() with either a PersonLinePointBean or an error String. update()
 * clears the map, drops a marker for every location, work-order, inspection and report point, and
 * writes the per-kind counts into the route-type label.
 */
package com.taldarex.wuye.V2.personPosition;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.workReporting.bean.WorkReportBean;
import com.taldarex.wuye.widget.CommonToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import butterknife.ButterKnife;

/**
 * 人员定位: 选人员（通讯录）、日期和路线类型，在地图上标出该人员当天的轨迹、工单、巡检和上报点。
 */
public class PersonPositionActivity extends TaldarexBaseActivity implements Observer {

    /**
     * Request codes separating the person picker result from the route-type picker result.
     */
    private static final int REQUEST_PERSON = 1;
    private static final int REQUEST_LINE_TYPE = 2;

    Button mButton;
    LinearLayout mLayoutPersonInfor;
    TextView mTvOrganization;
    TextView mTvPerson;
    TextView mPositionTime;
    MapView mMapView;
    ImageView mImageView;
    LinearLayout mLineLayout;
    private String mPkPerson;
    /**
     * Default route type, sent as-is to the manager until the user picks another.
     */
    private String mLineType = "全部";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_position);
        ButterKnife.bind(this);
        // Starts on today, in the same yyyy-MM-dd form the picker writes and query() sends.
        mPositionTime.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        PersonPositionManager.getInstance().addObserver(this);
    }

    /**
     * Click dispatcher: organization and person both open the person picker; query type and line
     * both open the route-type picker.
     */
    void choice(View view) {
        switch (view.getId()) {
            case R.id.person_back:
                finish();
                break;
            case R.id.tv_organization:
            case R.id.tv_person:
                startActivityForResult(new Intent(this, StringListActivity.class), REQUEST_PERSON);
                break;
            case R.id.person_query_type:
            case R.id.person_line:
                startActivityForResult(new Intent(this, LineTypeActivity.class), REQUEST_LINE_TYPE);
                break;
            case R.id.tv_position_time:
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // The picker's month is 0-based, hence +1; month 0, day 5 gives "-01-05",
                        // zero-padded like the initial text.
                        mPositionTime.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day));
                        query();
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.show_person_icon:
                mLayoutPersonInfor.setVisibility(mLayoutPersonInfor.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.person_refresh:
                query();
                break;
        }
    }

    /**
     * Nothing is sent until a person is chosen, because the manager needs the person's key.
     */
    private void query() {
        if (TextUtils.isEmpty(mPkPerson)) {
            CommonToast.getInstance("请选择人员").show();
            return;
        }
        showAtDialog();
        // The reply arrives later in update(), which closes the dialog opened here.
        PersonPositionManager.getInstance().queryLinePoint(mLineType, mPkPerson, mPositionTime.getText().toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_PERSON) {
            mPkPerson = data.getStringExtra("pkPerson");
            mTvPerson.setText(data.getStringExtra("name"));
            mTvOrganization.setText(data.getStringExtra("org_name"));
            query();
        } else if (requestCode == REQUEST_LINE_TYPE) {
            mLineType = data.getStringExtra("lineType");
            ((TextView) findViewById(R.id.person_line)).setText(mLineType);
            query();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Closed for every reply, success or error.
        dismissAtDialog();
        if (arg instanceof PersonLinePointBean) {
            PersonLinePointBean bean = (PersonLinePointBean) arg;
            // Old markers are removed, so a new date or person does not pile onto the previous
            // plot.
            mMapView.getMap().clear();
            int points = 0;
            int bills = 0;
            int inspections = 0;
            if (bean.getLocation() != null) {
                for (PersonLinePointBean.LocationBean l : bean.getLocation()) {
                    for (LocationinfoBean p : l.getLocationinfo()) {
                        mark(p.getLatitude(), p.getLongitude());
                        // Counts include points that mark() skips for blank coordinates, so a
                        // count can exceed the markers drawn.
                        points++;
                    }
                }
            }
            if (bean.getWorkbill() != null) {
                for (PersonLinePointBean.WorkbillBean w : bean.getWorkbill()) {
                    for (PersonLinePointBean.WorkbillBean.WorkbillinfoBean p : w.getWorkbillinfo()) {
                        mark(p.getLatitude(), p.getLongitude());
                        bills++;
                    }
                }
            }
            if (bean.getInspection() != null) {
                for (PersonLinePointBean.InspectionBean i : bean.getInspection()) {
                    for (PersonLinePointBean.InspectionBean.InspectioninfoBean p : i.getInspectioninfo()) {
                        mark(p.getLatitude(), p.getLongitude());
                        inspections++;
                    }
                }
            }
            int reports = 0;
            if (bean.getWorkreport() != null) {
                for (WorkReportBean r : bean.getWorkreport()) {
                    mark(r.latitude, r.longitude);
                    reports++;
                }
            }
            ((TextView) findViewById(R.id.person_line)).setText(String.format(Locale.CHINA,
                    "%s：轨迹%d 工单%d 巡检%d 上报%d", mLineType, points, bills, inspections, reports));
        } else if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
        }
    }

    /**
     * Points whose latitude or longitude is blank get no marker.
     */
    private void mark(String latitude, String longitude) {
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            mMapView.getMap().addOverlay(new MarkerOptions().position(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude))));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is a singleton and would otherwise keep calling this destroyed screen.
        PersonPositionManager.getInstance().deleteObserver(this);
    }
}
