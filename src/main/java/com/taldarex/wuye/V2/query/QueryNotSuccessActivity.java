/*
 * Hosts the "未完成" list screen. The filter values from the launching Intent are copied into a
 * Bundle and handed to a list fragment placed in R.id.content. For querytype "pz" the tab bar is
 * hidden and only QueryNnOrderFragment with status "wjd" is shown. For other types, two tabs
 * switch between QueryPeopleFragment with status "yjd" and QueryNnOrderFragment with status "wjd".
 * Each switch builds a new fragment from a fresh Bundle.
 */
package com.taldarex.wuye.V2.query;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.query.fragment.QueryNnOrderFragment;
import com.taldarex.wuye.V2.query.fragment.QueryPeopleFragment;

public class QueryNotSuccessActivity extends TaldarexBaseActivity implements View.OnClickListener {

    private String querytype;
    private String pk_project;
    private String startdate;
    private String enddate;
    private String xjtype;
    private String gdtype;
    private String isfishing;
    /**
     * Holds the fragment currently placed in R.id.content.
     */
    private Fragment fragment;
    private TextView tvQueryOne;
    private TextView tvQueryTwo;
    private View queryOneLine;
    private View queryTwoLine;
    private LinearLayout llQuery;
    /**
     * Starts as "yjd", matching the fragment built for the first tab when the screen opens for a
     * type other than "pz".
     */
    private String billstatus = "yjd";
    private String timetype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_not_success);
        // Must run before initView, which reads querytype and copies every field into the fragment
        // Bundle.
        getIntentData();
        initView();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // Any extra absent from the Intent stays null and is passed on to the fragment as null.
        querytype = intent.getStringExtra("querytype");
        pk_project = intent.getStringExtra("pk_project");
        startdate = intent.getStringExtra("startdate");
        enddate = intent.getStringExtra("enddate");
        xjtype = intent.getStringExtra("xjtype");
        gdtype = intent.getStringExtra("gdtype");
        isfishing = intent.getStringExtra("isfishing");
        timetype = intent.getStringExtra("timetype");
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("未完成");
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QueryNotSuccessActivity.this.finish();
            }
        });
        llQuery = findViewById(R.id.llQuery);
        findViewById(R.id.llQueryOne).setOnClickListener(this);
        findViewById(R.id.llQueryTwo).setOnClickListener(this);
        tvQueryOne = findViewById(R.id.tvQueryOne);
        queryOneLine = findViewById(R.id.queryOneLine);
        tvQueryTwo = findViewById(R.id.tvQueryTwo);
        queryTwoLine = findViewById(R.id.queryTwoLine);
        // Hides the tab row for "pz" before the first fragment is placed.
        updateTab();
        if(querytype.equals("pz")){
            changeFragmentUnOrder();
        }else{
            changeFragmentOrder();
        }
    }
    private void changeFragmentOrder() {
        Bundle bundle = new Bundle();
        bundle.putString("querytype", querytype);
        bundle.putString("pk_project", pk_project);
        bundle.putString("startdate", startdate);
        bundle.putString("enddate", enddate);
        bundle.putString("xjtype", xjtype);
        bundle.putString("gdtype", gdtype);
        bundle.putString("isfishing", isfishing);
        bundle.putString("billstatus", billstatus);
        bundle.putString("timetype", timetype);
        fragment = QueryPeopleFragment.getInstance(bundle);
        // replace removes whatever fragment was in R.id.content, so only the current tab's list
        // stays attached.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }
    private void changeFragmentUnOrder() {
        Bundle bundle = new Bundle();
        bundle.putString("querytype", querytype);
        bundle.putString("pk_project", pk_project);
        bundle.putString("startdate", startdate);
        bundle.putString("enddate", enddate);
        bundle.putString("xjtype", xjtype);
        bundle.putString("gdtype", gdtype);
        bundle.putString("isfishing", isfishing);
        bundle.putString("timetype", timetype);
        // Both branches give "wjd" on the shown call paths: for "pz" directly, and otherwise
        // because onClick sets billstatus to "wjd" just before calling this method.
        if(querytype.equals("pz")){
            bundle.putString("billstatus", "wjd");
        }else {
            bundle.putString("billstatus", billstatus);
        }
        fragment = QueryNnOrderFragment.getInstance(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }
    private void updateTab() {
            if (querytype.equals("pz")) {
                llQuery.setVisibility(View.GONE);
            }
    }

    @Override
    public void onClick(View v) {
        // Each tab stores its status code first, then restyles the labels and underlines, and
        // finally rebuilds the fragment, which copies billstatus into its Bundle.
        switch (v.getId()) {
            case R.id.llQueryOne:
                // Tapping the current tab again still rebuilds the fragment, since nothing checks
                // which tab is active.
                billstatus = "yjd";
                tvQueryOne.setTextColor(getResources().getColor(R.color.color_01CEFF));
                tvQueryTwo.setTextColor(getResources().getColor(R.color.color_999999));
                queryOneLine.setVisibility(View.VISIBLE);
                queryTwoLine.setVisibility(View.INVISIBLE);
                changeFragmentOrder();
                break;
            case R.id.llQueryTwo:
                billstatus = "wjd";
                tvQueryTwo.setTextColor(getResources().getColor(R.color.color_01CEFF));
                tvQueryOne.setTextColor(getResources().getColor(R.color.color_999999));
                queryTwoLine.setVisibility(View.VISIBLE);
                queryOneLine.setVisibility(View.INVISIBLE);
                changeFragmentUnOrder();
                break;
        }
    }
}
