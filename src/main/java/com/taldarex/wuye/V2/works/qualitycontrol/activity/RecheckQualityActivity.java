/*
 * Shows a paged, filterable list of rectification items and opens a selected item for rechecking.
 * onCreate reads isSuccessQuality, builds the three filter spinners and the pull-to-refresh list,
 * then registers with the RectificationManager singleton and sends the first query. Replies arrive
 * through update, where the isRefresh and isLoad flags decide whether the adapter's items are
 * replaced or appended. Every request goes through queryInfo, which chooses a per-bill query in
 * isSuccessQuality mode and a filtered query otherwise. A RESULT_OK from the detail screen
 * triggers a refresh, and onDestroy unregisters the observer.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.SpinnerView.NiceSpinner;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.adapter.RectificationAdapter;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.RectificatioInfo;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.RectificationItemInfo;
import com.taldarex.wuye.V2.works.qualitycontrol.manager.RectificationManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.taldarex.wuye.widget.XListView.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class RecheckQualityActivity extends TaldarexBaseActivity implements Observer, AdapterView.OnItemClickListener, XListView.IXListViewListener, View.OnClickListener {

    private Context mContext = this;
    private RelativeLayout spinner_layout;
    private NiceSpinner mRecheckQualitySolveState;
    private NiceSpinner mRecheckQualityPersonalPost;
    private NiceSpinner mRecheckQualityTimeType;
    private XListView mRecheckQualityXList;
    private RectificationManager rectificationManager;
    /**
     * Set before any query whose reply should replace the list; update clears it after every
     * reply, successful or not.
     */
    private boolean isRefresh;
    private LoadingDialog mLoadingDialog;
    /**
     * Codes for the current spinner choices, sent to getRectification; the defaults match the
     * spinner texts set in initView.
     */
    private String mListType = "0";
    private String mTimeType = "MONTH";
    private String mPkProject = "";
    /**
     * Page to request next: reset to 1 on refresh (0 in per-bill mode) and incremented in update
     * after each successful reply, so once page 1 arrives a load-more asks for page 2.
     */
    private int mPage = 1;
    private List<RectificationItemInfo> rectificationItemInfoList = new ArrayList<>();
    private RectificationAdapter rectificationAdapter;
    /**
     * Set only by onLoadMore, so update appends the reply instead of replacing the list.
     */
    private boolean isLoad;
    /**
     * Last successful reply; its NextPage decides whether load-more may query again. A failed
     * reply leaves it unchanged.
     */
    private RectificatioInfo rectificatioInfo;
    /**
     * Per-bill mode, taken from the launching intent; it changes which query queryInfo sends, the
     * starting page, and whether the filters are shown.
     */
    private boolean isSuccessQuality;
    private String pk_bill;
    private String mTypeState = "1";

    public static void mainActivityActionStart(Context context) {
        Intent intent = new Intent(context, RecheckQualityActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recheck_quality);
        isSuccessQuality = getIntent().getBooleanExtra("isSuccessQuality", false);
        // initView must run first, since initData attaches the adapter to the list that initView
        // looks up.
        initView();
        initData();
    }

    private void initData() {
        // Per-bill mode starts from page 0 instead of 1, the same as onRefresh does.
        if (isSuccessQuality) {
            mPage = 0;
        }
        mLoadingDialog = new LoadingDialog(mContext);
        mLoadingDialog.createLoadingDialog("获取数据中");
        mLoadingDialog.setVisible();
        rectificationManager = RectificationManager.getInstance();
        // The observer is registered before the first query is sent, so its reply reaches update.
        rectificationManager.addObserver(this);
        isRefresh = true;
        queryInfo();
        // update clears and fills this adapter, so it has to exist before any reply is delivered.
        rectificationAdapter = new RectificationAdapter(mContext, R.layout.rectification_list_item, rectificationItemInfoList);
        mRecheckQualityXList.setAdapter(rectificationAdapter);
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.taldarex_title)).setText("整改列表");
        mRecheckQualitySolveState = findViewById(R.id.recheck_quality_solve_state);
        final List<String> states = new ArrayList<>();
        states.add("待我处理");
        states.add("我提交");
        mRecheckQualitySolveState.attachDataSource(states);
        mRecheckQualitySolveState.setText("待我处理");
        // Choosing a state also sets the status spinner's text and mTypeState to a matching
        // status, keeping the two filters consistent. Every selection resets mPage to 1 and asks
        // for a replacing query.
        mRecheckQualitySolveState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mPage = 1;
                String s = states.get(position);
                switch (s) {
                    case "待我处理":
                        mListType = "0";
                        // mRecheckQualityPersonalPost is assigned further down in initView; this
                        // listener only runs on a later selection, when the field is set.
                        mRecheckQualityPersonalPost.setText("未处理");
                        mTypeState = "1";
                        break;
                    case "我提交":
                        mListType = "1";
                        mRecheckQualityPersonalPost.setText("已处理");
                        mTypeState = "0";
                        break;
                }
                isRefresh = true;
                queryInfo();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        mRecheckQualityPersonalPost = findViewById(R.id.recheck_quality_personal_post);
        final List<String> postTypes = new ArrayList<>();
        postTypes.add("全部");
        postTypes.add("已处理");
        postTypes.add("未处理");
        postTypes.add("已审核");
        mRecheckQualityPersonalPost.attachDataSource(postTypes);
        mRecheckQualityPersonalPost.setText("未处理");
        // Maps the four status options to the codes 3, 0, 1 and 2, in the order they appear after
        // the switch.
        mRecheckQualityPersonalPost.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mPage = 1;
                String postType = postTypes.get(position);
                switch (postType) {
                    case "全部":
                        mTypeState = "3";
                        break;
                    case "已处理":
                        mTypeState = "0";
                        break;
                    case "未处理":
                        mTypeState = "1";
                        break;
                    case "已审核":
                        mTypeState = "2";
                        break;
                }
                isRefresh = true;
                queryInfo();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        mRecheckQualityTimeType = findViewById(R.id.recheck_quality_time_type);
        final List<String> timeTypes = new ArrayList<>();
        timeTypes.add("本日");
        timeTypes.add("本周");
        timeTypes.add("本月");
        timeTypes.add("本年");
        mRecheckQualityTimeType.attachDataSource(timeTypes);
        mRecheckQualityTimeType.setText("本月");
        mRecheckQualityTimeType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The time options map to DAY, WEEK, MONTH and YEAR, sent as mTimeType.
                mPage = 1;
                String timeType = timeTypes.get(position);
                switch (timeType) {
                    case "本日":
                        mTimeType = "DAY";
                        break;
                    case "本周":
                        mTimeType = "WEEK";
                        break;
                    case "本月":
                        mTimeType = "MONTH";
                        break;
                    case "本年":
                        mTimeType = "YEAR";
                        break;
                }
                isRefresh = true;
                queryInfo();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        mRecheckQualityXList = (XListView) findViewById(R.id.recheck_quality_x_list);
        mRecheckQualityXList.setPullLoadEnable(true);
        mRecheckQualityXList.setPullRefreshEnable(true);
        mRecheckQualityXList.setXListViewListener(this);
        mRecheckQualityXList.setOnItemClickListener(this);
        spinner_layout = findViewById(R.id.spinner_layout);
        // The filters are not used by the per-bill query, so their row is hidden in that mode.
        if (isSuccessQuality) {
            spinner_layout.setVisibility(View.GONE);
        }
    }

    private void queryInfo() {
        if (isSuccessQuality) {
            pk_bill = getIntent().getStringExtra("pk_bill");
            // The per-bill query always sends a page size of 12, plus the bill key and type taken
            // from the intent; the filtered query sends no page size.
            rectificationManager.getRectificationQuery(String.valueOf(mPage), String.valueOf(12), pk_bill, getIntent().getStringExtra("type"));
        } else {
            rectificationManager.getRectification(mListType, mTimeType, mPkProject, String.valueOf(mPage), mTypeState);
        }
    }

    @Override
    public void onLoadMore() {
        // With no successful reply yet, load-more is refused. An empty or null NextPage on the
        // last reply means there is no further page.
        if (rectificatioInfo != null) {
            if (TextUtils.isEmpty(rectificatioInfo.NextPage)) {
                CommonToast.getInstance("没有更多数据").show();
                mRecheckQualityXList.stopLoadMore();
            } else {
                // mPage already points at the next page because update advanced it, so the query
                // only needs the append flag.
                isLoad = true;
                queryInfo();
            }
        } else {
            CommonToast.getInstance("数据加载失败").show();
            mRecheckQualityXList.stopLoadMore();
        }
    }

    @Override
    public void onRefresh() {
        // Goes back to the first page (page 0 in per-bill mode) and replaces the whole list when
        // the reply arrives.
        isRefresh = true;
        mPage = 1;
        if (isSuccessQuality)
            mPage = 0;
        queryInfo();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Both list indicators are stopped on every reply, whichever gesture started the request.
        mLoadingDialog.setGone();
        mRecheckQualityXList.stopRefresh();
        mRecheckQualityXList.stopLoadMore();
        if (arg instanceof RectificatioInfo) {
            // The page advances on every successful reply, even one whose BillDatas is null.
            mPage++;
            rectificatioInfo = (RectificatioInfo) arg;
            rectificationItemInfoList = rectificatioInfo.BillDatas;
            if (isRefresh) {
                rectificationAdapter.clear();
            }
            if (rectificationItemInfoList != null) {
                // A refresh reply replaces the adapter's items and a load-more reply appends them.
                if (isRefresh) {
                    rectificationAdapter.addAll(rectificationItemInfoList);
                }
                if (isLoad) {
                    rectificationAdapter.addAll(rectificationItemInfoList);
                }
            }
            isRefresh = false;
            isLoad = false;
        } else {
            rectificationAdapter.clear();
            isRefresh = false;
            isLoad = false;
            CommonToast.getInstance("查询失败").show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRecheckQualityXList.stopLoadMore();
        mRecheckQualityXList.stopRefresh();
        // The manager is a shared singleton, so it would keep notifying this activity after
        // destruction unless the observer is removed.
        rectificationManager.deleteObserver(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mContext, RecheckOrderItemActivity.class);
        // position - 1 skips the list's first row, which the adapter does not own, so tapping
        // position 1 opens adapter item 0.
        intent.putExtra("RectificationItemInfo", rectificationAdapter.getItem(position - 1));
        intent.putExtra("isSuccessQuality", isSuccessQuality);
        // The request code 1062 is matched in onActivityResult to decide whether to reload.
        startActivityForResult(intent, 1062);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1062 && resultCode == RESULT_OK) {
            // A successful recheck may change item states, so the list is reloaded from the first
            // page.
            onRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
