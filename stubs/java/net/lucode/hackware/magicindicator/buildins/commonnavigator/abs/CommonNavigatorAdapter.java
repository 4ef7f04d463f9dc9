// Stand-in for MagicIndicator (not served): supplies the tab count and each tab's title view.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract SimplePagerTitleView getTitleView(Context context, int index);
}
