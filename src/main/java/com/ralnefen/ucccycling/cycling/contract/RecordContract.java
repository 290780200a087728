/*
 * Declares the roles for the single ride-record screen. The presenter forwards record-id requests
 * to the model, the model answers through OnHttpStateListnenr, and the presenter relays the
 * outcome to the view. The success signatures of the listener and the view match, so the data can
 * be passed straight through.
 */
package com.ralnefen.ucccycling.cycling.contract;

import android.widget.LinearLayout;

import com.amap.api.maps.model.LatLng;
import com.github.mikephil.charting.data.LineData;
import com.ralnefen.ucccycling.cycling.bean.RecordData;
import com.ralnefen.ucccycling.utils.MapUtil;

import java.util.List;

public interface RecordContract {
    interface Model {
        void getCyclingData(String recordId);

        void getPathData(String recordId);

        /**
         * Photo calls carry the LinearLayout that holds the thumbnails, and the success callbacks
         * hand the same layout, record id and file path back, so the matching image can be added
         * to or removed from it.
         */
        void uploadPhoto(LinearLayout linearLayout, String recordId,String filePath);

        void removePhoto(LinearLayout linearLayout, String recordId,String filePath);

        void AddDesc(String recordId, String desc);

        void editRecordName(RecordData recordData, String recordName);
    }

    interface View {
        void showCyclingData(RecordData recordData, int mduration, float avgSpeed, int maxSpeed, int maxCandece, String climbing,
                             LineData mLineSpeedData, LineData mLineCandeceData, LineData mLineHeartData, LineData mLineAltitudeData);

        void getPathDataSuccess(List<LatLng> latlngs, MapUtil mapUtil);

        void AddDescSuccess(String desc);
    }

    interface Presenter {
        void getCyclingData(String recordId);

        void initPhotos(LinearLayout linearLayout, String recordId);

        /**
         * Returns a boolean rather than a count, so callers only get a yes or no answer about the
         * photo list.
         */
        boolean getPhotosSize();

        void uploadPhoto(LinearLayout linearLayout, String recordId,String filePath);

        void getPathData(String recordId);

        void AddDesc(String recordId, String desc);

        void editRecordName(RecordData recordData,String recordName);
    }

    interface OnHttpStateListnenr {
        /**
         * Delivers the record together with the summary figures and one chart dataset each for
         * speed, cadence, heart rate and altitude.
         */
        void getCyclingDataSuccess(RecordData recordData, int mduration, float avgSpeed, int maxSpeed, int maxCandece, String climbing,
                                   LineData mLineSpeedData, LineData mLineCandeceData, LineData mLineHeartData, LineData mLineAltitudeData);

        void getPathDataSuccess(List<LatLng> latlngs, MapUtil mapUtil);

        void addPhotosSuccess(LinearLayout linearLayout, String recordId,String filePath);

        void addPhotosFaild(String msg);

        void deletePhotosSuccess(LinearLayout linearLayout, String recordId,String filePath);

        void deletePhotosFaild(String msg);

        void AddDescSuccess(String desc);

        void AddDescFaild(String msg,String msg1);
    }
}
