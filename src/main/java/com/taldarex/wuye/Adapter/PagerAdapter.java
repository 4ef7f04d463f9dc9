/*
 * Pages a fixed list of fragments in a ViewPager and lets the whole list be swapped at once.
 */
package com.taldarex.wuye.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class PagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragment;
    private long baseId = 0;

    public PagerAdapter(FragmentManager manager, List<Fragment> fragment) {
        super(manager);
        mFragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragment.get(position);
    }

    @Override
    public int getCount() {

        return mFragment.size();
    }

    public List<Fragment> getFragment() {
        return mFragment;
    }

    public void setFragment(List<Fragment> fragment) {
        this.mFragment = fragment;
        // Gives a random offset from 1 to 10000, so the new fragments get item ids different from
        // those the FragmentManager cached for the old list.
        baseId=(int) (Math.random()*10000 + 1);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // give an ID different from position when position has been changed
        return baseId + position;
    }
    @Override
    public int getItemPosition(Object object) {
        // 设置ViewPager是否需要更新
        return POSITION_NONE;
    }
}
