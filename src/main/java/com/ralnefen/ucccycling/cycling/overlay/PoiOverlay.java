/*
 * Shows a list of search results as plain markers on an AMap. addToMap creates and remembers the
 * markers, removeFromMap deletes those same markers, and zoomToSpan moves the camera to frame all
 * the places.
 */
package com.ralnefen.ucccycling.cycling.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the places of a search on the map, one marker each.
 */
public class PoiOverlay {
    private AMap aMap;
    private List<PoiItem> poiItems;
    /**
     * Holds only the markers from addToMap; removeFromMap empties it, so adding again after a
     * removal starts fresh.
     */
    private List<Marker> markers = new ArrayList<>();

    public PoiOverlay(AMap aMap, List<PoiItem> poiItems) {
        this.aMap = aMap;
        this.poiItems = poiItems;
    }

    public void addToMap() {
        for (PoiItem poiItem : poiItems) {
            markers.add(aMap.addMarker(new MarkerOptions().position(toLatLng(poiItem))));
        }
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    public void zoomToSpan() {
        // With no places there are no bounds to build, so the camera stays where it is.
        if (poiItems.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (PoiItem poiItem : poiItems) {
            builder.include(toLatLng(poiItem));
        }
        // The 100 is the padding, in pixels, around the bounds.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    private LatLng toLatLng(PoiItem poiItem) {
        return new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
    }
}
