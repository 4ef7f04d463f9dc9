/*
 * Shows one inspection order loaded from LitePal by the id in the intent: its name, frequency
 * round, planned dates and state, with its points listed as plain text rows. Clicking a filter
 * view switches between all points and only those not in state "1". Clicking a row opens
 * ExamineStandardDetailActivity for the point at that position. The list is rebuilt on every
 * resume, so changes made in the detail screen show up on return.
 */
package com.taldarex.wuye.V2.works.examine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.examine.bean.ExPoint;
import com.taldarex.wuye.V2.works.examine.bean.ExamOrderBean;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * 查验单的查验点；查验标准：全部点，查验状态：未查验的点
 */
public class ExamineOrderDetailActivity extends TaldarexBaseActivity implements AdapterView.OnItemClickListener {

    TextView mStandard;
    TextView mState;
    TextView mTitle;
    TextView mRightTitle;
    ListView mDetailDataLv;
    TextView mDetailName;
    TextView mDetailFrequency;
    TextView mDetailDate;

    private String mExamOrderId;
    private String mFromValue;
    /**
     * When true, only points whose state is not "1" are listed. mPoints must stay aligned with the
     * shown rows, since clicks index into it.
     */
    private boolean mOnlyUnchecked;
    private List<ExPoint> mPoints = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine_order_detail);
        ButterKnife.bind(this);
        mExamOrderId = getIntent().getStringExtra("ExamOrderId");
        mFromValue = getIntent().getStringExtra("from");
        mTitle.setText("查验单详情");
        mDetailDataLv.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        localSearch();
    }

    private void localSearch() {
        // Loaded eagerly (third argument true) so the point association is filled. The id extra
        // must be a numeric string, or parseLong throws.
        ExamOrderBean order = DataSupport.find(ExamOrderBean.class, Long.parseLong(mExamOrderId), true);
        mDetailName.setText(order.getItemname());
        // Example: a frequency name followed by a time of " 2" is trimmed and shown as that name
        // plus 第2次.
        mDetailFrequency.setText(order.getWyfrequencyname() + "第" + order.getTime().trim() + "次");
        mDetailDate.setText(order.getPlanstartdate() + " ~ " + order.getPlanenddate());
        mRightTitle.setText(order.getState() == null ? "" : order.getState());
        mPoints = new ArrayList<>();
        List<String> rows = new ArrayList<>();
        for (ExPoint point : order.getPoint()) {
            // Example: with the filter on, a point in state "1" is left out of both lists. With
            // the filter off, every point is kept and labelled 已查验 or 未查验.
            if (!mOnlyUnchecked || !"1".equals(point.getPointstate())) {
                mPoints.add(point);
                rows.add(point.getPointname() + "  " + ("1".equals(point.getPointstate()) ? "已查验" : "未查验"));
            }
        }
        mDetailDataLv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    public void onViewClicked(View view) {
        // Any view other than examine_wait_state turns the filter off and reloads.
        mOnlyUnchecked = view.getId() == R.id.examine_wait_state;
        localSearch();
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ExamineStandardDetailActivity.class);
        intent.putExtra("ExamOrderId", mExamOrderId);
        // Passes, as a string, the LitePal id of the point at the clicked row; this is only right
        // because mPoints and rows were filled in the same loop.
        intent.putExtra("EPID", String.valueOf(mPoints.get(position).getId()));
        intent.putExtra("from", mFromValue);
        startActivityForResult(intent, 1073);
    }
}
