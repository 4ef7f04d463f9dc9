/*
 * Shows the check points of one inspection order. initData reads the ExamOrderBean passed by
 * startAction, fills the header views, shows the loading dialog and asks the shared
 * QueryMyExamineDetailManager for details keyed by the order's pk_frequence. The reply arrives
 * through the Observer callback update, which hides the dialog and either refills the list or
 * shows an error text as a toast. Tapping a row opens ExamineMyDetailActivity for that ExPoint.
 * The observer is registered in initData and removed in onDestroy, so the shared manager stops
 * calling back once the activity is destroyed.
 */
package com.taldarex.wuye.V2.works.examine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.Interface.ItemOnclickListener;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.examine.adapter.MyPointExamineAdapter;
import com.taldarex.wuye.V2.works.examine.bean.ExPoint;
import com.taldarex.wuye.V2.works.examine.bean.ExamMyDetailBean;
import com.taldarex.wuye.V2.works.examine.bean.ExamOrderBean;
import com.taldarex.wuye.V2.works.examine.manager.QueryMyExamineDetailManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 查验点信息界面
 */
public class ExamineMyPointActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    /**
     * Shared instance from getInstance; this activity subscribes to it in initData and
     * unsubscribes in onDestroy.
     */
    private QueryMyExamineDetailManager mDetailManager;
    /**
     * Extra key written by startAction and read by initData, so both sides must use this same
     * constant.
     */
    private static final String EXAM_ORDER_BEAN = "ExamOrderBean";
    private LoadingDialog mLoadingDialog;
    private TextView mPointName;
    private TextView mPointFrequency;
    private TextView mPointDate;
    /**
     * The same list instance is handed to the adapter, so setData changes its contents in place
     * and then notifies the adapter instead of replacing it.
     */
    private List<ExPoint> mExPoints;
    private MyPointExamineAdapter mPointExamineAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine_my_point);
        // initView must run first, because initData writes to the header TextViews and the loading
        // dialog that initView creates.
        initView();
        initData();
    }

    private void initData() {
        mDetailManager = QueryMyExamineDetailManager.getInstance();
        // Subscribing before requestData means a reply delivered during or after the request still
        // reaches update.
        mDetailManager.addObserver(this);

        ExamOrderBean examOrderBean = (ExamOrderBean) getIntent().getSerializableExtra(ExamineMyPointActivity.EXAM_ORDER_BEAN);
        // Without the extra, no request is made and the dialog is never shown, so the list stays
        // empty.
        if (examOrderBean != null) {
            mPointName.setText(examOrderBean.getItemname());
            // Builds a line such as name "每周" with time " 2 " giving "每周的第2张单子"; trim removes the
            // padding around the number.
            mPointFrequency.setText(examOrderBean.getWyfrequencyname() + "的第" + examOrderBean.getTime().trim() + "张单子");
            mPointDate.setText(examOrderBean.getPlanstartdate());
            mLoadingDialog.setVisible();
            String pk_frequence = examOrderBean.getPk_frequence();
            Log.i("LYW", "initData: " + pk_frequence);
            // The result is not returned here; it comes back later through update.
            mDetailManager.requestData(pk_frequence);
        }
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在加载中...");
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.title_content);
        title.setText("查验点");
        RecyclerView dataLv = (RecyclerView) findViewById(R.id.examine_my_point_list);
        mPointName = (TextView) findViewById(R.id.examine_my_point_name);
        mPointFrequency = (TextView) findViewById(R.id.examine_my_point_frequency);
        mPointDate = (TextView) findViewById(R.id.examine_my_point_date);
        mExPoints = new ArrayList<>();
        mPointExamineAdapter = new MyPointExamineAdapter(this, mExPoints);
        mPointExamineAdapter.setOnItemClickListener(new ItemOnclickListener() {
            @Override
            public void onItemClick(int position) {
                // Position indexes mExPoints, which holds the rows in the same order the adapter
                // shows them.
                ExPoint bean = mExPoints.get(position);
                ExamineMyDetailActivity.startAction(ExamineMyPointActivity.this, bean);
            }
        });
        dataLv.setLayoutManager(new LinearLayoutManager(this));
        dataLv.setAdapter(mPointExamineAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_back:
                finish();
                break;
        }
    }

    /**
     * 带进入数据的跳转方法
     */
    public static void startAction(Context context, ExamOrderBean bean) {
        Intent intent = new Intent(context, ExamineMyPointActivity.class);
        intent.putExtra(EXAM_ORDER_BEAN, bean);
        context.startActivity(intent);
    }

    /**
     * Only notifications from QueryMyExamineDetailManager are handled, and the dialog is hidden
     * for any argument. An ExamMyDetailBean refills the list and a String is shown as a toast; any
     * other argument only hides the dialog.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof QueryMyExamineDetailManager) {
            mLoadingDialog.setGone();
            if (arg instanceof ExamMyDetailBean) {
                ExamMyDetailBean infoBean = (ExamMyDetailBean) arg;
                setData(infoBean);
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            }
        }
    }

    /**
     * A null or empty exPoints list clears every row rather than keeping the old ones, so a reply
     * with no points shows an empty list.
     */
    private void setData(ExamMyDetailBean bean) {
        List<ExPoint> exPoints = bean.exPoints;
        if (exPoints != null && exPoints.size() > 0) {
            mExPoints.clear();
            mExPoints.addAll(exPoints);
            mPointExamineAdapter.notifyDataSetChanged();
        } else {
            mExPoints.clear();
            mPointExamineAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the observer stops the long-lived manager from holding, and calling back into,
        // a destroyed activity.
        super.onDestroy();
        if (mDetailManager != null) {
            mDetailManager.deleteObserver(this);
        }
    }
}
