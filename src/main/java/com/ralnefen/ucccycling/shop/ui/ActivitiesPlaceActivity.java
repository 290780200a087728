/*
 * Lets the user pick an activity's place on a map and returns it to the screen that asked. A
 * single location fix moves the camera to the user and records the city code, province and city.
 * Whenever the camera stops moving, the map centre becomes the chosen point and a reverse-geocode
 * search fills in a nearby address, which the user can overwrite through an input dialog.
 * centerLatlng and address are shared by these callbacks, and confirm returns a result only once
 * both are set. The map view's lifecycle is forwarded from the activity's own.
 */
package com.ralnefen.ucccycling.shop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.base.BaseConfig;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.dialog.InputDialog;

public class ActivitiesPlaceActivity extends BaseActivity implements AMap.OnCameraChangeListener, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.amapView)
    MapView amapView;
    @BindView(R.id.tv_Place)
    TextView tvPlace;

    private AMap aMap;
    private UiSettings uiSettings;

    private AMapLocationClient aMapLocationClient;
    private GeocodeSearch geocoderSearch;//坐标转地址
    /**
     * The chosen point, set by the location fix or by the camera centre. It is null until one of
     * them arrives.
     */
    private LatLng centerLatlng;
    /**
     * The text returned on confirm. It is cleared on every camera stop and set again by the
     * geocode result or by the dialog.
     */
    public String address;

    /**
     * These three are set only by the location fix and are not changed when the map is dragged.
     */
    private String cityCode;
    private String province;
    private String city;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activitiesplace);
        // The map is set up before the location client starts, because the fix callback moves its
        // camera. The geocoder is set up before it too, because that callback also starts a
        // search.
        initBaiduMap(savedInstanceState);
        initGeo();
        initLocation();
    }

    /**
     * 定位
     */
    private void initLocation() {
        aMapLocationClient =new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option=new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setGpsFirst(false);
        // 30*1000 gives a 30,000 ms HTTP timeout.
        option.setHttpTimeOut(30*1000);
        option.setInterval(2000);
        option.setNeedAddress(true);
        // Only one fix is requested, so onLocationChanged is expected once per screen.
        option.setOnceLocation(true);
        option.setOnceLocationLatest(false);
        // Set on the class rather than on this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        option.setSensorEnable(false);
        option.setWifiScan(true);
        option.setLocationCacheEnable(true);
        aMapLocationClient.setLocationOption(option);
        aMapLocationClient.setLocationListener(this);
        aMapLocationClient.startLocation();
    }

    private void initGeo() {
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
    }
    private void initBaiduMap(@Nullable Bundle savedInstanceState){
        // The MapView must receive onCreate with the saved state before getMap is used.
        amapView.onCreate(savedInstanceState);
        if(aMap==null){
            aMap=amapView.getMap();
            aMap.setOnCameraChangeListener(this);
        }
        if(uiSettings==null){
            uiSettings=aMap.getUiSettings();
        }
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
    }

    @OnClick(R.id.fat_Back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.rl_Place)
    public void clickPlace() {
        new InputDialog(this, new InputDialog.InputDialogListener() {
            @Override
            public void messageStr(String str) {
                // Typed text replaces the geocoded address but keeps the same point. A later
                // camera move clears it again.
                address = str;
                tvPlace.setText(address + "(点击可编辑)");
            }
        }).setInputLength(24).setMaxLines(3).setTitle("输入地址").setInputHint(tvPlace.getText().toString().trim()).show();
    }

    @OnClick(R.id.fat_Confirm)
    public void clickConfirm() {
        // address is null from each camera stop until its search returns, so pressing confirm
        // during a search only shows the toast.
        if (address != null && centerLatlng != null) {
            Intent intent = new Intent(this, ActivitiesAddActivity.class);
            intent.putExtra("place", address);
            intent.putExtra("location", centerLatlng);
            intent.putExtra("cityCode", cityCode);
            intent.putExtra("province", province);
            intent.putExtra("city", city);
            // The result uses code BaseConfig.ACTIVITIES_PLACE_RESULT. cityCode, province and city
            // can be null if the camera moved but no fix arrived.
            setResult(BaseConfig.ACTIVITIES_PLACE_RESULT, intent);
            finish();
        }else{
            ToastUtil.showToast(this,"未获取到位置");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        amapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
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
    public void onDestroy() {
        // The location client is released before the map. destroyLocation does nothing when the
        // client is already null.
        destroyLocation();
        amapView.onDestroy();
        super.onDestroy();
    }
    private void destroyLocation(){
        if(null != aMapLocationClient){
            aMapLocationClient.onDestroy();
            aMapLocationClient = null;
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        centerLatlng = cameraPosition.target;
        // Clearing the old address blocks confirm until the search for the new centre answers.
        address = null;
        // Searches within 200 m of the new centre. The result arrives in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(centerLatlng.latitude, centerLatlng.longitude), 200, "autonavi");
        geocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if(aMapLocation!=null){
            // Only a fix with error code 0 is used. Any other code is ignored, and the map stays
            // where it was.
            if(aMapLocation.getErrorCode()==0){
                centerLatlng=new LatLng(aMapLocation.getLatitude(),aMapLocation.getLongitude());
                cityCode=aMapLocation.getCityCode();
                province=aMapLocation.getProvince();
                city=aMapLocation.getCity();
                // Moves the camera to the fix at zoom 18 with no tilt or bearing.
                aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(centerLatlng,18,0,0)));
                RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(centerLatlng.latitude, centerLatlng.longitude), 200, "autonavi");
                geocoderSearch.getFromLocationAsyn(query);
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // 1000 means the search succeeded
        if (rCode != AMapException.CODE_AMAP_SUCCESS) {
            // The raw code is shown and address stays null, so confirm stays blocked until a later
            // search succeeds or the user types an address.
            ToastUtil.showToast(this,String.valueOf(rCode));
            return;
        }

        if (result != null && result.getRegeocodeAddress() != null
                && result.getRegeocodeAddress().getFormatAddress() != null) {
            // A suffix is added to the formatted address before it is stored and shown.
            address = result.getRegeocodeAddress().getFormatAddress()+"附近";
            tvPlace.setText(address+"(点击可编辑)");
            ToastUtil.showToast(this,address);
        }else{
            ToastUtil.showToast(this,"对不起，没有搜索到相关数据！");
        }
    }

}
