/*
 * Checks that BrandTypeActivity is declared in the manifest and that it lists the saved
 * BicycleType rows with the newest first.
 */
package com.ralnefen.ucccycling.brand.ui;

import android.content.ComponentName;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVOSCloud;
import com.ralnefen.ucccycling.Fixtures;
import com.ralnefen.ucccycling.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BrandTypeActivityTest {

    @Test
    public void theRegisteredScreenListsTheBicycleTypesNewestFirst() throws Exception {
        AVOSCloud.reset();
        for (String title : new String[]{"公路车", "山地车"}) {
            Fixtures.save("BicycleType", "tittle", title, "img", new AVFile(title + ".png", new byte[]{1}));
            // The short pause gives the two rows distinct creation times, so newest-first has a
            // single answer: the second title saved must head the list.
            Thread.sleep(5);
        }
        BrandTypeActivity activity = Robolectric.buildActivity(BrandTypeActivity.class).setup().get();
        // getActivityInfo throws NameNotFoundException when the activity is missing from the
        // manifest, which fails the test.
        activity.getPackageManager().getActivityInfo(new ComponentName(activity, BrandTypeActivity.class), 0);
        Fixtures.idle(0);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Zero specs are UNSPECIFIED; the layout that follows binds the visible rows, so
        // getChildAt can read them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("山地车", ((TextView) list.getChildAt(0).findViewById(R.id.tv_Title)).getText().toString());
    }
}
