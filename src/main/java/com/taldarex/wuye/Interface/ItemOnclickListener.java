package com.taldarex.wuye.Interface;

/**
 * Click on the item at a position: a tab, a list row or a dialog choice.
 */
public interface ItemOnclickListener {

    void onItemClick(int position);
}
