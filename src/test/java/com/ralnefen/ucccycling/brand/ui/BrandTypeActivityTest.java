package com.ralnefen.ucccycling.brand.ui;

import android.content.ComponentName;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVObject;
import com.ralnefen.ucccycling.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrandTypeActivityTest {

    @Test
    public void theRegisteredScreenListsTheBicycleTypesNewestFirst() throws Exception {
        AVOSCloud.reset();
        for (String title : new String[]{"公路车", "山地车"}) {
            AVObject type = new AVObject("BicycleType");
            type.put("tittle", title);
            type.put("img", new AVFile(title + ".png", new byte[]{1}));
            type.saveInBackground();
            Thread.sleep(5);
        }
        BrandTypeActivity activity = Robolectric.buildActivity(BrandTypeActivity.class).setup().get();
        activity.getPackageManager().getActivityInfo(new ComponentName(activity, BrandTypeActivity.class), 0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("山地车", ((TextView) list.getChildAt(0).findViewById(R.id.tv_Title)).getText().toString());
    }
}
