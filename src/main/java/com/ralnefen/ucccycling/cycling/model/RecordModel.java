/*
 * Serves the ride-detail screen for one saved ride, looked up by recordId. getCyclingData reads
 * the ride from the default Realm and turns its ridingData JSON into statistics and charts, while
 * getPathData hands the path to RecordPathModel. Each edit to photos, name or description first
 * finds the MTTRecord row on LeanCloud through findRecord and saves the change there. Only after
 * that save succeeds does saveLocal write the same value into the local Realm rows. Results arrive
 * later, from LeanCloud callbacks, through the listener given to the constructor.
 */
package com.ralnefen.ucccycling.cycling.model;

import android.content.Context;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;
import com.avos.avoscloud.SaveCallback;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.ralnefen.ucccycling.cycling.bean.CyclingData;
import com.ralnefen.ucccycling.cycling.bean.RealmRecordData;
import com.ralnefen.ucccycling.cycling.bean.RecordData;
import com.ralnefen.ucccycling.cycling.contract.RecordContract;
import com.ralnefen.ucccycling.utils.ToastUtil;

import io.realm.Realm;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * One saved ride: reads it from Realm, and changes its name, description and photos both in the
 * MTTRecord on LeanCloud and in the local copy.
 */
public class RecordModel implements RecordContract.Model {
    private Context context;
    private RecordContract.OnHttpStateListnenr listnenr;

    public RecordModel(Context context, RecordContract.OnHttpStateListnenr listnenr) {
        this.context = context;
        this.listnenr = listnenr;
    }

    /**
     * Answers with the record, its average altitude, its speed over the whole time (km/h), the
     * metres climbed and descended, the altitude range, and the speed, cadence, altitude and heart
     * charts. A chart with no value above 0 is null.
     */
    @Override
    public void getCyclingData(String recordId) {
        // The managed object is copied out with copyFromRealm, then round-tripped through Gson
        // into a plain RecordData, so nothing used after realm.close in the finally block still
        // depends on the open Realm.
        Realm realm = Realm.getDefaultInstance();
        RecordData recordData;
        try {
            RealmRecordData data = realm.where(RealmRecordData.class).equalTo("recordId", recordId).findFirst();
            recordData = new Gson().fromJson(new Gson().toJson(data == null ? null : realm.copyFromRealm(data)), RecordData.class);
        } finally {
            realm.close();
        }
        // A ride with no ridingData counts as an empty list, which gives an average altitude of 0,
        // the range "0" and four null charts.
        List<CyclingData> points = recordData.ridingData == null ? new ArrayList<CyclingData>()
                : JSON.parseArray(recordData.ridingData, CyclingData.class);
        List<String> times = new ArrayList<>();
        // Climb and decline add up only the rises and the drops between neighbouring points. For
        // altitudes 100, 120, 110 the climb is 20, the decline 10, the range "100-120" and the
        // average 110; the average uses integer division, so it is rounded toward zero.
        int altitudeSum = 0, climb = 0, decline = 0;
        int minAltitude = Integer.MAX_VALUE, maxAltitude = Integer.MIN_VALUE;
        for (int i = 0; i < points.size(); i++) {
            CyclingData point = points.get(i);
            times.add(String.valueOf(point.time));
            altitudeSum += point.altitude;
            minAltitude = Math.min(minAltitude, point.altitude);
            maxAltitude = Math.max(maxAltitude, point.altitude);
            if (i > 0) {
                int rise = point.altitude - points.get(i - 1).altitude;
                climb += Math.max(rise, 0);
                decline += Math.max(-rise, 0);
            }
        }
        // A zero or negative wholeTime gives 0 instead of a division by it.
        float totalAvgSpeed = recordData.wholeTime > 0 ? recordData.mileage / recordData.wholeTime * 3600 : 0;
        // The four charts share the same times list as their x labels, one label per point, so
        // entry i of each chart sits under the time of point i.
        listnenr.getCyclingDataSuccess(recordData, points.isEmpty() ? 0 : altitudeSum / points.size(), totalAvgSpeed,
                climb, decline, points.isEmpty() ? "0" : minAltitude + "-" + maxAltitude,
                lineData(times, points, 0), lineData(times, points, 1), lineData(times, points, 2), lineData(times, points, 3));
    }

    /**
     * kind 0 speed, 1 cadence, 2 altitude, 3 heart.
     */
    private LineData lineData(List<String> times, List<CyclingData> points, int kind) {
        // Every point gets an Entry with its list index as the x index, even when its value is 0,
        // so the charts stay aligned with times.
        List<Entry> entries = new ArrayList<>();
        boolean hasValue = false;
        for (int i = 0; i < points.size(); i++) {
            CyclingData point = points.get(i);
            float value = kind == 0 ? point.speed : kind == 1 ? point.cadence : kind == 2 ? point.altitude : point.heart;
            // This flag only decides whether the chart is returned; a series that is all 0, such
            // as heart values that were never set, gives null for that chart.
            hasValue |= value > 0;
            entries.add(new Entry(value, i));
        }
        return hasValue ? new LineData(times, new LineDataSet(entries, "")) : null;
    }

    @Override
    public void getPathData(String recordId) {
        // RecordPathModel loads the path, and its latlngs and mapUtil are passed on unchanged to
        // this model's listener.
        new RecordPathModel(context, (latlngs, mapUtil) -> listnenr.getPathDataSuccess(latlngs, mapUtil)).getPathData(recordId);
    }

    /**
     * Stores the picture as an AVFile and adds its URL to the record's photos.
     */
    @Override
    public void uploadPhoto(LinearLayout linearLayout, String filePath, String recordId) {
        final AVFile file;
        try {
            // The upload is named after the last part of the path, so /x/photo.jpg becomes
            // photo.jpg. If the file cannot be opened, the failure is reported and nothing is
            // uploaded.
            file = AVFile.withAbsoluteLocalPath(new File(filePath).getName(), filePath);
        } catch (FileNotFoundException e) {
            listnenr.addPhotosFaild(e.getMessage());
            return;
        }
        file.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    // The URL is read only after the save succeeds, and removePhoto later matches
                    // photos by this same string.
                    changePhotos(linearLayout, file.getUrl(), recordId, true);
                } else {
                    listnenr.addPhotosFaild(e.getMessage());
                }
            }
        });
    }

    @Override
    public void removePhoto(LinearLayout linearLayout, String photo, String recordId) {
        // Removal only edits the record's list by value; the stored file is not deleted here.
        changePhotos(linearLayout, photo, recordId, false);
    }

    private void changePhotos(final LinearLayout linearLayout, final String photo, final String recordId, final boolean add) {
        // Shared by add and remove: fetch the cloud row, edit its photos list, save it, then
        // mirror the list locally. The add flag picks the success or failure callback.
        findRecord(recordId, new GetCallback<AVObject>() {
            @Override
            public void done(final AVObject record, AVException e) {
                if (e != null || record == null) {
                    photosFaild(add, e == null ? "未找到该骑行记录" : e.getMessage());
                    return;
                }
                // A missing list starts empty, and the edit is made on a copy that is then put
                // back. Adding does not check for duplicates, and remove drops only the first
                // equal entry; removing an absent URL still saves and reports success.
                final List<String> photos = record.getList("photos") == null ? new ArrayList<String>() : new ArrayList<String>(record.getList("photos"));
                if (add) {
                    photos.add(photo);
                } else {
                    photos.remove(photo);
                }
                record.put("photos", photos);
                record.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(AVException e) {
                        if (e != null) {
                            photosFaild(add, e.getMessage());
                            return;
                        }
                        // The local photos column holds the whole list as one JSON array string;
                        // the nulls leave name and description untouched.
                        saveLocal(recordId, null, null, new Gson().toJson(photos));
                        if (add) {
                            listnenr.addPhotosSuccess(linearLayout, photo, recordId);
                        } else {
                            listnenr.deletePhotosSuccess(linearLayout, photo, recordId);
                        }
                    }
                });
            }
        });
    }

    private void photosFaild(boolean add, String msg) {
        if (add) {
            listnenr.addPhotosFaild(msg);
        } else {
            listnenr.deletePhotosFaild(msg);
        }
    }

    @Override
    public void AddDesc(final String recordId, final String desc) {
        // The cloud key and the local column are both spelled describtion. On failure the listener
        // gets the record id and text back, not the error.
        update(recordId, "describtion", desc, new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    saveLocal(recordId, null, desc, null);
                    listnenr.AddDescSuccess(desc);
                } else {
                    listnenr.AddDescFaild(recordId, desc);
                }
            }
        });
    }

    @Override
    public void editRecordName(final RecordData recordData, final String recordName) {
        update(recordData.recordId, "recordName", recordName, new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    // The caller's RecordData is updated in memory too, so the screen's object
                    // matches the saved name without a reload.
                    recordData.recordName = recordName;
                    saveLocal(recordData.recordId, recordName, null, null);
                } else {
                    // A failed rename only shows a toast; the listener is not told.
                    ToastUtil.showToast(context, e.getMessage());
                }
            }
        });
    }

    private void update(String recordId, final String key, final String value, final SaveCallback callback) {
        findRecord(recordId, new GetCallback<AVObject>() {
            @Override
            public void done(AVObject record, AVException e) {
                if (e != null || record == null) {
                    // A missing row becomes an AVException with code 101, so the callback has one
                    // failure path for both cases.
                    callback.done(e != null ? e : new AVException(101, "未找到该骑行记录"));
                    return;
                }
                record.put(key, value);
                record.saveInBackground(callback);
            }
        });
    }

    private void findRecord(String recordId, GetCallback<AVObject> callback) {
        // If several MTTRecord rows share the recordId, only the one returned is edited.
        AVQuery<AVObject> query = new AVQuery<>("MTTRecord");
        query.whereEqualTo("recordId", recordId);
        query.getFirstInBackground(callback);
    }

    /**
     * Writes the changed values (those not null) into the local copies of the record.
     */
    private void saveLocal(String recordId, String recordName, String describtion, String photos) {
        // A null argument means "leave unchanged", so this cannot clear a field. Every local row
        // with the recordId is updated inside one transaction.
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            for (RealmRecordData data : realm.where(RealmRecordData.class).equalTo("recordId", recordId).findAll()) {
                if (recordName != null) {
                    data.realmSet$recordName(recordName);
                }
                if (describtion != null) {
                    data.realmSet$describtion(describtion);
                }
                if (photos != null) {
                    data.realmSet$photos(photos);
                }
            }
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }
}
