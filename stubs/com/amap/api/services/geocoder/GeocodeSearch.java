// Stand-in of the AMap map-data server: answers a reverse geocode, on the main thread, with an
// address made from the point's coordinates ("lat,lng" to 6 decimals).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The query's radius and coordinate type are ignored here and the code is always success,
     * whereas the AMap service can return error codes.
     */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    LatLonPoint point = query.getPoint();
                    String address = String.format(Locale.US, "%.6f,%.6f", point.getLatitude(), point.getLongitude());
                    listener.onRegeocodeSearched(new RegeocodeResult(query, new RegeocodeAddress(address)),
                            AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
