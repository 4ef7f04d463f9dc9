package com.taldarex.wuye.Utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.taldarex.wuye.Interface.ItemOnclickListener;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.List;

/**
 * Tab rows on a MagicIndicator, and switching the fragment a tab shows.
 * The titles list is read live, so after changing it callers call notifyDataSetChanged on the
 * returned CommonNavigator.
 */
public class TabUtils {

    private static final int SELECTED_COLOR = 0xFF1E88E5;
    private static final int NORMAL_COLOR = 0xFF333333;

    public static void initTab(Context context, List<String> titles, ViewPager viewPager, MagicIndicator indicator) {
        initTab(context, titles, viewPager, indicator, true);
    }

    /**
     * Tabs bound to the pager both ways: a tab click turns the page, a page change selects the tab.
     * adjustMode true spreads the tabs over the width; false keeps their own width and scrolls.
     */
    public static void initTab(Context context, List<String> titles, final ViewPager viewPager,
                               final MagicIndicator indicator, boolean adjustMode) {
        indicator.setNavigator(createNavigator(context, titles, adjustMode, new ItemOnclickListener() {
            @Override
            public void onItemClick(int position) {
                viewPager.setCurrentItem(position);
            }
        }));
        indicator.onPageSelected(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
    }

    public static CommonNavigator initBlueTab(Context context, List<String> titles, MagicIndicator indicator,
                                              ItemOnclickListener listener) {
        return initBlueTab(context, titles, indicator, true, listener);
    }

    /**
     * Tabs without a pager: the first tab starts selected, and a click selects the tab and tells
     * the listener its position.
     */
    public static CommonNavigator initBlueTab(Context context, List<String> titles, final MagicIndicator indicator,
                                              boolean adjustMode, final ItemOnclickListener listener) {
        CommonNavigator navigator = createNavigator(context, titles, adjustMode, new ItemOnclickListener() {
            @Override
            public void onItemClick(int position) {
                indicator.onPageSelected(position);
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        indicator.setNavigator(navigator);
        return navigator;
    }

    private static CommonNavigator createNavigator(Context context, final List<String> titles, boolean adjustMode,
                                                   final ItemOnclickListener onTabClick) {
        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setAdjustMode(adjustMode);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public SimplePagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView title = new SimplePagerTitleView(context);
                title.setNormalColor(NORMAL_COLOR);
                title.setSelectedColor(SELECTED_COLOR);
                title.setText(titles.get(index));
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTabClick.onItemClick(index);
                    }
                });
                return title;
            }
        });
        return navigator;
    }

    /**
     * Shows fragments[position] in the container (adding it the first time) and hides the others.
     */
    public static void switchFragment(FragmentManager manager, List<Fragment> fragments, int containerId, int position) {
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == position) {
                if (!fragment.isAdded()) {
                    transaction.add(containerId, fragment);
                }
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        // Run now, so that isAdded() is right for the next switch.
        transaction.commitNow();
    }
}
