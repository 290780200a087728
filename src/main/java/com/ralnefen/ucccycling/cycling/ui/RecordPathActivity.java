/*
 * Shows the path of a saved ride on an AMap map. onCreate sets the layout, decodes the start and
 * end icons and creates the presenter, then initMap prepares the map and asks the presenter for
 * the path of the intent's "recordId". The presenter answers through showPathData, which draws the
 * line and both end markers, then fits the camera to the path's extent. The activity lifecycle
 * calls are forwarded to the map view so it can create, pause, resume, save and destroy its own
 * state.
 */
package com.ralnefen.ucccycling.cycling.ui;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.base.BaseConfig;
import com.ralnefen.ucccycling.cycling.contract.RecordPathContract;
import com.ralnefen.ucccycling.cycling.presenter.RecordPathPresenter;
import com.ralnefen.ucccycling.utils.MapUtil;

import java.util.List;

public class RecordPathActivity extends BaseActivity implements RecordPathContract.View {

    @BindView(R.id.amapView)
    MapView amapView;

    /**
     * Filled once in initMap. showPathData draws onto it, so the map must exist before the
     * presenter replies.
     */
    private AMap aMap;
    private UiSettings uiSettings;

    //地图状态更新对象
    private LatLngBounds latLngBounds;

    //整个轨迹起点终点图标
    private BitmapDescriptor startIcon;
    private BitmapDescriptor endIcon;

    private RecordPathContract.Presenter recordPathPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initMap below works with amapView, so the layout is set first.
        setContentView(R.layout.activity_recordpath);

        startIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_path_start));
        endIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_path_end));

        // Created before initMap because initMap ends by requesting path data from it.
        recordPathPresenter = new RecordPathPresenter(this, this);

        initMap(savedInstanceState);
    }

    private void initMap(Bundle savedInstanceState) {
        //获取地图控件引用
        amapView.onCreate(savedInstanceState);
        // The null guards keep an existing map and settings object if initMap runs again. The UI
        // flags below are still applied every time.
        if (aMap == null) {
            aMap = amapView.getMap();
            aMap.setMapType(4);
        }
        if (uiSettings == null) {
            uiSettings = aMap.getUiSettings();
        }
        // Of the two gestures shown, only rotation and tilt are turned off, so the user can still
        // pan and pinch-zoom around the path.
        uiSettings.setMyLocationButtonEnabled(false); //隐藏定位的那个按钮
        uiSettings.setZoomControlsEnabled(false); //隐藏地图缩放控件
        uiSettings.setScaleControlsEnabled(false); //隐藏比例尺
        uiSettings.setRotateGesturesEnabled(false); //手势，旋转
        uiSettings.setTiltGesturesEnabled(false); //手势，倾斜视角

        // Last step of initMap, so the map and its settings are ready before any reply tries to
        // draw on them.
        recordPathPresenter.getPathData(getIntent().getStringExtra("recordId"));
    }

    @OnClick(R.id.fat_outPath)
    public void clickOutPath() {
        finish();
    }

    @OnClick(R.id.fat_Back)
    public void clickBack() {
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The map view saves its state into the same bundle it later reads in amapView.onCreate.
        amapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        amapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        amapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        amapView.onDestroy();
        super.onDestroy();
    }


    /**
     * 获取轨迹数据成功
     *
     * @param latLngs
     */
    @Override
    public void showPathData(List<LatLng> latLngs, MapUtil mapUtil) {
        // latLngs must hold at least one point, because get(0) below fails on an empty list. With
        // a single point, the start and end markers sit on the same spot.
        aMap.addPolyline((new PolylineOptions())
                .width(BaseConfig.CYCLING_PATH_POLYLINE_WIDTH)
                .color(BaseConfig.CYCLING_PATH_POLYLINE_COLOR)
                .addAll(latLngs));

        aMap.addMarker(new MarkerOptions()
                .position(latLngs.get(0))
                .icon(startIcon)
                .zIndex(0.0f)
                .draggable(false));

        aMap.addMarker(new MarkerOptions()
                .position(latLngs.get(latLngs.size() - 1))
                .icon(endIcon)
                .zIndex(0.0f)
                .draggable(false));

        // The bounds come from mapUtil's four extreme points rather than from latLngs directly, so
        // they only frame the line if mapUtil was built from the same points.
        latLngBounds = new LatLngBounds.Builder()
                .include(mapUtil.getEastLatlng())
                .include(mapUtil.getWestLatlng())
                .include(mapUtil.getNorthLatlng())
                .include(mapUtil.getSouthLatlng())
                .build();

        //根据地图轨迹latlng坐标范围调整地图合适比例，让轨迹全部显示在屏幕中间 (参数2：调整位置的留白空间px)
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 100));
    }
}
