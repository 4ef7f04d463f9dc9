/*
 * Shows one environmental device's details and its readings for a chosen period, fetched through
 * the shared EnviromentalManger instance. Each period button calls request, which marks that
 * button selected, writes the period in the first chart header, opens the waiting dialog and asks
 * the manager for data. update closes the dialog and then either fills the device fields and the
 * latest, highest and lowest values or shows the error text. Only the first chart block is used;
 * the second chart and the third block are hidden at creation.
 */
package com.taldarex.wuye.V2.environmental;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.environmental.bean.EnvironmentDetailInfo;
import com.taldarex.wuye.V2.environmental.bean.EnvironmentHistoryInfo;
import com.taldarex.wuye.V2.environmental.manager.EnviromentalManger;
import com.taldarex.wuye.widget.CommonToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import butterknife.ButterKnife;

/**
 * 环境监测设备详情：设备信息，按日/月/指定日期的数值（最新、最高、最低）；点头部进入报警历史
 */
public class EnvironmentalDetailActivity extends TaldarexBaseActivity implements Observer {

    TextView tv_time;
    TextView tv_day;
    TextView tv_month;
    TextView tv_device_name;
    TextView taldarex_title;
    TextView tv_type;
    TextView tv_addr;
    TextView tv_alarm_num;
    TextView tv_device_type_one;
    LineChart chart_one;
    TextView tv_one_value_1;
    TextView tv_one_name_1;
    TextView tv_one_value_2;
    TextView tv_one_name_2;
    TextView tv_one_value_3;
    TextView tv_one_name_3;
    TextView tv_device_type_two;
    LineChart chart_two;
    TextView tv_two_value_1;
    TextView tv_two_name_1;
    TextView tv_two_value_2;
    TextView tv_two_name_2;
    TextView tv_two_value_3;
    TextView tv_two_name_3;
    LinearLayout chartView3;
    TextView tv_device_type_three;
    LineChart chart_three;
    TextView tv_three_value_1;
    TextView tv_three_name_1;
    TextView tv_three_value_2;
    TextView tv_three_name_2;
    TextView tv_three_value_3;
    TextView tv_three_name_3;

    private String id;
    private String type;
    /**
     * Taken from getInstance rather than created, so this screen is notified of every result that
     * instance sends while it is registered, not only the results of its own requests.
     */
    private EnviromentalManger mManger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_environmental_detail);
        ButterKnife.bind(this);
        taldarex_title.setText("设备详情");
        id = getIntent().getStringExtra(Constants.ENVIRONMENTAL_DETAIL_ID);
        type = getIntent().getStringExtra(Constants.ENVIRONMENTAL_DETAIL_TYPE);
        chart_two.setVisibility(View.GONE);
        chartView3.setVisibility(View.GONE);
        mManger = EnviromentalManger.getInstance();
        mManger.addObserver(this);
        // Opens on today's daily data with the day button selected.
        request("日", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()), tv_day);
    }

    private void request(String timeType, String time, TextView chosen) {
        // Exactly one of the three buttons ends up selected: the one passed as chosen.
        for (TextView t : new TextView[]{tv_day, tv_month, tv_time}) {
            t.setSelected(t == chosen);
        }
        tv_device_type_one.setText(timeType + "：" + time);
        showAtDialog();
        // The dialog stays up until update receives either a detail bean or a String.
        mManger.requestDetail(id, type, timeType, time);
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.environment_header:
                startActivity(new Intent(this, EnvironmentHistoryActivity.class)
                        .putExtra(Constants.ENVIRONMENTAL_DETAIL_ID, id)
                        .putExtra(Constants.ENVIRONMENTAL_DETAIL_TYPE, type));
                break;
            case R.id.tv_day:
                request("日", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()), tv_day);
                break;
            case R.id.tv_month:
                // Month mode sends only the year and month, while both day modes send a full
                // yyyy-MM-dd date.
                request("月", new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date()), tv_month);
                break;
            case R.id.tv_time:
                // The picker opens on today's date.
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months start at 0, so one is added; for example month 0 and
                        // day 5 give a string ending in -01-05.
                        request("日", String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day), tv_time);
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof EnvironmentDetailInfo) {
            dismissAtDialog();
            EnvironmentDetailInfo info = (EnvironmentDetailInfo) arg;
            tv_device_name.setText(info.code);
            tv_type.setText(info.servtype);
            tv_addr.setText(info.location);
            // The alarm count text is the total followed by the count string resource.
            tv_alarm_num.setText(info.total + getString(R.string.count));
            showValues(info.data);
        } else if (arg instanceof String) {
            dismissAtDialog();
            CommonToast.getInstance((String) arg).show();
        }
    }

    // 最新、最高、最低；没有数据时显示 --，没有数值的记录不计入最高、最低
    private void showValues(List<EnvironmentHistoryInfo> data) {
        tv_one_name_1.setText("最新");
        tv_one_name_2.setText("最高");
        tv_one_name_3.setText("最低");
        if (data == null || data.isEmpty()) {
            tv_one_value_1.setText("--");
            tv_one_value_2.setText("--");
            tv_one_value_3.setText("--");
            return;
        }
        // The infinite starting bounds let the first numeric value set both max and min. If no
        // value parses, max stays below min, and that is how the "--" results below are chosen.
        double max = Double.NEGATIVE_INFINITY;
        double min = Double.POSITIVE_INFINITY;
        for (EnvironmentHistoryInfo r : data) {
            double v;
            try {
                v = Double.parseDouble(r.value);
            } catch (NumberFormatException | NullPointerException e) {
                continue;
            }
            max = Math.max(max, v);
            min = Math.min(min, v);
        }
        // Latest is the last record's raw text, so it shows even when that value did not parse;
        // for example ["3.5", "x"] gives latest x, and highest and lowest 3.5.
        tv_one_value_1.setText(data.get(data.size() - 1).value);
        tv_one_value_2.setText(max < min ? "--" : String.valueOf(max));
        tv_one_value_3.setText(max < min ? "--" : String.valueOf(min));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The activity must unregister from the shared manager, or the manager would keep this
        // finished activity and still call update on it.
        mManger.deleteObserver(this);
    }
}
