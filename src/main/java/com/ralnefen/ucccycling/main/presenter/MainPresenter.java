/*
 * Runs the home map screen. It passes the host's lifecycle calls to the map view and drives the
 * location client. On the first good fix it drops a start marker, moves the camera there and asks
 * the model for nearby stores and treasure points, whose markers are drawn when the model reports
 * back through this presenter. One marker at a time is "current" and shown with a big icon:
 * tapping another marker shrinks the old one and enlarges the new one, while tapping the current
 * one opens a dialog or tells the view. initBaiduMap must run before the lifecycle methods, and
 * initLocation before startLocation, because those set bmapView, aMap and locationClient.
 */
package com.ralnefen.ucccycling.main.presenter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.AMapLocationQualityReport;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.main.bean.MapTreasurePoint;
import com.ralnefen.ucccycling.main.contract.MainContract;
import com.ralnefen.ucccycling.main.model.MainModel;
import com.ralnefen.ucccycling.shop.bean.Store;
import com.ralnefen.ucccycling.utils.BaseUtil;
import com.ralnefen.ucccycling.utils.GaodeMapUtils;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.ralnefen.ucccycling.view.dialog.TipsDialog;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MainPresenter implements MainContract.Presenter,MainContract.OnHttpStatuListener, AMap.OnMarkerClickListener{

    /**
     * Taken from the map view on the first initBaiduMap call and null before it; every marker this
     * presenter creates is added to this map.
     */
    public AMap aMap;
    private UiSettings uiSettings;
    public MainContract.Model model;
    public MainContract.View view;
    public Context context;
    private MapView bmapView;

    /**当前位置的经纬度*/
    public LatLng mCurrentLatlng;

    //起始点标记
    private Marker startMarker;
    //正在使用的标记
    private Marker mCurrentMarker;
    //上一个标记
    private Marker preMarker;
    /**
     * Each marker kind has a small icon for its normal state and a big one for when it is the
     * current marker; all six are decoded once, in the constructor.
     */
    private BitmapDescriptor startIcon;
    private BitmapDescriptor startBigIcon;
    private BitmapDescriptor uccIcon;
    private BitmapDescriptor uccBigIcon;
    private BitmapDescriptor treasureIcon;
    private BitmapDescriptor treasureBigIcon;
    /**
     * Store markers, rebuilt on each getNearByStoreSuccess; membership in this list is how a click
     * is recognised as a store tap.
     */
    private ArrayList<Marker> markers = new ArrayList<>();
    /**
     * Treasure markers in the same order as mapTreasurePointList, so index i of one matches index
     * i of the other; the click handler depends on this pairing.
     */
    private ArrayList<Marker> treasureMarkers = new ArrayList<>();
    /**
     * The last list passed to getMapTreasureSuccess, null until the model first reports treasure
     * points.
     */
    private List<MapTreasurePoint> mapTreasurePointList;

    /**
     * Created by initLocation and set back to null by destroyLocation.
     */
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    /**
     * The model gets this presenter as its listener, so its results come back through
     * getNearByStoreSuccess and getMapTreasureSuccess.
     */
    public MainPresenter(Context context, MainContract.View view) {
        this.context = context;
        this.view = view;
        model = new MainModel(context,this);
        startIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_startcycling));
        startBigIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_startcyclingbig));
        uccIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_mapnearbystore));
        uccBigIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_mapnearbystorebig));
        treasureIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_synthesis));
        treasureBigIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_synthesisbig));
    }

    /**
     * 保存地图状态
     *
     * @param outState
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets the map view store its state in the bundle that initBaiduMap later hands back to
        // onCreate.
        bmapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume(TextView deviceNumber, TextView bicycleNumber, TextView recordNumber, TextView medalNumber) {
        bmapView.onResume();

        startLocation();
        initTotalCyclingData();
        initDeviceNumber(deviceNumber);
        initBicycleNumber(bicycleNumber);
        initRecordNumber(recordNumber);
        initMedalNumber(medalNumber);

        //未成功找宝弹框
        if(!SPUtil.getBooleanValue(context,"cycling_treasure",false) && SPUtil.getBooleanValue(context,"cycling_treasurefind",false)) {
            // Both buttons clear "cycling_treasurefind", so the dialog is shown once for each time
            // the flag is set, and not again on the next resume.
            TipsDialog tipsDialog = new TipsDialog(context, new TipsDialog.TipsDialogListener() {
                @Override
                public void confirm() {
                    SPUtil.saveBoolean(context, "cycling_treasurefind", false);
                }

                @Override
                public void cancel() {
                    SPUtil.saveBoolean(context, "cycling_treasurefind", false);
                }
            });
            tipsDialog.setTitle("找到碎片").setCancelableQ(false).setContent("恭喜您获得了一个碎片,可前往成就系统中查看!").setComplete("我知道了").show();
        }

    }

    @Override
    public void onPause() {
        // Location stops with the screen; onResume starts it again.
        bmapView.onPause();
        stopLocation();//停止定位
    }

    @Override
    public void onDestroy() {
        // After this call locationClient is null, so initLocation has to run again before
        // startLocation can be used.
        bmapView.onDestroy();
        destroyLocation(); //销毁定位
    }

    /**
     * 设置地图相关属性
     *
     * @param map
     * @param savedInstanceState
     */
    @Override
    public void initBaiduMap(MapView map, Bundle savedInstanceState) {
        bmapView = map;
        // The map view must receive onCreate with the saved bundle before getMap is used, so that
        // state saved by onSaveInstanceState is restored.
        bmapView.onCreate(savedInstanceState);

        // The null checks fetch the map and its settings once and register the click listener
        // once, even if this method is called again.
        if (aMap == null) {
            aMap = bmapView.getMap();
            aMap.setMapType(4);
            aMap.setOnMarkerClickListener(this);
        }
        if (uiSettings == null) {
            uiSettings = aMap.getUiSettings();
        }

        // These switches are applied on every call, whether or not the settings object is new.
        uiSettings.setMyLocationButtonEnabled(false); //是否显示默认的定位按键
        uiSettings.setZoomControlsEnabled(false); //是否显示地图缩放控件
        uiSettings.setScaleControlsEnabled(false); //是否显示比例尺控件
        uiSettings.setRotateGesturesEnabled(false); //是否可通过手势旋转地图
        uiSettings.setTiltGesturesEnabled(false); //是否可通过手势倾斜地图
    }

    @Override
    public void initLocation() {
        // The listener set at the end is the locationListener field. Field initializers run before
        // the constructor body, so it is already set when this runs. The options ask for
        // continuous fixes every 2000 ms with address lookup.
        locationClient = new AMapLocationClient(context.getApplicationContext());
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否优先返回GPS定位结果，如果30秒内GPS没有返回定位结果则进行网络定位
        // 注意：只有在高精度模式下的单次定位有效，其他方式无效
        locationOption.setGpsFirst(false);
        // 设置发送定位请求的时间间隔,最小值为1000，如果小于1000，按照1000算
        locationOption.setInterval(2000);
        // 设置定位请求超时时间，单位是毫秒。默认为30000毫秒，建议超时时间不要低于8000毫秒。
        locationOption.setHttpTimeOut(30000);
        // 设置是否返回逆地理地址信息。默认是true。
        locationOption.setNeedAddress(true);
        // 设置是否开启缓存策略，默认开启定位缓存。开启后，在一定的时间间隔内（目前设置的是大于30秒）连续调定位才会返回缓存数据
        locationOption.setLocationCacheEnable(true);
        // 设置是否单次定位。
        // 如果设置为true，则setOnceLocationLatest(boolean b)接口也会被设置为true，反之亦然。
        locationOption.setOnceLocation(false);
        // 设置是否等待设备wifi刷新，默认为false。如果设置为true,会自动变为单次定位，持续定位时不要使用
        locationOption.setOnceLocationLatest(false);
        // 设置定位的协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        // 设置是否使用传感器。
        locationOption.setSensorEnable(false);
        // 设置是否开启wifi扫描，默认为true。
        // 如果设置为false则会停止主动请求wifi，反之则会主动进行wifi扫描,仅在单次定位时生效。
        locationOption.setWifiScan(true);

        // 给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位回调监听
        locationClient.setLocationListener(locationListener);
    }

    @Override
    public void startLocation() {
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // Fixes arrive in locationListener, which stops the client after its first successful fix.
        // So each start gives attempts every 2000 ms until one succeeds, then nothing more until
        // the next start.
        locationClient.startLocation();
    }

    @Override
    public void stopLocation() {
        locationClient.stopLocation();
    }

    /**
     * 更新设备数量
     *
     * @param deviceNumber
     */
    @Override
    public void initDeviceNumber(TextView deviceNumber) {
        // Counts how many of five preference keys hold a non-empty string; a missing key yields
        // null, which TextUtils.isEmpty treats as empty. For example, if only "bike_data" and
        // "device_heart" are set, the text is "2".
        int num = 0;
        if(!TextUtils.isEmpty(SPUtil.getStringValue(context,"bike_data",null))){
            num++;
        }
        if(!TextUtils.isEmpty(SPUtil.getStringValue(context,"device_watch",null))){
            num++;
        }
        if(!TextUtils.isEmpty(SPUtil.getStringValue(context,"device_stopwatch",null))){
            num++;
        }
        if(!TextUtils.isEmpty(SPUtil.getStringValue(context,"device_cadence",null))){
            num++;
        }
        if(!TextUtils.isEmpty(SPUtil.getStringValue(context,"device_heart",null))){
            num++;
        }
        deviceNumber.setText(String.valueOf(num));
    }

    /**
     * 更新Baby数量
     *
     * @param bicycleNumber
     */
    @Override
    public void initBicycleNumber(TextView bicycleNumber) {
        // The model writes the value into the TextView itself; nothing is returned here.
        model.initBicycleNumber(bicycleNumber);
    }

    /**
     * 更新Record数量
     *
     * @param recordNumber
     */
    @Override
    public void initRecordNumber(TextView recordNumber) {
        model.initRecordNumber(recordNumber);
    }

    /**
     * 设置四个按钮的大小，根据设备屏幕宽度设置大小
     *
     */
    @Override
    public void initBtnHeight(LinearLayout btn1, LinearLayout btn2, LinearLayout btn3, LinearLayout btn4) {
        // Four equal squares share the screen width less 50dp. If the screen is 1080px wide and
        // 50dp converts to 150px, each side is (1080 - 150) / 4 = 232px, using integer division.
        int width = (BaseUtil.getWindowWidth(context) - BaseUtil.dip2px(context, 50)) / 4;
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) btn1.getLayoutParams();
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) btn2.getLayoutParams();
        params1.width = width;
        params1.height = width;
        params2.width = width;
        params2.height = width;
        btn1.setLayoutParams(params1);
        // The margin is set after btn1 has taken params1, so only btn2, btn3 and btn4 get the 10dp
        // left margin. Those three share one params object, so a later change to it affects all
        // three.
        params2.setMargins(BaseUtil.dip2px(context, 10), 0, 0, 0);
        btn2.setLayoutParams(params2);
        btn3.setLayoutParams(params2);
        btn4.setLayoutParams(params2);
    }

    /**
     * 更新头衔数量
     *
     * @param medalNumber
     */
    @Override
    public void initMedalNumber(TextView medalNumber) {
        model.initMedalNumber(medalNumber);
    }

    /**
     * 初始化骑行总数据
     */
    @Override
    public void initTotalCyclingData() {
        model.initTotalCyclingData();
    }

    /**
     * 初始化当前位置的标记
     *
     */
    public void initStartMarker() {
        // Removing the old start marker first keeps a single start marker on the map when a later
        // fix arrives.
        if (startMarker != null) {
            startMarker.remove();
        }
        // mCurrentLatlng must already be set; the location listener assigns it just before calling
        // here. The new marker starts with the big icon and becomes the current marker.
        startMarker = aMap.addMarker(new MarkerOptions().position(mCurrentLatlng).icon(startBigIcon).draggable(false).setFlat(false));
        mCurrentMarker = startMarker;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Branches by marker kind: treasure, then store, then the start marker. Any other marker
        // falls through and is still reported as handled.
        if (treasureMarkers.contains(marker)) {
            // A second tap on the already current treasure marker opens the dialog; a first tap
            // only selects the marker.
            if (marker.getId() == mCurrentMarker.getId()) {
                // The position in treasureMarkers picks the matching entry of
                // mapTreasurePointList, which relies on both lists being filled in the same order.
                for (int i = 0; i < treasureMarkers.size(); i++) {
                    if (marker.getId() == treasureMarkers.get(i).getId()) {
                        final MapTreasurePoint mapTreasurePoint = mapTreasurePointList.get(i);
                        TipsDialog tipsDialog = new TipsDialog(context, new TipsDialog.TipsDialogListener() {
                            @Override
                            public void confirm() {
                                view.clickFindTreasure(mapTreasurePoint);
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                        tipsDialog.setTitle("寻宝").setContent("是否开启寻宝旅程？").setConfirm("开始骑行").setCancel("再看看").show();
                        return true;
                    }
                }
                return true;
            }

            // Shrinks the previous current marker back to the small icon of its own kind, checking
            // start, then treasure, then store. For example, with a store marker current, tapping
            // a treasure marker sets the store marker to uccIcon and the tapped one to
            // treasureBigIcon.
            preMarker = mCurrentMarker;
            if (preMarker.getId() == startMarker.getId()) {
                preMarker.setIcon(startIcon);
            } else if (treasureMarkers.contains(preMarker)) {
                preMarker.setIcon(treasureIcon);
            } else if (markers.contains(preMarker)) {
                preMarker.setIcon(uccIcon);
            }
            marker.setIcon(treasureBigIcon);
            mCurrentMarker = marker;
        } else if (markers.contains(marker)) {
            //遍历marker队列，判断是否存在此点击事件的markerId
            Iterator iterator = markers.iterator();
            while (iterator.hasNext()) {
                Marker ms = (Marker) iterator.next();
                if (marker.getId() == ms.getId()) {
                    // A repeat tap on the current store marker asks whether to go there; on
                    // confirm the view gets the marker's position.
                    if (marker.getId() == mCurrentMarker.getId()) {
                        TipsDialog tipsDialog = new TipsDialog(context, new TipsDialog.TipsDialogListener() {
                            @Override
                            public void confirm() {
                                view.clickStartNearByStore(marker.getPosition());
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                        tipsDialog.setTitle("经销商").setContent("是否前往经销商位置？").setConfirm("前往经销商").setCancel("再看看").show();
                        // Skips the reselect step below, since the tapped marker is already
                        // current.
                        continue;
                    }

                    preMarker = mCurrentMarker;
                    if (preMarker.getId() == startMarker.getId()) {
                        preMarker.setIcon(startIcon);
                    } else if (treasureMarkers.contains(preMarker)) {
                        preMarker.setIcon(treasureIcon);
                    } else if (markers.contains(preMarker)) {
                        preMarker.setIcon(uccIcon);
                    }
                    marker.setIcon(uccBigIcon);
                    mCurrentMarker = marker;
                }
            }
        } else if (marker.getId() == startMarker.getId()) {
            if (marker.getId() == mCurrentMarker.getId()) {
                view.clickStart();
            } else {
                preMarker = mCurrentMarker;
                if (preMarker.getId() == startMarker.getId()) {
                    preMarker.setIcon(startIcon);
                } else if (treasureMarkers.contains(preMarker)) {
                    preMarker.setIcon(treasureIcon);
                } else if (markers.contains(preMarker)) {
                    preMarker.setIcon(uccIcon);
                }
                marker.setIcon(startBigIcon);
                mCurrentMarker = marker;
            }
        }
        // Returning true tells the map the click is handled, so its default marker click behaviour
        // does not run.
        return true;
    }

    @Override
    public void getNearByStoreSuccess(List<Store> storeList) {
        //经销店标记
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        for (int i = 0; i < storeList.size(); i++) {
            // Adds one small store marker per store, in list order; an empty list leaves none.
            markers.add(aMap.addMarker(new MarkerOptions().position(storeList.get(i).location).icon(uccIcon).draggable(false).setFlat(false)));
        }
    }


    @Override
    public void getMapTreasureSuccess(final List<MapTreasurePoint> mpl) {
        // Kept so that a click on a treasure marker can look up its point by index.
        this.mapTreasurePointList = mpl;
        //清除所有宝藏点的图标
        for (Marker marker : treasureMarkers) {
            marker.remove();
        }
        treasureMarkers.clear();
        //宝藏点标记
        for (int i = 0; i < mpl.size(); i++) {
            final MapTreasurePoint mapTreasurePoint = mpl.get(i);
            // Built from the point's latitude and longitud fields; each new marker starts with the
            // small treasure icon.
            treasureMarkers.add(aMap.addMarker(new MarkerOptions().position(new LatLng(mapTreasurePoint.latitude, mapTreasurePoint.longitud)).icon(treasureIcon).draggable(false).setFlat(false)));
        }
    }

    /**
     * The null check makes a second call do nothing; the options are dropped together with the
     * client.
     */
    private void destroyLocation() {
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * Turns the quality report's GPS status code into a message for the log below; any other code
     * gives an empty string.
     */
    public String getGPSStatusString(int statusCode) {
        String str = "";
        switch (statusCode) {
            case AMapLocationQualityReport.GPS_STATUS_OK:
                str = "GPS状态正常";
                break;
            case AMapLocationQualityReport.GPS_STATUS_NOGPSPROVIDER:
                str = "手机中没有GPS Provider，无法进行GPS定位";
                break;
            case AMapLocationQualityReport.GPS_STATUS_OFF:
                str = "GPS关闭，建议开启GPS，提高定位质量";
                break;
            case AMapLocationQualityReport.GPS_STATUS_MODE_SAVING:
                str = "选择的定位模式中不包含GPS定位，建议选择包含GPS定位的模式，提高定位质量";
                break;
            case AMapLocationQualityReport.GPS_STATUS_NOGPSPERMISSION:
                str = "没有GPS定位权限，建议开启gps定位权限";
                break;
        }
        return str;
    }


    //高德定位监听
    AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation loc) {
            // A null result is only logged.
            if (null != loc) {
                // Error code 0 means a fix. The client stops further updates, stores the position
                // and rebuilds the start marker. It then asks the model for stores by city code
                // and city, and for treasures by province. Last, it animates the camera to the
                // position at zoom 18, tilt 30 and bearing 0.
                if (loc.getErrorCode() == 0) {
                    stopLocation();//停止定位
                    mCurrentLatlng = new LatLng(loc.getLatitude(), loc.getLongitude());
                    initStartMarker();
                    model.getNearByStore(mCurrentLatlng, loc.getCityCode(), loc.getCity());
                    model.getMapTreasure(mCurrentLatlng, loc.getProvince());
                    aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(mCurrentLatlng, 18, 30, 0)));
                }

                // Everything from here builds a diagnostic text that only goes to the log, on both
                // success and failure.
                StringBuffer sb = new StringBuffer();
                if (loc.getErrorCode() == 0) {
                    sb.append("定位成功" + "\n");
                    sb.append("定位类型: " + loc.getLocationType() + "\n");
                    sb.append("经    度    : " + loc.getLongitude() + "\n");
                    sb.append("纬    度    : " + loc.getLatitude() + "\n");
                    sb.append("精    度    : " + loc.getAccuracy() + "米" + "\n");
                    sb.append("提供者    : " + loc.getProvider() + "\n");

                    sb.append("速    度    : " + loc.getSpeed() + "米/秒" + "\n");
                    sb.append("角    度    : " + loc.getBearing() + "\n");
                    // 获取当前提供定位服务的卫星个数
                    sb.append("星    数    : " + loc.getSatellites() + "\n");
                    sb.append("国    家    : " + loc.getCountry() + "\n");
                    sb.append("省            : " + loc.getProvince() + "\n");
                    sb.append("市            : " + loc.getCity() + "\n");
                    sb.append("城市编码 : " + loc.getCityCode() + "\n");
                    sb.append("区            : " + loc.getDistrict() + "\n");
                    sb.append("区域 码   : " + loc.getAdCode() + "\n");
                    sb.append("地    址    : " + loc.getAddress() + "\n");
                    sb.append("地    址    : " + loc.getDescription() + "\n");
                    sb.append("兴趣点    : " + loc.getPoiName() + "\n");
                    //定位完成的时间
                    sb.append("定位时间: " + GaodeMapUtils.formatUTC(loc.getTime(), "yyyy-MM-dd HH:mm:ss") + "\n");
                } else {
                    //定位失败
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + loc.getErrorCode() + "\n");
                    sb.append("错误信息:" + loc.getErrorInfo() + "\n");
                    sb.append("错误描述:" + loc.getLocationDetail() + "\n");
                }
                sb.append("***定位质量报告***").append("\n");
                // The quality report section is appended in both cases.
                sb.append("* WIFI开关：").append(loc.getLocationQualityReport().isWifiAble() ? "开启" : "关闭").append("\n");
                sb.append("* GPS状态：").append(getGPSStatusString(loc.getLocationQualityReport().getGPSStatus())).append("\n");
                sb.append("* GPS星数：").append(loc.getLocationQualityReport().getGPSSatellites()).append("\n");
                sb.append("****************").append("\n");
                //定位之后的回调时间
                sb.append("回调时间: " + GaodeMapUtils.formatUTC(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "\n");

                Logger.d(sb.toString());
            } else {
                Logger.d("定位失败，loc is null");
            }
        }
    };

}
