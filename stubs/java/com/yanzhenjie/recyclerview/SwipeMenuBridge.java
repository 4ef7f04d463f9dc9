// Stand-in for SwipeRecyclerView (not served): the chosen menu item, and a way to close the menu.
package com.yanzhenjie.recyclerview;

public class SwipeMenuBridge {

    private final SwipeRecyclerView recyclerView;
    private final int position;

    SwipeMenuBridge(SwipeRecyclerView recyclerView, int position) {
        this.recyclerView = recyclerView;
        this.position = position;
    }

    /**
     * Index of the chosen item in its menu.
     */
    public int getPosition() {
        return position;
    }

    public void closeMenu() {
        recyclerView.closeMenu();
    }
}
