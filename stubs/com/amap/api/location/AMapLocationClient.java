// Stand-in of the AMap location device: takes its fixes from Android's LocationManager (the gps and
// network providers), so a run or a Robolectric test (ShadowLocationManager.simulateLocation) can
// feed them. Fixes are handed to the listener on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Context context;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private final LocationListener fixes = new LocationListener() {
        @Override
        public void onLocationChanged(Location fix) {
            deliver(fix);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        LocationManager manager = locationManager();
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (manager.getAllProviders().contains(provider)) {
                    // Asks for every fix with no minimum time or distance, so the option's
                    // interval is ignored; AMap spaces the fixes by that interval.
                    manager.requestLocationUpdates(provider, 0, 0, fixes, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            final AMapLocation failure = new AMapLocation("lbs");
            failure.errorCode = 12;
            failure.errorInfo = "location permission missing";
            failure.qualityReport.gpsStatus = AMapLocationQualityReport.GPS_STATUS_NOGPSPERMISSION;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (started && listener != null) {
                        listener.onLocationChanged(failure);
                    }
                }
            });
        }
    }

    public void stopLocation() {
        started = false;
        locationManager().removeUpdates(fixes);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private void deliver(Location fix) {
        if (!started || listener == null) {
            return;
        }
        if (option.onceLocation) {
            stopLocation();
        }
        AMapLocation location = new AMapLocation(fix.getProvider());
        // The Android fix's WGS-84 coordinates pass through unchanged, whereas AMap reports GCJ-02
        // coordinates inside China.
        location.latitude = fix.getLatitude();
        location.longitude = fix.getLongitude();
        location.altitude = fix.getAltitude();
        location.speed = fix.getSpeed();
        location.accuracy = fix.getAccuracy();
        location.bearing = fix.getBearing();
        location.time = fix.getTime();
        // 5 is the type of a network fix.
        location.locationType = LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? AMapLocation.LOCATION_TYPE_GPS : 5;
        Bundle extras = fix.getExtras();
        // Address fields come only from the fix's extras; AMap fills them through its own reverse
        // geocoding when needAddress is set.
        if (extras != null) {
            location.satellites = extras.getInt("satellites");
            location.country = extras.getString("country");
            location.province = extras.getString("province");
            location.city = extras.getString("city");
            location.cityCode = extras.getString("cityCode");
            location.district = extras.getString("district");
            location.adCode = extras.getString("adCode");
            location.address = extras.getString("address");
            location.poiName = extras.getString("poiName");
            location.description = extras.getString("description");
        }
        LocationManager manager = locationManager();
        AMapLocationQualityReport report = location.qualityReport;
        report.gpsSatellites = location.satellites;
        if (!manager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
            report.gpsStatus = AMapLocationQualityReport.GPS_STATUS_NOGPSPROVIDER;
        } else if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            report.gpsStatus = AMapLocationQualityReport.GPS_STATUS_OFF;
        } else if (option.locationMode == AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
            report.gpsStatus = AMapLocationQualityReport.GPS_STATUS_MODE_SAVING;
        }
        listener.onLocationChanged(location);
    }
}
