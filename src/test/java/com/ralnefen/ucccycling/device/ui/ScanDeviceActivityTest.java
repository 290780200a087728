/*
 * Robolectric tests of the device scan screen opened from the device list or the device-type
 * screen. Each test seeds FakeWatch devices with a signal strength and scripted replies, opens
 * ScanDeviceActivity with the intent its parent's button starts, lets the 10 s scan expire, then
 * presses Complete. They check which device gets bound, what was written to the watch and in what
 * order, what is stored in SPUtil, and that the scan screen finishes.
 */
package com.ralnefen.ucccycling.device.ui;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.device.FakeWatch;
import com.ralnefen.ucccycling.service.DfuService;
import com.ralnefen.ucccycling.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.ralnefen.ucccycling.Fixtures.click;
import static com.ralnefen.ucccycling.Fixtures.idle;
import static com.ralnefen.ucccycling.Fixtures.save;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanDeviceActivityTest {
    private static final String WATCH_MAC = "C0:11:12:05:00:01";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        FakeWatch.riderWithNoPeripherals();
        SPUtil.saveString(context, "bike_data", "{\"brand\":\"UCC\",\"name\":\"R1\",\"wheel\":\"700*25C\",\"wheelsize\":\"2100\"}");
        // The Firmware row carries the firmware bytes from FakeWatch, which the update test needs
        // when DfuService runs.
        save("Firmware", "version", "1.6", "fimware", FakeWatch.firmware());
    }

    /** Opens the scan screen as the given screen's button does, and lets the 10 s scan run out. */
    private ScanDeviceActivity scanFrom(Activity parent, int button) {
        click(parent.findViewById(button));
        // The scan screen is built from the parent's own intent, so the kind of device to look for
        // comes from whichever button was clicked.
        ScanDeviceActivity scan = Robolectric.buildActivity(ScanDeviceActivity.class,
                shadowOf(parent).getNextStartedActivity()).setup().get();
        idle(10000);
        return scan;
    }

    @Test
    public void bindsTheStrongestWatchInRange() {
        // Two watches answer the same "0d" reply and differ only in signal, at -80 and -50.
        FakeWatch far = FakeWatch.add("C0:11:12:05:00:0A", -80, FakeWatch.WATCH).on("0d", "0d020106");
        FakeWatch near = FakeWatch.add("C0:11:12:05:00:0B", -50, FakeWatch.WATCH).on("0d", "0d020106");
        ScanDeviceActivity scan = scanFrom(Robolectric.buildActivity(DeviceActivity.class).setup().get(), R.id.fat_Add);
        assertEquals("已检测到设备", ((TextView) scan.findViewById(R.id.fattv_ScanMsg)).getText().toString());

        click(scan.findViewById(R.id.btn_Complete));
        // Only the stronger -50 watch receives the bind exchange, and the weaker one receives no
        // writes at all.
        assertEquals("0d 01 02 08 09", String.join(" ", near.opcodes()));
        assertTrue(far.written.isEmpty());
        assertEquals("C0:11:12:05:00:0B", SPUtil.getStringValue(context, "device_watch", null));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void bindsAWatchOnceItsOlderFirmwareIsUpdated() {
        // The first "0d" reply differs from the one the watch gives after the update, which sends
        // binding down the firmware update path first.
        FakeWatch watch = FakeWatch.add(WATCH_MAC, -50, FakeWatch.WATCH).on("0d", "0d020105");
        // The device list is paused under the scan screen, so it does not hear the update.
        ScanDeviceActivity scan = scanFrom(Robolectric.buildActivity(DeviceActivity.class).setup().pause().get(), R.id.fat_Add);
        click(scan.findViewById(R.id.btn_Complete));
        watch.on("0d", "0d020106"); // what the watch reports once the new firmware is in
        // Robolectric only records started services, so the test builds DfuService from that
        // intent and runs its start command itself.
        Robolectric.buildService(DfuService.class, shadowOf(scan).getNextStartedService()).create().startCommand(0, 1);
        idle(0);
        // The doubled "0d" shows the query sent before the update and again after it, followed by
        // the same bind opcodes as a plain bind.
        assertEquals("0d 0d 01 02 08 09", String.join(" ", watch.opcodes()));
        assertEquals(WATCH_MAC, SPUtil.getStringValue(context, "device_watch", null));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void aSpeedSensorIsWrittenIntoTheWatchsTable() {
        SPUtil.saveString(context, "device_watch", WATCH_MAC);
        // The watch is already bound and in range, so adding a speed sensor also has to update the
        // watch.
        FakeWatch watch = FakeWatch.add(WATCH_MAC, -40, FakeWatch.WATCH).on("0d", "0d020106");
        FakeWatch.add("C0:11:12:01:00:02", -70, FakeWatch.SPEED);
        ScanDeviceActivity scan = scanFrom(Robolectric.buildActivity(DeviceTypeScanActivity.class).setup().get(), R.id.ll_Sudu);

        click(scan.findViewById(R.id.btn_Complete));
        assertEquals("C0:11:12:01:00:02", SPUtil.getStringValue(context, "device_stopwatch", null));
        assertEquals("0d 01 02 08 09", String.join(" ", watch.opcodes()));
        // The fourth write, index 3, is the sensor entry sent to the watch's table after the four
        // opcodes asserted above.
        assertEquals("0812c01112010002000000000000000000000000", watch.written.get(3));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void aHeartBandIsFoundByTheWatchItself() throws Exception {
        SPUtil.saveString(context, "device_watch", WATCH_MAC);
        // The watch's own reply to "06" reports the heart band, so the band is bound through the
        // watch and not from the phone's scan.
        FakeWatch watch = FakeWatch.add(WATCH_MAC, -40, FakeWatch.WATCH).on("06", "0606c0111203000d");
        FakeWatch.add("C0:11:12:03:00:0D", -70, FakeWatch.HEART);
        ScanDeviceActivity scan = scanFrom(Robolectric.buildActivity(DeviceTypeScanActivity.class).setup().get(), R.id.ll_Xinlu);

        click(scan.findViewById(R.id.btn_Complete));
        Thread.sleep(1200); // the restart follows the save after a second
        idle(0);
        assertEquals("C0:11:12:03:00:0D", SPUtil.getStringValue(context, "device_heart", null));
        // Comparing the whole list checks that exactly these three writes were sent, in this order
        // and with nothing else.
        assertEquals(asList("06", "09", "0f"), watch.written);
        assertTrue(scan.isFinishing());
    }

    @Test
    public void theWatchAlreadyBoundIsNotOfferedAgain() {
        SPUtil.saveString(context, "device_watch", WATCH_MAC);
        // The only watch in range is the one already stored under device_watch.
        FakeWatch watch = FakeWatch.add(WATCH_MAC, -40, FakeWatch.WATCH);
        ScanDeviceActivity scan = scanFrom(Robolectric.buildActivity(DeviceActivity.class).setup().get(), R.id.fat_Add);
        // The stored watch is filtered out of the results, so the scan reports that no device was
        // found.
        assertEquals("未检测到设备", ((TextView) scan.findViewById(R.id.fattv_ScanMsg)).getText().toString());

        click(scan.findViewById(R.id.btn_Complete));
        // Pressing Complete with nothing found writes nothing and just closes the screen.
        assertTrue(watch.written.isEmpty());
        assertTrue(scan.isFinishing());
    }
}
