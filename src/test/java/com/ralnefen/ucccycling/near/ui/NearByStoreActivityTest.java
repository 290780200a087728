/*
 * Checks the nearby-dealer screen end to end. It seeds three stores, two of them in one city, and
 * starts the activity. It then feeds a GPS fix through the shadow location manager and drains the
 * main looper, so callbacks posted by the fix have run before the list is read. It expects only
 * that city's stores, nearest first, and a tap on a row to start the cycling screen.
 */
package com.ralnefen.ucccycling.near.ui;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVGeoPoint;
import com.ralnefen.ucccycling.Fixtures;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.TestUser;
import com.ralnefen.ucccycling.cycling.ui.CyclingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NearByStoreActivityTest {

    @Test
    public void listsTheCitysDealersNearestFirstAndRidesToOne() throws Exception {
        TestUser.signIn(0);
        Fixtures.save("NearbyStore", "name", "UCC 南山店", "city", "深圳", "location", new AVGeoPoint(22.53, 113.93));
        // This store is about 0.003 degrees from the fix below, while the first is about 0.13
        // degrees away in longitude, so it must be the first row.
        Fixtures.save("NearbyStore", "name", "UCC 福田店", "city", "深圳", "location", new AVGeoPoint(22.54, 114.06));
        // This store is in another city, so it is the one the expected count of two leaves out.
        Fixtures.save("NearbyStore", "name", "UCC 天河店", "city", "广州", "location", new AVGeoPoint(23.13, 113.32));
        NearByStoreActivity activity = Robolectric.buildActivity(NearByStoreActivity.class).setup().get();

        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.543);
        fix.setLongitude(114.057);
        Bundle address = new Bundle();
        // The extra carries a suffix the stored city names lack, and the test still expects both
        // stores of that city.
        address.putString("city", "深圳市");
        fix.setExtras(address);
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        LinearLayout stores = activity.findViewById(R.id.ll_Parent);
        assertEquals(2, stores.getChildCount());
        assertEquals("UCC 福田店", ((TextView) stores.getChildAt(0).findViewById(R.id.tv_Title)).getText().toString());
        stores.getChildAt(0).performClick();
        assertEquals(CyclingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
