/*
 * Checks the device screen against a FakeWatch added in setUp. Each test sets the watch's replies
 * by opcode before opening the screen, then clicks one control. It then checks the commands
 * written to the watch, the preference keys, the cloud rows read through Fixtures, Realm and the
 * latest toast. Before each test the peripheral list is emptied and a 70 kg rider signed in, so
 * only this test's watch is in range.
 */
package com.ralnefen.ucccycling.device.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.clj.fastble.BleManager;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.cycling.bean.RealmRecordData;
import com.ralnefen.ucccycling.device.FakeWatch;
import com.ralnefen.ucccycling.service.DfuService;
import com.ralnefen.ucccycling.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;
import no.nordicsemi.android.dfu.DfuBaseService;

import static com.ralnefen.ucccycling.Fixtures.click;
import static com.ralnefen.ucccycling.Fixtures.content;
import static com.ralnefen.ucccycling.Fixtures.idle;
import static com.ralnefen.ucccycling.Fixtures.rows;
import static com.ralnefen.ucccycling.Fixtures.save;
import static com.ralnefen.ucccycling.Fixtures.tips;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceActivityTest {
    private static final String WATCH_MAC = "C0:11:12:05:00:01";
    /**
     * A stored bike, so the screen does not ask for one; the first test clears it to get that
     * chooser.
     */
    private static final String BIKE = "{\"brand\":\"捷安特\",\"name\":\"ATX 660\",\"wheel\":\"27.5*2.1\",\"wheelsize\":\"2100\"}";
    private final Context context = RuntimeEnvironment.getApplication();
    private FakeWatch watch;

    @Before
    public void setUp() {
        FakeWatch.riderWithNoPeripherals();
        SPUtil.saveString(context, "device_watch", WATCH_MAC);
        SPUtil.saveString(context, "bike_data", BIKE);
        // Added with the watch's advertising record at -60 dBm. Tests set its replies before
        // calling open().
        watch = FakeWatch.add(WATCH_MAC, -60, FakeWatch.WATCH);
    }

    /**
     * Idling after setup lets the work the screen posts while opening finish before a test clicks
     * anything.
     */
    private DeviceActivity open() {
        DeviceActivity activity = Robolectric.buildActivity(DeviceActivity.class).setup().get();
        idle(0);
        return activity;
    }

    @Test
    public void listsTheStoredDevicesAndAsksForABikeFirst() {
        // Only the watch and cadence keys hold addresses, so those rows show while the speed and
        // heart rows stay hidden.
        SPUtil.saveString(context, "bike_data", null);
        SPUtil.saveString(context, "device_cadence", "C0:11:12:02:00:03");
        save("BicycleUser", "owner", com.avos.avoscloud.AVUser.getCurrentUser(), "brand", "捷安特", "name", "ATX 660",
                "wheel", "27.5*2.1", "wheelsize", "2100");
        DeviceActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_Watch).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_Tapin).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_Sudu).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_Xinlu).getVisibility());

        // With bike_data empty the screen opens a bike chooser over the saved BicycleUser.
        // Completing it writes that bike's JSON.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_complete));
        assertTrue(SPUtil.getStringValue(context, "bike_data", "").contains("\"wheelsize\":\"2100\""));
        assertEquals("ATX 660", ((TextView) activity.findViewById(R.id.fattv_BicycleName)).getText().toString());
    }

    @Test
    public void removingADeviceClearsItsKey() {
        DeviceActivity activity = open();
        click(activity.findViewById(R.id.flbtn_DisWatch));
        click(tips().findViewById(R.id.btn_confirm));
        assertNull(SPUtil.getStringValue(context, "device_watch", null));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_Watch).getVisibility());
    }

    @Test
    public void factoryResetForgetsTheWatch() {
        // The reply is opcode 10 with a zero length.
        watch.on("10", "1000");
        DeviceActivity activity = open();
        click(activity.findViewById(R.id.llResetDevice));
        assertEquals(asList("10"), watch.written);
        assertNull(SPUtil.getStringValue(context, "device_watch", null));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_Watch).getVisibility());
        assertTrue(activity.findViewById(R.id.fatbtn_SynData).isEnabled());
        assertTrue(activity.findViewById(R.id.flbtn_UpdateVersion).isEnabled());
        BleManager.removePeripheral(WATCH_MAC); // a link still open would report "设备连接中断"
        idle(0);
        assertEquals("恢复出厂设置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void syncTurnsTheWatchRecordsIntoARide() {
        // Two records a minute apart: time, heart, speed pulses, cadence; maximums; count and seconds.
        watch.on("0a", "0a0102").on("18", "180519020104" + "87").on("19", "190800008ca000000078")
                .on("03", "0308dea1857803e8021c", "03c252faf9e27fdfc353");
        DeviceActivity activity = open();
        click(activity.findViewById(R.id.fatbtn_SynData));
        Dialog dialog = tips();
        assertEquals("发现2组数据需要同步,请选择?", content(dialog));
        click(dialog.findViewById(R.id.btn_confirm));
        // Four seconds of looper time let the whole command exchange and both saves finish.
        idle(4000);

        // The full order of commands is checked. 03 is written once and is answered by both record
        // packets.
        assertEquals(asList("01", "02", "09", "0a", "18", "19", "03", "0b"), watch.opcodes());
        assertEquals("0203460834", watch.written.get(1));
        // The MTTRecord row and the local RealmRecordData row share a recordId, which ties the
        // cloud and Realm copies of the ride together.
        AVObject ride = rows("MTTRecord").get(0);
        assertEquals("2024-05-20 07:30:00", ride.getString("startDate"));
        assertEquals(60, ride.getInt("wholeTime"));
        assertEquals(0.21, ride.getDouble("mileage"), 0.001);
        assertEquals(25.2, ride.getDouble("maxSpeed"), 0.001);
        assertEquals(6.3, ride.getDouble("avgSpeed"), 0.001);
        assertEquals(260, ride.getInt("maxCadence"));
        assertEquals(95, ride.getInt("avgCadence"));
        assertEquals(135, ride.getInt("maxHeart"));
        assertEquals(125, ride.getInt("avgHeart"));
        assertTrue(ride.getString("ridingData").startsWith("[{\"altitude\":0,\"cadence\":90,\"heart\":120,"));
        RealmRecordData local = Realm.getDefaultInstance().where(RealmRecordData.class).findFirst();
        assertEquals(ride.getString("recordId"), local.recordId);
        assertEquals(125, local.avgHeart);
        assertEquals(0.21f, local.mileage, 0.001f);
    }

    @Test
    public void syncOfARideTimeOfZeroSavesAnAverageSpeedOfZero() {
        watch.on("0a", "0a0102").on("18", "180519020104" + "87").on("19", "190800008ca000000000")
                .on("03", "0308dea1857803e8021c", "03c252faf9e27fdfc353");
        DeviceActivity activity = open();
        click(activity.findViewById(R.id.fatbtn_SynData));
        click(tips().findViewById(R.id.btn_confirm));
        idle(4000);
        // Only the last bytes of the 19 reply differ from the sync test, and they give a ride time
        // of zero; the average speed is then saved as 0.
        assertEquals(0, rows("MTTRecord").get(0).getDouble("avgSpeed"), 0.001);
    }

    @Test
    public void syncIgnoresARecordCountLongerThanItsReply() {
        // The count reply gives a length longer than the bytes it carries. No choice dialog opens,
        // nothing past 0a is written and no record is saved.
        watch.on("0a", "0a0502");
        DeviceActivity activity = open();
        click(activity.findViewById(R.id.fatbtn_SynData));
        assertNull(tips());
        assertEquals(asList("01", "02", "09", "0a"), watch.opcodes());
        assertTrue(rows("MTTRecord").isEmpty());
    }

    @Test
    public void configurationWritesTheSensorTableAndUnbindsAMissingHeartBand() throws Exception {
        // A stopwatch address is stored beside the watch, and the 08 command carries it; no heart
        // band address is stored.
        SPUtil.saveString(context, "device_stopwatch", "C0:11:12:01:00:02");
        watch.on("14", "140114");
        DeviceActivity activity = open();
        click(activity.findViewById(R.id.fatbtn_UpdateDevice));
        Thread.sleep(1200); // the restart (0f, written as the link closes) follows the save after a second
        idle(0);
        // These are the second to fifth commands written: the 02 command, the 08 sensor table, 14
        // and 09.
        assertEquals(asList("0203460834", "0812c01112010002000000000000000000000000", "14000001", "09"),
                watch.written.subList(1, 5));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newerFirmwareIsFlashedThroughTheDfuService() throws Exception {
        // A cloud Firmware row of version 1.6 holding a zip with one 512-byte entry.
        save("Firmware", "version", "1.6", "fimware", FakeWatch.firmware());
        watch.on("0d", "0d020105");
        DeviceActivity activity = open();
        // The screen compares 1.6 with the version in the watch's 0d reply. Being newer, it starts
        // DfuService aimed at the watch's address.
        click(activity.findViewById(R.id.flbtn_UpdateVersion));
        Intent dfu = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(WATCH_MAC, dfu.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));
        // Running that started service to its end is what shows the success toast.
        Robolectric.buildService(DfuService.class, dfu).create().startCommand(0, 1);
        idle(0);
        assertEquals("固件更新成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firmwareNoNewerThanTheWatchsIsLeftAlone() {
        // There is no file this time. The 0d reply gives a version no older than 1.6, so no
        // service starts and the toast says the firmware is current.
        save("Firmware", "version", "1.6");
        watch.on("0d", "0d020106");
        DeviceActivity activity = open();
        click(activity.findViewById(R.id.flbtn_UpdateVersion));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals("当前固件已是最新版本", ShadowToast.getTextOfLatestToast());
    }
}
