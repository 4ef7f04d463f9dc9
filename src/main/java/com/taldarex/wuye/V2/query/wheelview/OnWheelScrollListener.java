package com.taldarex.wuye.V2.query.wheelview;

/**
 * Told when the wheel starts and stops moving to a new item.
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
