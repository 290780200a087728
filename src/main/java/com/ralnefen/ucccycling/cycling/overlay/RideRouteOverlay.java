/*
 * Turns an AMap RidePath into shapes on the map. The constructor flattens the start point, each
 * step's polyline and the end point into one ordered list, and addToMap, removeFromMap and
 * zoomToSpan all work from that list. Nothing is drawn until addToMap is called.
 */
package com.ralnefen.ucccycling.cycling.overlay;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideStep;
import com.ralnefen.ucccycling.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a planned ride route on the map: one line through the points of its steps, with a start
 * and an end marker.
 */
public class RideRouteOverlay {
    private Context context;
    private AMap aMap;
    /**
     * The start is always first and the end always last, so the list has at least two points even
     * when the path has no steps.
     */
    private List<LatLng> points = new ArrayList<>();
    private Polyline polyline;
    private List<Marker> markers = new ArrayList<>();

    public RideRouteOverlay(Context context, AMap aMap, RidePath ridePath, LatLonPoint start, LatLonPoint end) {
        this.context = context;
        this.aMap = aMap;
        points.add(new LatLng(start.getLatitude(), start.getLongitude()));
        for (RideStep step : ridePath.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                points.add(new LatLng(point.getLatitude(), point.getLongitude()));
            }
        }
        points.add(new LatLng(end.getLatitude(), end.getLongitude()));
    }

    public void addToMap() {
        // The line is 12 wide in a fixed ARGB colour, and the two markers sit on the first and
        // last points, which are the given start and end.
        polyline = aMap.addPolyline(new PolylineOptions().addAll(points).width(12).color(0xff4caf50));
        markers.add(aMap.addMarker(new MarkerOptions().position(points.get(0)).icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.img_roadstart)))));
        markers.add(aMap.addMarker(new MarkerOptions().position(points.get(points.size() - 1)).icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.img_roadend)))));
    }

    public void removeFromMap() {
        // The polyline is null until addToMap has run, so a removal before drawing only clears the
        // empty marker list.
        if (polyline != null) {
            polyline.remove();
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // The bounds cover every point of the line, not just its two ends, with 100 pixels of
        // padding.
        for (LatLng point : points) {
            builder.include(point);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }
}
