/*
 * Backs a ViewPager with one page per patrol point of a single renovation archive. Each page is
 * inflated fresh in instantiateItem and removed again in destroyItem. A page shows the archive's
 * house name, a counter with the point name, and whether the point is done. addAll swaps the
 * points in place. Because getItemPosition returns POSITION_NONE, the pager then rebuilds every
 * page.
 */
package com.taldarex.wuye.renovation.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldarex.wuye.renovation.bean.BaseRenovationItem;
import com.taldarex.wuye.renovation.bean.RenovationInspectionItem;
import com.taldarex.wuye.R;

import java.util.List;

/**
 * One page per patrol point of a renovation archive: house, point name and whether it is done.
 */
public class RenovationInspectionDetailViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * This is the caller's list itself. addAll clears and refills it, so the caller's reference
     * sees the new points too, and getInfoItems hands back this same list.
     */
    private List<RenovationInspectionItem> mInfoItems;
    private BaseRenovationItem mBaseRenovationItem;

    public RenovationInspectionDetailViewPagerAdapter(Context context, List<RenovationInspectionItem> infoItems,
                                                      BaseRenovationItem baseRenovationItem) {
        mContext = context;
        mInfoItems = infoItems;
        mBaseRenovationItem = baseRenovationItem;
    }

    /**
     * Clears before adding, so it replaces the points rather than appending. If given the list
     * from getInfoItems, the clear empties the source first and no pages remain.
     */
    public void addAll(List<RenovationInspectionItem> items) {
        mInfoItems.clear();
        mInfoItems.addAll(items);
        notifyDataSetChanged();
    }

    public List<RenovationInspectionItem> getInfoItems() {
        return mInfoItems;
    }

    @Override
    public int getCount() {
        return mInfoItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false, because the view is added to the container by hand
        // further down.
        View view = LayoutInflater.from(mContext).inflate(R.layout.renovation_inspection_page, container, false);
        // With five points, the third page reads "3/5", two spaces, then the point name. Its state
        // reads 已巡检 only when isFinish is "2"; any other value, including null, reads 未巡检.
        RenovationInspectionItem item = mInfoItems.get(position);
        ((TextView) view.findViewById(R.id.renovation_page_house_name)).setText(mBaseRenovationItem.getHouse_name());
        ((TextView) view.findViewById(R.id.renovation_page_point_name)).setText(
                (position + 1) + "/" + mInfoItems.size() + "  " + item.getName());
        ((TextView) view.findViewById(R.id.renovation_page_state)).setText(
                "2".equals(item.getIsFinish()) ? "已巡检" : "未巡检");
        // The page view is also the key object. Returning it lets isViewFromObject match pages by
        // identity and lets destroyItem remove the same view.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    // Pages are rebuilt on notifyDataSetChanged, so a saved point shows its new state.
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
