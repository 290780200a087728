/*
 * Seeds AVOSCloud objects through Fixtures.save, starts MainActivity on its home fragment, and
 * checks the counters it shows and the markers it puts on the map. `start` stores the notice flag
 * and drains the main looper, so queries made at start-up have finished and no notice screen takes
 * the first started-intent slot. The marker test then feeds a GPS fix through the shadow
 * LocationManager and taps the map surface with `tap`.
 */
package com.ralnefen.ucccycling.main.ui.fragment;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.MapView;
import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.AVUser;
import com.ralnefen.ucccycling.Fixtures;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.TestUser;
import com.ralnefen.ucccycling.cycling.ui.PrepareActivity;
import com.ralnefen.ucccycling.main.ui.MainActivity;
import com.ralnefen.ucccycling.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.ralnefen.ucccycling.Fixtures.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    private MainActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        // Without this flag the notice would be the next started activity, and the PrepareActivity
        // check would read the wrong intent.
        SPUtil.saveBoolean(app, "lock_useofknowledge", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the home fragment's queries and posted UI updates finish before the counters are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void countersShowTheRidersDevicesBikesRidesAndMedals() throws Exception {
        AVUser user = TestUser.signIn(0);
        // Two bikes owned by the user give the bicycle count "2"; the one saved "device_watch"
        // address gives the device count "1".
        Fixtures.save("BicycleUser", "owner", user);
        Fixtures.save("BicycleUser", "owner", user);
        Fixtures.save("MTTRecord", "userId", user.getObjectId(), "mileage", 12.5, "duration", 3600);
        // Two medals with different versions are saved, but the expected medal count is 1.
        Fixtures.save("MTTMedal", "userId", user.getObjectId(), "version", "V1.0");
        Fixtures.save("MTTMedal", "userId", user.getObjectId(), "version", "V0.9");
        SPUtil.saveString(RuntimeEnvironment.getApplication(), "device_watch", "AA:BB");

        MainActivity activity = start();

        assertEquals("1", text(activity, R.id.tv_DeviceNumber));
        assertEquals("2", text(activity, R.id.tv_BicycleNumber));
        assertEquals("1", text(activity, R.id.tv_RecordNumber));
        assertEquals("1", text(activity, R.id.tv_MedalNumber));
        // The single record of mileage 12.5 is expected as 12500 in the stored total, a factor of
        // 1000, with a tolerance of 0.01.
        assertEquals(12500f, SPUtil.getFloatValue(activity, "userTotalMileage", 0), 0.01f);
    }

    @Test
    public void firstFixMarksDealersAndTreasuresAndTheStartMarkerStartsARide() throws Exception {
        TestUser.signIn(0);
        // The two stores are in different cities, and one treasure is placed close to the fix.
        Fixtures.save("NearbyStore", "name", "UCC 福田店", "city", "深圳", "location", new AVGeoPoint(22.54, 114.06));
        Fixtures.save("NearbyStore", "name", "UCC 天河店", "city", "广州", "location", new AVGeoPoint(23.13, 113.32));
        Fixtures.save("Treasure", "province", "广东省", "location", new AVGeoPoint(22.55, 114.05));
        MainActivity activity = start();

        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // The provider has to be enabled for the simulated fix to reach registered listeners.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.543);
        fix.setLongitude(114.057);
        // City and province reach the fragment only as extras on the Location; the city here ends
        // in 市, which the Shenzhen store's city lacks, yet one dealer marker is expected.
        Bundle address = new Bundle();
        address.putString("city", "深圳市");
        address.putString("province", "广东省");
        fix.setExtras(address);
        shadowOf(manager).simulateLocation(fix);
        // Runs the location callback and the marker queries it triggers before the markers are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();

        MapView map = activity.findViewById(R.id.bmapView);
        // Start, one dealer of this city and one treasure.
        assertEquals(3, map.getMap().getMapScreenMarkers().size());

        // The camera is on the rider, so the selected start marker stands just above the centre.
        View surface = ((ViewGroup) map).getChildAt(0);
        // Tap point in pixels: the horizontal centre and 2 px above the vertical centre of the
        // map's first child view.
        tap(surface, surface.getWidth() / 2f, surface.getHeight() / 2f - 2);
        assertEquals(PrepareActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Sends a down and an up at the same point, 50 ms apart with the same down time, which the
     * view treats as a short tap rather than a drag.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
