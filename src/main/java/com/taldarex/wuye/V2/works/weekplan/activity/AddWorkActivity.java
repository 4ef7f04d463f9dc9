/*
 * Collects a new week-plan item (content, title, completion standard, category and a deadline) and
 * returns it to the calling screen as the "addWorkBean" result extra. onCreate reads the week's
 * start and end bounds, plus an optional prefilled bean, from the launching intent, then builds
 * the views. Next it shows the deadline and registers as an observer of PlanTypeManager before
 * asking it for categories. Categories arrive through update(), which fills the spinner and picks
 * a default. The date picker keeps the deadline within the week's bounds, and the complete button
 * checks every field before finishing with RESULT_OK.
 */
package com.taldarex.wuye.V2.works.weekplan.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.SpinnerView.NiceSpinner;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.system.TimeUtils;
import com.taldarex.wuye.V2.works.weekplan.bean.MyWeekDatasBean;
import com.taldarex.wuye.V2.works.weekplan.bean.TypeBean;
import com.taldarex.wuye.V2.works.weekplan.manager.PlanTypeManager;
import com.taldarex.wuye.widget.CommonToast;

import java.text.ParseException;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 类描述： 新增本周事项
 */

public class AddWorkActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {
    /**
     * Text inputs for the item's content, title and completion standard; the complete handler
     * requires all three to be non-empty.
     */
    private EditText mContentView,mTitleView,mStandardtView;
    /**
     * Currently chosen deadline as a yyyy-MM-dd style string; it starts from the intent and
     * changes only after a picked date passes both bound checks.
     */
    private String mEndtime;
    private TextView mEndtimeView;
    private Intent mIntent;
    private MyWeekDatasBean mAddWorkBean;
    /**
     * Bounds of the week from the intent; a picked deadline must lie strictly between them.
     */
    private String mStandardStarttime,mStandardEndtime;
    private NiceSpinner mPlanType;
    /**
     * Category names in the same order as typelist.data, so a spinner position can index
     * typelist.data directly.
     */
    private List<String> dataset = new LinkedList<>();
    /**
     * Key of the selected category; empty means none, which blocks the complete action.
     */
    private String mType = "";
    /**
     * Last category response; the spinner listener reads it to map a position to a key.
     */
    private TypeBean typelist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_addnormalwork_activity);
        mIntent = getIntent();
        if(mIntent != null){
            mStandardStarttime = mIntent.getStringExtra("start_time");
            mStandardEndtime = mIntent.getStringExtra("end_time");
            mAddWorkBean = (MyWeekDatasBean) mIntent.getSerializableExtra("addBean");
            // The week's end is the default deadline, and a prefilled bean's own expiration date
            // replaces it below.
            mEndtime = mStandardEndtime;
            if(mAddWorkBean != null){
                mEndtime = mAddWorkBean.expirationdate;
                Log.i("HSL", "time = "+mAddWorkBean.expirationdate);
                Log.i("HSL", "content = "+mAddWorkBean.content);
            }
            // initView must run before setVsbTime because it assigns mEndtimeView, which
            // setVsbTime writes into.
            initView();
            setVsbTime(mEndtime, mEndtimeView);
            setData();
        }
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        mEndtimeView = (TextView) findViewById(R.id.end_time);
        mEndtimeView.setOnClickListener(this);
        ((TextView)findViewById(R.id.title_text)).setText("新增事项");
        findViewById(R.id.complete).setOnClickListener(this);//完成新增
        mContentView = (EditText) findViewById(R.id.content);
        mTitleView = (EditText) findViewById(R.id.planTitle);
        mStandardtView = (EditText) findViewById(R.id.planStandard);
        mPlanType = (NiceSpinner) findViewById(R.id.planType);
        //新增计划
        ((ImageView) findViewById(R.id.new_add_work)).setOnClickListener(this);
        if(mAddWorkBean != null){
            mContentView.setText(mAddWorkBean.content);
            mTitleView.setText(mAddWorkBean.title);
            mStandardtView.setText(mAddWorkBean.standard);
        }
    }

    /**
     * Starts the category load; the observer is added before the request so the response reaches
     * update().
     */
    private void setData() {
        PlanTypeManager planTypeManager = PlanTypeManager.getInstance();
        planTypeManager.addObserver(this);
        planTypeManager.getPlanType();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the shared PlanTypeManager singleton so it does not keep calling a
        // destroyed activity.
        PlanTypeManager.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.end_time:
                timePickerSelect(1);
                break;
            case R.id.new_add_work:
                // Returns a placeholder item that carries only the current deadline and empty
                // content, using the same result key as the complete path.
                MyWeekDatasBean bean = new MyWeekDatasBean();
                bean.expirationdate = mEndtime;
                bean.content = "";
                mIntent.putExtra("addWorkBean", bean);
                AddWorkActivity.this.setResult(RESULT_OK, mIntent);
                finish();
                break;
            case R.id.complete:
                // The checks run in order and the first empty field shows its toast and stops via
                // break, so only one message is shown per tap.
                if(TextUtils.isEmpty(mContentView.getText())){
                    CommonToast.getInstance("新增内容不能为空！").show();
                    break;
                }
                if(TextUtils.isEmpty(mTitleView.getText())){
                    CommonToast.getInstance("新增标题不能为空！").show();
                    break;
                }
                if(TextUtils.isEmpty(mStandardtView.getText())){
                    CommonToast.getInstance("新增完成标准不能为空！").show();
                    break;
                }
                // mType is normally set to the first category once the categories load, so this
                // check fails mainly when no category list has arrived or it was empty.
                if(TextUtils.isEmpty(mType)){
                    CommonToast.getInstance("新增类别不能为空！").show();
                    break;
                }
                MyWeekDatasBean addWorkBean = new MyWeekDatasBean();
                addWorkBean.expirationdate = mEndtime;
                addWorkBean.content = mContentView.getText().toString();
                addWorkBean.type = mType;
                addWorkBean.title = mTitleView.getText().toString();
                addWorkBean.standard = mStandardtView.getText().toString();
                // A new item has no report key yet, so it is sent as an empty string.
                addWorkBean.pk_planreport_d = "";
                mIntent.putExtra("addWorkBean", addWorkBean);
                AddWorkActivity.this.setResult(RESULT_OK, mIntent);
                finish();
                break;
        }
    }

    /**
     * 设置预计时间
     */
    private void setVsbTime(String time, TextView textView) {
        // Converts the stored time string to display text before showing it.
        textView.setText(Utils.getTimeParseString(time));
    }

    /**
     * Rebinds the spinner to the current names and resets its prompt text; it is called again
     * after every category response.
     */
    private void showTitlePopupWindow()
    {
        mPlanType.setText("请选择任务类别");
        mPlanType.attachDataSource(dataset);
        mPlanType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // pos indexes typelist.data because dataset was built from it in the same order.
                mType =  typelist.data.get(pos).pk_datadictionary;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * app进行时间日期选择
     * @param type
     */
    private void timePickerSelect(int type) {
        // The picker opens on today's date, not on the currently chosen deadline.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        new DatePickerDialog(AddWorkActivity.this,
                new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view,
                                          int year, int monthOfYear,
                                          int dayOfMonth) {
                        //月份从0开始
                        monthOfYear = monthOfYear + 1;
                        String monthText, dayText;
                        if (monthOfYear < 10)
                            monthText = "0" + monthOfYear;
                        else
                            monthText = String.valueOf(monthOfYear);

                        if (dayOfMonth < 10)
                            dayText = "0" + dayOfMonth;
                        else
                            dayText = String.valueOf(dayOfMonth);

                        String endTime = year + "-" + monthText + "-" + dayText;
                        try {
                            Log.i("HSL", "mStandardEndtime = "+mStandardEndtime);
                            Log.i("HSL", "mEndtime = "+endTime);
                            // Rejects a date that is on or after the week's end first, then one
                            // that the start is on or after, so both bounds are exclusive; only a
                            // date between them updates mEndtime and the label.
                            if (TimeUtils.isOverOrEqualtime(endTime, mStandardEndtime)) {
                                CommonToast.getInstance("该计划截止时间不能在" + mStandardEndtime + "之后").show();
                            } else if (TimeUtils.isOverOrEqualtime(mStandardStarttime, endTime)) {
                                CommonToast.getInstance("该计划截止时间不能在" + mStandardStarttime + "之前").show();
                            } else {
                                mEndtime = endTime;
                                setVsbTime(mEndtime, mEndtimeView);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, year, month, day).show();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Reacts only to category results from PlanTypeManager; other notifications are ignored.
        if(o instanceof PlanTypeManager){
            if(arg instanceof TypeBean){
                setData((TypeBean) arg);
            }
        }
    }

    /**
     * Stores the response and rebuilds the name list in place. A default key is chosen only while
     * mType is empty, so an existing choice survives a reload.
     */
    private void setData(TypeBean bean){
        this.typelist = bean;
        if(bean != null){
            dataset.clear();
            if(bean.data != null){
                for(TypeBean.PlanTpye type : bean.data){
                    dataset.add(type.name);
                }
                if(TextUtils.isEmpty(mType) && !bean.data.isEmpty()){
                    mType = bean.data.get(0).pk_datadictionary;
                }
                showTitlePopupWindow();
            }
        }
    }
}
