/*
 * Shows a summary pie chart of examination tasks and a menu of follow-up screens. initData
 * registers this activity with the ExamineManager singleton, asks it for the main data and shows a
 * loading dialog. update hides the dialog and, for an ExamineBean, turns the three counts into
 * fractional slices and sets the project total, or shows a failure toast otherwise. Menu clicks
 * open ExamineWaitCheckActivity with a type code, open ExamineMyActivity, or open a date picker
 * whose chosen date goes along with type "3". onDestroy removes the observer registration.
 */
package com.taldarex.wuye.V2.works.examine;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.taldarex.wuye.Personal.bean.PieChartBean;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.examine.activity.ExamineMyActivity;
import com.taldarex.wuye.V2.works.examine.activity.ExamineWaitCheckActivity;
import com.taldarex.wuye.V2.works.examine.bean.ExamineBean;
import com.taldarex.wuye.V2.works.examine.manager.ExamineManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.taldarex.wuye.widget.MpAndroidView.MyChartView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Observable;
import java.util.Observer;

public class ExamineActivity extends TaldarexBaseActivity implements Observer {

    @BindView(R.id.header_title)
    TextView mTitle;
    @BindView(R.id.taldarex_examine_piechart)
    PieChart mExaminePiechart;
    @BindView(R.id.taldarex_examine_project_number)
    TextView mProjectNumber;

    private Context mContext = this;

    private ExamineManager examineManager;
    private LoadingDialog mLoadingDialog;
    private MyChartView myChartView;
    private String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        examineManager = ExamineManager.getInstance();
        // Registering before requesting lets the reply from requestMainData reach update();
        // onDestroy undoes this so the singleton stops notifying this activity.
        examineManager.addObserver(this);
        examineManager.requestMainData();
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog(getString(R.string.loading_content));
        mLoadingDialog.setVisible();

        mTitle.setText(R.string.examine_act_title);
        // Placeholder shown until setPieChartData writes the real total, which uses a wider gap
        // before the number.
        mProjectNumber.setText(getString(R.string.examine_act_pro_num) + "0");
        myChartView = new MyChartView(this);
    }

    /**
     * Bound through ExamineActivity_ViewBinding, which looks each of these ids up as a required
     * view, so each one must exist in activity_examine.
     */
    @OnClick({R.id.taldarex_examine_wait_check, R.id.taldarex_examine_wait_check2, R.id.taldarex_examine_wait_check3,
            R.id.taldarex_examine_choucha, R.id.taldarex_examine_bulu, R.id.header_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.taldarex_examine_wait_check:
                // Type strings passed on to ExamineWaitCheckActivity: "2" here, "1" for
                // taldarex_examine_choucha, and "3" together with a date from timePickerSelect.
                ExamineWaitCheckActivity.startAction(ExamineActivity.this, "2","");
                break;
            case R.id.taldarex_examine_wait_check2:
                CommonToast.getInstance("此功能暂未实现").show();
                break;
            case R.id.taldarex_examine_wait_check3:
                startActivity(new Intent(mContext,ExamineMyActivity.class));
                break;
            case R.id.taldarex_examine_choucha:
                ExamineWaitCheckActivity.startAction(ExamineActivity.this, "1","");
                break;
            case R.id.taldarex_examine_bulu:
                timePickerSelect();
                break;
            default:
                break;
        }
    }

    /**
     * Called when ExamineManager notifies its observers. The dialog is hidden first, so it also
     * closes on failure. Any argument that is not an ExamineBean, null included, is shown as a
     * failed search.
     */
    @Override
    public void update(Observable o, Object arg) {
        mLoadingDialog.setGone();
        if (arg instanceof ExamineBean) {
            ExamineBean bean = (ExamineBean) arg;
            updateView(bean);
        } else {
            CommonToast.getInstance(getString(R.string.search_failure)).show();
        }
    }

    /**
     * 更新数据
     *
     * @param bean
     */
    private void updateView(ExamineBean bean) {

        ArrayList<PieChartBean> pieChartBeen = setPieChartData(bean);

        PieData pieData = myChartView.updatePieChartData(pieChartBeen, 100f);

        myChartView.showChart(mExaminePiechart, pieData, "任务情况");
    }

    /**
     * Returns three slices in a fixed order (not finished, up to standard, not up to standard),
     * each holding its count divided by the total. As a side effect it writes the total into
     * mProjectNumber.
     */
    private ArrayList<PieChartBean> setPieChartData(ExamineBean bean) {

        int allExamNum = bean.getAllExamNum();
        int notFinished = bean.getNotFinished();
        int rtStandard = bean.getRtStandard();
        int nrtStandard = bean.getNrtStandard();

        // A zero total from the server is rebuilt from the three counts, e.g. 0 with counts 2, 5
        // and 3 becomes 10.
        if (allExamNum == 0) {
            allExamNum = notFinished + rtStandard + nrtStandard;
        }

        mProjectNumber.setText(getString(R.string.examine_act_pro_num) + "   " + allExamNum);

        // When every count is zero, dividing by 1 keeps each slice at 0 instead of the NaN that
        // 0/0f would give. With a total of 10 and counts 2, 5, 3 the slices are 0.2, 0.5 and 0.3.
        float total = allExamNum == 0 ? 1f : (float) allExamNum;

        ArrayList<PieChartBean> pieChartBeen = new ArrayList<>();
        pieChartBeen.add(new PieChartBean(getString(R.string.examine_piechart_nofinish), notFinished/total));
        pieChartBeen.add(new PieChartBean(getString(R.string.examine_piechart_rtStandard), rtStandard/total));
        pieChartBeen.add(new PieChartBean(getString(R.string.examine_piechart_nrtStandard), nrtStandard/total));

        return pieChartBeen;
    }

    /**
     * 选择时间
     */
    private void timePickerSelect() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);              // 获取当前月份
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so month goes in unchanged
        // and is only incremented inside the callback.
        DatePickerDialog datePickerDialog = new DatePickerDialog(ExamineActivity.this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        month++;        //calendar返回的月份从0开始
                        // The four branches differ only in zero padding. Month index 2 with day 7
                        // gives year + "-03-07", and month index 10 with day 15 gives year +
                        // "-11-15".
                        if (month < 10) {
                            String strMonth = "0" + month;
                            if (dayOfMonth < 10) {
                                String strDay = "0" + dayOfMonth;
                                String mRequestTime = year + "-" + strMonth + "-" + strDay;
                                Log.i("HSL", "mRequestTime=" + mRequestTime);
                                ExamineWaitCheckActivity.startAction(ExamineActivity.this, "3", mRequestTime);
                            } else {
                                String strDay = "" + dayOfMonth;
                                String mRequestTime = year + "-" + strMonth + "-" + strDay;
                                Log.i("HSL", "mRequestTime=" + mRequestTime);
                                ExamineWaitCheckActivity.startAction(ExamineActivity.this, "3", mRequestTime);
                            }
                        } else {
                            String strMonth = "" + month;
                            if (dayOfMonth < 10) {
                                String strDay = "0" + dayOfMonth;
                                String mRequestTime = year + "-" + strMonth + "-" + strDay;
                                Log.i("HSL", "mRequestTime=" + mRequestTime);
                                ExamineWaitCheckActivity.startAction(ExamineActivity.this, "3", mRequestTime);
                            } else {
                                String strDay = "" + dayOfMonth;
                                String mRequestTime = year + "-" + strMonth + "-" + strDay;
                                Log.i("HSL", "mRequestTime=" + mRequestTime);
                                ExamineWaitCheckActivity.startAction(ExamineActivity.this, "3", mRequestTime);
                            }
                        }
                    }
                }, year, month, day);
        datePickerDialog.show();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addObserver in initData. Without it the manager singleton would go on calling
        // update on a destroyed activity.
        examineManager.deleteObserver(this);
    }
}
