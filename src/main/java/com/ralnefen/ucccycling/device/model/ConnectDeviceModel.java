/*
 * Checks the newest firmware entry in LeanCloud, downloads its zip to external storage and hands
 * it to the activity to start a device firmware update. It also turns a list of raw BLE records
 * into one ride record. saveDeviceData decodes time, heart rate, speed and cadence from each
 * record and expands each record into twelve five-second samples. It sums totals into the instance
 * fields and saves an MTTRecord object to the cloud; only after that succeeds does it write a
 * matching RealmRecordData row locally. Firmware progress and errors are routed through casts to
 * ConnectDeviceActivity, while results go back through the listener given to the constructor.
 */
package com.ralnefen.ucccycling.device.model;

import android.content.Context;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.GetCallback;
import com.avos.avoscloud.GetDataCallback;
import com.avos.avoscloud.ProgressCallback;
import com.avos.avoscloud.SaveCallback;
import com.clj.fastble.utils.HexUtil;
import com.ralnefen.ucccycling.cycling.bean.CyclingData;
import com.ralnefen.ucccycling.cycling.bean.RealmRecordData;
import com.ralnefen.ucccycling.device.bean.BleData;
import com.ralnefen.ucccycling.device.bean.BleDate;
import com.ralnefen.ucccycling.device.contract.ConnectDeviceContract;
import com.ralnefen.ucccycling.device.ui.ConnectDeviceActivity;
import com.ralnefen.ucccycling.utils.CalorieUtil;
import com.ralnefen.ucccycling.utils.MathUtil;
import com.ralnefen.ucccycling.utils.TimeUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.utils.WatchUtil;

import io.realm.Realm;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ConnectDeviceModel implements ConnectDeviceContract.Model {
    /**
     * In the firmware callbacks this is cast to ConnectDeviceActivity, so any other Context type
     * throws ClassCastException there.
     */
    public Context context ;
    public ConnectDeviceContract.OnHttpStateListnenr listnenr;

    /**
     * The user is read once, at construction. saveDeviceData takes its "weight" for calories and
     * its object id for the record owner and id.
     */
    private AVUser avUser;

    public ConnectDeviceModel(Context context, ConnectDeviceContract.OnHttpStateListnenr listnenr) {
        this.context = context;
        this.listnenr = listnenr;
        avUser = AVUser.getCurrentUser();
    }

    //同步数据
        public float maxSpeed = 0;
        /**
         * These running totals cover one sync. saveDeviceData zeroes them before decoding, and the
         * upload callback reads them when it runs, not when the save starts.
         */
        public int maxCadence = 0;
        public int calorie = 0;
        public int avgCadence = 0;
        public float avgSpeed = 0;
        public float totalMileage = 0;
        public int duration = 0;
        private int countCadence = 0;
        private int sumCadence = 0;
        /**
         * These hold the decoded times of the first and last record. They supply the record-name
         * hour, the start and end strings and wholeTime.
         */
        private BleDate startDate = null;
        private BleDate endDate = null;

    @Override
    public void checkLeanCloudVersion(final boolean isCompare , final float localVersion) {
        // Only the newest Firmware row is fetched: the query sorts by createdAt descending with a
        // limit of 1.
        AVQuery<AVObject> avQuery = new AVQuery<>("Firmware");
        avQuery.limit(1);
        avQuery.orderByDescending("createdAt");
        avQuery.getFirstInBackground(new GetCallback<AVObject>() {
            @Override
            public void done(AVObject avObject, AVException e) {
                if (e == null) {

                    // The version is stored as text, and Float.valueOf throws
                    // NumberFormatException if that text is not numeric.
                    float newVersion = Float.valueOf(avObject.getString("version"));

                    AVFile file = avObject.getAVFile("fimware");
                    //判断是否比较版本
                    if (!isCompare) {
                            // With isCompare false, the firmware downloads whatever the two
                            // versions are.
                            downloadZIP(file);
                    } else {
                        // The comparison is strict. Cloud "1.3" against a local 1.2 downloads;
                        // equal versions hide the loading view and go on to nextTask.
                        if (newVersion > localVersion) {
                            downloadZIP(file);
                        } else {
                            ((ConnectDeviceActivity)context).hideLoading();
                            listnenr.nextTask();
                        }
                    }

                } else {
                    //重置按钮
                    listnenr.resetBtn();
                    ((ConnectDeviceActivity)context).hideLoading();

                    // On a query failure the button is reset and loading is hidden before the
                    // toast, so the user can retry.
                    ToastUtil.showToast(context, "版本查询失败，请稍后重试");
                }
            }
        });
    }

    /**
     * Fetches the file bytes in the background and shows progress as it goes. On success it writes
     * them to dfu.zip at the root of external storage, replacing any file already there, and then
     * starts the update. Each failure path runs the same three steps: resetBtn, hideLoading and a
     * toast with the exception message.
     */
    public void downloadZIP(AVFile file) {
        file.getDataInBackground(new GetDataCallback() {
            @Override
            public void done(final byte[] bytes, AVException e) {
                if (e != null) {
                    //重置按钮
                    listnenr.resetBtn();
                    ((ConnectDeviceActivity)context).hideLoading();
                    ToastUtil.showToast(context , e.getMessage());
                    return;
                }
                // The same path is rebuilt inside the Runnable below, and both must name the same
                // file.
                String  zipPath = Environment.getExternalStorageDirectory()+"/dfu.zip";
                try {
                    FileOutputStream outputStream = new FileOutputStream(new File(zipPath));
                    // Closing in finally releases the stream even when write fails; that
                    // IOException is then handled by the catch below.
                    try {
                        outputStream.write(bytes);
                    } finally {
                        outputStream.close();
                    }
                    ((ConnectDeviceActivity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((ConnectDeviceActivity)context).startDFU(true,false,true,0, Environment.getExternalStorageDirectory() + "/dfu.zip");
                        }
                    });
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                    //重置按钮
                    listnenr.resetBtn();
                    ((ConnectDeviceActivity)context).hideLoading();
                    ToastUtil.showToast(context , e1.getMessage());
                } catch (IOException e1) {
                    e1.printStackTrace();
                    //重置按钮
                    listnenr.resetBtn();
                    ((ConnectDeviceActivity)context).hideLoading();
                    ToastUtil.showToast(context , e1.getMessage());
                }
            }
        }, new ProgressCallback() {
            @Override
            public void done(Integer integer) {
                ((ConnectDeviceActivity)context).showLoading("正在下载最新固件..."+"("+integer+"%)");
            }
        });
    }

    @Override
    public void saveDeviceData(List<BleData> datas) {

        // Only the list size and the first record's length are checked. Every record must hold at
        // least 10 bytes, because indices 2 to 9 are read; a shorter one throws
        // ArrayIndexOutOfBoundsException.
        if (datas.size() == 0 || datas.get(0).datas.length == 0) {
            listnenr.saveDeviceDataError("不完整数据无法保存");
            return;
        }

        // Totals are zeroed so that a second sync on the same instance does not add to the
        // previous one.
        maxSpeed = avgSpeed = totalMileage = 0;
        maxCadence = calorie = avgCadence = duration = countCadence = sumCadence = 0;
        int weight = avUser.getInt("weight");
        List<CyclingData> cyclingDatas = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            byte[] data = datas.get(i).datas;
            //---------------------
            byte[] timeByte = new byte[3];
            // Bytes 2 to 4 are copied in reverse, so data[4] becomes the most significant byte.
            // For example, 0x01, 0x02 and 0x03 give the text "030201", which parses as 197121
            // before WatchUtil.getBleDate converts it.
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
            // Going through hex text and base 16 reads the byte as unsigned: 0xB4 gives 180, not
            // -76.
            int heart = Integer.parseInt(new String(HexUtil.encodeHex(heartByte)), 16);
            int speedValue = MathUtil.changeValue(speedByte[0], speedByte[1]);
            float speed = MathUtil.changeSpeed(context, speedValue);//处理速度
            int cadence = MathUtil.changeValue(cadenceByte[0], cadenceByte[1]);
            // Integer division truncates, so a raw value of 185 gives 30.
            cadence = cadence / 6;//踏频的格式转换
            // One cadence value is counted per record, not per sample, so avgCadence is a
            // per-record average.
            sumCadence += cadence;
            countCadence++;
            // With a single record, that record's time becomes both the start and the end.
            if (i == 0) {
                startDate = date;
            }
            if (i == datas.size() - 1) {
                endDate = date;
            }
            //-----------------------------
            if (speed > maxSpeed) {
                maxSpeed = speed;
            }
            //-----------------------------
            if (cadence > maxCadence) {
                maxCadence = cadence;
            }
            //---------------------
            float mileage = speed / 720;

                for (int j = 0; j < 12; j++) {
                    //这个是保存在总数中的
                    totalMileage += mileage;
                    duration+=5;
                    // The calorie value for the speed and weight is divided by 60 and added once
                    // for each of the 12 samples.
                    calorie += CalorieUtil.calculateCalorie(speed,weight) / 60;

                    CyclingData cyclingData = new CyclingData();
                    cyclingData.heart = heart;
                    cyclingData.speed = speed;
                    cyclingData.cadence = cadence;
                    // Time and mileage are stored as running totals. After two records, the last
                    // sample has time 120 and the full mileage.
                    cyclingData.time = duration;
                    cyclingData.mileage = totalMileage;
                    // -1000 lies outside any real latitude or longitude, so these samples carry no
                    // position.
                    cyclingData.latitude = -1000.0;
                    cyclingData.longitude = -1000.0;
                    cyclingData.altitude = 0;
                    cyclingDatas.add(cyclingData);
                }
        }

        // The same JSON text goes to both the cloud object and the Realm row.
        String ridingData = JSON.toJSONString(cyclingDatas);
        String userId = avUser.getObjectId();
        // The record id is the user's object id, "_" and the current time in seconds.
        final String recordId = userId + "_" + TimeUtil.getCurrentTimeSeconds();
        int recordHour = startDate.hour;
        final String recordName = TimeUtil.getHourByRecordName(recordHour);

        final int ridingType = 1;
        if (duration != 0) {
            // avgSpeed is totalMileage / duration × 3600. Two records at speed 36 give 1.2 / 120 ×
            // 3600 = 36.
            avgSpeed = totalMileage/ duration * 3600;
        }
        if (countCadence != 0) {
            // This is an integer average, so 30 and 31 give 30.
            avgCadence = sumCadence / countCadence;
        }
        final String startDateStr = startDate.getDate();
        final String endDateStr = endDate.getDate();
        int wholeTime = TimeUtil.getBetweenTime(startDateStr, endDateStr);
        AVObject recordData = new AVObject("MTTRecord");
        recordData.put("userId", userId);
        recordData.put("recordId", recordId);
        recordData.put("recordName", recordName);

        recordData.put("ridingData", ridingData);
        recordData.put("ridingType", ridingType);
        recordData.put("startDate", startDateStr);
        recordData.put("endDate", endDateStr);
        recordData.put("duration", duration);
        // Distance and speeds are rounded by MathUtil.setScale to 2 decimal places, identically
        // for the cloud object and the Realm row.
        recordData.put("mileage", MathUtil.setScale(totalMileage, 2));
        recordData.put("maxSpeed", MathUtil.setScale(maxSpeed, 2));
        recordData.put("avgSpeed", MathUtil.setScale(avgSpeed, 2));
        recordData.put("maxCadence", maxCadence);
        recordData.put("avgCadence", avgCadence);
        recordData.put("wholeTime", wholeTime);
        recordData.put("calorie", calorie);
        recordData.put("isRectified",false);
        recordData.put("isScored", false);

        // The local Realm copy is written only after the cloud save succeeds, which is why it is
        // flagged isUploaded = true.
        recordData.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    Realm realm = null;
                    try {
                        realm = Realm.getDefaultInstance();
                        // The row is created inside a transaction, and the transaction is
                        // committed before the listener hears of success.
                        realm.beginTransaction();
                        RealmRecordData realmRecordData = realm.createObject(RealmRecordData.class);

                        realmRecordData.userId = userId;
                        realmRecordData.recordId = recordId;
                        realmRecordData.recordName = recordName;

                        realmRecordData.ridingData = ridingData;
                        realmRecordData.ridingType = ridingType;
                        realmRecordData.startDate = startDateStr;
                        realmRecordData.endDate = endDateStr;
                        realmRecordData.duration = duration;
                        realmRecordData.mileage = MathUtil.setScale(totalMileage, 2);
                        realmRecordData.maxSpeed = MathUtil.setScale(maxSpeed, 2);
                        realmRecordData.avgSpeed = MathUtil.setScale(avgSpeed, 2);
                        realmRecordData.maxCadence = maxCadence;
                        realmRecordData.avgCadence = avgCadence;
                        realmRecordData.wholeTime = wholeTime;
                        realmRecordData.calorie = calorie;
                        realmRecordData.isUploaded = true;
                        realmRecordData.isRectified = false;
                        realmRecordData.isScored = false;
                        realm.commitTransaction();
                        listnenr.saveDeviceDataSuccess();
                    } finally {
                        // The Realm instance is closed whether or not the commit throws.
                        realm.close();
                    }
                } else {
                    // On a cloud failure no local row is written; only the error message is passed
                    // on.
                    listnenr.saveDeviceDataFaild(e.getMessage());
                }
            }
        });

    }

}
