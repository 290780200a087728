/*
 * Starts BackgroudLocationService whenever a broadcast it is registered for arrives, ignoring the
 * intent's action and extras.
 */
package com.ralnefen.ucccycling.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 收到广播后启动后台定位服务
 */

public class RecordReplayReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, BackgroudLocationService.class));
    }
}
