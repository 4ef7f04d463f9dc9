package com.taldarex.wuye.V2.personPosition;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Screen on/off: while person location is on, the location service is started again so that
 * tracking goes on with the screen off.
 */
public class AlarmLocationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AlarmLocationService.isPersonLocationEnable()) {
            AlarmLocationService.startAlarmService(context);
        }
    }
}
