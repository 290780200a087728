/*
 * Drives a whole ride through Robolectric. The prepare screen picks a watch, a bike and a road
 * book, then the ride screen starts the recorder service. GPS fixes and watch notifications fed
 * through Ride and BleManager end up as Realm rows, preference values and map overlays. Most tests
 * open the screen with Ride.ride, which takes the recorder from the started-service queue, so
 * startedRecorder must run after the activity is set up and before any fix. SPUtil preferences
 * carry the ride state between the ride screen, the recorder and the stop screen, and the tests
 * read them back directly.
 */
package com.ralnefen.ucccycling.cycling.ui;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.ralnefen.ucccycling.Fixtures;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.TestUser;
import com.ralnefen.ucccycling.cycling.bean.RealmCyclingData;
import com.ralnefen.ucccycling.main.ui.MainActivity;
import com.ralnefen.ucccycling.service.BackgroudLocationService;
import com.ralnefen.ucccycling.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import antistatic.spinnerwheel.AbstractWheel;

import static com.ralnefen.ucccycling.Fixtures.click;
import static com.ralnefen.ucccycling.Fixtures.idle;
import static com.ralnefen.ucccycling.cycling.ui.Ride.fix;
import static com.ralnefen.ucccycling.cycling.ui.Ride.ride;
import static com.ralnefen.ucccycling.cycling.ui.Ride.rows;
import static com.ralnefen.ucccycling.cycling.ui.Ride.startedRecorder;
import static com.ralnefen.ucccycling.Fixtures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ride from the prepare screen through the ride screen and its recorder to the stop screen. */
@RunWith(RobolectricTestRunner.class)
public class RideTest {
    /**
     * The same address is stored under device_watch and registered with BleManager, so the screens
     * and the recorder find the peripheral under one key.
     */
    private static final String WATCH = "C0:00:00:00:00:01";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sends a down and an up at one point, which the view sees as a tap at those view coordinates.
     * It then idles the looper so whatever the tap posts has run before the caller asserts.
     */
    private static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle(0);
    }

    @Test
    public void prepareSetsTheWatchBikeAndRoadBookThatTheRideUses() {
        // The BicycleUser and MTTRoadbook rows are saved under this rider, so the prepare screen's
        // choosers list them.
        AVUser rider = Fixtures.signIn(70);
        Fixtures.save("BicycleUser", "owner", rider, "name", "公路车", "wheelsize", "2100");
        Fixtures.save("MTTRoadbook", "userId", rider.getObjectId(), "rbName", "环湖", "node",
                "[{\"latitude\":30,\"longitude\":120},{\"latitude\":30.01,\"longitude\":120}]",
                "path", "[{\"latitude\":30,\"longitude\":120},{\"latitude\":30.01,\"longitude\":120}]");
        // The watch address is stored and the peripheral added before the screen opens, so
        // clicking the watch row has a device to connect to.
        SPUtil.saveString(app, "device_watch", WATCH);
        BleManager.addPeripheral(new BleDevice(WATCH, "watch", -50, new byte[0], null));
        PrepareActivity prepare = Robolectric.buildActivity(PrepareActivity.class).setup().get();
        click(prepare.findViewById(R.id.llWatch));
        assertTrue(SPUtil.getBooleanValue(app, "cycling_isconnect_watch", false));
        assertEquals("表头：已准备就绪", text(prepare, R.id.tvWatch));
        click(prepare.findViewById(R.id.ll_light));
        assertTrue(SPUtil.getBooleanValue(app, "light", false));
        click(prepare.findViewById(R.id.ll_bicycle));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_complete));
        assertEquals("公路车", text(prepare, R.id.tv_bicycle));
        click(prepare.findViewById(R.id.btn_SelectorRb));
        click(((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)).getChildAt(0));
        assertEquals("环湖", text(prepare, R.id.tv_rbname));
        // Starting finishes the prepare screen and hands the ride to the ride screen through the
        // started intent.
        click(prepare.findViewById(R.id.iv_start));
        Intent start = shadowOf(prepare).getNextStartedActivity();
        assertEquals(CyclingActivity.class.getName(), start.getComponent().getClassName());
        assertTrue(prepare.isFinishing());

        // Built from that intent rather than a bare one, so whatever prepare put into it reaches
        // the ride screen.
        CyclingActivity cycling = Robolectric.buildActivity(CyclingActivity.class, start).setup().get();
        startedRecorder();
        idle(0);
        // 720 pulses = 2 turns of the 2100 mm wheel, cadence 540 / 6, heart 0x48.
        BleManager.push(WATCH, "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff1-0000-1000-8000-00805f9b34fb",
                new byte[]{0, 0, 0x02, (byte) 0xD0, 0x02, 0x1C, 0x48});
        // One fix makes the recorder write a row. Its speed comes from the watch's pulses, not
        // from the fix's own 5 m/s, which would read 18.0 km/h.
        fix(0, 5);
        RealmCyclingData row = rows().get(0);
        assertEquals(15.12f, row.speed, 0.001f);
        assertEquals(90, row.cadence);
        assertEquals(72, row.heart);
        assertEquals("15.12", text(cycling, R.id.tv_One));
        assertEquals(2, cycling.amapView.getMap().getPolylines().get(0).getPoints().size());
        assertEquals(2, cycling.amapView.getMap().getMapScreenMarkers().size());
        // BleManager holds peripherals statically, so the watch is removed for the tests that
        // follow.
        BleManager.clearPeripherals();
    }

    @Test
    public void aWatchThatDropsOutLeavesTheSpeedToTheGps() {
        // The watch is marked as connected in advance, so the ride screen uses it without going
        // through prepare.
        SPUtil.saveBoolean(app, "cycling_isconnect_watch", true);
        SPUtil.saveString(app, "device_watch", WATCH);
        BleManager.addPeripheral(new BleDevice(WATCH, "watch", -50, new byte[0], null));
        ride(1, 5);
        BleManager.push(WATCH, "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff1-0000-1000-8000-00805f9b34fb",
                new byte[]{0, 0, 0x02, (byte) 0xD0, 0x02, 0x1C, 0x48});
        // The watch is gone before the second fix, so that fix's own speed is recorded: north 5
        // gives 5 - 0.5 = 4.5 m/s, and 4.5 × 3.6 = 16.2 km/h.
        BleManager.removePeripheral(WATCH);
        fix(5, 5);
        assertEquals(16.2f, rows().get(1).speed, 0.001f);
        BleManager.getInstance().destroy(); // ends the recorder's rescan for the watch
    }

    @Test
    public void theRecorderKeepsFixesAndTheScreenShowsThem() throws Exception {
        // Fixes at north 0, 5 and 10 are 55 m apart, giving about 111 m of mileage. Altitude goes
        // 10, 15, 20 m, a climb of 10. The last fix's 5 m/s shows as 18.0 km/h.
        CyclingActivity cycling = ride(3, 5);
        assertEquals(3, rows().size());
        assertEquals(111, SPUtil.getFloatValue(app, "cycling_mileage", 0), 1);
        assertEquals("杭州市,西湖区", SPUtil.getStringValue(app, "cycling_startaddress", null));
        assertEquals(10, SPUtil.getIntValue(app, "climbing", 0));
        assertEquals("18.0", text(cycling, R.id.tv_One));
        assertEquals("20.0", text(cycling, R.id.tv_Saven));
        // tv_For is read only after more than a real second has passed, since idling alone does
        // not move the wall clock; 111 m shows as 0.11.
        Thread.sleep(1100);
        idle(0);
        assertEquals("0.11", text(cycling, R.id.tv_For));
        assertEquals(3, cycling.amapView.getMap().getPolylines().get(0).getPoints().size());
    }

    @Test
    public void everyTwelveFixesAfterTheFirstAddAMinuteOfCalories() {
        Fixtures.signIn(70);
        // 18 km/h at 70 kg: (0.607 * 18 + 13.61) * 70 / 60 = 28 a minute; fixes 13 and 25 each add one.
        ride(25, 10);
        assertEquals(56, SPUtil.getIntValue(app, "cycling_calorie", 0));
    }

    @Test
    public void theRecorderDropsCoarseFixesAndJumps() {
        // The two good fixes cover 5 × 11 = 55 m. The fix with 30 m accuracy and the one about
        // 2995 × 11 m ≈ 33 km further north are both left out of the rows and the mileage.
        ride(2, 5);
        fix(20, 30);
        fix(3000, 5);
        assertEquals(2, rows().size());
        assertEquals(55, SPUtil.getFloatValue(app, "cycling_mileage", 0), 1);
    }

    @Test
    public void aRecorderStoppedMidRideIsStartedAgainAndKeepsTheStartTime() {
        ride(1, 5);
        long startTime = SPUtil.getLongValue(app, "cycling_starttime", 0);
        // Creating and destroying a second recorder ends the service mid-ride. A new start of the
        // recorder is then queued, and startedRecorder runs it; the start time saved by the first
        // run must survive.
        Robolectric.buildService(BackgroudLocationService.class).create().destroy();
        idle(0);
        startedRecorder();
        assertEquals(startTime, SPUtil.getLongValue(app, "cycling_starttime", 0));
    }

    @Test
    public void eachSlotShowsTheMetricChosenForIt() {
        CyclingActivity cycling = ride(1, 5);
        click(cycling.findViewById(R.id.sjv_One));
        Dialog chooser = ShadowDialog.getLatestDialog();
        ((AbstractWheel) chooser.findViewById(R.id.wvv_choose)).setCurrentItem(3);
        click(chooser.findViewById(R.id.btn_complete));
        assertEquals("最高速度", text(cycling, R.id.fattv_One));
        click(cycling.findViewById(R.id.sjv_Two));
        chooser = ShadowDialog.getLatestDialog();
        ((AbstractWheel) chooser.findViewById(R.id.wvv_choose)).setCurrentItem(11);
        click(chooser.findViewById(R.id.btn_complete));
        assertEquals("海拔", text(cycling, R.id.fattv_Two));
        assertEquals("当前时间", text(cycling, R.id.fattv_Saven));
        // Fix 5 puts altitude 10 + 5 = 15 m into slot two. Slot one keeps the maximum, fix 0's 5
        // m/s = 18.0 km/h, rather than this fix's 16.2.
        fix(5, 5);
        assertEquals("15.0", text(cycling, R.id.tv_Two));
        assertEquals("18.0", text(cycling, R.id.tv_One));
    }

    @Test
    public void theLayoutAndMapButtonsSwitchModes() {
        CyclingActivity cycling = ride(1, 5);
        // Three clicks on the left area step the layout until the four-field row and the first
        // data block are both gone.
        for (int i = 0; i < 3; i++) {
            click(cycling.findViewById(R.id.view_cycling_left));
        }
        assertEquals(View.GONE, cycling.findViewById(R.id.ll_LayoutFor).getVisibility());
        assertEquals(View.GONE, cycling.findViewById(R.id.rl_DataOne).getVisibility());
        click(cycling.findViewById(R.id.view_cycling_right));
        assertEquals(View.INVISIBLE, cycling.findViewById(R.id.ll_layout_sum).getVisibility());
        // Each press of the location button switches the map's my-location type; idling between
        // the presses lets the first switch settle.
        click(cycling.findViewById(R.id.iv_cycling_location));
        assertEquals(3, cycling.amapView.getMap().getMyLocationStyle().getMyLocationType());
        idle(0);
        click(cycling.findViewById(R.id.iv_cycling_location));
        assertEquals(6, cycling.amapView.getMap().getMyLocationStyle().getMyLocationType());
    }

    @Test
    public void aLongPressPlansARideRouteToThatPoint() {
        CyclingActivity cycling = ride(1, 5);
        View map = cycling.amapView;
        // Holding the press for a second of looper time before the up makes the map see a long
        // press. Confirming the dialog that follows plans the route.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idle(1000);
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertEquals(1, cycling.amapView.getMap().getPolylines().size());
        assertEquals(2, cycling.amapView.getMap().getMapScreenMarkers().size());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("距离目的地"));
    }

    @Test
    public void aTreasureRideIsRoutedToTheTreasureAndFindsIt() {
        AVUser rider = Fixtures.signIn(70);
        AVObject treasure = Fixtures.save("Treasure", "province", "杭州市");
        // The treasure lies 0.0015° of latitude north of fix 0, which the first toast gives as
        // about 166.8 m.
        String point = "{\"treasureid\":\"" + treasure.getObjectId() + "\",\"latitude\":30.0015,\"longitud\":120}";
        SPUtil.saveBoolean(app, "cycling_treasure", true);
        SPUtil.saveString(app, "cycling_treasurelatlng", point);
        CyclingActivity cycling = Robolectric.buildActivity(CyclingActivity.class,
                new Intent(app, CyclingActivity.class).putExtra("maptreasurepoint", point)).setup().get();
        startedRecorder();
        fix(0, 5);
        assertEquals("距离目的地166.79262米", ShadowToast.getTextOfLatestToast());
        assertEquals(2, cycling.amapView.getMap().getMapScreenMarkers().size());
        // Fix 10 is at 30.001°, about 55 m short of the treasure, which is close enough to find it
        // and save a Fragment row for the rider.
        fix(10, 5);
        assertTrue(SPUtil.getBooleanValue(app, "cycling_treasurefind", false));
        assertEquals(rider.getObjectId(), Fixtures.rows("Fragment").get(0).getString("userId"));
    }

    @Test
    public void aTreasure1000mDueNorthIsNotFound() {
        Fixtures.signIn(70);
        SPUtil.saveBoolean(app, "cycling_treasure", true);
        // The treasure at 30.009° is about 1000 m north of the start. After two fixes the rider is
        // still about 945 m away, so it stays unfound.
        SPUtil.saveString(app, "cycling_treasurelatlng", "{\"treasureid\":\"t1\",\"latitude\":30.009,\"longitud\":120}");
        ride(2, 5);
        assertEquals(2, rows().size());
        assertFalse(SPUtil.getBooleanValue(app, "cycling_treasurefind", false));
    }

    @Test
    public void pauseContinueAndStopThenAShortRideIsNotSaved() {
        CyclingActivity cycling = ride(3, 5);
        View action = cycling.findViewById(R.id.view_cycling_center);
        // The action control is drawn once onto an offscreen bitmap of its own size, so its
        // drawing code has run before any tap arrives.
        action.draw(new Canvas(Bitmap.createBitmap(action.getWidth(), action.getHeight(), Bitmap.Config.ARGB_8888)));
        // Side taps are placed in dp times the density, so they land on the same part of the
        // control at any display density.
        float density = app.getResources().getDisplayMetrics().density;
        float middle = action.getHeight() / 2f;
        tap(action, action.getWidth() / 2f, middle);
        assertTrue(SPUtil.getBooleanValue(app, "cycling_isautopause", true));
        tap(action, 10 * density, middle);
        assertFalse(SPUtil.getBooleanValue(app, "cycling_isautopause", true));
        idle(1000);
        // After a second, the middle tap and then one 150 dp from the left edge bring up the stop
        // confirmation.
        tap(action, action.getWidth() / 2f, middle);
        tap(action, 150 * density, middle);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertTrue(SPUtil.getBooleanValue(app, "cycling_isend", false));
        assertEquals(BackgroudLocationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        Intent stop = shadowOf(cycling).getNextStartedActivity();
        assertEquals(StopActivity.class.getName(), stop.getComponent().getClassName());

        StopActivity stopActivity = Robolectric.buildActivity(StopActivity.class, stop).setup().get();
        // The three fixes covered 111 m, shown as 0.11 km.
        assertEquals("0.11", text(stopActivity, R.id.tv_stop_mileage));
        // Back does not finish the stop screen; it opens a dialog, and cancelling that dialog
        // leaves the screen open for the save.
        stopActivity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(stopActivity.isFinishing());
        idle(0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel));
        // 111 m is under the 500 m a save needs. The screen finishes without saving, the
        // recorder's Realm rows are cleared and cycling_statu is turned off.
        click(stopActivity.findViewById(R.id.btn_save));
        assertEquals("里程小于500米不能保存", ShadowToast.getTextOfLatestToast());
        assertTrue(stopActivity.isFinishing());
        assertEquals(0, rows().size());
        assertFalse(SPUtil.getBooleanValue(app, "cycling_statu", true));
    }

    @Test
    public void theHeadsetButtonChosenOnTheHomeScreenTogglesTheFullMap() throws Exception {
        TestUser.signIn(0);
        SPUtil.saveBoolean(app, "lock_useofknowledge", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The headset plug broadcast makes the home screen ask about the headset button, and the
        // positive button is what sets device_button.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        idle(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        CyclingActivity cycling = ride(1, 5);
        assertTrue(SPUtil.getBooleanValue(app, "device_button", false));
        // 79 is KeyEvent.KEYCODE_HEADSETHOOK. A down then an up, followed by a second of idling,
        // toggles the full map and hides the summary.
        cycling.onKeyDown(79, new KeyEvent(KeyEvent.ACTION_DOWN, 79));
        cycling.onKeyUp(79, new KeyEvent(KeyEvent.ACTION_UP, 79));
        idle(1000);
        assertEquals(View.INVISIBLE, cycling.findViewById(R.id.ll_layout_sum).getVisibility());
    }
}
