/*
 * Shows the user's house-inspection orders as five swipeable tabs, one fragment per order status
 * code, with tab titles drawn by a MagicIndicator. The titles list and the fragments list are
 * filled in the same order, so index i in one matches index i in the other and in the pager.
 * Activity results are passed on to the fragment on the current page and to the one after it, so
 * both lists can refresh.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.Adapter.PagerAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.TabUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyInspectOrderActivity extends TaldarexBaseActivity {
    TextView mTvTitle;
    MagicIndicator mIndicator;
    ViewPager mViewPager;

    /**
     * Keeps the order in which pages were created; used for its size when bounding the next-page
     * forward in onActivityResult.
     */
    List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_inspect_order_layout);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTvTitle.setText("我的验房单");
        List<String> mTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        // 2 已申领,3 进行中,5 待复验,6 已通过,7 已交付
        mTitles.add("已申领");
        fragments.add(InspectOrderFragment.getNewInstance("2"));
        mTitles.add("进行中");
        fragments.add(InspectOrderFragment.getNewInstance("3"));
        mTitles.add("待复验");
        fragments.add(InspectOrderFragment.getNewInstance("5"));
        mTitles.add("已通过");
        fragments.add(InspectOrderFragment.getNewInstance("6"));
        mTitles.add("已交付");
        fragments.add(InspectOrderFragment.getNewInstance("7"));
        // With five pages this limit is 4, so every page stays alive while the user swipes and
        // none is rebuilt or loses its list.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        TabUtils.initTab(this, mTitles, mViewPager, mIndicator, false);

    }

    /**
     * Not registered in this class; the generated binding attaches it to the back button.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Looks up the fragments the pager actually shows for each page. On the last tab (index
        // 4) only that tab is forwarded the result.
        int currentIndex = mViewPager.getCurrentItem();
        pageFragment(currentIndex).onActivityResult(requestCode, resultCode, data);
        // 下一页签的列表也需要刷新
        if (currentIndex + 1 < fragments.size()) {
            pageFragment(currentIndex + 1).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Asks the pager's adapter for the page object at a position, bracketed by startUpdate and
     * finishUpdate as the ViewPager adapter contract requires. The cast assumes the adapter holds
     * Fragments, which it does here because it was built from the fragments list.
     */
    private Fragment pageFragment(int position) {
        mViewPager.getAdapter().startUpdate(mViewPager);
        Object item = mViewPager.getAdapter().instantiateItem(mViewPager, position);
        mViewPager.getAdapter().finishUpdate(mViewPager);
        return (Fragment) item;
    }

}
