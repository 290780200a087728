package com.ralnefen.ucccycling.base;

import android.app.Application;

import com.avos.avoscloud.AVOSCloud;
import com.clj.fastble.BleManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.ralnefen.ucccycling.service.LocationService;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Sets up, once for the process, what the app's parts expect to be ready: LeanCloud, Realm with
 * BaseMigration, Logger, the image loader, Bluetooth, and the shared Baidu location client.
 */
public class BaseApplication extends Application {

    public LocationService locationService;

    @Override
    public void onCreate() {
        super.onCreate();
        AVOSCloud.initialize(this, getPackageName(), "");
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().migration(new BaseMigration()).build());
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
        BleManager.getInstance().init(this);
        locationService = new LocationService(getApplicationContext());
    }
}
