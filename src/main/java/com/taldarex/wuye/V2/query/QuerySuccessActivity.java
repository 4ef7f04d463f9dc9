/*
 * Hosts the "已完成" list screen. Filter values from the launching Intent go into a Bundle for one
 * QueryPeopleFragment placed in R.id.content, starting with status "zc". The tab row above it
 * depends on querytype: five result tabs for "xj", three for "pz", and none shown for "gd".
 * Tapping a tab maps its label to a status code and passes that to the fragment. The fragment
 * reports counts back through a callback that relabels the tabs.
 */
package com.taldarex.wuye.V2.query;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.Interface.ItemOnclickListener;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.TabUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.query.bean.StaticesBean;
import com.taldarex.wuye.V2.query.fragment.QueryPeopleFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class QuerySuccessActivity extends TaldarexBaseActivity {

    private String querytype;
    private String pk_project;     //当前项目pk_project
    private String startdate;      //开始时间
    private String enddate;        //结束时间
    private String xjtype;
    private String gdtype;
    private String isfishing;
    private MagicIndicator magic_indicator;
    private List<String> mdata;
    private CommonNavigator commonNavigator;
    private String timetype;
    private QueryPeopleFragment fragment;
    /**
     * Starts as "zc", the code of the first tab in both the "xj" and "pz" lists.
     */
    private String billstatus = "zc";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_success);
        getIntentData();
        initView();
    }

    private void getIntentData() {
        Intent intent = getIntent();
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
        ((TextView) findViewById(R.id.tv_title)).setText("已完成");
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuerySuccessActivity.this.finish();
            }
        });
        magic_indicator = findViewById(R.id.magic_indicator);
        // Runs before the fragment's callback is set, because that callback uses mdata and
        // commonNavigator, which updateTab creates.
        updateTab();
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
        // Relabels all tabs with counts, so a zc count of 3 gives "正常(3)". The click mapping in
        // updateTab uses contains, so labels with counts still resolve to the same codes.
        fragment.setStaticesMsg(new QueryPeopleFragment.StaticesMsg() {
            @Override
            public void setStatices(StaticesBean staticesBean) {
                //zc正常scyc时长异常jgyc结果异常lj漏检dwyc点位异常
                mdata.clear();
                mdata.add("正常("+staticesBean.getZc()+")");
                mdata.add("时长异常("+staticesBean.getScyc()+")");
                mdata.add("结果异常("+staticesBean.getJgyc()+")");
                mdata.add("漏检("+staticesBean.getLj()+")");
                mdata.add("点位异常("+staticesBean.getDwyc()+")");
                // Makes the navigator redraw its tabs from the updated mdata.
                commonNavigator.notifyDataSetChanged();
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }

    private void updateTab() {
        mdata = new ArrayList<>();
        // Passed to TabUtils.initBlueTab; false only for "xj".
        boolean isMessage = true;
        // querytype must be present here, since it decides the tab set.
        if(querytype.equals("xj")){
            //zc正常scyc时长异常jgyc结果异常lj漏检dwyc点位异常
            magic_indicator.setVisibility(View.VISIBLE);
            mdata.add("正常");
            mdata.add("时长异常");
            mdata.add("结果异常");
            mdata.add("漏检");
            mdata.add("点位异常");
            isMessage = false;
        }else if(querytype.equals("pz")){
            magic_indicator.setVisibility(View.VISIBLE);
            mdata.add("正常");
            mdata.add("整改");
            mdata.add("下单");
        }else if(querytype.equals("gd")){
            // For "gd", mdata stays empty and the indicator is hidden, so no tab clicks occur.
            magic_indicator.setVisibility(View.GONE);
        }
        // commonNavigator is kept so the count callback can refresh the tabs later.
        commonNavigator = TabUtils.initBlueTab(this, mdata, magic_indicator, isMessage, new ItemOnclickListener() {
            @Override
            public void onItemClick(int position) {
                String name = mdata.get(position);
                // Labels are matched by substring in this order, so "结果异常(2)" yields "jgyc". "正常"
                // is tested first, but no abnormal label contains it.
                if(name.contains("正常")){
                    billstatus = "zc";
                }else if(name.contains("整改")){
                    billstatus = "zg";
                }else if(name.contains("下单")){
                    billstatus = "xd";
                }else if(name.contains("时长异常")){
                    billstatus = "scyc";
                }else if(name.contains("结果异常")){
                    billstatus = "jgyc";
                }else if(name.contains("漏检")){
                    billstatus = "lj";
                }else if(name.contains("点位异常")){
                    billstatus = "dwyc";
                }
                // A label matching none of the checks leaves billstatus unchanged, and the
                // fragment is still told the previous code.
                fragment.onClickTab(billstatus);
            }
        });
    }
}
