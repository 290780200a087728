/*
 * Declares the model-view-presenter roles for the live ride screen. The presenter receives the map
 * view, the action views and location fixes from the screen, and sends ride figures back to the
 * view as ready-to-show strings.
 */
package com.ralnefen.ucccycling.cycling.contract;

import android.os.Bundle;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.MapView;
import com.ralnefen.ucccycling.view.CyclingActionView;
import com.ralnefen.ucccycling.view.MapIndicationView;

public interface CyclingContract {
    interface Model {

    }

    interface View {
        /**
         * Every figure arrives already formatted as text, with the mileage unit passed apart from
         * the mileage value, so the view only places strings.
         */
        void showModelData(String treasureNum, String duration, String speed, String mileage, String mileageUnit,
                           String totalTime, String calorie, String rate, String airPress, String climbing);

        void stopRecord();
    }

    interface Presenter {
        void initBaiduMap(MapView mapView, Bundle savedInstanceState);

        void initActions(MapIndicationView mapIndicationView, CyclingActionView cyclingActionView);

        void initSearchPlan();

        void initTimeTask();

        void setIsResume(boolean isResume);

        /**
         * Takes a success flag together with the fix, so failed fixes are reported through the
         * same method as good ones.
         */
        void onReceiverMap(boolean isSuccess, AMapLocation location);

        void clickNormal(ImageView info);

        void clickFollowing(ImageView info);

        void clickCompass(ImageView info);

        void registerSensorManagerListener();

        void unregisterSensorManagerListener();
    }

    interface OnHttpStateListnenr {

    }
}
