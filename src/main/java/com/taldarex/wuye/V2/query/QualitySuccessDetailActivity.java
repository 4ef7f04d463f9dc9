/*
 * Shows the detail of one quality-control bill in one of two modes, chosen by the "pkBill" extra.
 * Without it, the bill object and its status arrive in the Intent, and initData fills the rows and
 * picks which rows and action button show by status. With it, the shared QueryPzDetailManager is
 * asked for the bill, and update hands the reply to setData. setData fills a reduced view that
 * adds the executor row and always hides the action button. The image grids open an image viewer,
 * or a video player for mp4 entries.
 */
package com.taldarex.wuye.V2.query;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.Activity.Work.ViewShowVideoDetailActivity;
import com.taldarex.wuye.HouseInspect.Adapter.CheckFormAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.query.bean.UNOrderPZData;
import com.taldarex.wuye.V2.query.mananger.QueryPzDetailManager;
import com.taldarex.wuye.V2.works.qualitycontrol.activity.MaintainQualityActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.activity.RecheckQualityActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.widget.TaskDetailItemView;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class QualitySuccessDetailActivity extends TaldarexBaseActivity implements Observer {

    private TaskDetailItemView mProjectName;
    private TaskDetailItemView mQPICode;
    private TaskDetailItemView mCheckResult;
    private TaskDetailItemView mCheckFinishTime;
    private TaskDetailItemView mCheckContent;
    private TaskDetailItemView mCheckFinishType;
    private TaskDetailItemView mCheckPlanEndDate;
    private TaskDetailItemView mCheckPlanPeople;
    private GridView mGridView;
    private CheckFormAdapter mCheckFormAdapter;
    private GridView mCheckImage;
    private CheckFormAdapter mCheckImageAdapter;
    /**
     * Non-empty only in fetch mode; decides which of the two modes onCreate takes.
     */
    private String pkBill;//质控单Pk_bill
    /**
     * Set only in initData; tvEnter's listener reads it, and that listener is reachable only when
     * initData left the button visible.
     */
    private String billstatus;//质控单状态
    private UNOrderPZData pzData;
    private TextView tvEnter;
    private QueryPzDetailManager manager;
    private TaskDetailItemView mCheckTypeItemView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_success_detail);
        pkBill = getIntent().getStringExtra("pkBill");
        initView();
        // Mode switch: an empty or missing key means the data is already in the Intent.
        if(TextUtils.isEmpty(pkBill)){
            initData();
        }else{
            manager = QueryPzDetailManager.getInstance();
            // The observer is added before request so the reply reaches update; onDestroy removes
            // it again.
            manager.addObserver(this);
            manager.request(pkBill);
        }
    }

    private void initView() {
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QualitySuccessDetailActivity.this.finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText("任务详情");
        mCheckTypeItemView = findViewById(R.id.taldarex_task_check_type);
        mProjectName = findViewById(R.id.taldarex_task_project_name);
        mQPICode = findViewById(R.id.taldarex_task_qpi_code);
        mGridView = findViewById(R.id.taldarex_task_detail_grid);
        List<String> imgList = new ArrayList<>();
        mCheckFormAdapter = new CheckFormAdapter(this, imgList, 1, 3);
        mGridView.setAdapter(mCheckFormAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<String> list = mCheckFormAdapter.getDrawableList();
                ViewBigImageDetailActivity.startAction(QualitySuccessDetailActivity.this, list, position);
            }
        });
        mCheckResult = findViewById(R.id.taldarex_task_check_result);
        mCheckFinishTime = findViewById(R.id.taldarex_task_check_finish_time);
        mCheckContent = findViewById(R.id.taldarex_task_check_content);
        mCheckImage = findViewById(R.id.taldarex_task_check_image);
        mCheckImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String imgUrl = (String) mCheckImageAdapter.getItem(position);
                // The extension is the text after the last dot, so "a.mp4" gives "mp4" and opens
                // the video player. With no dot, lastIndexOf returns -1 and the whole URL is
                // compared, so such an entry goes to the image viewer.
                String urlExt = imgUrl.substring(imgUrl.lastIndexOf(".")+1,imgUrl.length());
                if (urlExt.equals("mp4")) {
                    ViewShowVideoDetailActivity.startAction(QualitySuccessDetailActivity.this, imgUrl);
                    return;
                }
                List<String> list = mCheckImageAdapter.getDrawableList();
                ViewBigImageDetailActivity.startAction(QualitySuccessDetailActivity.this, list, position);
            }
        });
        mCheckFinishType = findViewById(R.id.taldarex_task_check_finish_type);
        mCheckPlanEndDate = findViewById(R.id.taldarex_task_check_plan_date);
        mCheckPlanPeople = findViewById(R.id.taldarex_task_check_plan_people);
        tvEnter = findViewById(R.id.tv_enter);
        tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "zg" opens the recheck screen and "xd" the maintain screen, both with the bill
                // key and status; any other status does nothing. Because of the visibility rules
                // in initData and setData, this runs only in Intent mode with a status other than
                // empty, "zc" or "wwc".
                if (billstatus.equals("zg")) {
                    Intent intent = new Intent(QualitySuccessDetailActivity.this, RecheckQualityActivity.class);
                    intent.putExtra("isSuccessQuality", true);
                    intent.putExtra("pk_bill", pzData.Pk_bill);
                    intent.putExtra("type",billstatus);
                    startActivity(intent);
                } else if(billstatus.equals("xd")) {
                    Intent intent = new Intent(QualitySuccessDetailActivity.this, MaintainQualityActivity.class);
                    intent.putExtra("isSuccessQuality", true);
                    intent.putExtra("pk_bill", pzData.Pk_bill);
                    intent.putExtra("type",billstatus);
                    startActivity(intent);
                }
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        // Both extras come from the caller; pzData is kept for the button's listener, which reads
        // its Pk_bill.
        pzData = (UNOrderPZData) intent.getSerializableExtra("QualityData");
        billstatus = getIntent().getStringExtra("billstatus");
        // These are independent ifs, not a chain, so each status adds only its own changes. For
        // example, "xd" keeps the button and relabels it, while "wwc" hides the button together
        // with the completion rows.
        if (TextUtils.isEmpty(billstatus) || billstatus.equals("zc")) {
            tvEnter.setVisibility(View.GONE);
        }
        if ("xd".equals(billstatus)) {
            tvEnter.setText("查看维修单");
        }
        if("wwc".equals(billstatus)){
            mCheckFinishTime.setVisibility(View.GONE);
            mCheckContent.setVisibility(View.GONE);
            mCheckImage.setVisibility(View.GONE);
            tvEnter.setVisibility(View.GONE);
        }
        // Changes the field on pzData itself, so all three rows below that show checkresult read
        // "完成" instead of "合格".
        if("合格".equals(pzData.checkresult))
            pzData.checkresult = "完成";
        mCheckTypeItemView.setValue("核查状态",pzData.checkresult);
        mProjectName.setValue("项目名称", pzData.ProjectName);
        mQPICode.setValue("QPI代码", pzData.Code);
        mCheckResult.setValue("检查结果", pzData.checkresult);
        mCheckFinishTime.setValue("完成时间", pzData.FinishTime);
        mCheckContent.setValue("核查内容", pzData.CheckContent);
        mCheckFinishType.setValue("核查结论", pzData.checkresult);
        mCheckPlanEndDate.setValue("计划截止日期", pzData.PlanEndTime);
        List<String> list = new ArrayList<>();
        // A null doclist becomes an empty list, so the adapter always gets a list.
        if (pzData.doclist!=null){
            list = pzData.doclist;
        }
        mCheckImageAdapter = new CheckFormAdapter(this, list, 1, 3);
        mCheckImage.setAdapter(mCheckImageAdapter);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only notifications from QueryPzDetailManager are handled: a UNOrderPZData fills the view
        // and a String is shown as a toast message.
        if(o instanceof QueryPzDetailManager){
            if(arg instanceof UNOrderPZData){
                setData((UNOrderPZData) arg);
            }else if(arg instanceof String){
                CommonToast.getInstance((String) arg).show();
            }
        }
    }

    private void setData(UNOrderPZData data) {
        // Fetch mode always hides the completion time, content, images and action button, whatever
        // the bill's state.
        mCheckFinishTime.setVisibility(View.GONE);
        mCheckContent.setVisibility(View.GONE);
        mCheckImage.setVisibility(View.GONE);
        tvEnter.setVisibility(View.GONE);
        if("合格".equals(data.checkresult))
            data.checkresult = "完成";
        // Null or empty fields are shown as an empty string rather than passed through.
        mCheckTypeItemView.setValue("核查状态",TextUtils.isEmpty(data.checkresult) ? "" : data.checkresult);
        mProjectName.setValue("项目名称", TextUtils.isEmpty(data.ProjectName) ? "" : data.ProjectName);
        mQPICode.setValue("QPI代码", TextUtils.isEmpty(data.Code) ? "" : data.Code);
        mCheckResult.setValue("检查结果", TextUtils.isEmpty(data.checkresult) ? "" : data.checkresult);
        mCheckFinishTime.setValue("完成时间", TextUtils.isEmpty(data.FinishTime) ? "" : data.FinishTime);
        mCheckContent.setValue("核查内容", TextUtils.isEmpty(data.CheckContent) ? "" : data.CheckContent);
        mCheckFinishType.setValue("核查结论", TextUtils.isEmpty(data.checkresult) ? "" : data.checkresult);
        mCheckPlanEndDate.setValue("计划截止日期", TextUtils.isEmpty(data.PlanEndTime) ? "" : data.PlanEndTime);
        // This class makes the executor row visible only here, so it is shown only in fetch mode.
        mCheckPlanPeople.setVisibility(View.VISIBLE);
        mCheckPlanPeople.setValue("执行人",TextUtils.isEmpty(data.OperatorName) ? "" : data.OperatorName);
    }
    //注意销毁
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // manager is null in Intent mode, where no observer was added.
        if(manager!=null)
            manager.deleteObserver(this);
    }
}
