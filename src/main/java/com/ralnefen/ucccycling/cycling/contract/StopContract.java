/*
 * Declares the roles for the end-of-ride screen, which saves the finished ride with a bitmap and a
 * name, loads the cached route points, and clears the cached ride state.
 */
package com.ralnefen.ucccycling.cycling.contract;

import android.graphics.Bitmap;

import com.amap.api.maps.model.LatLng;
import com.ralnefen.ucccycling.utils.MapUtil;

import java.util.List;

public interface StopContract {
    interface Model {
        void saveRecord(Bitmap bitmap, String recordName);

        void getLocations();

        void createFragmentRadom();

        void clearCyclingData();
    }

    interface View {
        void saveSuccess();

        void getLocationSuccess(List<LatLng> locations, MapUtil mapUtil);

        void clearCyclingDataSuccess();
    }

    interface Presenter {
        void saveRecord(Bitmap bitmap, String recordName);

        /**
         * Answered by the presenter alone; unlike the other Presenter calls it has no Model
         * counterpart.
         */
        boolean checkLatlngs();

        void getLocations();

        void clearCyclingData();
    }

    interface OnHttpStateListnenr {
        void saveSuccess();

        void saveFaild();

        void getLocationSuccess(List<LatLng> locations, MapUtil mapUtil);

        void clearCyclingDataSuccess();
    }
}
