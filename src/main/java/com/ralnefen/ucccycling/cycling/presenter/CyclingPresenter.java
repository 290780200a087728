/*
 * Runs the cycling screen on an AMap map. It sets up the map and its controls, moves the camera on
 * each location fix, redraws the ridden track from points stored in Realm, and plans ride routes
 * to a point picked by long press or passed in the starting intent. A one-second timer reads ride
 * totals from shared preferences, plus cadence and heart averages from Realm, and pushes them to
 * the view while isResume is true. initBaiduMap must run before the location, mode-button and
 * resume callbacks, and initSearchPlan must run before the first fix, because those callbacks use
 * aMap, myLocationStyle and mRouteSearch.
 */
package com.ralnefen.ucccycling.cycling.presenter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseConfig;
import com.ralnefen.ucccycling.cycling.bean.RealmCyclingData;
import com.ralnefen.ucccycling.cycling.contract.CyclingContract;
import com.ralnefen.ucccycling.cycling.model.CyclingModel;
import com.ralnefen.ucccycling.cycling.overlay.RideRouteOverlay;
import com.ralnefen.ucccycling.cycling.ui.CyclingActivity;
import com.ralnefen.ucccycling.main.bean.MapTreasurePoint;
import com.ralnefen.ucccycling.roadbook.bean.RoadBook;
import com.ralnefen.ucccycling.utils.JsonUtil;
import com.ralnefen.ucccycling.utils.MapUtil;
import com.ralnefen.ucccycling.utils.MathUtil;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.ralnefen.ucccycling.utils.TimeUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.CyclingActionView;
import com.ralnefen.ucccycling.view.MapIndicationView;
import com.ralnefen.ucccycling.view.dialog.TipsDialog;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 此类是骑行界面逻辑类
 */

public class CyclingPresenter implements SensorEventListener, CyclingContract.Presenter, CyclingContract.OnHttpStateListnenr,
        CyclingActionView.CyclingActionListener, AMap.OnMapLongClickListener, RouteSearch.OnRouteSearchListener {

    /**
     * Cast to CyclingActivity by the timer and by the intent readers, so it must be that activity
     * and not just any Context.
     */
    public Context context;
    public CyclingContract.View cyclingView;
    /**
     * The model is built with this presenter as its listener, so its callbacks such as
     * onReceiverMap come back here.
     */
    private CyclingContract.Model cyclingModel;
    private SensorManager mSensorManager;
    /**
     * Latest fix coordinates; they stay 0.0 until the first onReceiverMap call.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private MyLocationStyle myLocationStyle;
    private int mCurrentMode;// location type of the map's location style
    /**
     * Null until the first fix. The mode buttons and the long-press handler check it before using
     * it.
     */
    public LatLng mCurrentLL;
    private MapView amapView;
    private UiSettings uiSettings;
    private AMap aMap;
    /**
     * The three marker icons are decoded once here and reused for every roadbook node marker.
     */
    private BitmapDescriptor startIcon;
    private BitmapDescriptor centerIcon;
    private BitmapDescriptor endIcon;
    /**
     * Gates the timer's UI refresh. The timer keeps ticking while this is false but pushes nothing
     * to the view.
     */
    public boolean isResume;

    public CyclingPresenter(Context context, CyclingContract.View cyclingView) {
        this.context = context;
        this.cyclingView = cyclingView;
        cyclingModel = new CyclingModel(context, this);
        startIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(),
                R.drawable.img_roadstart));
        centerIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(),
                R.drawable.img_roadnode));
        endIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(),
                R.drawable.img_roadend));
    }

    @Override
    public void initBaiduMap(MapView mapView, Bundle savedInstanceState) {
        amapView = mapView;
        // The MapView lifecycle call has to receive the saved state before getMap is used below.
        amapView.onCreate(savedInstanceState);
        // The null guard means the location style and listeners are set only once, even if this
        // method is called again.
        if (aMap == null) {
            aMap = amapView.getMap();
            myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationType(2);
            myLocationStyle.interval(2000);
            myLocationStyle.showMyLocation(true);
            // Mirrors the type given to the style, so onReceiverMap can test the current mode
            // without asking the map.
            mCurrentMode = 2;
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.setMapType(4);
            // Long presses on the map reach onMapLongClick, which offers to plan a ride route to
            // the pressed point.
            aMap.setOnMapLongClickListener(this);
            aMap.setMyLocationEnabled(true);
        }
        if (uiSettings == null) {
            uiSettings = aMap.getUiSettings();
        }
        // The map's built-in controls and the rotate and tilt gestures are turned off on every
        // call, not only the first.
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        // The sensor manager is only fetched here, so registerSensorManagerListener needs
        // initBaiduMap to have run first.
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // If a JSON-encoded LatLng was saved under "lastlatlng", the camera jumps there at zoom 18
        // before any fix arrives.
        String lastLatLng = SPUtil.getStringValue(context, "lastlatlng", null);
        if (!TextUtils.isEmpty(lastLatLng)) {
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new Gson().
                    fromJson(lastLatLng, LatLng.class), 18, 00f, 00f)));
        }
    }

    @Override
    public void initActions(MapIndicationView mapIndicationView, CyclingActionView cyclingActionView) {
        // Puts the indication view in compass mode and routes the action view's pause, continue
        // and stop callbacks to this presenter.
        mapIndicationView.setFunctionMode(MapIndicationView.MODE_COMPASS);
        mapIndicationView.setSensorMode(2);
        cyclingActionView.setActionListener(this);
    }

    @Override
    public void initTimeTask() {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        // Timer runs its task on its own background thread, first at once and then every 1000 ms,
        // so UI work is posted back through runOnUiThread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This check on the timer thread is the only place the timer is cancelled, so it
                // stops once the activity is finishing.
                if (((CyclingActivity) context).isFinishing()) {
                    timer.cancel();
                    return;
                }
                ((CyclingActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isResume) {
                            // Each value is read fresh from shared preferences on every tick.
                            // Mileage is divided by 1000 before rounding: a stored 12345 becomes
                            // 12.345 and is then scaled to two places. The total adds
                            // userTotalMileage to the current ride, e.g. 50000 + 12345 gives
                            // 62.345 before scaling. The two averages query Realm on every tick.
                            cyclingView.showModelData(simpleDateFormat.format(new Date()),
                                    String.valueOf(MathUtil.setScale(SPUtil.getFloatValue(context, "cycling_mileage", 0) / 1000f, 2)),
                                    TimeUtil.formatChange(SPUtil.getIntValue(context, "cycling_duration", 0), 1),
                                    String.valueOf(SPUtil.getIntValue(context, "cycling_calorie", 0)),
                                    String.valueOf(MathUtil.setScale(SPUtil.getFloatValue(context, "cycling_maxspeed", 0f), 2)),
                                    String.valueOf(MathUtil.setScale(SPUtil.getFloatValue(context, "cycling_wholeavgspeed", 0f), 2)),
                                    String.valueOf(getAvgCadence()),
                                    String.valueOf(MathUtil.setScale((SPUtil.getFloatValue(context, "userTotalMileage", 0f) +
                                            SPUtil.getFloatValue(context, "cycling_mileage", 0)) / 1000f, 2)),
                                    String.valueOf(getAvgHeart()),
                                    String.valueOf(SPUtil.getIntValue(context, "climbing", 0)));
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * Returns 0 unless the "cycling_isconnect_tapin" flag is set. Otherwise it returns the integer
     * mean cadence over every stored record, with truncation: 90 and 91 sum to 181, and 181 / 2
     * gives 90.
     */
    public int getAvgCadence() {
        int ret = 0;
        if (SPUtil.getBooleanValue(context, "cycling_isconnect_tapin", false)) {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.beginTransaction();
                RealmResults<RealmCyclingData> realmCyclingDatas = realm.where(RealmCyclingData.class).findAll();
                // The size guard keeps an empty table from dividing by zero; the result then stays
                // 0.
                if (realmCyclingDatas.size() > 0) {
                    for (RealmCyclingData realmCyclingData : realmCyclingDatas) {
                        ret += realmCyclingData.realmGet$cadence();
                    }
                    ret = ret / realmCyclingDatas.size();
                }
            } finally {
                // Closing in finally releases the Realm instance even if the query throws.
                realm.close();
            }
        }
        return ret;
    }

    /**
     * Same averaging as getAvgCadence, but over heart values and gated by the
     * "cycling_isconnect_xinlu" flag.
     */
    public int getAvgHeart() {
        int ret = 0;
        if (SPUtil.getBooleanValue(context, "cycling_isconnect_xinlu", false)) {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.beginTransaction();
                RealmResults<RealmCyclingData> realmCyclingDatas = realm.where(RealmCyclingData.class).findAll();
                if (realmCyclingDatas.size() > 0) {
                    for (RealmCyclingData realmCyclingData : realmCyclingDatas) {
                        ret += realmCyclingData.realmGet$heart();
                    }
                    ret = ret / realmCyclingDatas.size();
                }
            } finally {
                realm.close();
            }
        }
        return ret;

    }

    @Override
    public void registerSensorManagerListener() {
        // Registers for orientation events at UI rate. Pair it with
        // unregisterSensorManagerListener so the listener does not outlive the screen.
        mSensorManager.registerListener(this, mSensorManager
                .getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void unregisterSensorManagerListener() {
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void clickNormal(ImageView imageView) {
        // Uses the same mode 3 as clickFollowing, so onReceiverMap keeps recentring with a
        // 30-degree tilt after every fix. Only the icon and this first camera move differ.
        mCurrentMode = 3;
        imageView.setImageResource(R.drawable.img_riding_location_follow_white);
        myLocationStyle.myLocationType(3);
        aMap.setMyLocationStyle(myLocationStyle);
        if (mCurrentLL != null) {
            // Recentres only when a fix exists; before the first fix only the style changes.
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(mCurrentLL, 18, 00f, 00f)));
        }
    }

    @Override
    public void clickCompass(ImageView imageView) {
        // Mode 6 is not 3, so onReceiverMap stops recentring the camera on each fix.
        mCurrentMode = 6;
        imageView.setImageResource(R.drawable.img_riding_location_normal_white);
        myLocationStyle.myLocationType(6);
        aMap.setMyLocationStyle(myLocationStyle);
        if (mCurrentLL != null) {
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(mCurrentLL, 18, 00f, 00f)));
        }
    }

    @Override
    public void clickFollowing(ImageView imageView) {
        mCurrentMode = 3;
        imageView.setImageResource(R.drawable.img_riding_location_rotate_white);
        myLocationStyle.myLocationType(3);
        aMap.setMyLocationStyle(myLocationStyle);
        if (mCurrentLL != null) {
            // The 30-degree tilt matches the per-fix recentring that onReceiverMap does in mode 3.
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(mCurrentLL, 18, 30f, 00f)));
        }
    }

    @Override
    public void onReceiverMap(boolean ifFirst, AMapLocation aMapLocation) {
        mCurrentLat = aMapLocation.getLatitude();
        mCurrentLon = aMapLocation.getLongitude();
        mCurrentLL = new LatLng(mCurrentLat, mCurrentLon);
        if (ifFirst) {
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(mCurrentLL, 18, 00f, 00f)));
            initMapTreasurePoint();
            initToLocation();
            initRoadBook();
        } else {
            // Only mode 3 makes the camera follow the rider on later fixes.
            if (mCurrentMode == 3) {
                aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(mCurrentLL, 18, 30f, 00f)));
            }
            // The track is drawn only once more than two points are stored. The whole polyline is
            // rebuilt from every point on each fix.
            List<LatLng> latLngs = checkRealmCyclingDataSize(2);
            if (latLngs != null) {
                // Removing the previous line keeps a single track polyline on the map.
                if (polyline != null) {
                    polyline.remove();
                }
                polyline = aMap.addPolyline(new PolylineOptions().addAll(latLngs).width(BaseConfig.CYCLING_PATH_POLYLINE_WIDTH).color(BaseConfig.CYCLING_PATH_POLYLINE_COLOR));
            }
        }
    }

    /**
     * Shared by onReceiverMap and setIsResume, which both replace it.
     */
    private Polyline polyline;

    @Override
    public void setIsResume(boolean isResume) {
        // Also redraws the track, so points stored while the screen was away show at once instead
        // of waiting for the next fix.
        this.isResume = isResume;
        List<LatLng> latLngs = checkRealmCyclingDataSize(2);
        if (latLngs != null) {
            if (polyline != null) {
                polyline.remove();
            }
            polyline = aMap.addPolyline(new PolylineOptions().addAll(latLngs).width(BaseConfig.CYCLING_PATH_POLYLINE_WIDTH).color(BaseConfig.CYCLING_PATH_POLYLINE_COLOR));
        }
    }

    private void initMapTreasurePoint() {
        // The extra holds a MapTreasurePoint as JSON. The route runs from the current position to
        // its coordinates, read from the field named longitud.
        String maptreasurepoint = ((CyclingActivity) context).getIntent().getStringExtra("maptreasurepoint");
        if (!TextUtils.isEmpty(maptreasurepoint)) {
            MapTreasurePoint mapTreasurePoint = new Gson().fromJson(maptreasurepoint, MapTreasurePoint.class);
            // The result arrives asynchronously in onRideRouteSearched. The query passes mode 0.
            mRouteSearch.calculateRideRouteAsyn(new RouteSearch.RideRouteQuery(
                    new RouteSearch.FromAndTo(new LatLonPoint(mCurrentLL.latitude,
                            mCurrentLL.longitude), new LatLonPoint(mapTreasurePoint.latitude, mapTreasurePoint.longitud)), 0));
        }
    }

    private void initToLocation() {
        // Same as the treasure-point search, but the extra holds a plain LatLng. If both extras
        // are present, two searches run, and because each result clears the map, whichever arrives
        // last is the one shown.
        String maptolocation = ((CyclingActivity) context).getIntent().getStringExtra("tolocation");
        if (!TextUtils.isEmpty(maptolocation)) {
            LatLng latLng = new Gson().fromJson(maptolocation, LatLng.class);
            mRouteSearch.calculateRideRouteAsyn(new RouteSearch.RideRouteQuery(
                    new RouteSearch.FromAndTo(new LatLonPoint(mCurrentLL.latitude,
                            mCurrentLL.longitude), new LatLonPoint(latLng.latitude, latLng.longitude)), 0));
        }
    }

    private void initRoadBook() {
        // The roadbook JSON carries node and path fields that are themselves JSON arrays of
        // LatLng.
        String roadbookStr = ((CyclingActivity) context).getIntent().getStringExtra("roadbook");
        if (!TextUtils.isEmpty(roadbookStr)) {
            RoadBook roadBook = new Gson().fromJson(roadbookStr, RoadBook.class);
            // Every path point is fed to the shared MapUtil instance, whose east, west, north and
            // south getters later bound the camera.
            MapUtil mapUtil = MapUtil.getDefault();
            List<LatLng> nodes = JsonUtil.parseJsonToList(roadBook.node, new TypeToken<List<LatLng>>() {
            }.getType());
            List<LatLng> paths = JsonUtil.parseJsonToList(roadBook.path, new TypeToken<List<LatLng>>() {
            }.getType());
            List<LatLng> lists = new ArrayList<>();
            for (LatLng latLng : paths) {
                mapUtil.setLatlng(latLng.latitude, latLng.longitude);
                lists.add(new LatLng(latLng.latitude, latLng.longitude));
            }
            aMap.addPolyline(new PolylineOptions().width(BaseConfig.CYCLING_PATH_POLYLINE_WIDTH).color(BaseConfig.CYCLING_PATH_POLYLINE_COLOR).addAll(lists));
            // The first node gets the start icon, the last gets the end icon and the rest get the
            // node icon. A single node gets the start icon because i == 0 is tested first.
            for (int i = 0; i < nodes.size(); i++) {
                MarkerOptions markerOptions;
                if (i == 0) {
                    markerOptions = new MarkerOptions().position(new LatLng(nodes.get(i).latitude, nodes.get(i).longitude))
                            .icon(startIcon).draggable(false);
                } else if (i == nodes.size() - 1) {
                    markerOptions = new MarkerOptions().position(new LatLng(nodes.get(i).latitude, nodes.get(i).longitude))
                            .icon(endIcon).draggable(false);
                } else {
                    markerOptions = new MarkerOptions().position(new LatLng(nodes.get(i).latitude, nodes.get(i).longitude))
                            .icon(centerIcon).draggable(false);
                }
                aMap.addMarker(markerOptions);
            }
            // The four extreme points bound the route, and the camera jumps, without animation, to
            // fit them with 100 px of padding.
            LatLngBounds latLngBounds = new LatLngBounds.Builder()
                    .include(mapUtil.getEastLatlng())
                    .include(mapUtil.getWestLatlng())
                    .include(mapUtil.getNorthLatlng())
                    .include(mapUtil.getSouthLatlng())
                    .build();
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 100));
        }
    }

    /**
     * Builds a LatLng from every stored record in query order. It returns the list only when its
     * length is greater than size, so size 2 needs at least three points; otherwise it returns
     * null.
     */
    private List<LatLng> checkRealmCyclingDataSize(int size) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            List<LatLng> latLngList = new LinkedList<>();
            RealmResults<RealmCyclingData> realmTapinDatas = realm.where(RealmCyclingData.class).findAll();
            for (RealmCyclingData realmTapinData : realmTapinDatas) {
                latLngList.add(new LatLng(realmTapinData.realmGet$latitude(), realmTapinData.realmGet$longitude()));
            }
            if (latLngList.size() > size) {
                return latLngList;
            } else {
                realm.close();
                return null;
            }
        } finally {
            // The finally block closes the instance on the success path too.
            realm.close();
        }
    }

    @Override
    public void pauseRecord() {
        // Only writes the flag; continueRecord writes false to the same key.
        SPUtil.saveBoolean(context, "cycling_isautopause", true);
    }

    @Override
    public void continueRecord() {
        SPUtil.saveBoolean(context, "cycling_isautopause", false);
    }

    @Override
    public void stopRecord() {
        // Asks for confirmation first. Only confirm sets "cycling_isend" and calls the view's
        // stopRecord; cancel does nothing.
        new TipsDialog(context, new TipsDialog.TipsDialogListener() {
            @Override
            public void confirm() {
                SPUtil.saveBoolean(context, "cycling_isend", true);
                cyclingView.stopRecord();
            }

            @Override
            public void cancel() {

            }
        }).setTitle("\u7ed3\u675f\u9a91\u884c")
                .setContent("\u662f\u5426\u7ed3\u675f\u672c\u6b21\u9a91\u884c\uff1f")
                .setConfirm("\u662f\u7684")
                .setCancel("\u7ee7\u7eed").show();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Null until initSearchPlan runs; the first-fix searches and long-press searches both use it.
     */
    public RouteSearch mRouteSearch = null;

    @Override
    public void initSearchPlan() {
        // Every route result comes back to the search callbacks in this class, though only ride
        // routes are requested here.
        mRouteSearch = new RouteSearch(context);
        mRouteSearch.setRouteSearchListener(this);
    }

    @Override
    public void onMapLongClick(final LatLng latLng) {
        // Needs both a fix and a pressed point; otherwise it shows a toast and starts no dialog.
        if (mCurrentLL != null && latLng != null) {
            new TipsDialog(context, new TipsDialog.TipsDialogListener() {
                @Override
                public void confirm() {
                    // The search starts only if the user confirms the dialog.
                    mRouteSearch.calculateRideRouteAsyn(new RouteSearch.RideRouteQuery(
                            new RouteSearch.FromAndTo(new LatLonPoint(mCurrentLL.latitude,
                                    mCurrentLL.longitude), new LatLonPoint(latLng.latitude, latLng.longitude)), 0));
                }

                @Override
                public void cancel() {

                }
            }).setTitle("\u9a91\u884c\u5bfc\u822a")
                    .setContent("\u5f00\u59cb[\u5f53\u524d\u4f4d\u7f6e]\u5230[\u76ee\u6807\u4f4d\u7f6e]\u7684\u9a91\u884c\u8def\u5f84\u89c4\u5212\uff1f")
                    .setConfirm("\u786e\u5b9a")
                    .setCancel("\u53d6\u6d88").show();
        } else {
            ToastUtil.showToast(context, "\u672a\u627e\u5230\u5408\u9002\u4f4d\u7f6e\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    /**
     * Holds the most recent successful ride result.
     */
    private RideRouteResult mRideRouteResult;

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorcode) {
        // The map is cleared before the error code is checked, so even a failed search removes the
        // track, roadbook lines and markers. The track returns on the next fix that has more than
        // two stored points.
        aMap.clear();// 清理地图上的所有覆盖物
        if (errorcode == AMapException.CODE_AMAP_SUCCESS) {
            if (rideRouteResult != null && rideRouteResult.getPaths() != null) {
                if (rideRouteResult.getPaths().size() > 0) {
                    mRideRouteResult = rideRouteResult;
                    // Only the first returned path is drawn.
                    RidePath ridePath = mRideRouteResult.getPaths().get(0);
                    if (ridePath == null) {
                        return;
                    }
                    RideRouteOverlay rideRouteOverlay = new RideRouteOverlay(
                            context, aMap, ridePath,
                            mRideRouteResult.getStartPos(),
                            mRideRouteResult.getTargetPos());
                    rideRouteOverlay.removeFromMap();
                    rideRouteOverlay.addToMap();
                    // Fits the camera to the drawn route after adding it.
                    rideRouteOverlay.zoomToSpan();
                    // Distance is in metres. Up to 1000 it is shown as is; above that it is
                    // divided by 1000 and scaled to one place, e.g. 2345 gives 2.345 before
                    // scaling.
                    float distance = ridePath.getDistance();
                    if (distance <= 1000) {
                        ToastUtil.showToast(context, "\u8ddd\u79bb\u76ee\u7684\u5730" + distance + "\u7c73");
                    } else {
                        distance = MathUtil.setScale(distance / 1000, 1);
                        ToastUtil.showToast(context, "\u8ddd\u79bb\u76ee\u7684\u5730" + distance + "\u5343\u7c73");
                    }
                } else {
                    // An empty path list shows the same toast as a null result below.
                    ToastUtil.showToast(context, "\u5bf9\u4e0d\u8d77\uff0c\u6ca1\u6709\u641c\u7d22\u5230\u76f8\u5173\u6570\u636e\uff01");
                }
            } else {
                ToastUtil.showToast(context, "\u5bf9\u4e0d\u8d77\uff0c\u6ca1\u6709\u641c\u7d22\u5230\u76f8\u5173\u6570\u636e\uff01");
            }
        } else {
            // Any non-success code is shown to the user, appended to the message.
            ToastUtil.showToast(context, "\u9519\u8bef\u5f02\u5e38\uff1a" + errorcode);
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }
}
