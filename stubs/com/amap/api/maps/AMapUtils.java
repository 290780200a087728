// Stand-in of the AMap map renderer's helpers: distances and areas on a spherical Earth.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class AMapUtils {
    private static final double EARTH_RADIUS = 6371008.8;

    /**
     * Great-circle distance in metres.
     */
    public static float calculateLineDistance(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double sinLat = Math.sin((lat2 - lat1) / 2);
        double sinLon = Math.sin(Math.toRadians(to.longitude - from.longitude) / 2);
        double h = sinLat * sinLat + Math.cos(lat1) * Math.cos(lat2) * sinLon * sinLon;
        return (float) (2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h))));
    }

    /**
     * Area in square metres of the box whose opposite corners are the two points.
     */
    public static float calculateArea(LatLng corner, LatLng oppositeCorner) {
        double south = Math.toRadians(Math.min(corner.latitude, oppositeCorner.latitude));
        double north = Math.toRadians(Math.max(corner.latitude, oppositeCorner.latitude));
        double width = Math.toRadians(Math.abs(oppositeCorner.longitude - corner.longitude));
        return (float) (EARTH_RADIUS * EARTH_RADIUS * width * (Math.sin(north) - Math.sin(south)));
    }
}
