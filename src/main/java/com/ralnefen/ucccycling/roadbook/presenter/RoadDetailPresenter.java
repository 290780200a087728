/*
 * Shows one saved road book on an AMap map. The RoadBook arrives as a Serializable Intent extra,
 * its JSON path is drawn as a polyline, its JSON nodes become markers, and the camera is fitted
 * around the route. initBaiduMap must run before initData, because initData draws on the aMap
 * field that only initBaiduMap sets. The three marker icons are decoded once in the constructor
 * and reused for every node.
 */
package com.ralnefen.ucccycling.roadbook.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.google.gson.reflect.TypeToken;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseConfig;
import com.ralnefen.ucccycling.roadbook.bean.RoadBook;
import com.ralnefen.ucccycling.roadbook.contract.RoadDetailContract;
import com.ralnefen.ucccycling.utils.BaseUtil;
import com.ralnefen.ucccycling.utils.JsonUtil;
import com.ralnefen.ucccycling.utils.MapUtil;

import java.util.ArrayList;
import java.util.List;

public class RoadDetailPresenter implements RoadDetailContract.Presenter{

    private Context context;
    private RoadDetailContract.View view;



    private MapView amapView;
    private AMap aMap;
    private UiSettings uiSettings;
    private RoadBook roadBook;

    /**
     * Start, middle and end marker images; the node loop in initData decides which node gets
     * which.
     */
    private BitmapDescriptor startIcon,centerIcon,endIcon;


    public RoadDetailPresenter(Context context, RoadDetailContract.View view) {
        this.context = context;
        this.view = view;

        startIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.img_roadstart));
        centerIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.img_roadnode));
        endIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.img_roadend));

    }

    @Override
    public void initBaiduMap(MapView amapView, Bundle savedInstanceState) {
        this.amapView = amapView;
        amapView.onCreate(savedInstanceState);

        // The null checks keep the existing map and settings objects if this method runs again on
        // the same presenter.
        if (aMap == null) {
            aMap = amapView.getMap();
            aMap.setMapType(4);
        }

        if (uiSettings == null) {
            uiSettings = aMap.getUiSettings();
        }

        // The location button, zoom and scale controls, and the rotate and tilt gestures are
        // switched off, so the route can't be turned or tilted.
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);


    }

    @Override
    public void initData(Intent intent) {
        // The key "roadbook" matches the extra RbManageActivity adds on item click. The Intent
        // must carry extras, because getExtras() is dereferenced directly.
        roadBook = (RoadBook) intent.getExtras().getSerializable("roadbook");
        view.showData(roadBook);

        BaseUtil.dip2px(context, 260);

        MapUtil mapUtil = MapUtil.getDefault();

        List<LatLng> nodelist = (List<LatLng>) JsonUtil.parseJsonToList(roadBook.node, new TypeToken<List<LatLng>>() {}.getType());
        List<LatLng> pathList = (List<LatLng>) JsonUtil.parseJsonToList(roadBook.path, new TypeToken<List<LatLng>>() {}.getType());

        List<LatLng> latLngList = new ArrayList<>();
        // Each path point is fed to mapUtil, whose east, west, north and south points later bound
        // the camera. The same point is also copied into latLngList for the polyline.
        for (LatLng latLng : pathList){
            mapUtil.setLatlng(latLng.latitude,latLng.longitude);
            com.amap.api.maps.model.LatLng latLng1 = new com.amap.api.maps.model.LatLng(latLng.latitude,latLng.longitude);
            latLngList.add(latLng1);
        }
        aMap.addPolyline(new PolylineOptions().
                width(BaseConfig.ROADBOOK_POLYLINE_WIDTH).
                color(BaseConfig.ROADBOOK_POLYLINE_COLOR).
                addAll(latLngList));

        // The first node gets the start icon, the last gets the end icon, and all others get the
        // middle icon. With nodes A, B, C that gives start, middle, end. A single node gets only
        // the start icon, because i == 0 is checked first.
        for (int i = 0;i<nodelist.size();i++){
            MarkerOptions options = null;
            if (i == 0){
                options = new MarkerOptions().
                        position(new com.amap.api.maps.model.LatLng(nodelist.get(i).latitude,nodelist.get(i).longitude)).
                        icon(startIcon).
                        draggable(false);
            } else if (i == nodelist.size()-1){
                options = new MarkerOptions().
                        position(new com.amap.api.maps.model.LatLng(nodelist.get(i).latitude,nodelist.get(i).longitude)).
                        icon(endIcon).
                        draggable(false);
            } else {
                options = new MarkerOptions().
                        position(new com.amap.api.maps.model.LatLng(nodelist.get(i).latitude,nodelist.get(i).longitude)).
                        icon(centerIcon).
                        draggable(false);
            }
            aMap.addMarker(options);
        }

        // The bounds come from the four points mapUtil returns after the path loop, so they cover
        // the path points rather than the nodes. 100 is the edge padding passed to
        // newLatLngBounds.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder()
                .include(mapUtil.getEastLatlng())
                .include(mapUtil.getWestLatlng())
                .include(mapUtil.getNorthLatlng())
                .include(mapUtil.getSouthLatlng())
                .build(), 100));

    }

    /**
     * Returns null until initData has run.
     */
    @Override
    public RoadBook getRoadBook() {
        return roadBook;
    }
}
