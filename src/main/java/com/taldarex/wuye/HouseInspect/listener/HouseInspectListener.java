/*
 * Callback delivering a RoomBean with local-origin and debug flags.
 */
package com.taldarex.wuye.HouseInspect.listener;

import com.taldarex.wuye.HouseInspect.Bean.RoomBean;

public interface HouseInspectListener {
    public void getLocalRoomBean(RoomBean mCurrentRoomBean, boolean isLocalCome, boolean isDebug);
}
