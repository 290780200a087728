// Stand-in of the AMap map renderer's model: a marker drawn by the stand-in MapView.
package com.amap.api.maps.model;

import android.view.View;

import java.util.List;

public class Marker {
    private static int count;

    private final String id;
    private final LatLng position;
    private BitmapDescriptor icon;
    private final float zIndex;
    private final List<Marker> owner;
    private final View view;

    /**
     * Made by AMap.addMarker, which passes its list of markers and the view that draws them.
     */
    public Marker(MarkerOptions options, List<Marker> owner, View view) {
        this.id = "Marker" + (++count);
        this.position = options.position;
        this.icon = options.icon;
        this.zIndex = options.zIndex;
        this.owner = owner;
        this.view = view;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        view.invalidate();
    }

    public void remove() {
        owner.remove(this);
        view.invalidate();
    }
}
