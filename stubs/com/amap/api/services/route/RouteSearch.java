// Stand-in of the AMap map-data server: there is no road data here, so a ride route is the
// straight line between its two points, with its great-circle length, cut into steps of at most
// 500 m, each with its own two-point polyline. Answered on the main thread.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    private static final double STEP_LENGTH = 500;

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Every query here succeeds, even for two equal points, whereas the AMap service can return
     * error codes.
     */
    public void calculateRideRouteAsyn(final RideRouteQuery query) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRideRouteSearched(ride(query.getFromAndTo()), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    private static RideRouteResult ride(FromAndTo fromAndTo) {
        LatLonPoint from = fromAndTo.getFrom();
        LatLonPoint to = fromAndTo.getTo();
        float distance = AMapUtils.calculateLineDistance(new LatLng(from.getLatitude(), from.getLongitude()),
                new LatLng(to.getLatitude(), to.getLongitude()));
        // A 1200 m line gives ceil(2.4) = 3 steps of 400 m; a zero distance still gives one step.
        int count = Math.max(1, (int) Math.ceil(distance / STEP_LENGTH));
        List<RideStep> steps = new ArrayList<>();
        LatLonPoint start = from;
        for (int i = 1; i <= count; i++) {
            double f = (double) i / count;
            LatLonPoint end = i == count ? to : new LatLonPoint(from.getLatitude() + (to.getLatitude() - from.getLatitude()) * f,
                    from.getLongitude() + (to.getLongitude() - from.getLongitude()) * f);
            steps.add(new RideStep(Arrays.asList(start, end), distance / count));
            start = end;
        }
        return new RideRouteResult(Collections.singletonList(new RidePath(distance, steps)), from, to);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class RideRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;

        /**
         * The mode is kept but never read, so every riding mode gets the same straight route.
         */
        public RideRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }
}
