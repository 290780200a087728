// Stand-in of the AMap map renderer: keeps the map's state (markers, lines, camera, map type,
// settings, my-location style), projects it with Web Mercator onto the stand-in MapView, and calls
// the listeners on the matching calls and touch events.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AMap {
    private static final double TILE = 256;

    private final MapView mapView;
    private final View surface;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private int mapType = 1;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private OnCameraChangeListener onCameraChangeListener;
    private OnMapLongClickListener onMapLongClickListener;
    private OnMarkerClickListener onMarkerClickListener;

    AMap(MapView mapView, View surface) {
        this.mapView = mapView;
        this.surface = surface;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, surface);
        markers.add(marker);
        surface.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines, surface);
        polylines.add(polyline);
        surface.invalidate();
        return polyline;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position != null ? update.position : fit(update.bounds, update.padding);
        surface.invalidate();
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(camera);
            onCameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    public void animateCamera(CameraUpdate update) {
        // Jumps at once, like moveCamera, where AMap animates the camera to the new position over
        // time.
        moveCamera(update);
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        surface.invalidate();
    }

    /**
     * Hands back, on the main thread, a bitmap of the MapView as it is drawn now.
     */
    public void getMapScreenShot(final OnMapScreenShotListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, mapView.getWidth()), Math.max(1, mapView.getHeight()),
                        Bitmap.Config.ARGB_8888);
                mapView.draw(new Canvas(bitmap));
                listener.onMapScreenShot(bitmap);
                listener.onMapScreenShot(bitmap, 1);
            }
        });
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        surface.invalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public List<Marker> getMapScreenMarkers() {
        // Gives every added marker, on screen or not, where AMap returns only those in the visible
        // area.
        return new ArrayList<>(markers);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        onMapLongClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    // Touch events from the MapView.

    void drag(float dx, float dy) {
        if (!uiSettings.allGesturesEnabled) {
            return;
        }
        camera = new CameraPosition(fromScreen(width() / 2f + dx, height() / 2f + dy), camera.zoom, camera.tilt, camera.bearing);
        surface.invalidate();
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(camera);
        }
    }

    void dragEnd() {
        if (uiSettings.allGesturesEnabled && onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    void longPress(float x, float y) {
        if (onMapLongClickListener != null) {
            onMapLongClickListener.onMapLongClick(fromScreen(x, y));
        }
    }

    /**
     * A tap on a marker's icon (or within 24 px of a marker without one) reports that marker.
     */
    boolean tap(float x, float y) {
        if (onMarkerClickListener == null) {
            return false;
        }
        List<Marker> byZ = sortedMarkers();
        Collections.reverse(byZ);
        for (Marker marker : byZ) {
            PointF p = toScreen(marker.getPosition());
            BitmapDescriptor icon = marker.getIcon();
            float halfWidth = icon == null ? 24 : icon.getBitmap().getWidth() / 2f;
            float height = icon == null ? 24 : icon.getBitmap().getHeight();
            if (Math.abs(x - p.x) <= halfWidth && y <= p.y + (icon == null ? 24 : 0) && y >= p.y - height) {
                return onMarkerClickListener.onMarkerClick(marker);
            }
        }
        return false;
    }

    void draw(Canvas canvas) {
        // Paints one flat colour in place of AMap's map tiles.
        canvas.drawColor(mapType == 3 ? 0xFF1F2633 : 0xFFF2EFE9);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (Polyline polyline : polylines) {
            Path path = new Path();
            for (LatLng point : polyline.getPoints()) {
                PointF p = toScreen(point);
                if (path.isEmpty()) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            paint.setColor(polyline.getColor());
            paint.setStrokeWidth(polyline.getWidth());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFE53935);
        for (Marker marker : sortedMarkers()) {
            PointF p = toScreen(marker.getPosition());
            if (marker.getIcon() == null) {
                canvas.drawCircle(p.x, p.y, 12, paint);
            } else {
                Bitmap bitmap = marker.getIcon().getBitmap();
                canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2f, p.y - bitmap.getHeight(), null);
            }
        }
    }

    private List<Marker> sortedMarkers() {
        List<Marker> sorted = new ArrayList<>(markers);
        Collections.sort(sorted, new Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                return Float.compare(a.getZIndex(), b.getZIndex());
            }
        });
        return sorted;
    }

    // Web Mercator projection: the world is TILE * 2^zoom pixels wide.

    private int width() {
        return surface.getWidth() > 0 ? surface.getWidth() : surface.getResources().getDisplayMetrics().widthPixels;
    }

    private int height() {
        return surface.getHeight() > 0 ? surface.getHeight() : surface.getResources().getDisplayMetrics().heightPixels;
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static LatLng fromMercator(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }

    private double worldSize() {
        return TILE * Math.pow(2, camera.zoom);
    }

    PointF toScreen(LatLng point) {
        double world = worldSize();
        // Ignores the camera's tilt and bearing, so the projection stays flat and north-up even
        // when AMap would tilt or rotate the view.
        return new PointF((float) (width() / 2.0 + (mercatorX(point.longitude) - mercatorX(camera.target.longitude)) * world),
                (float) (height() / 2.0 + (mercatorY(point.latitude) - mercatorY(camera.target.latitude)) * world));
    }

    LatLng fromScreen(float x, float y) {
        double world = worldSize();
        return fromMercator(mercatorX(camera.target.longitude) + (x - width() / 2.0) / world,
                mercatorY(camera.target.latitude) + (y - height() / 2.0) / world);
    }

    private CameraPosition fit(LatLngBounds bounds, int padding) {
        double west = mercatorX(bounds.southwest.longitude);
        double east = mercatorX(bounds.northeast.longitude);
        double north = mercatorY(bounds.northeast.latitude);
        double south = mercatorY(bounds.southwest.latitude);
        double zoom = 19;
        double spanX = (east - west) * TILE;
        double spanY = (south - north) * TILE;
        double roomX = Math.max(1, width() - 2 * padding);
        double roomY = Math.max(1, height() - 2 * padding);
        if (spanX > 0) {
            zoom = Math.min(zoom, Math.log(roomX / spanX) / Math.log(2));
        }
        if (spanY > 0) {
            zoom = Math.min(zoom, Math.log(roomY / spanY) / Math.log(2));
        }
        return new CameraPosition(fromMercator((west + east) / 2, (north + south) / 2), (float) Math.max(3, zoom), 0, 0);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }
}
