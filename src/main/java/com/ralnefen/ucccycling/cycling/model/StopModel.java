/*
 * Backs the end-of-ride screen. A ride is held in two places: summary figures stored through
 * SPUtil, and per-sample RealmCyclingData rows in Realm. saveRecord reads both and uploads one
 * MTTRecord cloud object, with averages computed from the rows and the full sample list as JSON.
 * getLocations turns the rows into a route, and clearCyclingData resets the stored figures, drops
 * Bluetooth links and deletes the rows. saveRecord reads the rows before its upload starts, so it
 * needs them to exist and must run before clearCyclingData.
 */
package com.ralnefen.ucccycling.cycling.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FunctionCallback;
import com.avos.avoscloud.SaveCallback;
import com.clj.fastble.BleManager;
import com.ralnefen.ucccycling.cycling.bean.CyclingData;
import com.ralnefen.ucccycling.cycling.bean.RealmCyclingData;
import com.ralnefen.ucccycling.cycling.contract.StopContract;
import com.ralnefen.ucccycling.utils.BaseUtil;
import com.ralnefen.ucccycling.utils.BitmapUtil;
import com.ralnefen.ucccycling.utils.MapUtil;
import com.ralnefen.ucccycling.utils.MathUtil;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.ralnefen.ucccycling.utils.SystemUtil;
import com.ralnefen.ucccycling.utils.TimeUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StopModel implements StopContract.Model {
    public Context context;
    /**
     * Receives every result of this model; saveRecord reports through it from the background save
     * callback, while the other methods call it before returning.
     */
    public StopContract.OnHttpStateListnenr listnenr;

    public StopModel(Context context, StopContract.OnHttpStateListnenr listnenr) {
        this.context = context;
        this.listnenr = listnenr;
    }

    @Override
    public void saveRecord(Bitmap bitmap, String recordName) {
        AVUser currentUser = AVUser.getCurrentUser();
        AVObject mttRecord = new AVObject("MTTRecord");
        mttRecord.put("userId", currentUser.getObjectId());
        // The record id joins the user's object id and the current time in seconds, e.g. user abc
        // at 1234 seconds gives abc_1234.
        mttRecord.put("recordId", currentUser.getObjectId() + "_" + TimeUtil.getCurrentTimeSeconds());
        mttRecord.put("recordName", recordName);
        // Note the crossing: the key cycling_mduration feeds duration, while cycling_duration
        // feeds wholeTime.
        mttRecord.put("duration", SPUtil.getIntValue(context, "cycling_mduration", 0));
        mttRecord.put("wholeTime", SPUtil.getIntValue(context, "cycling_duration", 0));
        mttRecord.put("maxSpeed", SPUtil.getFloatValue(context, "cycling_maxspeed", 0));
        mttRecord.put("avgSpeed", SPUtil.getFloatValue(context, "cycling_avgspeed", 0));
        mttRecord.put("maxCadence", SPUtil.getIntValue(context, "cycling_maxcandece", 0));
        // Both averages are computed from the cached sample rows and are 0 when the matching
        // device flag is not set.
        mttRecord.put("avgCadence", getAvgCadence());
        mttRecord.put("maxHeart", SPUtil.getIntValue(context, "cycling_maxheart", 0));
        mttRecord.put("avgHeart", getAvgHeart());
        // Stored mileage is divided by 1000 and kept to two decimals through MathUtil.setScale,
        // e.g. 12345.6 becomes 12.3456 before scaling.
        mttRecord.put("mileage", MathUtil.setScale(SPUtil.getFloatValue(context, "cycling_mileage", 0) / 1000, 2));
        mttRecord.put("calorie", SPUtil.getIntValue(context, "cycling_calorie", 0));
        // Embeds every sample as one JSON string, in the same CyclingData shape that
        // RecordPathModel parses from a stored record's ridingData.
        mttRecord.put("ridingData", getCacheLocations());
        // Start and end times are read as longs and formatted by TimeUtil; a missing key reads as
        // 0.
        mttRecord.put("startDate", TimeUtil.getDateToString(SPUtil.getLongValue(context, "cycling_starttime", 0)));
        mttRecord.put("endDate", TimeUtil.getDateToString(SPUtil.getLongValue(context, "cycling_endtime", 0)));
        mttRecord.put("startAddress", SPUtil.getStringValue(context, "cycling_startaddress", null));
        mttRecord.put("ridingType", 0);
        // The thumbnail name follows the record id pattern with a thumbnail_ prefix, but calls
        // TimeUtil.getCurrentTimeSeconds again rather than reusing the record id's value.
        mttRecord.put("thumbnail", new AVFile("thumbnail_" + currentUser.getObjectId() + "_" + TimeUtil.getCurrentTimeSeconds(), BitmapUtil.Bitmap2Bytes(bitmap)));
        mttRecord.put("isScored", false);
        mttRecord.put("isRectified", false);
        // Joins app version, device brand, model and system version with underscores, after a
        // Version prefix that uses a full-width colon.
        mttRecord.put("device", "Version：" + BaseUtil.getVerName(context) + "_" + SystemUtil.getDeviceBrand() + "_" + SystemUtil.getSystemModel() + "_" + SystemUtil.getSystemVersion());
        // saveInBackground returns at once; on failure the exception message is shown as a toast
        // before saveFaild is called.
        mttRecord.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException avException) {
                if (avException == null) {
                    listnenr.saveSuccess();
                } else {
                    ToastUtil.showToast(context, avException.getMessage());
                    listnenr.saveFaild();
                }
            }
        });
    }

    @Override
    public void getLocations() {
        Realm realm = Realm.getDefaultInstance();
        MapUtil mapUtil = MapUtil.getDefault();
        try {
            realm.beginTransaction();
            RealmResults<RealmCyclingData> realmResults = realm.where(RealmCyclingData.class)
                    .findAll();
            List<LatLng> locations = new ArrayList<>();
            for (RealmCyclingData cyclingData : realmResults) {
                double latitude = cyclingData.realmGet$latitude();
                double longitude = cyclingData.realmGet$longitude();
                mapUtil.setLatlng(latitude, longitude);
                locations.add(new LatLng(latitude, longitude));
            }
            listnenr.getLocationSuccess(locations, mapUtil);
        } finally {
            realm.close();
        }
    }

    @Override
    public void clearCyclingData() {
        // Bluetooth is shut down only if at least one of the four device flags is set, and
        // BleManager is destroyed as well as disconnected.
        if (SPUtil.getBooleanValue(context, "cycling_isconnect_tapin", false)
                || SPUtil.getBooleanValue(context, "cycling_isconnect_sudu", false)
                || SPUtil.getBooleanValue(context, "cycling_isconnect_xinlu", false)
                || SPUtil.getBooleanValue(context, "cycling_isconnect_watch", false)) {
            BleManager.getInstance().disconnectAllDevice();
            BleManager.getInstance().destroy();
        }
        // The flags are cleared whatever their values were, so a repeated call skips the Bluetooth
        // branch.
        SPUtil.saveBoolean(context, "cycling_isconnect_tapin", false);
        SPUtil.saveBoolean(context, "cycling_isconnect_sudu", false);
        SPUtil.saveBoolean(context, "cycling_isconnect_xinlu", false);
        SPUtil.saveBoolean(context, "cycling_isconnect_watch", false);
        // Clears the treasure state, ride status flags, totals, climbing, last position and
        // altitude, and the start and end data; numbers go to 0 and strings to null.
        SPUtil.saveBoolean(context, "cycling_treasure", false);
        SPUtil.saveBoolean(context, "cycling_treasurefind", false);
        SPUtil.saveString(context, "cycling_treasurelatlng", null);
        SPUtil.saveBoolean(context, "cycling_statu", false);
        SPUtil.saveBoolean(context, "cycling_isend", false);
        SPUtil.saveBoolean(context, "cycling_isautopause", false);
        SPUtil.saveFloat(context, "cycling_mileage", 0);
        SPUtil.saveInt(context, "cycling_duration", 0);
        SPUtil.saveInt(context, "cycling_calorie", 0);
        SPUtil.saveInt(context, "cycling_mduration", 0);
        SPUtil.saveFloat(context, "cycling_maxspeed", 0);
        SPUtil.saveFloat(context, "cycling_avgspeed", 0);
        SPUtil.saveFloat(context, "cycling_wholeavgspeed", 0);
        SPUtil.saveInt(context, "cycling_maxcandece", 0);
        SPUtil.saveInt(context, "cycling_maxheart", 0);
        SPUtil.saveInt(context, "climbing", 0);
        SPUtil.saveString(context, "cycling_lastaltitude", null);
        SPUtil.saveString(context, "lastlatlng", null);
        SPUtil.saveBoolean(context, "ismovelocation", false);
        SPUtil.saveLong(context, "cycling_starttime", 0);
        SPUtil.saveLong(context, "cycling_endtime", 0);
        SPUtil.saveString(context, "cycling_startaddress", null);
        // Sample rows are deleted in one committed transaction, and the listener is told only
        // after the commit; if anything throws, finally still closes Realm and the listener is not
        // called.
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            realm.where(RealmCyclingData.class)
                    .findAll()
                    .deleteAllFromRealm();
            realm.commitTransaction();
            listnenr.clearCyclingDataSuccess();
        } finally {
            realm.close();
        }
    }

    @Override
    public void createFragmentRadom() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", AVUser.getCurrentUser().getObjectId());
        // Keeps only the part before the first comma, e.g. A,B,C gives A.
        params.put("province", SPUtil.getStringValue(context, "cycling_startaddress", "").split(",")[0]);
        params.put("change", 5000);
        AVCloud.callFunctionInBackground("createFragmentRadom", params, new FunctionCallback<Object>() {
            @Override
            public void done(Object o, AVException e) {
            }
        });
    }

    /**
     * Integer average of the heart values over all cached rows, computed only while
     * cycling_isconnect_xinlu is set, and 0 otherwise.
     */
    private int getAvgHeart() {
        int size;
        int heart = 0;
        if (SPUtil.getBooleanValue(context, "cycling_isconnect_xinlu", false)) {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.beginTransaction();
                RealmResults<RealmCyclingData> realmResults = realm.where(RealmCyclingData.class)
                        .findAll();
                for (RealmCyclingData cyclingData : realmResults) {
                    heart += cyclingData.realmGet$heart();
                }
                // The row count is taken before Realm closes, and the division follows the finally
                // block, e.g. 120, 131 and 140 sum to 391, and 391 / 3 truncates to 130.
                size = realmResults.size();
            } finally {
                realm.close();
            }
            return heart / size;
        } else {
            return 0;
        }
    }

    /**
     * Same pattern as getAvgHeart for cadence, gated by cycling_isconnect_tapin instead.
     */
    private int getAvgCadence() {
        int size;
        int cadence = 0;
        if (SPUtil.getBooleanValue(context, "cycling_isconnect_tapin", false)) {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.beginTransaction();
                RealmResults<RealmCyclingData> realmResults = realm.where(RealmCyclingData.class)
                        .findAll();
                for (RealmCyclingData CyclingData : realmResults) {
                    cadence += CyclingData.realmGet$cadence();
                }
                size = realmResults.size();
            } finally {
                realm.close();
            }
            // Integer division truncates, e.g. cadences 85, 90 and 92 sum to 267, and 267 / 3
            // gives 89.
            return cadence / size;
        } else {
            return 0;
        }
    }

    /**
     * Produces the ridingData JSON for saveRecord from every cached sample row.
     */
    private String getCacheLocations() {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            RealmResults<RealmCyclingData> realmResults = realm.where(RealmCyclingData.class)
                    .findAll();
            List<CyclingData> locations = new ArrayList<>();
            for (RealmCyclingData realmCyclingData : realmResults) {
                // Each row is copied into a plain CyclingData, because Realm-managed objects
                // cannot be read after the instance is closed.
                CyclingData cyclingData = new CyclingData();
                cyclingData.speed = realmCyclingData.realmGet$speed();
                cyclingData.heart = realmCyclingData.realmGet$heart();
                cyclingData.cadence = realmCyclingData.realmGet$cadence();
                cyclingData.altitude = realmCyclingData.realmGet$altitude();
                cyclingData.latitude = realmCyclingData.realmGet$latitude();
                cyclingData.longitude = realmCyclingData.realmGet$longitude();
                cyclingData.mileage = realmCyclingData.realmGet$mileage();
                cyclingData.time = realmCyclingData.realmGet$time();
                locations.add(cyclingData);
            }
            // Serialized inside the try block, so the string is complete before finally closes
            // Realm.
            String locaDatas = JSON.toJSONString(locations);
            return locaDatas;
        } finally {
            realm.close();
        }
    }
}
