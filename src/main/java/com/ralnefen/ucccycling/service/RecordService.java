/*
 * Records a ride in the background: it connects to up to three Bluetooth devices whose addresses
 * are stored in preferences, receives location fixes every second, and keeps running totals in
 * SPUtil preferences, such as mileage, durations, averages, maxima and climbing. Sensor
 * notifications update the public fields bleheart, blecadence and bleSpeed. Each accepted location
 * fix copies those fields into a new Realm row, together with the current mileage and duration. A
 * one-second timer advances the duration counters and recomputes the average speeds from the
 * stored mileage. Results reach the UI by broadcasts, and onDestroy stops every source, then
 * either signals an unfinished ride or stores the end time.
 */
package com.ralnefen.ucccycling.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FunctionCallback;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.HexUtil;
import com.google.gson.Gson;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseApplication;
import com.ralnefen.ucccycling.base.BaseConfig;
import com.ralnefen.ucccycling.cycling.bean.RealmCyclingData;
import com.ralnefen.ucccycling.cycling.ui.CyclingActivity;
import com.ralnefen.ucccycling.main.bean.MapTreasurePoint;
import com.ralnefen.ucccycling.utils.CalorieUtil;
import com.ralnefen.ucccycling.utils.MathUtil;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.orhanobut.logger.Logger;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements BDLocationListener so the location service delivers fixes straight to
 * onReceiveLocation. onBind returns null, so the service is used only by starting it.
 */
public class RecordService extends Service implements BDLocationListener {
    private LocationService locationService;
    private Timer timer, tryConnectTimer;
    /**
     * These hold the latest sensor readings from the most recent notification and are copied into
     * each Realm row. They stay 0 until a notification arrives.
     */
    public int bleheart, blecadence;
    public float bleSpeed;
    /**
     * Each connect method reads its address from preferences and uses it as the MAC filter of the
     * scan rule.
     */
    private String deviceStopWatch, deviceHeart, deviceCadence;
    private CalorieUtil calorieUtil;
    /**
     * Timer threads in tryConnect read this flag. It is volatile so that the value set in
     * onDestroy is seen there and scheduled reconnects stop.
     */
    private volatile boolean destroyed;
    /**
     * Set after the first tapin connection so the chain to connectSudu or connectXinlv starts only
     * once and does not restart on every reconnect.
     */
    private boolean tapinChained;

    @Override
    public void onCreate() {
        super.onCreate();

        calorieUtil = new CalorieUtil();

        // The order is: initDevice starts the BLE chain, initLication registers for fixes,
        // initTimerTask starts the one-second counter, and saveStartInit stamps the start time and
        // resets the last altitude.
        initDevice();

        initLication();

        initTimerTask();

        saveStartInit();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Starts only the first flagged device, in the order tapin, sudu, xinlu. The others are
     * started from connection success callbacks, so the devices connect one after another rather
     * than scanning at once.
     */
    private void initDevice() {
        if (SPUtil.getBooleanValue(getApplicationContext(), "cycling_isconnect_tapin", false)) {
            connectTapin();
        } else if (SPUtil.getBooleanValue(getApplicationContext(), "cycling_isconnect_sudu", false)) {
            connectSudu();
        } else if (SPUtil.getBooleanValue(getApplicationContext(), "cycling_isconnect_xinlu", false)) {
            connectXinlv();
        }
    }

    /**
     * Sets the shared BleManager scan rule to the stored cadence address with the configured
     * timeout, then scans and connects. A miss, a connect failure or a disconnect not flagged as
     * active schedules a type 1 retry through tryConnect.
     */
    public void connectTapin() {
        deviceCadence = SPUtil.getStringValue(getApplicationContext(), "device_cadence", null);
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setServiceUuids(null)
                .setDeviceName(false)
                .setDeviceMac(deviceCadence)
                .setAutoConnect(false)
                .setScanTimeOut(BaseConfig.BLUE_SCAN_TIME)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
        BleManager.getInstance().scanAndConnect(new BleScanAndConnectCallback() {
            @Override
            public void onScanFinished(BleDevice scanResult) {
                // A null result means no device matched the rule before the scan timeout.
                if (scanResult == null) tryConnect(1);
            }

            @Override
            public void onConnectFail(BleException exception) {
                tryConnect(1);
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // The notification is opened before chaining, so cadence data can start arriving
                // while the next device is still scanning.
                openTapinNotification(bleDevice);
                if (tapinChained) return;
                tapinChained = true;
                if (SPUtil.getBooleanValue(getApplicationContext(), "cycling_isconnect_sudu", false)) {
                    connectSudu();
                } else if (SPUtil.getBooleanValue(getApplicationContext(), "cycling_isconnect_xinlu", false)) {
                    connectXinlv();
                }
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                // Disconnects flagged as active are not retried.
                if (!isActiveDisConnected) {
                    tryConnect(1);
                }
            }

            @Override
            public void onScanStarted(boolean success) {
            }

            @Override
            public void onStartConnect() {
            }

        });
    }


    /**
     * Same scan and connect pattern for the stored stopwatch address, retrying as type 2. A
     * successful connection then starts connectXinlv when xinlu is flagged.
     */
    public void connectSudu() {
        deviceStopWatch = SPUtil.getStringValue(getApplicationContext(), "device_stopwatch", null);
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setServiceUuids(null)
                .setDeviceName(false)
                .setDeviceMac(deviceStopWatch)
                .setAutoConnect(false)
                .setScanTimeOut(BaseConfig.BLUE_SCAN_TIME)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
        BleManager.getInstance().scanAndConnect(new BleScanAndConnectCallback() {
            @Override
            public void onScanFinished(BleDevice scanResult) {
                if (scanResult == null) tryConnect(2);
            }

            @Override
            public void onConnectFail(BleException exception) {
                tryConnect(2);
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                openSuduNotification(bleDevice);
                if (SPUtil.getBooleanValue(getApplicationContext(), "cycling_isconnect_xinlu", false)) {
                    connectXinlv();
                }
            }

            @Override
            public void onStartConnect() {
            }

            @Override
            public void onScanStarted(boolean success) {
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                if (!isActiveDisConnected) {
                    tryConnect(2);
                }
            }

        });
    }

    /**
     * Same pattern for the stored heart address, retrying as type 3. This is the end of the chain,
     * so success only opens notifications.
     */
    public void connectXinlv() {
        deviceHeart = SPUtil.getStringValue(getApplicationContext(), "device_heart", null);
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setServiceUuids(null)
                .setDeviceName(false)
                .setDeviceMac(deviceHeart)
                .setAutoConnect(false)
                .setScanTimeOut(BaseConfig.BLUE_SCAN_TIME)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
        BleManager.getInstance().scanAndConnect(new BleScanAndConnectCallback() {
            @Override
            public void onScanFinished(BleDevice scanResult) {
                if (scanResult == null) tryConnect(3);
            }

            @Override
            public void onStartConnect() {
            }

            @Override
            public void onConnectFail(BleException exception) {
                tryConnect(3);
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                openXinlvNotification(bleDevice);
            }

            @Override
            public void onScanStarted(boolean success) {
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                if (!isActiveDisConnected) {
                    tryConnect(3);
                }
            }

        });
    }

    /**
     * Subscribes to characteristic fff1 under service fff0. A subscription failure drops the link
     * and retries the whole scan and connect after a second.
     */
    public void openTapinNotification(final BleDevice bleDevice) {
        BleManager.getInstance().notify(
                bleDevice,
                "0000fff0-0000-1000-8000-00805f9b34fb",
                "0000fff1-0000-1000-8000-00805f9b34fb",
                new BleNotifyCallback() {

                    @Override
                    public void onNotifySuccess() {
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        BleManager.getInstance().disconnect(bleDevice);
                        tryConnect(1);
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        HexUtil.formatHexString(data);
                        // MathUtil.changeValue combines the first two bytes, and the result is
                        // divided by 6 with integer division. For example, a combined value of 540
                        // gives 90, which is then checked against the stored maximum and
                        // broadcast.
                        blecadence = MathUtil.changeValue(data[0], data[1]) / 6;
                        saveMaxCandece(blecadence);
                        updateCadence();
                        Logger.d("踏频" + blecadence);
                    }
                });
    }

    /**
     * Uses the same service and characteristic as tapin, but it only sets bleSpeed. No maximum is
     * kept and nothing is broadcast here; onReceiveLocation reads the value on the next fix.
     */
    public void openSuduNotification(final BleDevice bleDevice) {
        BleManager.getInstance().notify(
                bleDevice,
                "0000fff0-0000-1000-8000-00805f9b34fb",
                "0000fff1-0000-1000-8000-00805f9b34fb",
                new BleNotifyCallback() {

                    @Override
                    public void onNotifySuccess() {
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        BleManager.getInstance().disconnect(bleDevice);
                        tryConnect(2);
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        HexUtil.formatHexString(data);
                        // MathUtil.changeSpeed converts the combined first two bytes using the
                        // context, and the result is rounded to two decimals.
                        bleSpeed = MathUtil
                                .setScale(MathUtil.changeSpeed(getApplicationContext(), MathUtil.changeValue(data[0], data[1])), 2);
                        Logger.d("速度" + bleSpeed);

                    }
                });
    }

    /**
     * Subscribes to the standard Bluetooth Heart Rate service 0x180D and its Heart Rate
     * Measurement characteristic 0x2A37, retrying as type 3 on failure.
     */
    public void openXinlvNotification(final BleDevice bleDevice) {
        BleManager.getInstance().notify(
                bleDevice,
                "0000180D-0000-1000-8000-00805f9b34fb",
                "00002A37-0000-1000-8000-00805f9b34fb",
                new BleNotifyCallback() {

                    @Override
                    public void onNotifySuccess() {
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        BleManager.getInstance().disconnect(bleDevice);
                        tryConnect(3);
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        String hexStr = HexUtil.formatHexString(data);
                        // With two hex digits per byte, characters 2 and 3 are the second byte,
                        // parsed as base 16. For example, bytes 0x00 0x48 give "0048" and a rate
                        // of 72.
                        int heart = Integer.valueOf(hexStr.substring(2, 4), 16);
                        // A zero reading leaves bleheart at its last value, but the maximum check
                        // and the broadcast still run with that value.
                        if (heart > 0) {
                            bleheart = Integer.valueOf(hexStr.substring(2, 4), 16);
                        }
                        saveMaxHeart(bleheart);
                        updateHeart();
                        Logger.d("心率" + bleheart);
                    }
                });
    }

    /**
     * Retries one device after 1000 ms on a new Timer: type 1 is tapin, 2 is sudu and 3 is xinlv,
     * and any other value does nothing. Both the call and the task check destroyed, so retries
     * stop after onDestroy even for earlier timers the field no longer references.
     */
    public void tryConnect(final int type) {
        if (destroyed) return;
        tryConnectTimer = new Timer();
        tryConnectTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (destroyed) return;
                if (type == 1) {
                    Logger.d("踏频重连");
                    connectTapin();
                } else if (type == 2) {
                    Logger.d("速度重连");
                    connectSudu();
                } else if (type == 3) {
                    Logger.d("心率重连");
                    connectXinlv();
                }
            }
        }, 1000);

    }

    private void initLication() {
        // Takes the shared LocationService from BaseApplication and requests GPS fixes in bd09ll
        // coordinates every 1000 ms, which are delivered to onReceiveLocation.
        locationService = ((BaseApplication) getApplicationContext()).locationService;
        LocationClientOption mOption = new LocationClientOption();
        mOption.setOpenGps(true);
        mOption.setCoorType("bd09ll"); // 设置坐标类型
        mOption.setScanSpan(1000);
        locationService.setLocationOption(mOption);
        locationService.registerListener(this);
        locationService.start();
    }


    /**
     * Ticks every second after a one-second delay, on the timer's own thread.
     */
    public void initTimerTask() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // When cycling_isautopause is true the whole tick is skipped, so neither duration
                // grows and the averages are left as they are.
                if (!SPUtil.getBooleanValue(getApplicationContext(), "cycling_isautopause", false)) {
                    // onReceiveLocation writes ismovelocation from the latest fix's speed, so
                    // cycling_mduration counts only seconds that follow a moving fix.
                    if (SPUtil.getBooleanValue(getApplicationContext(), "ismovelocation", false)) {
                        saveMoveDeration();
                    }
                    saveDuration();
                    // The durations are incremented first so both averages use the new counts.
                    saveWholeAvgSpeed();
                    saveAvgSpeed();
                }
            }
        }, 1000, 1000);
    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start call rebuilds the notification that opens CyclingActivity and keeps the
        // service in the foreground under id 273.
        Notification.Builder builder = new Notification.Builder(this);
        Intent notificationIntent = new Intent(this, CyclingActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, 0);
        builder.setContentIntent(pendingIntent);
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setTicker("Foreground Service Start");
        // 设置标题
        builder.setContentTitle("放肆骑");
        // 设置内容
        builder.setContentText("骑行记录中...");
        Notification notification = builder.build();
        startForeground(273, notification);
        return super.onStartCommand(intent, 1, startId);
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        // Set before the BLE teardown so that any disconnect or failure callback reaching
        // tryConnect returns at once instead of scheduling a reconnect.
        destroyed = true;
        if (tryConnectTimer != null) tryConnectTimer.cancel();
        // Scanning and all BLE links are stopped first, then location updates and the tick timer.
        BleManager.getInstance().cancelScan();
        BleManager.getInstance().disconnectAllDevice();
        locationService.unregisterListener(this);
        locationService.stop();
        timer.cancel();
        // If the ride has not ended, a destroy broadcast is sent so a receiver can react.
        // Otherwise the end time is stored.
        if (!SPUtil.getBooleanValue(getApplicationContext(), "cycling_isend", false)) {
            Intent intent = new Intent("com.ralnefen.ucccycling.recordservice.destroy");
            sendBroadcast(intent);
        } else {
            saveEndTime();
        }
        super.onDestroy();
    }

    /**
     * Turns each location fix into at most one recorded track point and updates the ride totals
     * that depend on position.
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        // A fix that is null, reports a server error or has latitude Double.MIN_VALUE is ignored
        // and changes nothing.
        if (location == null || location.getLocType() == BDLocation.TypeServerError || location.getLatitude() == Double.MIN_VALUE
                || location.getLatitude() == Double.MIN_VALUE) {
            return;
        }
        // Stored for the timer, which counts moving seconds only while the latest fix reports a
        // speed above 0.
        if (location.getSpeed() > 0) {
            SPUtil.saveBoolean(getApplicationContext(), "ismovelocation", true);
        } else {
            SPUtil.saveBoolean(getApplicationContext(), "ismovelocation", false);
        }
        // Only fixes with an accuracy radius of 10 or less go further; any other fix updates only
        // ismovelocation.
        if (location.getRadius() <= 10) {
            String latlngStr = SPUtil.getStringValue(getApplicationContext(), "lastlatlng", null);
            LatLng newlatlng = new LatLng(location.getLatitude(), location.getLongitude());
            // No stored last point means this is the first accepted fix. It records the start
            // address, adds no mileage and skips the distance and rate test.
            if (latlngStr == null) {
                saveStartAddress(location.getCity() + "," + location.getDistrict());
            } else {
                LatLng flagLatLng = new Gson().fromJson(latlngStr, LatLng.class);
                double distance = DistanceUtil.getDistance(flagLatLng, newlatlng);
                // A later fix counts only if it lies at least 8 m from the last accepted point and
                // the metres per millisecond since the time stored under "cycling_flagtime" is at most
                // 100. For example, 12 m after 1000 ms gives 0.012 and passes. A rejected fix
                // returns here, so no Realm row is written and "lastlatlng" keeps the old point,
                // and the next fix is measured from that same point.
                if (distance >= BaseConfig.MIN_DISTANCE && distance / (System.currentTimeMillis() - SPUtil.getLongValue(getApplicationContext(), "cycling_flagtime", 0)) <= 100) {
                    // The treasure is found when a treasure ride is active, it was not found yet
                    // and the fix is within 100 m of it. The found flag is saved before the cloud
                    // call, so later fixes in range do not call it again unless the call fails.
                    if (isTreasure() && !SPUtil.getBooleanValue(getApplicationContext(), "cycling_treasurefind", false) && DistanceUtil.getDistance(newlatlng, getTreasureLatlng()) < 100) {
                        SPUtil.saveBoolean(getApplicationContext(), "cycling_treasurefind", true);
                        createUserFragment();
                    }
                    // The distance is added to cycling_mileage before the Realm row is built, so
                    // the row carries a mileage that includes this step.
                    saveMileage(distance);
                } else {
                    return;
                }
            }
            float speed;
            // bleSpeed is used while sudu is flagged as connected and the value is non-zero.
            // Otherwise the fix's own speed, rounded to two decimals, is used.
            if (SPUtil.getBooleanValue(getApplicationContext(), "cycling_isconnect_sudu", false)) {
                if (bleSpeed != 0) {
                    speed = bleSpeed;
                } else {
                    speed = MathUtil.setScale(location.getSpeed(), 2);
                }
            } else {
                speed = MathUtil.setScale(location.getSpeed(), 2);
            }
            // Writes one RealmCyclingData row per accepted fix. It holds the chosen speed, the
            // latest heart and cadence, the position, the altitude truncated to an int, and the
            // mileage and duration totals read at that moment.
            Realm mRealm = Realm.getDefaultInstance();
            try {
                mRealm.beginTransaction();
                RealmCyclingData realmCyclingData = mRealm.createObject(RealmCyclingData.class);
                realmCyclingData.realmSet$speed(speed);
                realmCyclingData.realmSet$heart(bleheart);
                realmCyclingData.realmSet$cadence(blecadence);
                realmCyclingData.realmSet$latitude(newlatlng.latitude);
                realmCyclingData.realmSet$longitude(newlatlng.longitude);
                realmCyclingData.realmSet$altitude((int) location.getAltitude());
                realmCyclingData.realmSet$mileage(SPUtil.getFloatValue(getApplicationContext(), "cycling_mileage", 0));
                realmCyclingData.realmSet$time(SPUtil.getIntValue(getApplicationContext(), "cycling_duration", 0));
                mRealm.commitTransaction();
                mRealm.close();
                // The chosen speed is written back into the location so the JSON sent to the map
                // carries it.
                location.setSpeed(speed);
                if (latlngStr == null) {
                    updateMapData(location, true);
                } else {
                    updateMapData(location, false);
                }
                calorieUtil.accumulateCalorie(getApplicationContext(), speed);
                saveClimbing((int) location.getAltitude());
                // The flag time and last point are saved after the row, so the next fix's distance
                // and rate test starts from this fix.
                saveFlagTime();
                saveMaxSpeed(speed);
                saveLastLatlng(newlatlng);
            } catch (Throwable e) {
                mRealm.close();
                throw e;
            }
        }
    }

    /**
     * Broadcasts datatype 0 with the whole fix as JSON, limited to this package. isFirstLoc is
     * true only for the first accepted fix.
     */
    private void updateMapData(BDLocation bdLocation, boolean isFirstLoc) {
        Intent intent = new Intent("com.ralnefen.ucccycling.recorduireceiver.addoverlay");
        intent.putExtra("datatype", 0);
        intent.putExtra("isFirstLoc", isFirstLoc);
        intent.putExtra("bdLocation", new Gson().toJson(bdLocation));
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * Broadcasts datatype 1 with blecadence on the same action as the map update. updateHeart uses
     * datatype 2, so receivers tell the three kinds apart by datatype.
     */
    public void updateCadence() {
        Intent intent = new Intent("com.ralnefen.ucccycling.recorduireceiver.addoverlay");
        intent.putExtra("datatype", 1);
        intent.putExtra("cadence", blecadence);
        sendBroadcast(intent);
    }

    public void updateHeart() {
        Intent intent = new Intent("com.ralnefen.ucccycling.recorduireceiver.addoverlay");
        intent.putExtra("datatype", 2);
        intent.putExtra("heart", bleheart);
        sendBroadcast(intent);
    }

    private boolean isTreasure() {
        return SPUtil.getBooleanValue(getApplicationContext(), "cycling_treasure", false);
    }

    /**
     * Parses the stored treasure JSON into a MapTreasurePoint and builds a LatLng from its
     * latitude and longitud fields.
     */
    private LatLng getTreasureLatlng() {
        String latlngStr = SPUtil.getStringValue(getApplicationContext(), "cycling_treasurelatlng", null);
        MapTreasurePoint treasurePoint = new Gson().fromJson(latlngStr, MapTreasurePoint.class);
        LatLng latLng = new LatLng(treasurePoint.latitude, treasurePoint.longitud);
        return latLng;
    }

    private void saveFlagTime() {
        SPUtil.saveLong(getApplicationContext(), "cycling_flagtime", System.currentTimeMillis());
    }

    /**
     * cycling_lastaltitude is reset to 0 so that saveClimbing treats the first altitude as a
     * baseline and adds nothing for it.
     */
    private void saveStartInit() {
        SPUtil.saveBoolean(getApplicationContext(), "cycling_statu", true);
        SPUtil.saveLong(getApplicationContext(), "cycling_starttime", System.currentTimeMillis());
        SPUtil.saveInt(getApplicationContext(), "cycling_lastaltitude", 0);
    }

    /**
     * Only the first start address is kept; later calls leave a non-empty value alone.
     */
    private void saveStartAddress(String startaddress) {
        String address = SPUtil.getStringValue(getApplicationContext(), "cycling_startaddress", null);
        if (TextUtils.isEmpty(address)) {
            SPUtil.saveString(getApplicationContext(), "cycling_startaddress", startaddress);
        }
    }

    private void saveEndTime() {
        SPUtil.saveLong(getApplicationContext(), "cycling_endtime", System.currentTimeMillis());
    }

    private void saveLastLatlng(LatLng flagLatlng) {
        SPUtil.saveString(getApplicationContext(), "lastlatlng", new Gson().toJson(flagLatlng));
    }

    /**
     * Adds the metres from DistanceUtil to the float total. For example, 1500 stored plus 12 gives
     * 1512.
     */
    private void saveMileage(double distance) {
        float mileage = (float) (distance + SPUtil.getFloatValue(getApplicationContext(), "cycling_mileage", 0));
        SPUtil.saveFloat(getApplicationContext(), "cycling_mileage", mileage);
    }

    /**
     * Called once per unpaused timer tick, so cycling_duration counts seconds of recording.
     */
    public void saveDuration() {
        int duration = SPUtil.getIntValue(getApplicationContext(), "cycling_duration", 0) + 1;
        SPUtil.saveInt(getApplicationContext(), "cycling_duration", duration);
    }

    public void saveMoveDeration() {
        int duration = SPUtil.getIntValue(getApplicationContext(), "cycling_mduration", 0) + 1;
        SPUtil.saveInt(getApplicationContext(), "cycling_mduration", duration);
    }

    /**
     * Stores the speed, rounded to two decimals, only when it beats the stored maximum.
     */
    private void saveMaxSpeed(float speed) {
        float maxspeed = SPUtil.getFloatValue(getApplicationContext(), "cycling_maxspeed", 0);
        if (speed > maxspeed) {
            SPUtil.saveFloat(getApplicationContext(), "cycling_maxspeed", MathUtil.setScale(speed, 2));
        }
    }

    /**
     * Only rises are added. For example, a last altitude of 50 followed by 58 adds 8, while 58
     * followed by 52 adds nothing but makes 52 the new baseline. A stored 0 skips the addition, so
     * the first sample only sets the baseline.
     */
    private void saveClimbing(int altitude) {
        int oldaltitude = SPUtil.getIntValue(getApplicationContext(), "cycling_lastaltitude", 0);
        if (oldaltitude != 0 && altitude > oldaltitude) {
            int newclimbing = SPUtil.getIntValue(getApplicationContext(), "climbing", 0) + altitude - oldaltitude;
            SPUtil.saveInt(getApplicationContext(), "climbing", newclimbing);
        }
        SPUtil.saveInt(getApplicationContext(), "cycling_lastaltitude", altitude);
    }

    /**
     * Divides total mileage in metres by total seconds and multiplies by 3.6 to get km/h. For
     * example, 3000 m over 600 s gives 18.0. Nothing is stored while either value is 0, so there
     * is no division by zero.
     */
    public void saveWholeAvgSpeed() {
        float mileage = SPUtil.getFloatValue(getApplicationContext(), "cycling_mileage", 0);
        int duration = SPUtil.getIntValue(getApplicationContext(), "cycling_duration", 0);
        if (duration > 0 && mileage > 0) {
            float wholeavgspeed = (float) MathUtil.setScale((mileage / duration) * 3.6, 2);
            SPUtil.saveFloat(getApplicationContext(), "cycling_wholeavgspeed", wholeavgspeed);
        }
    }

    /**
     * Same formula, but over cycling_mduration, which counts only the seconds after a moving fix.
     */
    public void saveAvgSpeed() {
        float mileage = SPUtil.getFloatValue(getApplicationContext(), "cycling_mileage", 0);
        int duration = SPUtil.getIntValue(getApplicationContext(), "cycling_mduration", 0);
        if (duration > 0 && mileage > 0) {
            float avgspeed = (float) MathUtil.setScale((mileage / duration) * 3.6, 2);
            SPUtil.saveFloat(getApplicationContext(), "cycling_avgspeed", avgspeed);
        }
    }


    /**
     * Raises cycling_maxcandece while tapin is flagged. If the flag is off, the stored maximum is
     * reset to 0 instead.
     */
    public void saveMaxCandece(int blecadence) {
        int maxcandece = SPUtil.getIntValue(getApplicationContext(), "cycling_maxcandece", 0);
        if (SPUtil.getBooleanValue(getApplicationContext(), "cycling_isconnect_tapin", false)) {
            if (blecadence > maxcandece) SPUtil.saveInt(getApplicationContext(), "cycling_maxcandece", blecadence);
        } else {
            if (maxcandece != 0) SPUtil.saveInt(getApplicationContext(), "cycling_maxcandece", 0);
        }
    }

    /**
     * Raises cycling_maxheart while xinlu is flagged. If the flag is off, the stored maximum is
     * reset to 0 instead.
     */
    public void saveMaxHeart(int maxheart) {
        int heart = SPUtil.getIntValue(getApplicationContext(), "cycling_maxheart", 0);
        if (SPUtil.getBooleanValue(getApplicationContext(), "cycling_isconnect_xinlu", false)) {
            if (maxheart > heart) SPUtil.saveInt(getApplicationContext(), "cycling_maxheart", maxheart);
        } else {
            if (heart != 0) SPUtil.saveInt(getApplicationContext(), "cycling_maxheart", 0);
        }
    }

    /**
     * Calls the cloud function createFragment with the current user's object id, the stored
     * treasure id and level 3.
     */
    private void createUserFragment() {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("userId", AVUser.getCurrentUser().getObjectId());
        String latlngStr = SPUtil.getStringValue(getApplicationContext(), "cycling_treasurelatlng", null);
        MapTreasurePoint treasurePoint = new Gson().fromJson(latlngStr, MapTreasurePoint.class);
        param.put("treasureId", treasurePoint.treasureid);
        param.put("level", 3);
        AVCloud.callFunctionInBackground("createFragment", param, new FunctionCallback<Object>() {
            @Override
            public void done(Object fragmentId, AVException avException) {
                // On error the found flag is cleared so a later fix within range tries again. On
                // success the flag stays set.
                if (avException != null) {
                    SPUtil.saveBoolean(getApplicationContext(), "cycling_treasurefind", false);
                }
            }
        });
    }

}
