/*
 * Form for registering a vehicle visit: plate, brand, visitor count, description and a start and
 * end time chosen with a date-time picker. Submitting validates the fields, shows a dialog and
 * calls RecordCarManager.createCarRecord; the reply arrives through update, because the activity
 * observes that manager from initView until onDestroy. A reply equal to one fixed string closes
 * the screen with RESULT_OK, which RecordCarActivity reads to reload its list.
 */
package com.taldarex.wuye.V2.recordCar;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.system.TimeUtils;
import com.taldarex.wuye.widget.CommonToast;

import java.util.Calendar;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;

public class CreateRecordCarActivity extends TaldarexBaseActivity implements Observer {

    @BindView(R.id.tvTitle)
    TextView mTitle;
    @BindView(R.id.et_input_visitor_num)
    EditText mVistorNum;
    @BindView(R.id.et_input_car_brand)
    EditText mCarBrand;
    @BindView(R.id.et_input_car_license_plate)
    EditText mCarLicensePlate;
    @BindView(R.id.et_input_description)
    EditText mInputDescription;
    @BindView(R.id.tv_visit_start_time)
    TextView mStartTime;
    @BindView(R.id.tv_visit_end_time)
    TextView mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_record_car);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        mTitle.setText(R.string.register_record_car);
        // Registered before any submit, so the reply to createCarRecord reaches update. onDestroy
        // removes it.
        RecordCarManager.getInstance().addObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof RecordCarManager) {
            if (arg instanceof String) {
                String result = (String) arg;
                CommonToast.getInstance(result).show();
                // Only an exact match with this fixed string counts as success. The activity then
                // returns RESULT_OK with its own launching intent, which RecordCarActivity needs
                // to be non-null before it reloads; any other string is only shown and the form
                // stays open.
                if (TextUtils.equals(result, "\u63d0\u4ea4\u6210\u529f")) {
                    setResult(RESULT_OK, getIntent());
                    finish();
                }
            }
        }

        // Runs for every notification from the manager, including ones without a String payload,
        // and closes the dialog opened by showAtDialog.
        dismissAtDialog();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RecordCarManager.getInstance().deleteObserver(this);
    }

    /**
     * The binding wires this one handler to the submit button, both time rows and the back icon,
     * and it branches on the clicked view's id.
     */
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.btn_create_car_info:
                String licensePlate = mCarLicensePlate.getText().toString();
                String startTime = mStartTime.getText().toString();
                String endTime = mEndTime.getText().toString();
                // Checks run in order: plate present, plate format, start time present. End time,
                // brand, visitor count and description may be empty.
                if (TextUtils.isEmpty(licensePlate)) {
                    CommonToast.getInstance(R.string.et_input_car_license_plate).show();
                    return;
                }

                if(!Utils.isCarNumberNO(licensePlate)){
                    CommonToast.getInstance(R.string.error_car_license_plate_hint).show();
                    return;
                }

                if (TextUtils.isEmpty(startTime)) {
                    CommonToast.getInstance(R.string.tv_input_visitor_time).show();
                    return;
                }

                // The optional fields are read as typed and may be empty strings.
                String carBrand = mCarBrand.getText().toString();
                String visitorNum = mVistorNum.getText().toString();
                String description = mInputDescription.getText().toString();
                // The dialog opens before the request and stays up until update runs.
                showAtDialog();
                RecordCarManager.getInstance().createCarRecord(licensePlate, startTime, endTime, carBrand, visitorNum, description);
                break;
            case R.id.ll_start_time:
                //开始时间
                choiceTime(true);
                break;
            case R.id.ll_end_time:
                // The end picker is refused until a start time exists, because its check parses
                // the start text.
                if (TextUtils.isEmpty(mStartTime.getText().toString())) {
                    CommonToast.getInstance(R.string.tv_input_visitor_time).show();
                    return;
                }
                choiceTime(false);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void choiceTime(final boolean isStart) {
        // The picker opens at the current moment. currentDate is fixed when the picker is built,
        // so the bound check compares against that moment rather than the time of the pick.
        Calendar selectedDate = Calendar.getInstance();
        final Date currentDate = new Date();
        selectedDate.setTime(currentDate);
        //选择时间
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                //判断选择的日期时间不能大于当前时间
                if (TimeUtils.starTimeAndEndTime(currentDate, date) == -1) {
                    CommonToast.getInstance("\u9009\u62e9\u65f6\u95f4\u4e0d\u80fd\u5927\u4e8e\u5f53\u65f6\u95f4").show();
                    return;
                }
                // The accepted date is formatted from its milliseconds by
                // Utils.getLongParseString. The end-time branch later turns the start text back
                // into a Date with TimeUtils.getDate.
                String dateStr = Utils.getLongParseString(date.getTime());
                if (isStart) {
                    //设置开始时间
                    mStartTime.setText(dateStr);
                } else {
                    //判断结束时间不能小于开始时间
                    Date starDate = TimeUtils.getDate(mStartTime.getText().toString());
                    // A result of 1 from comparing the start date with the picked date rejects the
                    // end time; other results accept it.
                    if (TimeUtils.starTimeAndEndTime(starDate, date) == 1) {
                        CommonToast.getInstance("结束时间不能小于开始时间").show();
                        return;
                    }
                    mEndTime.setText(dateStr);
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
        pvTime.setDate(selectedDate);
        pvTime.show();
    }


}
