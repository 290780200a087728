// Stand-in of the Baidu location device: takes its fixes from Android's LocationManager (gps when
// the option opens it, and network), so a run or a Robolectric test
// (ShadowLocationManager.simulateLocation) can feed them. A scan span under 1000 ms asks for one
// fix only. Fixes are handed to the listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports Android's raw fixes without the coordinate conversion that the Baidu client makes: the
 * option's coorType is never read here.
 */
public class LocationClient {
    private final Context context;
    private LocationClientOption option = new LocationClientOption();
    private final List<BDLocationListener> listeners = new ArrayList<>();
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

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        LocationManager manager = locationManager();
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if ((option.openGps || !LocationManager.GPS_PROVIDER.equals(provider)) && manager.getAllProviders().contains(provider)) {
                manager.requestLocationUpdates(provider, 0, 0, fixes, Looper.getMainLooper());
            }
        }
    }

    public void stop() {
        started = false;
        locationManager().removeUpdates(fixes);
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private void deliver(Location fix) {
        if (!started) {
            return;
        }
        if (option.scanSpan < 1000) {
            stop();
        }
        BDLocation location = new BDLocation();
        // Only the two success codes can occur here, and a missing fix is never reported at all.
        location.locType = LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        location.latitude = fix.getLatitude();
        location.longitude = fix.getLongitude();
        location.speed = fix.getSpeed() * 3.6f;
        location.altitude = fix.getAltitude();
        location.radius = fix.getAccuracy();
        Bundle extras = fix.getExtras();
        if (extras != null) {
            location.city = extras.getString("city");
            location.cityCode = extras.getString("cityCode");
            location.district = extras.getString("district");
        }
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
