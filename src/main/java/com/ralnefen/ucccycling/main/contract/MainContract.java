/*
 * MVP roles for the home screen: map, location, four counts, nearby stores and treasure points.
 * Several methods take the TextView they fill, so counts are written into views passed in rather
 * than returned.
 */
package com.ralnefen.ucccycling.main.contract;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.ralnefen.ucccycling.main.bean.MapTreasurePoint;
import com.ralnefen.ucccycling.shop.bean.Store;

import java.util.List;

/**
 * 主页契约类：地图、定位、计数和寻宝点
 */
public interface MainContract {
    interface View {
        void clickStart();

        void clickStartNearByStore(LatLng latLng);

        void clickFindTreasure(MapTreasurePoint point);
    }

    interface Presenter {
        void onSaveInstanceState(Bundle outState);

        /**
         * Takes all four count views at once, while the init methods below take them one at a
         * time.
         */
        void onResume(TextView deviceNumber, TextView bicycleNumber, TextView recordNumber, TextView medalNumber);

        void onPause();

        void onDestroy();

        void initBaiduMap(MapView map, Bundle savedInstanceState);

        void initLocation();

        void startLocation();

        void stopLocation();

        void initDeviceNumber(TextView deviceNumber);

        void initBicycleNumber(TextView bicycleNumber);

        void initRecordNumber(TextView recordNumber);

        void initMedalNumber(TextView medalNumber);

        void initBtnHeight(LinearLayout btn1, LinearLayout btn2, LinearLayout btn3, LinearLayout btn4);

        void initTotalCyclingData();
    }

    interface Model {
        void getMapStyleJson();

        void initBicycleNumber(TextView textView);

        void initRecordNumber(TextView textView);

        void initMedalNumber(TextView textView);

        /**
         * Store and treasure lookups take a position and a province, and for stores also a city.
         * They answer later through OnHttpStatuListener, not through a return value.
         */
        void getNearByStore(LatLng location, String province, String city);

        void getMapTreasure(LatLng latLng, String province);

        void initTotalCyclingData();
    }

    /**
     * These callbacks deliver whole lists, while the View's clickStartNearByStore and
     * clickFindTreasure take a single LatLng or point.
     */
    interface OnHttpStatuListener {
        void getNearByStoreSuccess(List<Store> storeList);

        void getMapTreasureSuccess(List<MapTreasurePoint> points);
    }
}
