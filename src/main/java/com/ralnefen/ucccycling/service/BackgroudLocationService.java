/*
 * Records a cycling session in a foreground service: it takes GPS fixes from the AMap location
 * client and speed, cadence and heart-rate notifications from a BLE watch, and keeps running
 * totals in SharedPreferences through SPUtil. The location listener filters each fix, adds
 * accepted distance to the mileage, writes one RealmCyclingData row and broadcasts the fix to the
 * UI. A one-second timer adds to the elapsed and moving durations and recomputes the average
 * speeds from those totals. The BLE callback thread writes the ble* fields and the location thread
 * reads them. Most totals live under "cycling_*" keys, so they outlast a restart of the service.
 */
package com.ralnefen.ucccycling.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FunctionCallback;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.HexUtil;
import com.google.gson.Gson;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseConfig;
import com.ralnefen.ucccycling.cycling.bean.RealmCyclingData;
import com.ralnefen.ucccycling.cycling.ui.CyclingActivity;
import com.ralnefen.ucccycling.garage.bean.BicycleUser;
import com.ralnefen.ucccycling.main.bean.MapTreasurePoint;
import com.ralnefen.ucccycling.utils.CalorieUtil;
import com.ralnefen.ucccycling.utils.GaodeMapUtils;
import com.ralnefen.ucccycling.utils.MathUtil;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.orhanobut.logger.Logger;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Started service with no binding; onCreate begins all tracking and onDestroy stops it, so a
 * session lasts as long as the service does.
 */
public class BackgroudLocationService extends Service {

   private AMapLocationClient locationClient = null;
   private AMapLocationClientOption locationOption = null;
   private static final String NOTIFICATION_CHANNEL_NAME = "BackgroundLocation";
   private NotificationManager notificationManager = null;
   /**
    * Set once the notification channel exists, so a later buildNotification call on this instance
    * does not create it again.
    */
   boolean isCreateChannel = false;
   private Timer timer;
   /**
    * Set first in onDestroy so BLE callbacks that arrive late stop reconnecting and drop any new
    * connection.
    */
   private boolean isDestroyed = false;

   /**
    * Last cadence from the watch; it goes into each Realm row and into the cadence broadcast.
    */
   public int bleCadnece = 0;
   /**
    * Last heart rate from the watch, used in the same way as the cadence.
    */
   public int bleHeart = 0;
   /**
    * Watch speed in km/h; 0 means no usable watch speed, and the location listener then uses the
    * GPS speed. onDisConnected resets it to 0.
    */
   public float bleSpeed = 0;
   public CalorieUtil calorieUtil;

   @Override
   @Nullable
   public IBinder onBind(Intent intent) {
      return null;
   }

   @Override
   public void onCreate() {
      super.onCreate();
      // BLE setup comes first, but it only starts a scan when a watch is marked connected; its
      // data arrives later through callbacks.
      initBleDevice();
      initObject();
      initLocation();
      initTimerTask();
      // Runs before startForeground, so cycling_starttime and cycling_statu are written before any
      // fix is handled.
      saveStartInit();
      // Promotes the service to the foreground with the notification from buildNotification.
      startForeground(273, buildNotification());
   }

   private void initObject() {
      calorieUtil = new CalorieUtil();
   }

   private void initLocation() {
      locationClient = new AMapLocationClient(this);
      locationOption = new AMapLocationClientOption();
      //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
      locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
      // GPS is preferred because the listener drops every fix whose type is not LOCATION_TYPE_GPS.
      locationOption.setGpsFirst(true);
      // Times are in milliseconds: network requests time out after 30 s and fixes are requested
      // every 2 s.
      locationOption.setHttpTimeOut(30000);
      locationOption.setInterval(2000);
      //设置是否返回地址信息
      locationOption.setNeedAddress(true);
      // Continuous mode; the listener is called for every fix until destroyLocation stops the
      // client.
      locationOption.setOnceLocation(false);
      locationOption.setOnceLocationLatest(false);
      AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
      locationOption.setSensorEnable(false);
      //设置是否开启wifi扫描
      locationOption.setWifiScan(true);
      //设置是否打开缓存机制
      locationOption.setLocationCacheEnable(true);
      // 设置定位参数
      locationClient.setLocationOption(locationOption);

      // 设置定位监听
      locationClient.setLocationListener(locationListener);
      //开始定位
      locationClient.startLocation();
   }

   /**
    * Ticks every second after a first delay of one second, on the Timer's own thread. The tick
    * does nothing while cycling_isautopause is true, so paused time is not counted.
    */
   public void initTimerTask() {
      timer = new Timer();
      timer.schedule(new TimerTask() {
         public void run() {
            boolean autoPause = SPUtil.getBooleanValue(getApplicationContext(), "cycling_isautopause", false);
            if (!autoPause) {
               // ismovelocation is written by the location listener from the last GPS speed; only
               // then does the moving duration grow.
               boolean movestate = SPUtil.getBooleanValue(getApplicationContext(), "ismovelocation", false);
               if (movestate) {
                  saveMoveDeration();
               }
               saveDuration();
               // The averages are recomputed after the duration has gone up, so each one divides
               // by the updated count of seconds.
               saveWholeAvgSpeed();
               saveAvgSpeed();
            }
         }
      }, 1000, 1000);
   }


   @SuppressLint("NewApi")
   private Notification buildNotification() {

      Notification.Builder builder = null;
      Notification notification = null;
      // From API 26 a notification must name a channel. The channel id is the package name, and it
      // is created at most once per instance.
      if (Build.VERSION.SDK_INT >= 26) {
         //Android O上对Notification进行了修改，如果设置的targetSDKVersion>=26建议使用此种方式创建通知栏
         if (null == notificationManager) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
         }
         String channelId = getPackageName();
         if (!isCreateChannel) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId,
                  NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);//是否开启指示灯
            notificationChannel.setLightColor(Color.BLUE); //指示灯颜色
            notificationChannel.setShowBadge(true); //是否在桌面图标上显示角标
            notificationManager.createNotificationChannel(notificationChannel);
            isCreateChannel = true;
         }
         builder = new Notification.Builder(getApplicationContext(), channelId);
      } else {
         builder = new Notification.Builder(getApplicationContext());
      }
      // Tapping the notification opens CyclingActivity.
      builder.setSmallIcon(R.drawable.ic_launcher)
            .setContentTitle(GaodeMapUtils.getAppName(this))
            .setContentText("放肆骑后台骑行记录中...")
            .setTicker("Foreground Service Start")
            .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, CyclingActivity.class), 0))
            .setWhen(System.currentTimeMillis());

      // Below API 16 the older getNotification call is used, because build() is not available
      // there.
      if (Build.VERSION.SDK_INT >= 16) {
         notification = builder.build();
      } else {
         return builder.getNotification();
      }
      return notification;
   }

   @SuppressLint("WrongConstant")
   @Override
   public int onStartCommand(Intent intent, int flags, int startId) {
      return super.onStartCommand(intent, Service.START_STICKY, startId);
   }

   @Override
   public void onDestroy() {
      isDestroyed = true;
      // Stops any scan and connection before the location client and timer are torn down.
      BleManager.getInstance().cancelScan();
      BleManager.getInstance().disconnectAllDevice();
      destroyLocation();
      stopForeground(true);
      // The timer is always cancelled. The end time is stored only when cycling_isend is true;
      // otherwise the destroy broadcast is sent.
      timer.cancel();
      boolean isEnd = SPUtil.getBooleanValue(getApplicationContext(), "cycling_isend", false);
      if (!isEnd) {
         sendBroadcast(new Intent("com.ralnefen.ucccycling.recordservice.destroy").setPackage(getPackageName()));
      } else {
         saveEndTime();
      }
      super.onDestroy();
   }

   private void destroyLocation() {
      if (null != locationClient) {
         locationClient.onDestroy();
         locationClient = null;
         locationOption = null;
      }
   }


   /**
    * Runs only when cycling_isconnect_watch is true and the service is alive. It scans for the MAC
    * saved under device_watch and connects to the first match. It calls itself again when no
    * device is found, when the connection fails, or when the link drops without being closed on
    * purpose, so it keeps retrying until onDestroy sets isDestroyed.
    */
   public void initBleDevice() {
      boolean isConnect = SPUtil.getBooleanValue(getApplicationContext(), "cycling_isconnect_watch", false);
      if (isConnect && !isDestroyed) {
         final String stringValue = SPUtil.getStringValue(getApplicationContext(), "device_watch", null);
         BleManager.getInstance().initScanRule(new BleScanRuleConfig.Builder()
               .setServiceUuids(null)      // 只扫描指定的服务的设备，可选
               .setDeviceName(false)   // 只扫描指定广播名的设备，可选
               .setDeviceMac(stringValue)                  // 只扫描指定mac的设备，可选
               .setAutoConnect(false)      // 连接时的autoConnect参数，可选
               .setScanTimeOut(BaseConfig.BLUE_SCAN_TIME)              // 扫描超时时间，可选
               .build());

         //低功耗蓝牙设置
         BleManager.getInstance().scanAndConnect(new BleScanAndConnectCallback() {
            @Override
            public void onScanStarted(boolean success) {
               Logger.d("onScanStarted");
            }

            @Override
            public void onScanFinished(BleDevice bleDevice) {
               // A null device means the scan timed out without a match, so a new scan starts.
               if (bleDevice == null) {
                  initBleDevice();
               } else {
                  Logger.d("onScanFinished" + bleDevice.getMac() + "/" + stringValue);
               }
            }

            @Override
            public void onStartConnect() {
               Logger.d("onStartConnect");
            }

            @Override
            public void onConnectFail(BleException exception) {
               Logger.d("onConnectFail");
               initBleDevice();
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
               Logger.d("onConnectSuccess");
               // A connection that finishes after onDestroy is closed right away instead of being
               // used.
               if (isDestroyed) {
                  BleManager.getInstance().disconnect(bleDevice);
                  return;
               }
               openNotify(bleDevice);
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
               Logger.d("onDisConnected");
               // Zeroing the speed makes the location listener use GPS speed until the watch is
               // back.
               bleSpeed = 0;
               // A disconnect that is not active was not asked for, so the link is rebuilt; a
               // disconnect made on purpose, such as in onDestroy, is not retried.
               if (!isActiveDisConnected) {
                  initBleDevice();
               }
            }
         });
      }
   }

   public void openNotify(final BleDevice bleDevice) {
      // Subscribes to the given service and characteristic; every packet arrives in
      // onCharacteristicChanged.
      BleManager.getInstance().notify(bleDevice, "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff1-0000-1000-8000-00805f9b34fb", new BleNotifyCallback() {
         @Override
         public void onNotifySuccess() {

         }

         @Override
         public void onNotifyFailure(BleException exception) {
            // When notifications cannot be enabled, the device is dropped and the whole
            // scan-and-connect cycle starts again.
            BleManager.getInstance().disconnect(bleDevice);
            initBleDevice();
         }

         @Override
         public void onCharacteristicChanged(byte[] data) {
            // The saved bike is read again on every packet, so a change of wheel size takes effect
            // at once.
            String bikeInfo = SPUtil.getStringValue(getApplicationContext(), "bike_data", null);
            BicycleUser bicycleUser = null;
            if (!TextUtils.isEmpty(bikeInfo)) {
               bicycleUser = new Gson().fromJson(bikeInfo, BicycleUser.class);
            }
            // Two hex characters per byte, so substring(4,6) is byte 2 and substring(12,14) is
            // byte 6.
            String formatHexString = HexUtil.formatHexString(data);
            // Bytes 2 and 3 form a big-endian 16-bit value. For example, 0x01 0x68 gives 1*256+104
            // = 360.
            float v1 = Integer.parseInt(formatHexString.substring(4, 6), 16) * 256 + Integer.parseInt(formatHexString.substring(6, 8), 16);
            float v2 = v1 / 360;
            // Speed is v2 times the wheel size in thousandths, times 3.6; the wheel size is 2050
            // when no bike is saved. With v1 = 360: v2 = 1, so 1*2.05*3.6 = 7.38.
            bleSpeed = v2 * ((bicycleUser == null ? 2050 : Integer.parseInt(bicycleUser.wheelsize)) / 1000f) * 3.6f;

            // Bytes 4 and 5 form a big-endian value that is divided by 6 with integer division.
            // For example, 0x00 0x78 = 120 gives a cadence of 20.
            bleCadnece = (Integer.parseInt(formatHexString.substring(8, 10), 16) * 256 + Integer.parseInt(formatHexString.substring(10, 12), 16)) / 6;
            // Byte 6 is the heart rate, e.g. 0x48 gives 72.
            bleHeart = Integer.parseInt(formatHexString.substring(12, 14), 16);
            // The two broadcasts and the two maximum checks use the values just parsed from this
            // packet.
            updateCadence();
            updateHeart();
            saveMaxCandece(bleCadnece);
            saveMaxHeart(bleHeart);
         }
      });
   }

   AMapLocationListener locationListener = new AMapLocationListener() {

      @Override
      public void onLocationChanged(AMapLocation location) {
         // Filters run in order: null, error code, non-GPS type, then accuracy. Only fixes that
         // pass all of them reach the distance logic.
         if (null == location) {
            Logger.d("定位失败，loc is null");
            return;
         }
         Logger.d(GaodeMapUtils.getLocationStr(location));
         if (location.getErrorCode() != 0) {
            //未完成定位的条件  直接返回
            return;
         }
         if (location.getLocationType() != AMapLocation.LOCATION_TYPE_GPS) {
            //不是用gps得到的数据 直接返回
            return;
         }
         /*-------------------进入主程序---------------------*/
         if (location.getSpeed() * 3.6f > 0) {
            // Set before the accuracy filter, so a GPS fix that is too inaccurate to record still
            // updates the moving state the timer reads.
            SPUtil.saveBoolean(getApplicationContext(), "ismovelocation", true);
         } else {
            SPUtil.saveBoolean(getApplicationContext(), "ismovelocation", false);
         }
         if (location.getAccuracy() > BaseConfig.GPS_RADIUS) {
            //精度低 直接返回
            return;
         }
         String start = SPUtil.getStringValue(getApplicationContext(), "cycling_startaddress", null);
         Log.d("STARTADDRESS", "onLocationChanged: " + start);
         // lastlatlng is JSON of the last accepted position; when it is null, this is the first
         // fix of the session.
         String latlngData = SPUtil.getStringValue(getApplicationContext(), "lastlatlng", null);
         LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
         if (latlngData != null) {
            LatLng lastLatlng = new Gson().fromJson(latlngData, LatLng.class);
            double distance = AMapUtils.calculateLineDistance(lastLatlng, latLng);
            // Fixes closer than MIN_DISTANCE to the last point are dropped whole. The last point
            // and flag time are left as they were, so small moves add up against the same earlier
            // point.
            if (distance >= BaseConfig.MIN_DISTANCE) {
               // Metres per second since the time saved under cycling_flagtime. Example: 5000 m
               // over 40 s = 125, which exceeds 100 and is rejected as a jump.
               double v1 = distance * 1000 / (System.currentTimeMillis() - SPUtil.getLongValue(getApplicationContext(), "cycling_flagtime", 0l));
               if (v1 > 100) { //距离与时间比值过大 被视为闪跳
                  Logger.d("return");
                  return;
               } else {
                  // The treasure check is made only for fixes that add mileage, and only while a
                  // treasure is set and not yet found.
                  boolean treasure = isTreasure();
                  LatLng latlng = null;
                  if (treasure) {
                     boolean treasurefind = SPUtil.getBooleanValue(getApplicationContext(), "cycling_treasurefind", false);
                     if (!treasurefind) {
                        latlng = getTreasureLatlng();
                        // Line distance from the fix to the treasure point. Under 100 m counts as
                        // found, and cycling_treasurefind stops further checks.
                        float area = AMapUtils.calculateLineDistance(latLng, latlng);
                        if (area < 100) {//找到宝藏
                           SPUtil.saveBoolean(getApplicationContext(), "cycling_treasurefind", true);
                           createUserFragment();
                        }
                     }
                  }
                  // calculateLineDistance gives metres, so cycling_mileage grows in metres.
                  saveMileage(distance);
               }
            } else {
               Logger.d("return");
               return;
            }
         } else {
            // The first fix adds no mileage. It stores "city,district" as the start address, then
            // is still recorded and broadcast with isFirstLoc true.
            saveStartAddress(location.getCity() + "," + location.getDistrict());
         }
         float speed;
         boolean connectedWatch = SPUtil.getBooleanValue(getApplicationContext(), "cycling_isconnect_watch", false);
         // GPS speed in m/s times 3.6 gives km/h, rounded to 2 places. The watch speed replaces it
         // only when a watch is connected and bleSpeed is not 0.
         if (!connectedWatch) {
            speed = MathUtil.setScale(location.getSpeed() * 3.6f, 2);
         } else {
            if (bleSpeed == 0) {
               speed = MathUtil.setScale(location.getSpeed() * 3.6f, 2);
            } else {
               speed = MathUtil.setScale(bleSpeed, 2);
            }
         }
         // One row per accepted fix holds the chosen speed, the latest BLE values, the position,
         // whole-metre altitude and the current mileage and duration totals.
         Realm realm = Realm.getDefaultInstance();
         try {
            realm.beginTransaction();
            RealmCyclingData dBStorageProto = realm.createObject(RealmCyclingData.class);
            dBStorageProto.realmSet$speed(speed);
            dBStorageProto.realmSet$heart(bleHeart);
            dBStorageProto.realmSet$cadence(bleCadnece);
            dBStorageProto.realmSet$latitude(latLng.latitude);
            dBStorageProto.realmSet$longitude(latLng.longitude);
            dBStorageProto.realmSet$altitude((int) location.getAltitude());
            dBStorageProto.realmSet$mileage(SPUtil.getFloatValue(getApplicationContext(), "cycling_mileage", 0f));
            dBStorageProto.realmSet$time(SPUtil.getIntValue(getApplicationContext(), "cycling_duration", 0));
            realm.commitTransaction();
            realm.close();

            // Replacing the fix's speed makes the JSON broadcast carry the same km/h value that
            // was stored.
            location.setSpeed(speed);
            if (latlngData == null) {
               updateMapData(location, true);
            } else {
               updateMapData(location, false);
            }
            calorieUtil.accumulateCalorie(getApplicationContext(), speed);
            saveClimbing((int) location.getAltitude());
            // The flag time is stamped only for accepted fixes, so the next jump check measures
            // from this fix.
            saveFlagTime();
            saveMaxSpeed(speed);
            // Saved last, so the next fix measures its distance from this one.
            saveLastLatlng(latLng);
         } catch (Throwable e) {
            Logger.d(e.getMessage());
            realm.close();
            throw e;
         }
      }
   };


   /*--------------------数据更新----------------*/
   public void updateMapData(AMapLocation location, boolean isFirstLoc) {
      // All three update broadcasts share one action, and the datatype extra tells them apart: 0
      // is a map fix, 1 is cadence, 2 is heart rate.
      Intent intent = new Intent("com.ralnefen.ucccycling.recorduireceiver.addoverlay");
      intent.putExtra("datatype", 0);
      intent.putExtra("isFirstLoc", isFirstLoc);
      intent.putExtra("aMapLocation", new Gson().toJson(location));
      intent.setPackage(getPackageName());
      sendBroadcast(intent);
   }

   private void updateCadence() {
      Intent intent = new Intent("com.ralnefen.ucccycling.recorduireceiver.addoverlay");
      intent.putExtra("datatype", 1);
      intent.putExtra("cadence", bleCadnece);
      sendBroadcast(intent);
   }

   private void updateHeart() {
      Intent intent = new Intent("com.ralnefen.ucccycling.recorduireceiver.addoverlay");
      intent.putExtra("datatype", 2);
      intent.putExtra("heart", (float) bleHeart);
      sendBroadcast(intent);
   }


   /**
    * ----------------------宝藏---------------------
    */
   public boolean isTreasure() {
      return SPUtil.getBooleanValue(getApplicationContext(), "cycling_treasure", false);
   }

   /**
    * Reads the treasure point stored as JSON under cycling_treasurelatlng; only called after
    * isTreasure returns true.
    */
   public LatLng getTreasureLatlng() {
      String mapTreasurePoint = SPUtil.getStringValue(getApplicationContext(), "cycling_treasurelatlng", null);
      MapTreasurePoint point = new Gson().fromJson(mapTreasurePoint, MapTreasurePoint.class);
      LatLng latLng = new LatLng(point.latitude, point.longitud);
      return latLng;
   }


   /**
    * ------------------------------保存起始数据--------------------
    */

   public void saveFlagTime() {
      SPUtil.saveLong(getApplicationContext(), "cycling_flagtime", System.currentTimeMillis());
   }

   /**
    * cycling_starttime is written only while cycling_statu is false, so a service restarted during
    * a ride keeps its first start time.
    */
   private void saveStartInit() {
      if (!SPUtil.getBooleanValue(getApplicationContext(), "cycling_statu", false)) {
         SPUtil.saveLong(getApplicationContext(), "cycling_starttime", System.currentTimeMillis());
      }
      SPUtil.saveBoolean(getApplicationContext(), "cycling_statu", true);
   }

   /**
    * Only the first non-empty address is kept; later calls do nothing.
    */
   public void saveStartAddress(String address) {
      if (TextUtils.isEmpty(SPUtil.getStringValue(getApplicationContext(), "cycling_startaddress", null))) {
         SPUtil.saveString(getApplicationContext(), "cycling_startaddress", address);
      }
   }

   private void saveEndTime() {
      SPUtil.saveLong(getApplicationContext(), "cycling_endtime", System.currentTimeMillis());
   }

   public void saveLastLatlng(LatLng latLng) {
      SPUtil.saveString(getApplicationContext(), "lastlatlng", new Gson().toJson(latLng));
   }


   /**
    * -----------------------------------保存数据------------------------
    */

   //里程
   public void saveMileage(double mileage) {
      float mileageValue = SPUtil.getFloatValue(getApplicationContext(), "cycling_mileage", 0f);
      SPUtil.saveFloat(getApplicationContext(), "cycling_mileage", (float) (mileageValue + mileage));
   }

   //时间+1s
   public void saveDuration() {
      // Elapsed seconds, counted by the timer whether or not the rider is moving.
      int duration = SPUtil.getIntValue(getApplicationContext(), "cycling_duration", 0);
      SPUtil.saveInt(getApplicationContext(), "cycling_duration", duration + 1);
   }

   //运动时间
   public void saveMoveDeration() {
      // Seconds counted only while ismovelocation is true; saveAvgSpeed divides by this count.
      int mduration = SPUtil.getIntValue(getApplicationContext(), "cycling_mduration", 0);
      SPUtil.saveInt(getApplicationContext(), "cycling_mduration", mduration + 1);
   }

   public void saveMaxSpeed(float speed) {
      float maxspeedValue = SPUtil.getFloatValue(getApplicationContext(), "cycling_maxspeed", 0f);
      if (speed > maxspeedValue) {
         // The stored maximum is rounded to 2 places. The comparison uses the unrounded speed,
         // which is already rounded by the caller.
         SPUtil.saveFloat(getApplicationContext(), "cycling_maxspeed", MathUtil.setScale(speed, 2));
      }
   }

   public void saveClimbing(int climbing) {
      // Missing last altitude defaults to the current one, so the first call adds 0. Only rises
      // count: for example 120 to 135 adds 15, and 135 to 110 adds nothing but becomes the new
      // base.
      int lastClimbing = SPUtil.getIntValue(getApplicationContext(), "cycling_lastaltitude", climbing);
      SPUtil.saveInt(getApplicationContext(), "cycling_lastaltitude", climbing);
      if (climbing > lastClimbing) {
         SPUtil.saveInt(getApplicationContext(), "climbing", SPUtil.getIntValue(getApplicationContext(), "climbing", 0) + climbing - lastClimbing);
      }
   }

   public void saveWholeAvgSpeed() {
      float mileageValue = SPUtil.getFloatValue(getApplicationContext(), "cycling_mileage", 0f);
      int durationValue = SPUtil.getIntValue(getApplicationContext(), "cycling_duration", 0);
      double one = 3.6;
      // Metres divided by seconds, times 3.6, gives km/h. For example, 1000 m over 200 s gives
      // 18.0. Nothing is written until both totals are above zero.
      if (durationValue > 0 && mileageValue > 0) {
         SPUtil.saveFloat(getApplicationContext(), "cycling_wholeavgspeed", (float) MathUtil.setScale((mileageValue / durationValue * one), 2));
      }
   }

   public void saveAvgSpeed() {
      float mileageValue = SPUtil.getFloatValue(getApplicationContext(), "cycling_mileage", 0f);
      int mdurationValue = SPUtil.getIntValue(getApplicationContext(), "cycling_mduration", 0);
      double one = 3.6;
      if (mdurationValue > 0 && mileageValue > 0) {
         // Same formula as saveWholeAvgSpeed, but divided by moving seconds, so stops do not lower
         // this average.
         SPUtil.saveFloat(getApplicationContext(), "cycling_avgspeed", (float) MathUtil.setScale((mileageValue / mdurationValue * one), 2));
      }
   }

   /**
    * -----------------------TAPIN-----------------------------
    */
   private void saveMaxCandece(int value) {
      int maxcandeceValue = SPUtil.getIntValue(getApplicationContext(), "cycling_maxcandece", 0);
      boolean isConnect = SPUtil.getBooleanValue(getApplicationContext(), "cycling_isconnect_tapin", false);
      // The maximum is tracked only while cycling_isconnect_tapin is true; otherwise any stored
      // maximum is reset to 0.
      if (isConnect) {
         if (value > maxcandeceValue) {
            SPUtil.saveInt(getApplicationContext(), "cycling_maxcandece", value);
         }
      } else {
         if (maxcandeceValue != 0) {
            SPUtil.saveInt(getApplicationContext(), "cycling_maxcandece", 0);
         }
      }
   }

   private void saveMaxHeart(int value) {
      int maxheartValue = SPUtil.getIntValue(getApplicationContext(), "cycling_maxheart", 0);
      boolean isConnect = SPUtil.getBooleanValue(getApplicationContext(), "cycling_isconnect_xinlu", false);
      // The maximum is tracked only while cycling_isconnect_xinlu is true; otherwise any stored
      // maximum is reset to 0.
      if (isConnect) {
         if (value > maxheartValue) {
            SPUtil.saveInt(getApplicationContext(), "cycling_maxheart", value);
         }
      } else {
         if (maxheartValue != 0) {
            SPUtil.saveInt(getApplicationContext(), "cycling_maxheart", 0);
         }
      }
   }


   /*-----------------------上传数据-----------------------*/

   /**
    * -----------------------------ｃｌｏｕｄＣｏｄｅ-------------------
    */
   public void createUserFragment() {
      // Called from the location listener just after cycling_treasurefind is set. It sends the
      // current user's id and the stored treasure id to the createFragment cloud function.
      Map<String, Object> map = new HashMap<>();
      map.put("userId", AVUser.getCurrentUser().getObjectId());
      String treasureLatlng = SPUtil.getStringValue(getApplicationContext(), "cycling_treasurelatlng", null);
      MapTreasurePoint mapTreasurePoint = new Gson().fromJson(treasureLatlng, MapTreasurePoint.class);
      map.put("treasureId", mapTreasurePoint.treasureid);
      // Level is always 3. The callback ignores the result; on an error it clears
      // cycling_treasurefind so a later fix calls again.
      map.put("level", 3);
      AVCloud.callFunctionInBackground("createFragment", map, new FunctionCallback<Object>() {
         @Override
         public void done(Object object, AVException avError) {
            if (avError != null) {
               SPUtil.saveBoolean(getApplicationContext(), "cycling_treasurefind", false);
            }
         }
      });
   }

}
