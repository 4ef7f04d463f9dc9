/*
 * Start page of the statistics query for vouchers, inspections or work orders. querytype comes
 * from the caller. A preset period (today, this week, this month) or typed dates are validated in
 * query() and sent to the shared SuccessHomeListManager. Its QueryIndexBean fills the completed
 * and not-completed counts. Tapping either count opens the matching list page with the last
 * accepted filters.
 */
package com.taldarex.wuye.V2.query;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.query.bean.QueryIndexBean;
import com.taldarex.wuye.V2.query.mananger.SuccessHomeListManager;
import com.taldarex.wuye.widget.CommonToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

/**
 * ES查询首页(pz品质 / xj巡检 / gd工单): 选时间段, 查已完成/未完成数, 点进列表
 */
public class QueryActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    /**
     * "pz", "xj" or anything else, which this page treats as work orders; it picks the title and
     * is passed to every request.
     */
    private String querytype;
    /**
     * Inspection tag, read from the intent only for "xj"; otherwise it stays empty.
     */
    private String xjtype = "";
    private String gdtype = "";
    private String pk_project = "";   //空为全部项目
    private String startdate;
    private String enddate;
    private String timetype = "3";    //1今日 2本周 3本月 空为自选日期
    private EditText etStartDate;
    private EditText etEndDate;
    private TextView tvSuccessCount;
    private TextView tvNotSuccessCount;
    private SuccessHomeListManager manager;
    /**
     * Set while this page awaits a reply; because the manager is shared, only then is an error
     * String treated as this page's and toasted.
     */
    private boolean waiting;
    /**
     * Used both to write preset dates into the fields and to parse whatever the user typed.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query);
        querytype = getIntent().getStringExtra("querytype");
        if ("xj".equals(querytype)) {
            xjtype = getIntent().getStringExtra("inspectionTag");
        }
        ((TextView) findViewById(R.id.tv_title)).setText("pz".equals(querytype) ? "凭证查询"
                : "xj".equals(querytype) ? "巡检查询" : "工单查询");
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.tvToday).setOnClickListener(this);
        findViewById(R.id.tvWeek).setOnClickListener(this);
        findViewById(R.id.tvMonth).setOnClickListener(this);
        findViewById(R.id.tvQuery).setOnClickListener(this);
        findViewById(R.id.llSuccess).setOnClickListener(this);
        findViewById(R.id.llNotSuccess).setOnClickListener(this);
        etStartDate = findViewById(R.id.etStartDate);
        etEndDate = findViewById(R.id.etEndDate);
        tvSuccessCount = findViewById(R.id.tvSuccessCount);
        tvNotSuccessCount = findViewById(R.id.tvNotSuccessCount);
        manager = SuccessHomeListManager.getInstance();
        manager.addObserver(this);
        // The page opens showing this month's figures.
        setPeriod("3");
    }

    // 今日/本周/本月: 填入日期并查询
    private void setPeriod(String type) {
        Calendar c = Calendar.getInstance();
        // Today is captured first, because c is moved back to the period start below.
        String end = format.format(c.getTime());
        if ("2".equals(type)) {
            c.setFirstDayOfWeek(Calendar.MONDAY);
            // With Monday as first day, this moves to the Monday of the current week; on a
            // Wednesday it goes back two days, and on a Sunday six.
            c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        } else if ("3".equals(type)) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        }
        etStartDate.setText(format.format(c.getTime()));
        etEndDate.setText(end);
        query(type);
    }

    private void query(String type) {
        String start = etStartDate.getText().toString().trim();
        String end = etEndDate.getText().toString().trim();
        try {
            // Strict parsing rejects impossible dates such as a 30th of February instead of
            // rolling them over.
            format.setLenient(false);
            // Equal dates pass; only a start after the end is refused.
            if (format.parse(start).after(format.parse(end))) {
                CommonToast.getInstance("开始日期不能晚于结束日期").show();
                return;
            }
        } catch (ParseException e) {
            CommonToast.getInstance("请输入正确的日期，如2026-01-31").show();
            return;
        }
        // The fields are updated only after validation, so the list pages always get the last
        // range that was actually queried.
        startdate = start;
        enddate = end;
        timetype = type;
        waiting = true;
        showAtDialog();
        manager.queryIndex(querytype, pk_project, startdate, enddate, xjtype, gdtype, timetype);
    }

    private void openList(Class<?> cls, String isfishing) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("querytype", querytype);
        intent.putExtra("pk_project", pk_project);
        intent.putExtra("startdate", startdate);
        intent.putExtra("enddate", enddate);
        intent.putExtra("xjtype", xjtype);
        intent.putExtra("gdtype", gdtype);
        // "Y" for the completed list and "N" for the not-completed one.
        intent.putExtra("isfishing", isfishing);
        intent.putExtra("timetype", timetype);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tvToday:
                setPeriod("1");
                break;
            case R.id.tvWeek:
                setPeriod("2");
                break;
            case R.id.tvMonth:
                setPeriod("3");
                break;
            case R.id.tvQuery:
                // Empty timetype marks the dates as user-chosen.
                query("");
                break;
            case R.id.llSuccess:
                openList(QuerySuccessActivity.class, "Y");
                break;
            case R.id.llNotSuccess:
                openList(QueryNotSuccessActivity.class, "N");
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // 管理类共用, 只处理本页发出的首页统计
        if (arg instanceof QueryIndexBean) {
            waiting = false;
            dismissAtDialog();
            // The counts are set as text, as the server sent them.
            tvSuccessCount.setText(((QueryIndexBean) arg).wc);
            tvNotSuccessCount.setText(((QueryIndexBean) arg).wwc);
        } else if (arg instanceof String && waiting) {
            waiting = false;
            dismissAtDialog();
            CommonToast.getInstance((String) arg).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the singleton manager would keep notifying this finished page.
        manager.deleteObserver(this);
    }
}
