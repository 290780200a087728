/*
 * Keeps the signed-in user's cycling records in a local Realm store in step with the remote
 * "MTTRecord" class, and builds the month-grouped timeline from the local copy.
 * getUnDownloadRecord reports the remote record ids missing locally, and downLoadRecord copies
 * those records into Realm. getTimelineData totals mileage per month and fills each month with its
 * records through getMonthData. deleteRecord removes a record locally and then remotely, while
 * getTotalData writes cloud-computed totals straight into three text views. Apart from
 * getTotalData, results and errors go back through the listener given to the constructor, most of
 * them from background callbacks.
 */
package com.ralnefen.ucccycling.cycling.model;

import android.content.Context;

import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.AVUtils;
import com.avos.avoscloud.DeleteCallback;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.FunctionCallback;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.ralnefen.ucccycling.cycling.bean.RealmRecordData;
import com.ralnefen.ucccycling.cycling.bean.TimelineMonthData;
import com.ralnefen.ucccycling.cycling.bean.TimelineRecordItemData;
import com.ralnefen.ucccycling.cycling.contract.TimeLineContract;
import com.ralnefen.ucccycling.utils.MathUtil;
import com.ralnefen.ucccycling.utils.TimeUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;
import com.orhanobut.logger.Logger;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeLineModel implements TimeLineContract.Model {

    private Context context;
    public TimeLineContract.OnHttpStateListnenr listnenr;
    /**
     * Read once at construction, so a later login or logout is not seen by this instance; the
     * user-filtered queries below all use this object's id.
     */
    private AVUser avUser = AVUser.getCurrentUser();

    /**
     * The listener receives every success and failure except those of getTotalData, which updates
     * its views directly.
     */
    public TimeLineModel(Context context, TimeLineContract.OnHttpStateListnenr listnenr) {
        this.context = context;
        this.listnenr = listnenr;
    }

    @Override
    public void getUnDownloadRecord() {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            RealmResults<RealmRecordData> results = realm.where(RealmRecordData.class)
                    .equalTo("userId", avUser.getObjectId())
                    .findAll();
            // Ids already stored locally are collected so the remote query can exclude them and
            // return only records not yet downloaded.
            List<String> localrecordIdList = new ArrayList<>();
            for (RealmRecordData realmRecordData : results) {
                localrecordIdList.add(realmRecordData.realmGet$recordId());
            }
            AVQuery<AVObject> query = new AVQuery<>("MTTRecord");
            query.whereNotContainedIn("recordId", localrecordIdList);
            query.whereEqualTo("userId", avUser.getObjectId());
            // At most 1000 ids come back per call; any beyond that stay absent locally, so a later
            // call reports them once these are downloaded.
            query.limit(1000);
            // The callback runs after the finally block has closed the Realm, so it touches only
            // the remote results and never the local ones.
            query.findInBackground(new FindCallback<AVObject>() {
                @Override
                public void done(List<AVObject> list, AVException e) {
                    if (e == null) {
                        List recordIdList = new ArrayList<>();
                        for (AVObject avObject : list) {
                            recordIdList.add(avObject.get("recordId"));
                        }
                        listnenr.getUnDownloadRecordSuccess(recordIdList);
                    } else {
                        listnenr.getUnDownloadRecordFaild(e.getMessage());
                    }
                }
            });
        } finally {
            realm.close();
        }
    }

    @Override
    public void downLoadRecord(List<String> recordIdList) {
        AVQuery<AVObject> avQuery = new AVQuery<>("MTTRecord");
        avQuery.whereContainedIn("recordId", recordIdList);
        avQuery.limit(1000);
        avQuery.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (e == null) {
                    Realm realm = Realm.getDefaultInstance();

                    try {
                        for (AVObject avObject : list) {
                            // Each record gets its own transaction, committed at the end of its
                            // loop pass.
                            realm.beginTransaction();
                            RealmRecordData realmRecordData = realm.createObject(RealmRecordData.class);
                            realmRecordData.realmSet$objectId(avObject.getObjectId());
                            realmRecordData.realmSet$userId(avObject.getString("userId"));
                            realmRecordData.realmSet$recordId(avObject.getString("recordId"));
                            realmRecordData.realmSet$recordName(avObject.getString("recordName"));
                            realmRecordData.realmSet$duration(avObject.getInt("duration"));
                            realmRecordData.realmSet$wholeTime(avObject.getInt("wholeTime"));
                            realmRecordData.realmSet$avgSpeed((float) avObject.getDouble("avgSpeed"));
                            realmRecordData.realmSet$maxSpeed((float) avObject.getDouble("maxSpeed"));
                            realmRecordData.realmSet$avgCadence(avObject.getInt("avgCadence"));
                            realmRecordData.realmSet$maxCadence(avObject.getInt("maxCadence"));
                            realmRecordData.realmSet$avgHeart(avObject.getInt("avgHeart"));
                            realmRecordData.realmSet$maxHeart(avObject.getInt("maxHeart"));
                            realmRecordData.realmSet$mileage((float) avObject.getDouble("mileage"));
                            realmRecordData.realmSet$calorie(avObject.getInt("calorie"));
                            realmRecordData.realmSet$bikeName(avObject.getString("bikeName"));
                            realmRecordData.realmSet$ridingData(avObject.getString("ridingData"));
                            realmRecordData.realmSet$startDate(avObject.getString("startDate"));
                            realmRecordData.realmSet$endDate(avObject.getString("endDate"));
                            realmRecordData.realmSet$startAddress(avObject.getString("startAddress"));
                            realmRecordData.realmSet$describtion(avObject.getString("describtion"));
                            // Photos are stored as a JSON string of the remote list, or an empty
                            // string when the field is absent.
                            realmRecordData.realmSet$photos(avObject.getList("photos") == null ?
                                    "" : new Gson().toJson(avObject.getList("photos")));
                            realmRecordData.realmSet$ridingType(avObject.getInt("ridingType"));
                            // Only the thumbnail's URL is kept locally, with an empty string when
                            // there is no file.
                            realmRecordData.realmSet$thumbnail(avObject.getAVFile("thumbnail") == null ?
                                    "" : avObject.getAVFile("thumbnail").getUrl());
                            // A record that came from the server counts as already uploaded; its
                            // scored and rectified flags start false.
                            realmRecordData.realmSet$isUploaded(true);
                            realmRecordData.realmSet$isScored(false);
                            realmRecordData.realmSet$isRectified(false);
                            realm.commitTransaction();
                        }
                        // Reports how many records the query returned, which can be fewer than the
                        // ids asked for if some no longer exist remotely.
                        listnenr.downloadRecordSuccess(list.size());
                    } finally {
                        realm.close();
                    }
                } else {
                    Logger.d(e.getMessage());
                    listnenr.downloadRecordFaild(e.getMessage());
                }
            }
        });
    }

    @Override
    public void getTimelineData() {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            RealmResults<RealmRecordData> allData = realm.where(RealmRecordData.class)
                    .equalTo("userId", avUser.getObjectId())
                    .findAll().sort("endDate");

            String lastyear = null;
            String lastmonth = null;
            float mileage = 0;

            List<TimelineMonthData> monthDataList = new ArrayList<>();

            // Sum the mileage of consecutive records that share the same year and month
            for (int i = 0; i < allData.size(); i++) {
                String endDateStr = allData.get(i).realmGet$endDate();
                String year = TimeUtil.getYearByString(endDateStr);
                String month = TimeUtil.getMonthByString(endDateStr);
                // A new month group starts at the first record, when the year or month changes, or
                // when the month is null. With mileages 10 and 5 in one month and 8 in the next,
                // group one reaches 15, is added when the third record starts group two at 8, and
                // group two is added on the last pass.
                if (lastyear == null || !lastyear.equals(year) || !(month != null && month.equals(lastmonth))) {
                    // The first record has no previous group to flush.
                    if (i != 0) {
                        monthDataList.add(new TimelineMonthData(Integer.parseInt(lastyear), Integer.parseInt(lastmonth), mileage));
                    }
                    lastyear = year;
                    lastmonth = month;
                    mileage = allData.get(i).realmGet$mileage();
                } else {
                    mileage = mileage + allData.get(i).realmGet$mileage();
                }
                // The last group has no following record to trigger its flush, so it is added
                // here.
                if (i == allData.size() - 1) {
                    monthDataList.add(new TimelineMonthData(Integer.parseInt(lastyear), Integer.parseInt(lastmonth), mileage));
                }
            }

            if (!monthDataList.isEmpty()) {
                List<MultiItemEntity> itemEntities = new ArrayList<>();
                for (int i = 0; i < monthDataList.size(); i++) {
                    TimelineMonthData monthData = monthDataList.get(i);
                    // Each month's records are fetched with a separate Realm query and attached as
                    // sub-items of that month.
                    List<TimelineRecordItemData> realmResults = getMonthData(monthData);
                    for (int j = 0; j < realmResults.size(); j++) {
                        monthData.addSubItem(realmResults.get(j));
                    }
                    // Inserting at index 0 makes the adapter list newest month first, while
                    // monthDataList stays oldest first, so its last element passed below is the
                    // newest month.
                    itemEntities.add(0, monthData);
                }
                listnenr.getTimelineDataSuccess(itemEntities, monthDataList, monthDataList.get(monthDataList.size() - 1));
            } else {
                // Having no local records is reported as a failure rather than as an empty
                // success.
                listnenr.getTimelineDataFaild("未在本地查询到任何骑行记录");
            }

        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    private List<TimelineRecordItemData> getMonthData(TimelineMonthData monthData) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            List<TimelineRecordItemData> itemList = new ArrayList<>();

            // Months are zero-padded to two digits, so 3 becomes "03" and 11 stays "11", matching
            // the year-month prefix of endDate.
            String month = monthData.month >= 10 ? (monthData.month + "") : ("0" + monthData.month);

            String format = monthData.year + "-" + month;
            // The beginsWith match on "year-MM" selects one month's records, which are listed
            // newest first.
            RealmResults<RealmRecordData> monthRealmResults = realm.where(RealmRecordData.class)
                    .equalTo("userId", avUser.getObjectId())
                    .beginsWith("endDate", format)
                    .findAll().sort("endDate", Sort.DESCENDING);
            for (RealmRecordData realmResult : monthRealmResults) {
                TimelineRecordItemData itemData = new TimelineRecordItemData();
                itemData.recordId = realmResult.realmGet$recordId();
                // Names longer than 7 characters are cut to their first 7 plus "...", so a
                // 10-character name shows 7 characters and the ellipsis.
                itemData.recordName = realmResult.realmGet$recordName().length() > 7 ?
                        realmResult.realmGet$recordName().substring(0, 7) + "..." : realmResult.realmGet$recordName();
                itemData.wholeTime = realmResult.realmGet$wholeTime();
                itemData.mileage = realmResult.realmGet$mileage();
                itemData.thumbnail = realmResult.realmGet$thumbnail();
                itemData.recordDate = realmResult.realmGet$endDate();
                itemData.isUploaded = realmResult.realmGet$isUploaded();
                itemData.ridingType = realmResult.realmGet$ridingType();
                itemData.markerNum = 0;
                itemList.add(itemData);
            }
            realm.close();
            return itemList;
        } catch (Throwable e) {
            if (realm != null) {
                realm.close();
            }
            return new ArrayList<>();
        }
    }

    @Override
    public void deleteRecord(String recordId, final int position) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // This matches every local record with the id, without filtering by user.
            RealmResults<RealmRecordData> realmResults = realm.where(RealmRecordData.class)
                    .equalTo("recordId", recordId)
                    .findAll();
            // The local delete is committed before the remote delete starts, so the record is gone
            // locally even when the remote delete fails.
            realm.beginTransaction();
            realmResults.deleteAllFromRealm();
            realm.commitTransaction();

            AVQuery<AVObject> avQuery = new AVQuery<>("MTTRecord");
            avQuery.whereEqualTo("recordId", recordId);
            // Only the remote result reaches the listener, and the adapter position is handed back
            // with a success so the caller can drop that row.
            avQuery.deleteAllInBackground(new DeleteCallback() {
                @Override
                public void done(AVException e) {
                    if (e == null) {
                        listnenr.deleteRecordSuccess(position);
                    } else {
                        listnenr.deleteRecordFaild(e.getMessage());
                    }
                }
            });

            realm.close();
        } catch (Throwable e) {
            if (realm != null) {
                realm.close();
            }
        }
    }

    @Override
    public void getTotalData(String userId, final FontAwesomeTextView mileageTextView, final FontAwesomeTextView durationtextView, final FontAwesomeTextView paceTextView) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId);
        // The cloud function "getSummarize" computes the user's totals on the server from the
        // given userId.
        AVCloud.callFunctionInBackground("getSummarize", params, new FunctionCallback<Object>() {
            @Override
            public void done(Object object, AVException e) {
                if (e == null) {
                    try {
                        // The function's result is turned into JSON text and parsed so its numeric
                        // fields can be read by name.
                        JSONObject jsonObject = new JSONObject(AVUtils.toJSON(object));
                        // Each total goes through MathUtil.setScale with 2 before being shown; on
                        // any error the views keep their current text.
                        mileageTextView.setText(String.valueOf(MathUtil.setScale(jsonObject.getDouble("sumMileage"), 2)));
                        durationtextView.setText(String.valueOf(MathUtil.setScale(jsonObject.getDouble("sumDuration"), 2)));
                        paceTextView.setText(String.valueOf(MathUtil.setScale(jsonObject.getDouble("avgPace"), 2)));
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                } else {
                    e.printStackTrace();
                }
            }
        });
    }
}
