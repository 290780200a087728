/*
 * Rebuilds a saved ride's route from local Realm storage. The record's ridingData JSON is parsed
 * into CyclingData samples, each sample becomes a LatLng and is also fed to the default MapUtil,
 * and both are handed to the listener before the method returns.
 */
package com.ralnefen.ucccycling.cycling.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.ralnefen.ucccycling.cycling.bean.CyclingData;
import com.ralnefen.ucccycling.cycling.bean.RealmRecordData;
import com.ralnefen.ucccycling.cycling.contract.RecordPathContract;
import com.ralnefen.ucccycling.utils.MapUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class RecordPathModel implements RecordPathContract.Model {
    private Context context;
    private RecordPathContract.OnHttpStateListnenr listnenr;

    public RecordPathModel(Context context, RecordPathContract.OnHttpStateListnenr listnenr) {
        this.context = context;
        this.listnenr = listnenr;
    }

    @Override
    public void getPathData(String recordId) {
        // The Realm instance is opened for each call and closed in the finally block, so the
        // listener runs while it is still open.
        Realm realm = Realm.getDefaultInstance();
        try {
            MapUtil mapUtil = MapUtil.getDefault();
            RealmRecordData data = realm.where(RealmRecordData.class)
                    .equalTo("recordId", recordId)
                    .findFirst();
            List<CyclingData> list = JSON.parseArray(data.realmGet$ridingData(), CyclingData.class);
            List<LatLng> latlngs = new ArrayList<>();
            for (CyclingData cyclingData : list) {
                LatLng latlng = new LatLng(cyclingData.latitude, cyclingData.longitude);
                // Every point goes into MapUtil as well as into the list, so the MapUtil passed on
                // has been given the whole route in order.
                mapUtil.setLatlng(latlng.latitude, latlng.longitude);
                latlngs.add(latlng);
            }
            listnenr.getPathDataSuccess(latlngs, mapUtil);
        } finally {
            realm.close();
        }
    }
}
