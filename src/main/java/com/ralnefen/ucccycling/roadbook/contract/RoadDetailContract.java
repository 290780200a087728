/*
 * Declares the road book detail roles: the presenter takes an Intent in initData, sets up the map
 * and returns the RoadBook, and the view displays it.
 */
package com.ralnefen.ucccycling.roadbook.contract;

import android.content.Intent;
import android.os.Bundle;

import com.amap.api.maps.MapView;
import com.ralnefen.ucccycling.roadbook.bean.RoadBook;

public interface RoadDetailContract {

    public interface Presenter {
        RoadBook getRoadBook();
        void initData(Intent intent);
        void initBaiduMap(MapView mMapView,Bundle savedInstanceState);
    }

    public interface View {
        void showData(RoadBook tempRoadBook);
    }

    public interface Model {
    }
}
