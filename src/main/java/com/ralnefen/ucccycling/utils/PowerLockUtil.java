/*
 * Turns the screen off through the device policy manager, which needs ScreenOffAdminReceiver to be
 * an active device administrator.
 */
package com.ralnefen.ucccycling.utils;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.PowerManager;

import com.ralnefen.ucccycling.service.ScreenOffAdminReceiver;
import com.orhanobut.logger.Logger;

public class PowerLockUtil {

    public static void screenOff(Context context){
        PowerManager powerManager=(PowerManager)context.getSystemService(Context.POWER_SERVICE);
        DevicePolicyManager policyManager = (DevicePolicyManager) context.getSystemService(
                Context.DEVICE_POLICY_SERVICE);
        ComponentName adminReceiver = new ComponentName(context, ScreenOffAdminReceiver.class);
        // Without admin rights the system would refuse lockNow, so the user gets a toast and
        // nothing else happens.
        if (!policyManager.isAdminActive(adminReceiver))
        {
            ToastUtil.showToast(context,"无设备管理权限");
            return;
        }
        // Locking is skipped when the screen is already off.
        if(powerManager.isScreenOn()) {
            Logger.d("锁屏了啊");
            policyManager.lockNow();
        }
    }


}
