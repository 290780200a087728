// Stand-in of the AMap location device: the state of the GPS when a fix was made. Plain fields,
// so it goes through Gson with its AMapLocation.
package com.amap.api.location;

public class AMapLocationQualityReport {
    public static final int GPS_STATUS_OK = 0;
    public static final int GPS_STATUS_NOGPSPROVIDER = 1;
    public static final int GPS_STATUS_OFF = 2;
    public static final int GPS_STATUS_MODE_SAVING = 3;
    public static final int GPS_STATUS_NOGPSPERMISSION = 4;

    int gpsStatus;
    int gpsSatellites;
    boolean wifiAble;

    public int getGPSStatus() {
        return gpsStatus;
    }

    public int getGPSSatellites() {
        return gpsSatellites;
    }

    public boolean isWifiAble() {
        return wifiAble;
    }
}
