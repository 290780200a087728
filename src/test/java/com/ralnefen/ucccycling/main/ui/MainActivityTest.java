/*
 * Builds MainActivity after different setups (no user, or a user signed in through TestUser, plus
 * SharedPreferences flags) and checks which activity it starts, whether the shop tab shows, what
 * it stores and how it handles back. setUp resets AVOSCloud for every test. Flags are written
 * through SPUtil on the application before the activity is built, so its start-up reads them. The
 * tests expect the notice screen to open unless "lock_useofknowledge" is stored as true.
 */
package com.ralnefen.ucccycling.main.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.avos.avoscloud.AVOSCloud;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.TestUser;
import com.ralnefen.ucccycling.cycling.ui.CyclingActivity;
import com.ralnefen.ucccycling.login.ui.LoginActivity;
import com.ralnefen.ucccycling.more.ui.WebShowLongImgActivity;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.ralnefen.ucccycling.view.dialog.TipsDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        AVOSCloud.reset();
    }

    @Test
    public void firstStartWithNoUserOpensLogin() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // With no current user the activity is expected to finish itself and open login.
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStoredRideWithNoUserOpensOnlyLogin() {
        // A stored ride flag with no user must not lead anywhere but login.
        SPUtil.saveBoolean(org.robolectric.RuntimeEnvironment.getApplication(), "cycling_statu", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent next;
        // Drains every started intent and requires each to be login, so an extra CyclingActivity
        // start would fail the test; the loop also passes when nothing was started.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void riderStartOpensTheNoticeHidesTheShopAndAsksBeforeLeaving() throws Exception {
        TestUser.signIn(0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // No lock flag is stored here, so the first started activity is expected to be the notice,
        // with type 0.
        Intent notice = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebShowLongImgActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals(0, notice.getIntExtra("type", -1));
        assertEquals(View.GONE, activity.findViewById(R.id.rb_shop).getVisibility());
        // The double-press mapping is expected to be written with "手电筒" during start-up.
        assertEquals("手电筒", SPUtil.getStringValue(activity, "buttoncontrol_double_map", null));

        // Sends a full press, down then up, so back is handled whichever edge the activity reacts
        // to; the expected result is a TipsDialog while the activity keeps running.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowDialog.getLatestDialog() instanceof TipsDialog);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void dealerSeesTheShopTab() throws Exception {
        // With signIn(1) the shop tab is expected to be visible, while signIn(0) leaves it GONE.
        TestUser.signIn(1);
        SPUtil.saveBoolean(org.robolectric.RuntimeEnvironment.getApplication(), "lock_useofknowledge", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The stored lock flag means no notice opens, so nothing at all is started.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rb_shop).getVisibility());
    }

    @Test
    public void theHeadsetStateLeftFromBeforeStartChangesNothing() throws Exception {
        TestUser.signIn(0);
        SPUtil.saveBoolean(org.robolectric.RuntimeEnvironment.getApplication(), "lock_useofknowledge", true);
        SPUtil.saveBoolean(org.robolectric.RuntimeEnvironment.getApplication(), "device_button", true);
        // A sticky broadcast is delivered at once to any receiver registered later for it, so the
        // unplug state reaches MainActivity during setup as an old event.
        org.robolectric.RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        Robolectric.buildActivity(MainActivity.class).setup();

        // The stored device_button value must survive that old unplug event.
        assertTrue(SPUtil.getBooleanValue(org.robolectric.RuntimeEnvironment.getApplication(), "device_button", false));
    }

    @Test
    public void aRideUnderWayReopensCycling() throws Exception {
        TestUser.signIn(0);
        SPUtil.saveBoolean(org.robolectric.RuntimeEnvironment.getApplication(), "lock_useofknowledge", true);
        // Both flags are set: the lock keeps the notice from opening first, so the next started
        // activity is the one for the ride.
        SPUtil.saveBoolean(org.robolectric.RuntimeEnvironment.getApplication(), "cycling_statu", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(CyclingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
