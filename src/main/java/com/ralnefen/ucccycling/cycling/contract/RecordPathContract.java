/*
 * Declares the roles for drawing a saved ride's route: a record id goes from the presenter to the
 * model, and the points come back with a MapUtil for the view.
 */
package com.ralnefen.ucccycling.cycling.contract;

import com.amap.api.maps.model.LatLng;
import com.ralnefen.ucccycling.utils.MapUtil;

import java.util.List;

public interface RecordPathContract {
    interface Model {
        void getPathData(String recordId);
    }

    interface View {
        void showPathData(List<LatLng> latlngs, MapUtil mapUtil);
    }

    interface Presenter {
        void getPathData(String recordId);
    }

    interface OnHttpStateListnenr {
        void getPathDataSuccess(List<LatLng> latlngs, MapUtil mapUtil);
    }
}
