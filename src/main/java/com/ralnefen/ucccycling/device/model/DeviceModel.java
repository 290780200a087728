/*
 * Checks the newest cloud firmware entry and downloads its zip when it is newer than the local
 * version. It also converts raw BLE records into one ride record. Unlike ConnectDeviceModel,
 * saveDeviceData takes speed, distance, duration and the maximum values from its caller. It
 * derives only average heart rate, average cadence, calories and the start and end times from the
 * records. The record is saved to LeanCloud first and copied into Realm only after that save
 * succeeds. Every outcome is reported through the listener given to the constructor.
 */
package com.ralnefen.ucccycling.device.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.GetCallback;
import com.avos.avoscloud.GetDataCallback;
import com.avos.avoscloud.SaveCallback;
import com.clj.fastble.utils.HexUtil;
import com.ralnefen.ucccycling.cycling.bean.CyclingData;
import com.ralnefen.ucccycling.cycling.bean.RealmRecordData;
import com.ralnefen.ucccycling.device.bean.BleData;
import com.ralnefen.ucccycling.device.bean.BleDate;
import com.ralnefen.ucccycling.device.contract.DeviceContract;
import com.ralnefen.ucccycling.utils.CalorieUtil;
import com.ralnefen.ucccycling.utils.FileUtil;
import com.ralnefen.ucccycling.utils.MathUtil;
import com.ralnefen.ucccycling.utils.TimeUtil;
import com.ralnefen.ucccycling.utils.WatchUtil;
import com.orhanobut.logger.Logger;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class DeviceModel implements DeviceContract.Model {

    private Context context;
    public DeviceContract.OnHttpStatuListener listener;

    private AVUser avUser;

    //同步数据
    public int calorie = 0;
    /**
     * These per-save values are reset at the start of saveDeviceData and read by the upload
     * callback when it runs. avgHeart and avgCadence hold sums until the last record, when they
     * become averages.
     */
    public int avgCadence = 0;
    private int avgHeart = 0;
    private BleDate startDate = null;
    private BleDate endDate = null;

    public DeviceModel(Context context, DeviceContract.OnHttpStatuListener listener) {
        this.context = context;
        this.listener = listener;
        avUser = AVUser.getCurrentUser();
    }

    @Override
    public void updataVersion(final float localVersion) {
        // Fetches only the newest Firmware row by createdAt. A local 1.2 against cloud "1.3"
        // starts a download; equal or older cloud versions call notUpdataVersion with the local
        // version.
        AVQuery<AVObject> avQuery = new AVQuery<>("Firmware");
        avQuery.limit(1);
        avQuery.orderByDescending("createdAt");
        avQuery.getFirstInBackground(new GetCallback<AVObject>() {
            @Override
            public void done(AVObject avObject, AVException e) {
                if (e != null) {
                    listener.downloadError("云端固件包地址获取失败，请稍后再试" + e.getMessage());
                } else {
                    // Float.parseFloat throws NumberFormatException if the stored version text is
                    // not numeric.
                    float newVersion = Float.parseFloat(avObject.getString("version"));
                    if (localVersion < newVersion) {
                        // startDownLoad fires before the download begins, so the listener always
                        // hears it before downloadComplete or downloadError.
                        listener.startDownLoad();
                        AVFile file = avObject.getAVFile("fimware");
                        downLoadZip(file);
                    } else {
                        listener.notUpdataVersion(localVersion);
                    }
                }
            }
        });
    }

    /**
     * Saves the bytes under the name dfu.zip through FileUtil, which returns the saved path. A
     * null or empty path, as TextUtils.isEmpty sees it, is reported as a storage failure.
     */
    public void downLoadZip(AVFile file) {
        file.getDataInBackground(new GetDataCallback() {
            @Override
            public void done(byte[] bytes, AVException e) {
                if (e == null) {
                    String zipFileName = "dfu.zip";
                    String zipPath = FileUtil.saveContentToSdcard(zipFileName, bytes);
                    if (!TextUtils.isEmpty(zipPath)) {
                        listener.downloadComplete(zipPath);
                    } else {
                        listener.downloadError("云端固件包存储失败，请稍后再试");
                    }
                } else {
                    listener.downloadError("云端固件包下载失败，请稍后再试" + e.getMessage());
                }
            }
        });
    }

    @Override
    public void saveDeviceData(List<BleData> datas, float maxSpeed, int maxCadence, int maxHeart, float totalDistance, int exeTime, float avgDistance) {
        // Only the first record's length is checked. Every record must hold at least 10 bytes,
        // because indices 2 to 9 are read.
        if (datas.size() == 0 || datas.get(0).datas.length == 0) {
            listener.saveDeviceDataError("不完整数据无法保存");
            return;
        }
        Logger.d("同步數據---：" + maxSpeed + "-" + maxCadence + "-" + maxHeart + "-" + totalDistance + "-" + exeTime + "-" + avgDistance);
        // State from an earlier save is cleared so the sums below start at zero.
        startDate = null;
        endDate = null;
        calorie = 0;
        avgHeart = 0;
        avgCadence = 0;

        int weight = avUser.getInt("weight");
        List<CyclingData> cyclingDatas = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            byte[] data = datas.get(i).datas;
            //---------------------
            byte[] timeByte = new byte[3];
            // Byte 4 is the most significant of the 24-bit time, so 0x01, 0x02 and 0x03 read as
            // "030201", which is 197121.
            timeByte[2] = data[2];
            timeByte[1] = data[3];
            timeByte[0] = data[4];
            //---------------------
            byte[] heartByte = new byte[1];
            heartByte[0] = data[5];
            //---------------------
            byte[] speedByte = new byte[2];
            speedByte[0] = data[6];
            speedByte[1] = data[7];
            //---------------------
            byte[] cadenceByte = new byte[2];
            cadenceByte[0] = data[8];
            cadenceByte[1] = data[9];
            //---------------------
            BleDate date = WatchUtil.getBleDate(Long.parseLong(new String(HexUtil.encodeHex(timeByte)), 16));
            // Parsing hex text reads the byte as unsigned, so 0xB4 gives 180.
            int heart = Integer.parseInt(new String(HexUtil.encodeHex(heartByte)), 16);
            int speedValue = MathUtil.changeValue(speedByte[0],speedByte[1]);
            float speed = MathUtil.changeSpeed(context, speedValue);//处理速度
            int cadence = MathUtil.changeValue(cadenceByte[0],cadenceByte[1]);
            // Integer division truncates, so 185 gives 30.
            cadence = cadence / 6;//踏频的格式转换

            if (i == 0) {
                startDate = date;
            }
            if (i == datas.size() - 1) {
                endDate = date;
            }
            // The sum is divided by the record count on the last pass. Heart values 180 and 181
            // give 361 / 2 = 180; a single record keeps its own value.
            avgHeart += heart;
            if (i == datas.size() - 1) {
                avgHeart = avgHeart / datas.size();
            }
            avgCadence  += cadence;
            if (i == datas.size() - 1) {
                avgCadence = avgCadence / datas.size();
            }
            //---------------------
            float mileage = speed / 720;
            // Each record is expanded into 12 samples, and each sample adds a sixtieth of the
            // calorie value for that speed and weight.
            for (int j = 0; j < 12; j++) {
                calorie += CalorieUtil.calculateCalorie(speed,weight) / 60;

                CyclingData cyclingData = new CyclingData();
                cyclingData.heart = heart;
                cyclingData.speed = speed;
                cyclingData.cadence = cadence;
                cyclingData.time = 5;
                cyclingData.mileage = mileage;
                cyclingData.latitude = -1000.0;
                cyclingData.longitude = -1000.0;
                cyclingData.altitude = 0;
                cyclingDatas.add(cyclingData);
            }
        }

        String ridingData = JSON.toJSONString(cyclingDatas);
        String userId = avUser.getObjectId();
        final String recordId = userId + "_" + TimeUtil.getCurrentTimeSeconds();
        int recordHour = startDate.hour;
        final String recordName = TimeUtil.getHourByRecordName(recordHour);

        final int ridingType = 1;
        final String startDateStr = startDate.getDate();
        final String endDateStr = endDate.getDate();
        // This check runs before any upload. A non-positive span reports saveDeviceDataFaild, and
        // nothing is stored in the cloud or in Realm.
        final int wholeTime = TimeUtil.getBetweenTime(startDateStr, endDateStr);
        if (wholeTime<=0){
            listener.saveDeviceDataFaild("数据时间错误-0");
            return;
        }
        AVObject recordData = new AVObject("MTTRecord");
        recordData.put("userId", userId);
        recordData.put("recordId", recordId);
        recordData.put("recordName", recordName);

        recordData.put("ridingData", ridingData);
        recordData.put("ridingType", ridingType);
        recordData.put("startDate", startDateStr);
        recordData.put("endDate", endDateStr);
        // Duration, distance and average speed come straight from the caller. For example, a
        // totalDistance of 12345 becomes 12.345 before setScale rounds it to 2 places.
        recordData.put("duration",exeTime);
        recordData.put("mileage", MathUtil.setScale(totalDistance/1000, 2));
        recordData.put("maxHeart", maxHeart);
        recordData.put("avgHeart", avgHeart);
        recordData.put("maxSpeed", MathUtil.setScale(maxSpeed, 2));
        recordData.put("avgSpeed", MathUtil.setScale(avgDistance, 2));
        recordData.put("maxCadence", maxCadence);
        recordData.put("avgCadence", avgCadence);
        recordData.put("wholeTime", wholeTime);
        recordData.put("calorie", calorie);
        recordData.put("isRectified",false);
        recordData.put("isScored", false);

        // The Realm row is written only after the cloud save succeeds, and is flagged isUploaded =
        // true.
        recordData.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    Realm realm = null;
                    try {
                        realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        RealmRecordData realmRecordData = realm.createObject(RealmRecordData.class);

                        realmRecordData.userId = userId;
                        realmRecordData.recordId = recordId;
                        realmRecordData.recordName = recordName;

                        realmRecordData.ridingData = ridingData;
                        realmRecordData.ridingType = ridingType;
                        realmRecordData.startDate = startDateStr;
                        realmRecordData.endDate = endDateStr;
                        realmRecordData.duration = exeTime;
                        realmRecordData.mileage = MathUtil.setScale(totalDistance/1000, 2);
                        realmRecordData.maxSpeed = MathUtil.setScale(maxSpeed, 2);
                        realmRecordData.avgSpeed = MathUtil.setScale(avgDistance, 2);
                        realmRecordData.maxHeart = maxHeart;
                        realmRecordData.avgHeart = avgHeart;
                        realmRecordData.maxCadence = maxCadence;
                        realmRecordData.avgCadence = avgCadence;
                        realmRecordData.wholeTime = wholeTime;
                        realmRecordData.calorie = calorie;
                        realmRecordData.isUploaded = true;
                        realmRecordData.isRectified = false;
                        realmRecordData.isScored = false;
                        realm.commitTransaction();
                        listener.saveDeviceDataSuccess();
                    } finally {
                        // The Realm instance is closed whether or not the commit throws.
                        realm.close();
                    }
                } else {
                    // On a cloud failure nothing is written locally; only the error message is
                    // passed on.
                    listener.saveDeviceDataFaild(e.getMessage());
                }
            }
        });

    }
}
