/*
 * Control runs in one chain. onCreate starts a single AMap fix behind a loading indicator.
 * onLocationChanged hands the fix's coordinates, city code and city name to
 * MainModel.getNearByStore. The result arrives in getNearByStoreSuccess, which rebuilds llParent
 * with one tappable row per store. The location client is created in onCreate and released in
 * onDestroy.
 */
package com.ralnefen.ucccycling.near.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.cycling.ui.CyclingActivity;
import com.ralnefen.ucccycling.main.bean.MapTreasurePoint;
import com.ralnefen.ucccycling.main.contract.MainContract;
import com.ralnefen.ucccycling.main.model.MainModel;
import com.ralnefen.ucccycling.shop.bean.Store;
import com.ralnefen.ucccycling.utils.GlideUtil;

import java.util.List;

/**
 * 附近的经销商：定位一次后，用首页地图同样的查询（同城、由近到远）列出门店，
 * 点击一家即骑行前往（与地图上经销商标记的"前往经销商"相同）。
 */
public class NearByStoreActivity extends BaseActivity implements MainContract.OnHttpStatuListener, AMapLocationListener {

    private LinearLayout llParent;
    private AMapLocationClient locationClient;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearbystore);
        llParent = findViewById(R.id.ll_Parent);
        findViewById(R.id.fat_Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The indicator is hidden at the top of onLocationChanged, whether the fix succeeds or
        // fails.
        showLoading("定位中");
        locationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // A once-only fix means this listener fires a single time, so the store query is sent at
        // most once per screen.
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation loc) {
        hideLoading();
        // On a null location or a nonzero error code nothing is requested, and the list stays
        // empty.
        if (loc != null && loc.getErrorCode() == 0) {
            // The activity is passed as both arguments; it implements
            // MainContract.OnHttpStatuListener, whose getNearByStoreSuccess below draws the
            // result.
            new MainModel(this, this).getNearByStore(new LatLng(loc.getLatitude(), loc.getLongitude()), loc.getCityCode(), loc.getCity());
        }
    }

    @Override
    public void getNearByStoreSuccess(List<Store> storeList) {
        // Clearing first means a repeated success replaces the rows instead of appending to them.
        llParent.removeAllViews();
        for (final Store store : storeList) {
            // Each row reuses the news item layout: the title slot gets the store name, and the
            // date slot gets the address and phone joined by two spaces.
            View itemView = View.inflate(this, R.layout.item_newsitem, null);
            ((TextView) itemView.findViewById(R.id.tv_Title)).setText(store.name);
            ((TextView) itemView.findViewById(R.id.tv_Date)).setText(store.address + "  " + store.phoneNumber);
            GlideUtil.loadDefault(getApplicationContext(), store.cover, (ImageView) itemView.findViewById(R.id.iv_Img));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The store's location travels as Gson JSON under "tolocation", so
                    // CyclingActivity has to parse the same type.
                    startActivity(new Intent(NearByStoreActivity.this, CyclingActivity.class)
                            .putExtra("tolocation", new Gson().toJson(store.location)));
                }
            });
            llParent.addView(itemView);
        }
    }

    /**
     * Map treasure points are not used on this screen; the empty body only satisfies the listener
     * interface.
     */
    @Override
    public void getMapTreasureSuccess(List<MapTreasurePoint> points) {
    }

    @Override
    public void onDestroy() {
        // locationClient is always assigned in onCreate, so it is set here and its native
        // resources are released before the activity finishes tearing down.
        locationClient.onDestroy();
        super.onDestroy();
    }
}
