/*
 * Completes a work report that was started earlier: the report key arrives as the intent extra
 * pk_workreport, and initData asks a WorkReportingManager for its details. Replies come back
 * through update, which either fills in the start time, content, position and photos from a
 * WorkReportDetailBean, or shows a String message and closes with RESULT_OK when that message
 * contains the success text. The user picks an end time, may edit the content and add remarks by
 * typing or dictation, and submit sends these with the key. Submission is refused until the
 * details have arrived.
 */
package com.taldarex.wuye.V2.workReporting.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.workReporting.adapter.AddDeleteItemBuilder;
import com.taldarex.wuye.V2.workReporting.adapter.PhotographAdapter;
import com.taldarex.wuye.V2.workReporting.bean.BilldocBean;
import com.taldarex.wuye.V2.workReporting.bean.WorkReportDetailBean;
import com.taldarex.wuye.V2.workReporting.manager.WorkReportingManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingCustomDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class WorkReportingSubmitActivity extends TaldarexBaseActivity implements Observer {

    private static final String TAG = "WorkReporting";

    RecyclerView mRecyclerView;

    TextView begin_time_tv;

    EditText work_content_tv;

    TextView location_info_tv;

    EditText remarks_tv;

    TextView end_time_tv;

    LinearLayout pic_layout;

    TextView taldarex_title;

    private WorkReportingManager workReportingManager;
    private LoadingCustomDialog loadingCustomDialog;
    private PhotographAdapter photographAdapter;
    /**
     * Holds the srcfile value of each attachment from the detail reply; the adapter shares this
     * list and only displays it.
     */
    private List<String> picList;
    private WorkReportDetailBean workReportDetailBean;

    private String pk_workreport;
    /**
     * Formats to the minute; choiceTime adds the seconds itself.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_reporting_submit);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public void initView() {
        taldarex_title.setText("工作上报");
        picList = new ArrayList<>();
        // Only the item layout and data are set here, unlike the start screen, which also sets add
        // and delete ids and a limit.
        photographAdapter = new AddDeleteItemBuilder(this)
                .setItemlayoutResId(R.layout.item_photograph_layout)
                .setData(picList)
                .create(PhotographAdapter.class);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(photographAdapter);
        loadingCustomDialog = new LoadingCustomDialog(this);
    }

    public void initData() {
        pk_workreport = getIntent().getStringExtra("pk_workreport");
        workReportingManager = new WorkReportingManager();
        workReportingManager.addObserver(this);
        // The reply arrives in update; until then workReportDetailBean is null and submit is
        // refused.
        workReportingManager.queryworkreprtdetails(pk_workreport, App.getMyApplication().getUserId_2());
    }

    public void onClick(View views) {
        switch (views.getId()) {
            case R.id.finish:
                finish();
                break;
            case R.id.submit:
                // 上传
                String work_content = work_content_tv.getText().toString().trim();
                String end_time = end_time_tv.getText().toString();
                String remarks = remarks_tv.getText().toString().trim();
                // This check comes first, so a pending or failed detail query blocks submission
                // even when the form is filled in.
                if (null == workReportDetailBean) {
                    CommonToast.getInstance("未获取到工作上报详情").show();
                    return;
                }

                if (TextUtils.isEmpty(work_content)) {
                    CommonToast.getInstance("请输入工作内容").show();
                    return;
                }
                // The end time stays empty until a time has been picked; remarks may be empty.
                if (TextUtils.isEmpty(end_time)) {
                    CommonToast.getInstance("请选择结束时间").show();
                    return;
                }

                loadingCustomDialog.show();
                // Location and photos are not sent again; only the key, content, end time and
                // remarks are.
                workReportingManager.submitworkreport(pk_workreport, work_content, end_time, remarks);
                break;
            case R.id.btn_time_layout:
                choiceTime();
                break;
            case R.id.sound_recording_work_content:
                XunFeiUtils.getInstance().getXunFeiResult(this, new XunFeiUtils.XunFeiCallBack() {
                    @Override
                    public void printResult(String text, boolean isTransform) {
                        if (isTransform) {
                            String result_text = work_content_tv.getText().toString() + text;
                            work_content_tv.setText(result_text);
                        }
                    }
                });
                break;
            case R.id.sound_recording_remarks:
                XunFeiUtils.getInstance().getXunFeiResult(this, new XunFeiUtils.XunFeiCallBack() {
                    @Override
                    public void printResult(String text, boolean isTransform) {
                        if (isTransform) {
                            String result_text = remarks_tv.getText().toString() + text;
                            remarks_tv.setText(result_text);
                        }
                    }
                });
                break;
        }
    }

    private void choiceTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        TimePickerView build = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Seconds are never picked, so they are fixed at zero: picking 9:05 gives
                        // text that ends in 09:05:00.
                        String time = format.format(date) + ":00";
                        end_time_tv.setText(time);
                    }
                }).setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年","月","日","时","分","秒")
                .build();
        build.setDate(calendar);
        build.show();
    }

    @Override
    public void update(Observable observable, Object arg) {
        loadingCustomDialog.dismiss();
        // The detail reply fills the form and returns early; the content shown can then be edited
        // before submitting.
        if (arg instanceof WorkReportDetailBean) {
            workReportDetailBean = (WorkReportDetailBean) arg;
            begin_time_tv.setText(workReportDetailBean.getWorkstarttime());
            work_content_tv.setText(workReportDetailBean.getWorkcontent());
            location_info_tv.setText(workReportDetailBean.getWorkposition());
            putPicList(workReportDetailBean.getBilldoc());
            return;
        }
        if (arg instanceof String) {
            String text = (String) arg;
            CommonToast.getInstance(text).show();
            // Any message containing the success text closes the screen, a looser match than the
            // exact comparison on the start screen; other messages leave the screen open.
            if (text.contains("成功")) {
                setResult(RESULT_OK);
                finish();
                return;
            }
        }
    }

    public void putPicList(List<BilldocBean> billdocBeans) {
        // The list is cleared first, so a repeated detail reply replaces the photos instead of
        // adding to them; a null or empty list hides the whole photo section.
        picList.clear();
        if (null != billdocBeans && billdocBeans.size() > 0) {
            pic_layout.setVisibility(View.VISIBLE);
            for (BilldocBean billdocBean : billdocBeans)
                picList.add(billdocBean.getSrcfile());
        } else {
            pic_layout.setVisibility(View.GONE);
        }
        photographAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the manager from calling update on the destroyed activity.
        workReportingManager.deleteObserver(this);
    }


}
