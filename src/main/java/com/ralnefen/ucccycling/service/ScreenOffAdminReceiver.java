package com.ralnefen.ucccycling.service;

import android.app.admin.DeviceAdminReceiver;

/**
 * The device admin that lets the app lock the screen (policy force-lock, res/xml/screen_off_admin.xml).
 * The user enables it from ButtonControlActivity; PowerLockUtil then calls lockNow.
 */
public class ScreenOffAdminReceiver extends DeviceAdminReceiver {
}
