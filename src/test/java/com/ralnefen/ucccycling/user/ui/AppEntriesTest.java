/*
 * Signs in user 0, saves a version row and the knowledge-lock flag, then starts MainActivity and
 * taps its entries one by one. Each tap is checked through Fixtures.opened, which should report
 * the intended screen: cup, devices and garage from the home tab, then profile, garage and
 * problems from the More tab.
 */
package com.ralnefen.ucccycling.user.ui;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.ralnefen.ucccycling.Fixtures;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.TestUser;
import com.ralnefen.ucccycling.brand.ui.ProbleamItemActivity;
import com.ralnefen.ucccycling.device.ui.DeviceActivity;
import com.ralnefen.ucccycling.garage.ui.GarageActivity;
import com.ralnefen.ucccycling.main.ui.MainActivity;
import com.ralnefen.ucccycling.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start reaches the cup, the devices and the garage (home), the profile (More's avatar),
 * the garage and the problems (More).
 */
@RunWith(RobolectricTestRunner.class)
public class AppEntriesTest {

    @Test
    public void homeAndMoreOpenTheCupDevicesGarageProfileAndProblems() throws Exception {
        TestUser.signIn(0);
        Fixtures.save("APPCheckVersion", "version", "1.0");
        // Set before MainActivity is built, as Shop.fromShopTab also does.
        SPUtil.saveBoolean(RuntimeEnvironment.getApplication(), "lock_useofknowledge", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fixtures.idle(0);
        // Drops the activities started during startup, so each check reads only the intent that
        // its own tap started.
        shadowOf(activity).clearNextStartedActivities();
        assertEquals(CupActivity.class.getName(), Fixtures.opened(activity, R.id.ll_Cup).getComponent().getClassName());
        // Bluetooth is turned on before the device entry is tapped.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        assertEquals(DeviceActivity.class.getName(), Fixtures.opened(activity, R.id.ll_Device).getComponent().getClassName());
        assertEquals(GarageActivity.class.getName(), Fixtures.opened(activity, R.id.ll_Bicycle).getComponent().getClassName());

        // The More tab must be selected before its entries are tapped.
        Fixtures.click(activity.findViewById(R.id.rb_more));
        assertEquals(UserDataActivity.class.getName(), Fixtures.opened(activity, R.id.crv_UserIcon).getComponent().getClassName());
        assertEquals(GarageActivity.class.getName(), Fixtures.opened(activity, R.id.rl_Bicycle).getComponent().getClassName());
        Intent problems = Fixtures.opened(activity, R.id.rlProblems);
        assertEquals(ProbleamItemActivity.class.getName(), problems.getComponent().getClassName());
        // The problems screen is told its title through the "title" extra.
        assertEquals("常见问题", problems.getStringExtra("title"));
    }
}
