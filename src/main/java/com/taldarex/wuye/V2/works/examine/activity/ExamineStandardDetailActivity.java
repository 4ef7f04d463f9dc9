/*
 * Lists the inspection standards (EpParameter rows) stored locally by LitePal for one check point
 * and one "from" value. Tapping a row opens ExamineStandardItemActivity for a result; an OK return
 * recomputes the order's state in checkSaveState and reloads the list. The "全部完成" title action
 * fills in every unedited standard on a background thread and updates the point and order states.
 * It then recomputes and reloads on the UI thread. Every exit, through the back button or the
 * system back key, returns RESULT_OK.
 */
package com.taldarex.wuye.V2.works.examine.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.examine.adapter.StandardLvAdapter;
import com.taldarex.wuye.V2.works.examine.bean.EpParameter;
import com.taldarex.wuye.V2.works.examine.bean.ExPoint;
import com.taldarex.wuye.V2.works.examine.bean.ExamOrderBean;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * 巡检任务的巡检标准的具体内容
 */
public class ExamineStandardDetailActivity extends TaldarexBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {


    /**
     * Package-private so the binding class can assign it during ButterKnife.bind.
     */
    TextView mTitle;
    ListView mStandardDataLv;

    private StandardLvAdapter mStandardLvAdapter;
    /**
     * The adapter is built around this list in initData, and the loaded rows are what "全部完成" walks
     * over.
     */
    private List<EpParameter> mEpParameterList = new ArrayList<>();
    /**
     * Parsed as the long primary key of ExPoint in checkSaveState and onClick; mExamOrderId is
     * used the same way for ExamOrderBean.
     */
    private String mEpid;
    private String mFromValue;
    private LoadingDialog mLoadingDialog;
    private String mExamOrderId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine_standard);
        // Binding must come before initView, which sets text on mTitle.
        ButterKnife.bind(this);
        mExamOrderId = getIntent().getStringExtra("ExamOrderId");
        mEpid = getIntent().getStringExtra("EPID");
        mFromValue = getIntent().getStringExtra("from");
        initView();
        initData();
    }

    private void initData() {
        mStandardLvAdapter = new StandardLvAdapter(this, mEpParameterList);
        mStandardDataLv.setOnItemClickListener(this);
        mStandardDataLv.setAdapter(mStandardLvAdapter);
        localSearch();
    }

    private void localSearch() {
        // Runs asynchronously with associations loaded (the true argument), and the rows arrive in
        // the callback. An empty or null result leaves both the list and the adapter unchanged, so
        // rows already shown stay visible.
        DataSupport.where("expoint_id = ?  and fromvalue = ? ", mEpid, mFromValue)
                .findAsync(EpParameter.class, true)
                .listen(
                        new FindMultiCallback() {
                            @Override
                            public <T> void onFinish(List<T> t) {
                                if (t != null && t.size() > 0) {
                                    // The field now points at the query result, so a later "全部完成"
                                    // works on the rows just loaded.
                                    mEpParameterList = (List<EpParameter>) t;
                                    mStandardLvAdapter.addAll(mEpParameterList);
                                }
                            }
                        }
                );
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在加载中...");
        mTitle.setText(R.string.examine_standard_detail);
        TextView right = (TextView) findViewById(R.id.taldarex_right_title);
        right.setText("全部完成");
        right.setOnClickListener(this);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.taldarex_back) {
            doBackWork();
        }
    }

    private void doBackWork() {
        // RESULT_OK is returned on every exit, so the calling screen always treats this screen as
        // finished.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the back button instead of the default
        // cancelled result.
        doBackWork();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_STANDARD_TO_ITEM is the request code from onItemClick. Other codes and cancelled
        // results are ignored.
        if (requestCode == Constants.REQUEST_STANDARD_TO_ITEM && resultCode == RESULT_OK) {
            //保存成功
            checkSaveState();
            // Reloads after saving so the list shows the values written by the item screen.
            localSearch();
        }
    }

    /**
     * 检测当前工单所有查验点的EpParameter中RtSON是否有N,没有则将ExamOrderBean的State设为3.已达标,
     * 否则为2.未达标,并保存到本地
     */
    private void checkSaveState() {
        // Stays true unless some standard's RtSON is exactly "N"; null or empty values still count
        // as met.
        boolean isAllY = true;
        //获取当前查验点
        ExPoint exPoint = DataSupport.find(ExPoint.class, Long.valueOf(mEpid));
        // Loading with associations (true) makes getPoint return the order's check points.
        ExamOrderBean orderBean = DataSupport.find(ExamOrderBean.class, Long.valueOf(exPoint.getExamorderbean_id()), true);
        //所有查验点
        List<ExPoint> points = orderBean.getPoint();
        for (ExPoint item : points) {
            //所有查验细则
            ExPoint point = DataSupport.find(ExPoint.class, item.getId(), true);
            List<EpParameter> params = point.getParam();
            for (EpParameter parameter : params) {
                // Example: standards with RtSON "Y", "" and "N" give false, so the order becomes
                // "2.未达标".
                if ("N".equals(parameter.getRtSON())) {
                    isAllY = false;
                }
            }
        }
        if (isAllY) {
            orderBean.setState("3.已达标");
        } else {
            orderBean.setState("2.未达标");
        }
        orderBean.update(orderBean.getId());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter, so its position matches the row that was tapped.
        EpParameter parameter = (EpParameter) mStandardLvAdapter.getItem(position);
        Intent intent = new Intent(this, ExamineStandardItemActivity.class);
        intent.putExtra("EpParameter", parameter);
        intent.putExtra("PointId", mEpid);
        intent.putExtra("OrderId", mExamOrderId);
        intent.putExtra("from", mFromValue);
        // The outcome is handled in onActivityResult under the same request code.
        startActivityForResult(intent, Constants.REQUEST_STANDARD_TO_ITEM);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_right_title:
                //每个EpParameter设置实际值并变更状态
                mLoadingDialog.setVisible();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ContentValues values;
                        for (EpParameter parameter : mEpParameterList) {
                            // Standards already marked "1" are skipped, whether they were edited
                            // on the item screen or filled by an earlier run, so a repeat tap does
                            // not overwrite them.
                            if (!"1".equals(parameter.getHaveChanged())) {
                                String rtSON;
                                String iscomplain = parameter.getIscomplain();
                                String isquantified = parameter.getIsquantified();
                                // Quantified standards take the standard quantity as the actual
                                // value and pass. Otherwise iscomplain "Y" gives "N", "N" gives
                                // "Y" and anything else gives "". Example: isquantified "N" with
                                // iscomplain "Y" gives RtSON "N", so checkSaveState later marks
                                // the order "2.未达标".
                                if (isquantified.equals("Y")) {
                                    //是否量化 ,是 把标准数量的值赋给实际值
                                    parameter.setActual(parameter.getQuantity());
                                    rtSON = "Y";
                                } else {
                                    if ("Y".equals(iscomplain)) {
                                        rtSON = "N";
                                    } else if ("N".equals(iscomplain)) {
                                        rtSON = "Y";
                                    } else {
                                        rtSON = "";
                                    }
                                }
                                parameter.setEndTime(Utils.getCurrentTime());//设置执行结束时间
                                parameter.setEpPhotoName("");//图片设为空
                                parameter.setDescribe("");//说明设为空
                                parameter.setRtSON(rtSON);//上传内容
                                parameter.setHaveChanged("1");//标记为已修改

                                //查验点状态
                                values = new ContentValues();
                                // The point and order states are written once for each standard
                                // filled here, always with the same values, and only if at least
                                // one standard was unedited.
                                values.put("pointstate", "1");
                                DataSupport.update(ExPoint.class, values, Long.parseLong(mEpid));

                                //巡检状态
                                values = new ContentValues();
                                values.put("billstate", "1");
                                DataSupport.update(ExamOrderBean.class, values, Long.parseLong(mExamOrderId));

                                // The filled fields are saved to the row with this standard's id.
                                parameter.update(parameter.getId());
                            }
                        }
                        // Runs only after every row is written, so checkSaveState and localSearch
                        // read the updated data.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //检测保存状态
                                checkSaveState();

                                //重新查询
                                localSearch();
                                mLoadingDialog.setGone();
                            }
                        });
                    }
                }).start();
                break;
        }
    }
}
