/*
 * Lets the user browse offline map cities and local downloads in a single RecyclerView, switching
 * adapters through a radio group. Both lists are rebuilt from the MKOfflineMap engine each time
 * they are shown. The city list marks any city that has a local entry, and the download list shows
 * those entries directly. The activity listens to the engine and to both adapters. It forwards
 * start, pause, continue and remove calls to the engine, then reloads the download list so the
 * rows show the new state.
 */
package com.ralnefen.ucccycling.offlinemap.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.offlinemap.adapter.OfflineMapCityListAdapter;
import com.ralnefen.ucccycling.offlinemap.adapter.OfflineMapDownloadListAdapter;
import com.ralnefen.ucccycling.offlinemap.bean.City;

import java.util.ArrayList;
import java.util.List;

public class OfflineMapActivity extends BaseActivity implements MKOfflineMapListener, OfflineMapCityListAdapter.OfflineMapCityListAdapterListener, OfflineMapDownloadListAdapter.OfflineMapDownLoadAdapterListener {

    @BindView(R.id.rb_CityList)
    RadioButton rbCityList;
    @BindView(R.id.rb_DownloadList)
    RadioButton rbDownloadList;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rg_Offline)
    RadioGroup rgOffline;
    private LinearLayoutManager manager;
    private OfflineMapCityListAdapter offlineMapCityListAdapter;
    private OfflineMapDownloadListAdapter offlineMapDownloadListAdapter;

    private MKOfflineMap mOffline = null;
    private List<City> cities;
    /**
     * Last snapshot of the engine's local entries. It is refreshed by initCityList,
     * initDownLoadList and onDestroy, and isCityDownload reads it.
     */
    private ArrayList<MKOLUpdateElement> localMapList = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offlinemap);

        // Order matters here: initMapOffline calls initCityList, which needs the adapters and the
        // layout manager that initRecyclerView creates.
        initRecyclerView();
        initRadioGroup();
        initMapOffline();
    }

    private void initRadioGroup() {

        rgOffline.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab switch reloads its list from the engine, so the data is never older
                // than the last switch.
                switch (checkedId) {
                    case R.id.rb_CityList:
                        initCityList();
                        break;
                    case R.id.rb_DownloadList:
                        initDownLoadList();
                        break;
                }
            }
        });
    }

    private void initMapOffline() {
        mOffline = new MKOfflineMap();
        mOffline.init(this);
        initCityList();
    }

    public void initCityList() {
        // A null result from the engine is replaced by an empty list, so the later loops can
        // iterate without a null check.
        localMapList = mOffline.getAllUpdateInfo() == null ? new ArrayList<MKOLUpdateElement>() : mOffline.getAllUpdateInfo();
        cities = new ArrayList<>();
        // Any city with a local entry counts as downloaded, including paused or partial ones, so
        // its button stays disabled in the city list.
        for (MKOLSearchRecord mkolSearchRecord : mOffline.getOfflineCityList()) {
            City city = new City();
            city.mkolSearchRecord = mkolSearchRecord;
            city.isDownload = isCityDownload(mkolSearchRecord.cityID);
            cities.add(city);
        }
        offlineMapCityListAdapter.setNewData(cities);
        // Swapping the adapter on the one RecyclerView switches which list is visible.
        recyclerView.setAdapter(offlineMapCityListAdapter);
    }

    public void initDownLoadList() {
        localMapList = mOffline.getAllUpdateInfo() == null ? new ArrayList<MKOLUpdateElement>() : mOffline.getAllUpdateInfo();
        offlineMapDownloadListAdapter.setNewData(localMapList);
        recyclerView.setAdapter(offlineMapDownloadListAdapter);
    }

    /**
     * Runs a linear scan by city id over the snapshot and returns false when no snapshot has been
     * taken.
     */
    private boolean isCityDownload(int cityId) {
        if (localMapList == null) {
            return false;
        }
        for (MKOLUpdateElement mkolUpdateElement : localMapList) {
            if (mkolUpdateElement.cityID == cityId) {
                return true;
            }
        }
        return false;
    }

    private void initRecyclerView() {
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        offlineMapCityListAdapter = new OfflineMapCityListAdapter(this);
        // The activity serves both as the Context for reading the screen width and as the listener
        // for button actions.
        offlineMapDownloadListAdapter = new OfflineMapDownloadListAdapter(this, this);
    }

    @OnClick(R.id.fat_Back)
    public void clickBack() {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        boolean isAllowDestroy = true;
        // localMapList is reloaded here, so it is current and non-null. The offline engine is kept
        // alive while any map is still downloading.
        localMapList = mOffline.getAllUpdateInfo() == null ? new ArrayList<MKOLUpdateElement>() : mOffline.getAllUpdateInfo();
        for (MKOLUpdateElement mkolUpdateElement : localMapList) {
            // Null entries are skipped, so they never block destroying the engine.
            if (mkolUpdateElement != null) {
                if (mkolUpdateElement.status == MKOLUpdateElement.DOWNLOADING) {
                    isAllowDestroy = false;
                }
            }
        }
        if (isAllowDestroy) {
            mOffline.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onGetOfflineMapState(int type, int id) {
        // Only download-progress events are handled. The whole list is reloaded on each event, and
        // only while the downloads tab is shown.
        if (type == MKOfflineMap.TYPE_DOWNLOAD_UPDATE) {
            MKOLUpdateElement element = mOffline.getUpdateInfo(id);
            if (element != null) {
                if (rbDownloadList.isChecked()) {
                    initDownLoadList();
                }
            }
        }
    }

    @Override
    public void download(int cityId) {
        // No reload happens here, because the city adapter has already marked and redrawn the row.
        mOffline.start(cityId);
    }

    @Override
    public void pauseDownload(int cityId) {
        mOffline.pause(cityId);
        // The list is reloaded so the button switches between pause and continue.
        initDownLoadList();
    }

    @Override
    public void continueDownload(int cityId) {
        mOffline.start(cityId);
        initDownLoadList();
    }

    @Override
    public void deleteOfflineMap(int cityId) {
        mOffline.remove(cityId);
        // The list is reloaded after removal so the deleted entry disappears.
        initDownLoadList();
    }
}
