// Stand-in for SwipeRecyclerView (not served): told which menu item of which row was chosen.
package com.yanzhenjie.recyclerview;

public interface OnItemMenuClickListener {

    void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition);
}
