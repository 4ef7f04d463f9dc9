/*
 * Hosts the visitor section as two swipeable tabs: "访客统计" backed by VisitorStatisticsFragment and
 * "访客管理" backed by VisitorMangerFragment. TabUtils links the tab titles to the ViewPager and
 * MagicIndicator, and the pager gets a PagerAdapter over the two fragments.
 */
package com.taldarex.wuye.V2.visitor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldarex.wuye.Adapter.PagerAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.TabUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VisitorListActivity extends TaldarexBaseActivity {

    @BindView(R.id.id_taldarex_title_custom)
    TextView taldarex_title;
    @BindView(R.id.visitor_magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.visitor_vp)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        taldarex_title.setText("访客管理");

        // Titles and fragments are matched by position, so a new tab needs an entry in both lists
        // in the same order.
        List<String> mList = new ArrayList<>();
        mList.add("访客统计");
        mList.add("访客管理");
        TabUtils.initTab(this, mList, mViewPager, mMagicIndicator);

        List<Fragment> list = new ArrayList<>();
        list.add(new VisitorStatisticsFragment());
        list.add(new VisitorMangerFragment());
        mViewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(),list));
    }

    @OnClick(R.id.taldarex_back)
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.taldarex_back:
                finish();
                break;
        }
    }
}
