/*
 * Checks two cloud jobs of BaseLeanCLoud against a freshly reset LeanCloud store. One is the
 * leaderboard rebuild, which recomputes a rider's totals from MTTRecord rows and drops riders who
 * have none. The other is the import of bicycles from an app asset into the Bicycle class.
 */
package com.ralnefen.ucccycling.base;

import android.os.Looper;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.ralnefen.ucccycling.Fixtures;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseLeanCLoudTest {

    @Before
    public void setUp() {
        // Resetting before each test keeps the rows one test saves out of the next.
        AVOSCloud.reset();
    }

    @Test
    public void leaderboardIsRebuiltFromTheRidesAndRidersWithoutRidesLeave() throws Exception {
        AVObject rider = Fixtures.save("MTTMileageList", "userId", "u1");
        Fixtures.save("MTTMileageList", "userId", "u2");
        Fixtures.save("MTTRecord", "userId", "u1", "mileage", 10.0, "endDate", "2018-03-05 09:00:00");
        Fixtures.save("MTTRecord", "userId", "u1", "mileage", 4.0, "endDate", "2018-02-27 09:00:00");
        Fixtures.save("MTTRecord", "userId", "u1", "mileage", 6.0, "endDate", "2018-01-10 09:00:00");

        // Expected totals: 10 + 4 + 6 = 20 overall, 10 for the month of the newest ride alone, and
        // 14 for the week holding the two newest rides; u2 has no rides, so its row must go.
        BaseLeanCLoud.paihangbangreset();
        shadowOf(Looper.getMainLooper()).idle();

        List<AVObject> rows = new AVQuery<>("MTTMileageList").find();
        assertEquals(1, rows.size());
        AVObject row = rows.get(0);
        // The same object id shows that the surviving row is updated in place, not deleted and
        // recreated.
        assertEquals(rider.getObjectId(), row.getObjectId());
        assertEquals(20.0, row.getDouble("totalMileage"), 0.001);
        assertEquals(10.0, row.getDouble("monthMileage"), 0.001);
        assertEquals(14.0, row.getDouble("weekMileage"), 0.001);
        assertEquals("2018-02-26", row.getString("week"));
    }

    @Test
    public void bicyclesAreImportedFromTheAssetFile() {
        BaseLeanCLoud.pullxmlbicycle(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();

        List<AVObject> bikes = new AVQuery<>("Bicycle").orderByAscending("name").find();
        assertEquals(2, bikes.size());
        assertEquals("cannondale", bikes.get(0).getString("brand"));
        assertEquals("CAAD12", bikes.get(0).getString("name"));
        assertEquals("700C", bikes.get(0).getString("wheel"));
    }
}
