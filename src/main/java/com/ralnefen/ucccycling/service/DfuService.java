package com.ralnefen.ucccycling.service;

import android.app.Activity;

import com.ralnefen.ucccycling.device.ui.DeviceActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

public class DfuService extends DfuBaseService {

    /**
     * Tapping the DFU progress notification opens DeviceActivity.
     */
    @Override
    public Class<? extends Activity> getNotificationTarget() {
        return DeviceActivity.class;
    }

    /**
     * True makes the base DFU service log its progress.
     */
    @Override
    public boolean isDebug() {
        // Here return true if you want the service to print logs
        return true;
    }
}
