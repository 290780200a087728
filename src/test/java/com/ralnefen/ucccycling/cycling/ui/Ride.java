package com.ralnefen.ucccycling.cycling.ui;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.ralnefen.ucccycling.Fixtures;
import com.ralnefen.ucccycling.cycling.bean.RealmCyclingData;
import com.ralnefen.ucccycling.service.BackgroudLocationService;
import com.ralnefen.ucccycling.utils.SPUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A ride for the tests: the ride screen, its recorder and GPS fixes fed through LocationManager. */
final class Ride {
    static ServiceController<BackgroudLocationService> recorder;

    /** A fix 2 s after the last one, north × 11 m north of 30°N; 5 m/s, or 4.5 m/s when north ends in 5. */
    static void fix(int north, float accuracy) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30 + north * 0.0001);
        fix.setLongitude(120);
        fix.setAccuracy(accuracy);
        fix.setSpeed(5 - (north % 10) * 0.1f);
        fix.setAltitude(10 + north);
        Bundle extras = new Bundle();
        extras.putString("city", "杭州市");
        extras.putString("district", "西湖区");
        fix.setExtras(extras);
        Fixtures.idle(2000);
        Context app = RuntimeEnvironment.getApplication();
        // The recorder times fixes by the wall clock, which idling does not move: 2 s pass for it too.
        SPUtil.saveLong(app, "cycling_flagtime", SPUtil.getLongValue(app, "cycling_flagtime", 0) - 2000);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Fixtures.idle(0);
    }

    /** Runs the recorder that the ride screen started. */
    static ServiceController<BackgroudLocationService> startedRecorder() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BackgroudLocationService.class.getName(), started.getComponent().getClassName());
        recorder = Robolectric.buildService(BackgroudLocationService.class, started).create().startCommand(0, 1);
        return recorder;
    }

    /** Opens the ride screen and rides `fixes` fixes, `step` × 11 m apart. */
    static CyclingActivity ride(int fixes, int step) {
        CyclingActivity cycling = Robolectric.buildActivity(CyclingActivity.class).setup().get();
        startedRecorder();
        for (int i = 0; i < fixes; i++) {
            fix(i * step, 5);
        }
        return cycling;
    }

    static List<RealmCyclingData> rows() {
        Realm realm = Realm.getDefaultInstance();
        List<RealmCyclingData> rows = realm.where(RealmCyclingData.class).findAll();
        realm.close();
        return rows;
    }
}
