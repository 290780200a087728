/*
 * Robolectric tests that walk the older binding flow and the sync screen against FakeWatch
 * devices. Each test seeds FakeWatch peripherals and stored preferences, then drives real
 * activities by clicking buttons, carrying each started intent into the next built activity, and
 * advancing time with idle so scans and timeouts run out. The bind tests check which MACs end up
 * under the device_watch, device_stopwatch and device_cadence keys. The sync tests script the
 * watch's replies per opcode, then assert the opcode order it received, the MTTRecord row saved
 * and the dialogs shown along the way.
 */
package com.ralnefen.ucccycling.device.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.avos.avoscloud.AVObject;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.cycling.ui.TimeLineActivity;
import com.ralnefen.ucccycling.device.FakeWatch;
import com.ralnefen.ucccycling.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.ralnefen.ucccycling.Fixtures.click;
import static com.ralnefen.ucccycling.Fixtures.content;
import static com.ralnefen.ucccycling.Fixtures.idle;
import static com.ralnefen.ucccycling.Fixtures.rows;
import static com.ralnefen.ucccycling.Fixtures.save;
import static com.ralnefen.ucccycling.Fixtures.tips;
import static com.ralnefen.ucccycling.Fixtures.withText;
import static com.ralnefen.ucccycling.Fixtures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The legacy bind screens (DeviceBindActivity on) and the connect screen they lead to. */
@RunWith(RobolectricTestRunner.class)
public class LegacyBindTest {
    private static final String WATCH_MAC = "C0:11:12:05:00:01";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Every test starts from a rider with no peripherals, so only the devices a test adds are
        // found by a scan.
        FakeWatch.riderWithNoPeripherals();
        // A stored bike with its wheel size in place keeps the screens from lacking bike data.
        SPUtil.saveString(context, "bike_data", "{\"brand\":\"UCC\",\"name\":\"R1\",\"wheel\":\"700*25C\",\"wheelsize\":\"2100\"}");
        save("Firmware", "version", "1.6");
    }

    /** Clicks the button of that text and opens the screen it starts, which must be the given one. */
    private static Activity next(Activity from, String button, Class<? extends Activity> to) {
        // The intent is read from the shadow because Robolectric records started activities
        // instead of launching them.
        click(withText(from, button));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        // Building the target with the same intent carries over any extras the previous screen put
        // in it.
        return Robolectric.buildActivity(to, intent).setup().get();
    }

    @Test
    public void bindingEverythingFindsTheSensorsThenTheWatch() {
        FakeWatch.add(WATCH_MAC, -60, FakeWatch.WATCH);
        FakeWatch.add("C0:11:12:01:00:02", -60, FakeWatch.SPEED);
        FakeWatch.add("C0:11:12:02:00:03", -60, FakeWatch.CADENCE);
        Activity bind = Robolectric.buildActivity(DeviceBindActivity.class).setup().get();
        // Three devices are seeded at equal signal strength; the sensor screen must bind only the
        // speed and cadence ones, giving the count of 2 below.
        Activity sensors = next(bind, "绑定码表和传感器", ScanSuduTapinActivity.class);
        // Lets the 10 s scan run to its end, so all devices in range are reported before the count
        // is read.
        idle(10000);
        assertEquals("已绑定传感器2个", text(sensors, R.id.tv_connectnumber));
        Activity watch = next(sensors, "下一步", ScanWatchActivity.class);
        idle(10000);
        next(watch, "完成", ConnectDeviceActivity.class);
        assertEquals(WATCH_MAC, SPUtil.getStringValue(context, "device_watch", null));
        // The speed sensor's MAC is stored under device_stopwatch, not under a key with speed in
        // its name.
        assertEquals("C0:11:12:01:00:02", SPUtil.getStringValue(context, "device_stopwatch", null));
        assertEquals("C0:11:12:02:00:03", SPUtil.getStringValue(context, "device_cadence", null));
    }

    @Test
    public void sensorsBoundAloneShowAsBoundUntilReleased() {
        FakeWatch.add("C0:11:12:01:00:02", -60, FakeWatch.SPEED);
        Activity bind = Robolectric.buildActivity(DeviceBindActivity.class).setup().get();
        // Taking the sensors-only path, the next step leads to the sensor status screen instead of
        // the watch scan.
        Activity sensors = next(bind, "只绑定传感器", ScanSuduTapinActivity.class);
        idle(10000);
        Activity status = next(sensors, "下一步", ConnectSuduTapinActivity.class);
        // Only the speed sensor was seeded, so speed shows as bound and cadence as unbound.
        assertEquals("已绑定", text(status, R.id.tv_sudu_statu));
        assertEquals("未绑定", text(status, R.id.tv_tapin_statu));
        click(withText(status, "解除绑定"));
        // Releasing the binding removes the stored key, so reading it back gives the null default.
        assertNull(SPUtil.getStringValue(context, "device_stopwatch", null));
    }

    /** Connects, sets the watch up, reads the count and the records, and waits out 3 s of silence. */
    private ConnectDeviceActivity syncWith(FakeWatch watch) {
        SPUtil.saveString(context, "device_watch", WATCH_MAC);
        return sync(Robolectric.buildActivity(ConnectDeviceActivity.class).setup().get());
    }

    private ConnectDeviceActivity sync(ConnectDeviceActivity connect) {
        click(connect.findViewById(R.id.btn_connect_device_syn));
        // The count of two comes from the watch's scripted replies, and the records that follow
        // must match it.
        assertEquals("发现2组数据需要同步,请选择?", content(tips()));
        click(tips().findViewById(R.id.btn_confirm));
        // Four seconds of idle time is more than the 3 s of silence, so the sync runs to
        // completion before the test goes on.
        idle(4000);
        return connect;
    }

    @Test
    public void syncSavesTheRideAndOpensTheTimeline() {
        // Each on() call scripts the watch's reply to one opcode; giving two "03" replies supplies
        // the two records the count announced.
        FakeWatch watch = FakeWatch.add(WATCH_MAC, -60, FakeWatch.WATCH).on("0d", "0d020106").on("0a", "0a0102")
                .on("03", "0308dea1857803e8021c", "03c252faf9e27fdfc353").on("0b", "0b00");
        ConnectDeviceActivity connect = syncWith(watch);
        // A second confirmation follows the one made inside sync before the completion dialog
        // appears.
        click(tips().findViewById(R.id.btn_confirm));
        Dialog done = tips();
        assertEquals("数据同步完成，是否立即查看？", content(done));
        click(done.findViewById(R.id.btn_confirm));

        // The expected order is the full exchange: the handshake opcodes first, then the record
        // requests.
        assertEquals("0d 01 02 08 09 0a 03 0b", String.join(" ", watch.opcodes()));
        AVObject ride = rows("MTTRecord").get(0);
        // The asserted values agree with one another: 0.77 km over 120 s is 0.77 / (120 / 3600) =
        // 23.1 km/h, the asserted average speed.
        assertEquals(0.77, ride.getDouble("mileage"), 0.001);
        assertEquals(120, ride.getInt("duration"));
        assertEquals(23.1, ride.getDouble("avgSpeed"), 0.01);
        assertEquals(100, ride.getInt("maxCadence"));
        assertTrue(ride.getString("ridingData").contains("\"heart\":130"));
        assertEquals(TimeLineActivity.class.getName(),
                shadowOf(connect).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void syncRefusesFewerRecordsThanCounted() {
        // Only one "03" reply is scripted while two records were counted, so the sync must stop
        // rather than save a partial ride.
        FakeWatch watch = FakeWatch.add(WATCH_MAC, -60, FakeWatch.WATCH).on("0d", "0d020106").on("0a", "0a0102")
                .on("03", "0308dea1857803e8021c");
        syncWith(watch);
        assertEquals("发生异常,请选择?", content(tips()));
        // Refusing the sync must leave no MTTRecord row behind.
        assertTrue(rows("MTTRecord").isEmpty());
    }

    @Test
    public void aSecondSyncAfterDisconnectingSavesTheRide() {
        FakeWatch watch = FakeWatch.add(WATCH_MAC, -60, FakeWatch.WATCH).on("0d", "0d020106").on("0a", "0a0102")
                .on("03", "0308dea1857803e8021c");
        ConnectDeviceActivity connect = syncWith(watch);
        // Cancelling the error dialog disconnects while keeping the same activity, which the
        // second sync reuses.
        click(tips().findViewById(R.id.btn_cancel));
        // Scripting the same opcodes again replaces the replies, so the retry now delivers both
        // records and the "0b" answer.
        watch.on("03", "0308dea1857803e8021c", "03c252faf9e27fdfc353").on("0b", "0b00");
        sync(connect);
        click(tips().findViewById(R.id.btn_confirm));
        click(tips().findViewById(R.id.btn_confirm));
        // The failed first attempt saved nothing, so the single row comes from the second sync.
        assertEquals(1, rows("MTTRecord").size());
        assertEquals(TimeLineActivity.class.getName(),
                shadowOf(connect).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWatchOutOfRangeEndsInTheTimeoutDialog() {
        // The watch's MAC is stored but no FakeWatch is added for it, so the connection attempt
        // finds nothing in range.
        SPUtil.saveString(context, "device_watch", WATCH_MAC);
        ConnectDeviceActivity connect = Robolectric.buildActivity(ConnectDeviceActivity.class).setup().get();
        click(connect.findViewById(R.id.btn_connect_device_syn));
        // Ten seconds of idle time lets the connection attempt time out and show its dialog.
        idle(10000);
        click(tips().findViewById(R.id.btn_cancel));
        // After cancelling, the sync button must be back to its idle label and clickable, so the
        // user can try again.
        assertEquals("同步数据", text(connect, R.id.fatbtn_SynData));
        assertTrue(connect.findViewById(R.id.fatbtn_SynData).isEnabled());
    }
}
