// Stand-in for the JPush SDK (a push service that cannot be had here): a push arrives as the broadcast
// cn.jpush.android.intent.RECEIVE_MESSAGE with the extras title, message and extra (the console's push command).
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        CustomMessage message = new CustomMessage();
        message.title = intent.getStringExtra("title");
        message.message = intent.getStringExtra("message");
        message.extra = intent.getStringExtra("extra");
        onMessage(context, message);
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
