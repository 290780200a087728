/*
 * Declares the roles of the route-adding screen. The presenter sets up location, the map, the node
 * list, the POI search field and its icon, and it exposes nodes, path points, distance and the
 * current position. The view only handles preview, and the model declares nothing.
 */
package com.ralnefen.ucccycling.roadbook.contract;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;

import java.util.List;

public interface RoadAddContract {
    interface View{
        void preview();
    }

    interface Model{

    }

    interface Presenter{
        void initLocation();
        void initBaiduMap(MapView mapView, Bundle savedInstanceState);
        void initRecyclerView(RecyclerView mRvNode);
        void initPoiSearchAct(AutoCompleteTextView mActPoiSearch);
        void initIcon(ImageView iat_PoiSearch);
        void recovery();
        void preview();
        void quitPreView();
        int getDistance();
        void poiSearch();
        void addNode();

        List<LatLng> getNodes();
        List<LatLng> getPaths();
        LatLng getmCurrentLatlng();
    }
}
