// Stand-in of the Baidu map-data server's offline download: a short list of cities, and downloads
// that fetch nothing but advance 10% a second on the main thread, reporting each step as
// TYPE_DOWNLOAD_UPDATE with the city id. The download states live as long as the application.
package com.baidu.mapapi.map.offline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Numbers the cities 1 to 5 in list order instead of using Baidu's own city ids. Downloads live in
 * static fields, which the constructor wipes whenever it finds a different application, as in a
 * fresh Robolectric test.
 */
public class MKOfflineMap {
    public static final int TYPE_DOWNLOAD_UPDATE = 0;

    private static final String[] CITY_NAMES = {"北京市", "上海市", "广州市", "深圳市", "杭州市"};
    private static final long[] CITY_SIZES = {92_274_688L, 78_643_200L, 61_865_984L, 48_234_496L, 55_574_528L};
    private static final Map<Integer, MKOLUpdateElement> DOWNLOADS = new LinkedHashMap<>();
    private static final List<MKOfflineMap> OPEN = new ArrayList<>();
    private static Context application;
    private static Handler ticker;

    private MKOfflineMapListener listener;

    public MKOfflineMap() {
        Context app = BMapManager.getContext();
        if (app != application) {
            application = app;
            DOWNLOADS.clear();
            OPEN.clear();
            ticker = null;
        }
    }

    public boolean init(MKOfflineMapListener listener) {
        this.listener = listener;
        if (!OPEN.contains(this)) {
            OPEN.add(this);
        }
        return true;
    }

    public ArrayList<MKOLSearchRecord> getOfflineCityList() {
        ArrayList<MKOLSearchRecord> cities = new ArrayList<>();
        for (int i = 0; i < CITY_NAMES.length; i++) {
            MKOLSearchRecord record = new MKOLSearchRecord();
            record.cityID = i + 1;
            record.cityName = CITY_NAMES[i];
            record.dataSize = CITY_SIZES[i];
            cities.add(record);
        }
        return cities;
    }

    /**
     * Null while nothing was ever started.
     */
    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
        return DOWNLOADS.isEmpty() ? null : new ArrayList<>(DOWNLOADS.values());
    }

    public MKOLUpdateElement getUpdateInfo(int cityID) {
        return DOWNLOADS.get(cityID);
    }

    public boolean start(int cityID) {
        if (cityID < 1 || cityID > CITY_NAMES.length) {
            return false;
        }
        MKOLUpdateElement element = DOWNLOADS.get(cityID);
        if (element == null) {
            element = new MKOLUpdateElement();
            element.cityID = cityID;
            element.cityName = CITY_NAMES[cityID - 1];
            element.size = CITY_SIZES[cityID - 1];
            DOWNLOADS.put(cityID, element);
        }
        if (element.status != MKOLUpdateElement.FINISHED) {
            element.status = MKOLUpdateElement.DOWNLOADING;
            tick();
        }
        return true;
    }

    public boolean pause(int cityID) {
        MKOLUpdateElement element = DOWNLOADS.get(cityID);
        if (element == null || element.status != MKOLUpdateElement.DOWNLOADING) {
            return false;
        }
        element.status = MKOLUpdateElement.SUSPENDED;
        return true;
    }

    public boolean remove(int cityID) {
        return DOWNLOADS.remove(cityID) != null;
    }

    public void destroy() {
        OPEN.remove(this);
        listener = null;
    }

    private static void tick() {
        if (ticker != null) {
            return;
        }
        ticker = new Handler(Looper.getMainLooper());
        ticker.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean downloading = false;
                for (MKOLUpdateElement element : new ArrayList<>(DOWNLOADS.values())) {
                    if (element.status == MKOLUpdateElement.DOWNLOADING) {
                        element.ratio = Math.min(100, element.ratio + 10);
                        if (element.ratio == 100) {
                            element.status = MKOLUpdateElement.FINISHED;
                        } else {
                            downloading = true;
                        }
                        for (MKOfflineMap map : new ArrayList<>(OPEN)) {
                            if (map.listener != null) {
                                map.listener.onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, element.cityID);
                            }
                        }
                    }
                }
                if (downloading && ticker != null) {
                    ticker.postDelayed(this, 1000);
                } else {
                    ticker = null;
                }
            }
        }, 1000);
    }
}
