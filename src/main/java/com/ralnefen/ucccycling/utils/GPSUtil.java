/*
 * Reports whether the GPS location provider is enabled in system settings, which says nothing
 * about whether a position fix is available.
 */
package com.ralnefen.ucccycling.utils;

import android.content.Context;
import android.location.LocationManager;

public class GPSUtil {

    public static boolean isOpen(Context mContext) {

        //获取LocationManager服务
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

    }
}
