// Stand-in of the AMap map renderer's model: a line drawn by the stand-in MapView.
package com.amap.api.maps.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Polyline {
    private final List<LatLng> points;
    private final float width;
    private final int color;
    private final List<Polyline> owner;
    private final View view;

    /**
     * Made by AMap.addPolyline, which passes its list of lines and the view that draws them.
     */
    public Polyline(PolylineOptions options, List<Polyline> owner, View view) {
        this.points = new ArrayList<>(options.points);
        this.width = options.width;
        this.color = options.color;
        this.owner = owner;
        this.view = view;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public void remove() {
        owner.remove(this);
        view.invalidate();
    }
}
