/*
 * Shows the detail of one quality-check task and lets the user move it on to completion, recheck
 * or a repair order. The launching intent can supply a local QualityCheckStdBean row (by pk_std
 * plus quality_id, loaded asynchronously) and/or a QualityAgencyInfo (reloaded synchronously from
 * the local database by its id). Both sources write into the same item views, grids and buttons.
 * onCreate must build the views in initView before initData fills them. parseFilePath splits a
 * standard's reference files into an image grid and a document list, and onClick forwards the keys
 * gathered in initData to the next screen.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.taldarex.wuye.Activity.Work.StartRepairActivity;
import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.HouseInspect.Adapter.CheckFormAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.FileFormatUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.adapter.FileDocListAdapter;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityAgencyInfo;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityCheckStdBean;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityStdProjectBean;
import com.taldarex.wuye.V2.works.qualitycontrol.widget.TaskDetailItemView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindCallback;

public class QualityTaskDetailActivity extends TaldarexBaseActivity implements View.OnClickListener {

    private TaskDetailItemView mCheckTypeItemView;
    private TaskDetailItemView mProjectName;
    private TaskDetailItemView mQPICode;
    private TaskDetailItemView mTaskValue;
    private TaskDetailItemView mCheckMethod;
    private GridView mGridView;
    private TaskDetailItemView mCheckResult;
    private TextView mFinish;
    private TextView mChange;
    private TextView mOrder;
    private TaskDetailItemView mCheckFinishTime;
    private TaskDetailItemView mCheckContent;
    private GridView mCheckImage;
    private TaskDetailItemView mCheckFinishType;
    private TaskDetailItemView mCheckEndDate;
    private TaskDetailItemView mCheckPlanEndDate;
    /**
     * Holds the standard's reference images and starts empty; initData appends images to it
     * through addAll once the standard row is known.
     */
    private CheckFormAdapter mCheckFormAdapter;
    /**
     * Stays null unless a finished task has a bill path. In that case the check-image grid never
     * gets an adapter, so its click listener never runs.
     */
    private CheckFormAdapter mCheckImageAdapter;
    /**
     * Standard key taken from the intent. The local variables named pk_std inside initData shadow
     * it, so onClick always sends this intent value rather than a reloaded one.
     */
    private String pk_std;
    /**
     * Origin marker copied from the intent and passed unchanged to every screen onClick opens.
     */
    private String mFrom;
    private QualityAgencyInfo qualityAgencyInfo;
    /**
     * Local row id of the standard, or -1 when the intent has no quality_id; it is forwarded as
     * quality_id even when -1.
     */
    private int mId;
    private RecyclerView fileDocList;
    private FileDocListAdapter fileDocListAdapter;
    private String pk_project;
    /**
     * Grade flag from the intent; the change screen gets it only when there is no agency record,
     * otherwise the record's own flag is sent.
     */
    private String mGradeFlage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView has to run before initData, because initData writes into the item views and
        // adapters that initView creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_task_detail);
        initView();
        initData();
    }

    private void initView() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("任务详情");

        mCheckTypeItemView = (TaskDetailItemView) findViewById(R.id.taldarex_task_check_type);
        mProjectName = (TaskDetailItemView) findViewById(R.id.taldarex_task_project_name);
        mQPICode = (TaskDetailItemView) findViewById(R.id.taldarex_task_qpi_code);
        mTaskValue = (TaskDetailItemView) findViewById(R.id.taldarex_task_value);
        mCheckMethod = (TaskDetailItemView) findViewById(R.id.taldarex_task_check_method);
        mGridView = (GridView) findViewById(R.id.taldarex_task_detail_grid);
        // The reference-image grid begins with an empty list, so it shows nothing until initData
        // finds files classified as images.
        ArrayList<String> list = new ArrayList<>();
        mCheckFormAdapter = new CheckFormAdapter(this, list, 1, 3);
        mGridView.setAdapter(mCheckFormAdapter);
        // A tap opens the full-screen viewer over the adapter's whole current list, starting at
        // the tapped position.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<String> drawableList = mCheckFormAdapter.getDrawableList();
                ViewBigImageDetailActivity.startAction(QualityTaskDetailActivity.this, drawableList, position);
            }
        });
        mCheckResult = (TaskDetailItemView) findViewById(R.id.taldarex_task_check_result);
        mFinish = (TextView) findViewById(R.id.taldarex_quality_qpi_list_finish);
        mFinish.setOnClickListener(this);
        mChange = (TextView) findViewById(R.id.taldarex_quality_qpi_list_change);
        mChange.setOnClickListener(this);
        mOrder = (TextView) findViewById(R.id.taldarex_quality_qpi_list_order);
        mOrder.setOnClickListener(this);
        mCheckFinishTime = (TaskDetailItemView) findViewById(R.id.taldarex_task_check_finish_time);
        mCheckContent = (TaskDetailItemView) findViewById(R.id.taldarex_task_check_content);
        mCheckImage = (GridView) findViewById(R.id.taldarex_task_check_image);
        // Reads mCheckImageAdapter at tap time, which is safe only because this grid has items
        // only after that adapter has been set.
        mCheckImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<String> drawableList = mCheckImageAdapter.getDrawableList();
                ViewBigImageDetailActivity.startAction(QualityTaskDetailActivity.this, drawableList, position);
            }
        });
        mCheckFinishType = (TaskDetailItemView) findViewById(R.id.taldarex_task_check_finish_type);
        mCheckEndDate = (TaskDetailItemView) findViewById(R.id.taldarex_task_check_date);
        mCheckPlanEndDate = (TaskDetailItemView) findViewById(R.id.taldarex_task_check_plan_date);
        // The document list gets the non-image files from parseFilePath through setNewData and
        // lays them out vertically.
        fileDocList = (RecyclerView) findViewById(R.id.fileDocList);
        this.fileDocListAdapter = new FileDocListAdapter(R.layout.item_quality_task_file_layout, this);
        fileDocList.setAdapter(fileDocListAdapter);
        fileDocList.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Reads the keys from the intent, then fills the screen from the standard row, from the agency
     * record, or from both when both are given.
     */
    private void initData() {
        Intent intent = getIntent();
        mFrom = intent.getStringExtra("from");
        pk_std = intent.getStringExtra("pk_std");
        pk_project = intent.getStringExtra("pk_project");
        mGradeFlage = intent.getStringExtra("quality_update_grade");
        // -1 marks a missing id and blocks the standard lookup below.
        mId = intent.getIntExtra("quality_id", -1);
        // The standard path runs only when both the key and a real id are present; otherwise only
        // the agency record, if any, fills the screen.
        if (!TextUtils.isEmpty(pk_std) && mId != -1) {
            // Loads the row by id with its associations; the result arrives later in onFinish. A
            // null result, meaning no row with that id, leaves every view as initView built it.
            DataSupport.findAsync(QualityCheckStdBean.class, mId, true).listen(new FindCallback() {
                @Override
                public <T> void onFinish(T t) {
                    QualityCheckStdBean checkStdBean = (QualityCheckStdBean) t;
                    if (checkStdBean != null) {
                        String state = checkStdBean.getState();
                        // State "3" counts as finished: all three action buttons are hidden, and
                        // each completion field is shown only when it has text.
                        if ("3".equals(state)) {
                            mFinish.setVisibility(View.GONE);
                            mChange.setVisibility(View.GONE);
                            mOrder.setVisibility(View.GONE);
                            String billFinishTime = checkStdBean.getFinishTime();
                            if (!TextUtils.isEmpty(billFinishTime)) {
                                mCheckFinishTime.setValue("完成时间", billFinishTime);
                            } else {
                                mCheckFinishTime.setVisibility(View.GONE);
                            }
                            String billCheckContent = checkStdBean.getCheckContent();
                            if (!TextUtils.isEmpty(billCheckContent)) {
                                mCheckContent.setValue("核查内容", billCheckContent);
                            } else {
                                mCheckContent.setVisibility(View.GONE);
                            }
                            String checkResult = checkStdBean.getCheckResult();
                            if (!TextUtils.isEmpty(checkResult)) {
                                mCheckFinishType.setValue("核查结论", checkResult);
                            } else {
                                mCheckFinishType.setVisibility(View.GONE);
                            }
                            String billPathName = checkStdBean.getBillPathName();
                            if (!TextUtils.isEmpty(billPathName)) {
                                // The bill path is a comma-separated list, so "a.jpg,b.jpg" yields
                                // two images; trailing empty pieces are dropped by split.
                                String[] split = billPathName.split(",");
                                ArrayList<String> checkImage = new ArrayList<>(Arrays.asList(split));
                                mCheckImageAdapter = new CheckFormAdapter(QualityTaskDetailActivity.this, checkImage, 1, 3);
                                mCheckImage.setAdapter(mCheckImageAdapter);
                            }
                        } else {
                            mCheckFinishTime.setVisibility(View.GONE);
                            mCheckContent.setVisibility(View.GONE);
                            mCheckImage.setVisibility(View.GONE);
                            mCheckFinishType.setVisibility(View.GONE);
                        }
                        // Maps the finish codes 1 to 4 to display labels; any other value,
                        // including null, is shown unchanged.
                        String workState = checkStdBean.getIsFinish();
                        if ("1".equals(workState)) {
                            workState = "未开始";
                        } else if ("2".equals(workState)) {
                            workState = "进行中";
                        } else if ("3".equals(workState)) {
                            workState = "完成";
                        } else if ("4".equals(workState)) {
                            workState = "超时";
                        }

                        // Shadows the field of the same name and is used only for the project
                        // lookup below.
                        String pk_std = checkStdBean.getPk_std();

                        // Without a project key the project row is hidden; with one, a second
                        // asynchronous query by user, standard and project fills in the name.
                        if (TextUtils.isEmpty(pk_project)) {
                            mProjectName.setVisibility(View.GONE);
                        } else {
                            mProjectName.setVisibility(View.VISIBLE);
                            DataSupport.where("userid = ? and pk_std = ? and pk_project =?", App.getMyApplication().getUserId_2(), pk_std, pk_project).findFirstAsync(QualityStdProjectBean.class).listen(new FindCallback() {
                                @Override
                                public <T> void onFinish(T t) {
                                    // When no matching project row exists, the project label is
                                    // left unset but still visible.
                                    if (t != null) {
                                        String projectName = ((QualityStdProjectBean) t).getProjectName();
                                        mProjectName.setValue("项目名称", projectName);
                                    }
                                }
                            });
                        }

                        mCheckTypeItemView.setValue("核查状态", workState);
                        mQPICode.setValue("QPI代码", checkStdBean.getCode());
                        mTaskValue.setValue("质量指标", checkStdBean.getNorm());
                        String deadlinedate = checkStdBean.getDeadlinedate();
                        if (!TextUtils.isEmpty(deadlinedate)) {
                            mCheckEndDate.setValue("整改截止日期", deadlinedate);
                        } else {
                            mCheckEndDate.setVisibility(View.GONE);
                        }
                        // The plan end date is always hidden on this path; only the agency path
                        // can show it.
                        mCheckPlanEndDate.setVisibility(View.GONE);
                        mCheckMethod.setValue("核查方法", checkStdBean.getCheckMethod());
                        // An empty result shows the three possible actions as a placeholder
                        // instead of a blank value.
                        String result = checkStdBean.getCheckResult();
                        if (TextUtils.isEmpty(result)) {
                            mCheckResult.setValue("检查结果", "完成/整改/下单");
                        } else {
                            mCheckResult.setValue("检查结果", result);
                        }

                        // parseFilePath returns null for a null or empty file list, in which case
                        // both the image grid and the document list stay as they were.
                        List<String> srcFilesArr =checkStdBean.getSrcFilesArr();
                        Map<String, List<String>> stringListMap = parseFilePath(srcFilesArr);
                        if (stringListMap != null) {
                            List<String> picList = stringListMap.get("pic");
                            List<String> docList = stringListMap.get("doc");
                            mCheckFormAdapter.addAll(picList);
                            fileDocListAdapter.setNewData(docList);
                        }
                    }
                }
            });
        }

        // A serialized agency record is replaced by a fresh copy from the database, found by its
        // id, so the screen shows the stored state rather than the one passed in.
        qualityAgencyInfo = (QualityAgencyInfo) intent.getSerializableExtra("qualityAgencyInfo");
        if (qualityAgencyInfo != null) {
            qualityAgencyInfo = DataSupport.find(QualityAgencyInfo.class, qualityAgencyInfo.getId());
            // On this path a finished task always shows the conclusion "完成", whereas the standard
            // path shows the stored check result.
            boolean a = "3".equals(qualityAgencyInfo.getState());
            if (a) {
                mFinish.setVisibility(View.GONE);
                mChange.setVisibility(View.GONE);
                mOrder.setVisibility(View.GONE);
                String finishTime = qualityAgencyInfo.getFinishTime();
                if (!TextUtils.isEmpty(finishTime)) {
                    mCheckFinishTime.setValue("完成时间", finishTime);
                } else {
                    mCheckFinishTime.setVisibility(View.GONE);
                }
                String checkContent = qualityAgencyInfo.getCheckContent();
                if (!TextUtils.isEmpty(checkContent)) {
                    mCheckContent.setValue("核查内容", checkContent);
                } else {
                    mCheckContent.setVisibility(View.GONE);
                }
                mCheckFinishType.setValue("核查结论", "完成");
                String billPathName = qualityAgencyInfo.getBillPathName();
                if (!TextUtils.isEmpty(billPathName)) {
                    String[] split = billPathName.split(",");
                    ArrayList<String> checkImage = new ArrayList<>(Arrays.asList(split));
                    mCheckImageAdapter = new CheckFormAdapter(QualityTaskDetailActivity.this, checkImage, 1, 3);
                    mCheckImage.setAdapter(mCheckImageAdapter);
                }
            } else {
                mCheckFinishTime.setVisibility(View.GONE);
                mCheckContent.setVisibility(View.GONE);
                mCheckImage.setVisibility(View.GONE);
                mCheckFinishType.setVisibility(View.GONE);
                // Used only to decide whether the task is overdue; the same value is read again
                // below for display.
                String planEndTime = qualityAgencyInfo.getPlanEndTime();
                String date = Utils.getDate();
                // Dates are compared as text, so this orders them by time only if both use the
                // same zero-padded, year-first format. A plan end before today turns the finish
                // button into "关闭" and hides change and order; a task without a plan end is not
                // past it.
                int i = TextUtils.isEmpty(planEndTime) ? 0 : planEndTime.compareTo(date);
                if (i < 0) {
                    mFinish.setText("关闭");
                    mChange.setVisibility(View.GONE);
                    mOrder.setVisibility(View.GONE);
                } else {
                    mFinish.setText("完成");
                }
            }
            // Same code-to-label mapping as the standard path; unknown codes are shown as they
            // are.
            String workState = qualityAgencyInfo.getIsFinish();
            if ("1".equals(workState)) {
                workState = "未开始";
            } else if ("2".equals(workState)) {
                workState = "进行中";
            } else if ("3".equals(workState)) {
                workState = "完成";
            } else if ("4".equals(workState)) {
                workState = "超时";
            }

            mCheckTypeItemView.setValue("核查状态", workState);
            // The project name comes straight from the agency record, with no separate project
            // lookup.
            String projectName = qualityAgencyInfo.getProjectName();
            mProjectName.setValue("项目名称", projectName);
            mQPICode.setValue("QPI代码", qualityAgencyInfo.getCode());
            // The plan end date is shown here when present, the only place it can appear.
            String planEndTime = qualityAgencyInfo.getPlanEndTime();
            if (!TextUtils.isEmpty(planEndTime)) {
                mCheckPlanEndDate.setValue("计划截止日期", planEndTime);
            } else {
                mCheckPlanEndDate.setVisibility(View.GONE);
            }
            String deadlinedate = qualityAgencyInfo.getDeadlinedate();
            if (!TextUtils.isEmpty(deadlinedate)) {
                mCheckEndDate.setValue("整改截止日期", deadlinedate);
            } else {
                mCheckEndDate.setVisibility(View.GONE);
            }

            String result = qualityAgencyInfo.getCheckResult();
            if (TextUtils.isEmpty(result)) {
                mCheckResult.setValue("检查结果", "完成/整改/下单");
            } else {
                mCheckResult.setValue("检查结果", result);
            }

            // Norm, method and reference files are not on the agency record, so they are read
            // synchronously from the current user's standard row with that key.
            String pk_std = qualityAgencyInfo.getPk_std();
            QualityCheckStdBean first = DataSupport.where("userid = ? and pk_std = ?", App.getMyApplication().getUserId_2(), pk_std).findFirst(QualityCheckStdBean.class, true);
            if (first != null) {
                mTaskValue.setValue("质量指标", first.getNorm());
                mCheckMethod.setValue("核查方法", first.getCheckMethod());
                List<String> srcFilesArr = first.getSrcFilesArr();
                Map<String, List<String>> stringListMap = parseFilePath(srcFilesArr);
                if (stringListMap != null) {
                    List<String> picList = stringListMap.get("pic");
                    List<String> docList = stringListMap.get("doc");
                    mCheckFormAdapter.addAll(picList);
                    fileDocListAdapter.setNewData(docList);
                }
            } else {
                mTaskValue.setValue("质量指标", "");
                mCheckMethod.setValue("核查方法", "");
            }
        }
    }

    /**
     * Each action button opens another screen with the keys from initData. Back just closes this
     * screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;

            // Recheck screen. When an agency record exists, the whole record goes along with its
            // own grade flag; otherwise the intent's grade flag is used.
            case R.id.taldarex_quality_qpi_list_change:
                Intent intent = new Intent(this, QPIOrderRecheckActivity.class);
                intent.putExtra("pk_std", pk_std);
                intent.putExtra("quality_id", mId);
                intent.putExtra("quality_project", pk_project);
                intent.putExtra("from", mFrom);
                if (qualityAgencyInfo != null) {
                    String isupdategrade = qualityAgencyInfo.getIsupdategrade();
                    intent.putExtra("quality_update_grade", isupdategrade);
                    intent.putExtra("quality_agency_info", qualityAgencyInfo);
                } else {
                    intent.putExtra("quality_update_grade", mGradeFlage);
                }
                startActivity(intent);
                break;

            // Submit screen. It also handles the overdue case where the button reads "关闭", since
            // the target does not depend on the label.
            case R.id.taldarex_quality_qpi_list_finish:
                Intent finishIntent = new Intent(this, QPIOrderSubmitActivity.class);
                finishIntent.putExtra("pk_std", pk_std);
                finishIntent.putExtra("quality_id", mId);
                finishIntent.putExtra("quality_project", pk_project);
                finishIntent.putExtra("from", mFrom);
                if (qualityAgencyInfo != null) {
                    finishIntent.putExtra("quality_agency_info", qualityAgencyInfo);
                }
                startActivity(finishIntent);
                break;

            case R.id.taldarex_quality_qpi_list_order:
                Intent orderIntent = new Intent(this, StartRepairActivity.class);
                // An agency task also passes its standard, bill and project keys, with
                // PROJECT_LIMIT set. Without one, the origin markers and this standard are sent.
                orderIntent.putExtra("FROM", "2");
                orderIntent.putExtra("FROM_ACTIVITY", mFrom);
                // putExtra with the same key replaces the value, so for an agency task the
                // record's standard key overrides this one.
                orderIntent.putExtra("PK_STD", pk_std);
                if (qualityAgencyInfo != null) {
                    orderIntent.putExtra("PK_STD", qualityAgencyInfo.getPk_std());
                    orderIntent.putExtra("PK_BILL", qualityAgencyInfo.getPk_bill());
                    orderIntent.putExtra("PK_PROJECT", qualityAgencyInfo.getPk_project());
                    orderIntent.putExtra("PROJECT_LIMIT", true);
                }
                startActivity(orderIntent);
                break;
        }
    }

    public Map<String, List<String>> parseFilePath(List<String> result) {
        Map<String, List<String>> pathMap = null;
        if (result != null && result.size() > 0) {
            List<String> picList = new ArrayList<>();
            List<String> docList = new ArrayList<>();
            pathMap = new HashMap<>();
            for (String temPath : result) {
                String fileFormat = FileFormatUtils.getFileFormat(temPath);
                if (!fileFormat.equals("*/*") &&
                        !fileFormat.equals("magnus-internal/imagemap") &&
                        fileFormat.contains("image")) {
                    picList.add(temPath);
                } else {
                    docList.add(temPath);
                }
            }
            // Both keys are always present in a returned map, even when one of the lists is empty,
            // so callers can pass them on without null checks.
            pathMap.put("pic", picList);
            pathMap.put("doc", docList);

        }
        return pathMap;
    }
}
