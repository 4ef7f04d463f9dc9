// Stand-in for SwipeRecyclerView (not served): fills a row's menus before they are shown.
package com.yanzhenjie.recyclerview;

public interface SwipeMenuCreator {

    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position);
}
