/*
 * Follows a recorded ride from the stop screen to the cloud and back. The ride is saved as an
 * MTTRecord under a name typed in a dialog, and a watch's cadence and heart rate show while
 * riding. Records are downloaded into a timeline grouped by month, where one can be deleted, and
 * the record screen shows stats, name, description, photos and the path. Rides come from the Ride
 * helper with a TestUser signed in and preferences set through SPUtil. Each test drives the
 * screens with clicks and dialog answers and checks texts, toasts and stored rows.
 */
package com.ralnefen.ucccycling.cycling.ui;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.clj.fastble.BleManager;
import com.ralnefen.ucccycling.Fixtures;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.TestUser;
import com.ralnefen.ucccycling.device.FakeWatch;
import com.ralnefen.ucccycling.main.ui.MainActivity;
import com.ralnefen.ucccycling.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import antistatic.spinnerwheel.AbstractWheel;

import java.io.File;
import java.io.FileOutputStream;

import static com.ralnefen.ucccycling.DiscoverFixtures.answer;
import static com.ralnefen.ucccycling.Fixtures.click;
import static com.ralnefen.ucccycling.Fixtures.idle;
import static com.ralnefen.ucccycling.Fixtures.rows;
import static com.ralnefen.ucccycling.Fixtures.tips;
import static com.ralnefen.ucccycling.Fixtures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A saved ride: the stop screen's save, the timeline, the record screen and its path. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    /**
     * The address the fake watch is registered and pushed under; the same value goes into the
     * device_watch preference.
     */
    private static final String WATCH = "C0:00:00:00:00:01";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Rides 666 m, stops and saves it; the save goes on to the timeline. */
    private void savedRide() throws Exception {
        TestUser.signIn(0);
        Ride.ride(5, 15);
        stopAndSave();
    }

    private void stopAndSave() throws Exception {
        // Marks the ride as ended and destroys Ride's recorder before the stop screen is built.
        SPUtil.saveBoolean(app, "cycling_isend", true);
        Ride.recorder.destroy();
        StopActivity stop = Robolectric.buildActivity(StopActivity.class).setup().get();
        click(stop.findViewById(R.id.btn_save));
        // Save asks for a name in an input dialog; answering it stores the record and moves on to
        // the timeline.
        answer("西湖晨骑");
        assertTrue(stop.isFinishing());
        assertEquals(TimeLineActivity.class.getName(), shadowOf(stop).getNextStartedActivity().getComponent().getClassName());
    }

    /** The timeline, opened with the home screen's record button. */
    private TimeLineActivity timeline() {
        // The home screen is built with this flag already set, and its record button's intent then
        // builds the timeline.
        SPUtil.saveBoolean(app, "lock_useofknowledge", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        click(main.findViewById(R.id.ll_CyclingRecord));
        return Robolectric.buildActivity(TimeLineActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Downloads the saved ride into the timeline, whose list then holds its month and the ride. */
    private static RecyclerView downloaded(TimeLineActivity timeline) {
        click(timeline.findViewById(R.id.fat_DownLoad));
        // One ride is in the cloud and none is stored locally, so the tips dialog offers to sync
        // exactly one.
        assertEquals("您有1条骑行记录未下载到本地，是否进行同步？", Fixtures.content(tips()));
        click(tips().findViewById(R.id.btn_confirm));
        RecyclerView list = timeline.findViewById(R.id.recyclerView);
        // Two rows: the month heading and the ride under it.
        assertEquals(2, list.getAdapter().getItemCount());
        return list;
    }

    @Test
    public void aRideOf500mIsSavedAsARecordAndCleared() throws Exception {
        savedRide();
        AVObject record = rows("MTTRecord").get(0);
        assertEquals("西湖晨骑", record.getString("recordName"));
        // The 666 m ride is stored as 0.67 km, that is 0.666 rounded to two places.
        assertEquals(0.67, record.getDouble("mileage"), 0.001);
        // ridingData is stored as a JSON string holding five entries, the same count the path
        // screen later draws.
        assertEquals(5, JSON.parseArray(record.getString("ridingData")).size());
        assertEquals("杭州市,西湖区", record.getString("startAddress"));
        // recordId is the user id, an underscore and a suffix.
        assertTrue(record.getString("recordId").startsWith(record.getString("userId") + "_"));
        assertNotNull(record.getAVFile("thumbnail").getUrl());
        // After the save the local ride rows are emptied and the stored mileage is back to 0; the
        // default −1 would show if the key were gone.
        assertEquals(0, Ride.rows().size());
        assertEquals(0, SPUtil.getFloatValue(app, "cycling_mileage", -1), 0);
    }

    /** The watch sends a cadence and a heart rate, and no speed. */
    private static void watch(int cadence, int heart) {
        // Packs cadence × 6 into bytes 4 and 5, high byte first, and the heart rate into byte 6;
        // cadence 100 gives 600, sent as 0x02 and 0x58.
        BleManager.push(WATCH, "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff1-0000-1000-8000-00805f9b34fb",
                new byte[]{0, 0, 0, 0, (byte) (cadence * 6 >> 8), (byte) (cadence * 6), (byte) heart});
        idle(0);
    }

    @Test
    public void theWatchsCadenceAndHeartShowDuringTheRideAndItsMaxCadenceIsSaved() throws Exception {
        TestUser.signIn(0);
        SPUtil.saveString(app, "device_watch", WATCH);
        SPUtil.saveBoolean(app, "cycling_isconnect_watch", true);
        SPUtil.saveBoolean(app, "cycling_isconnect_tapin", true);
        FakeWatch.add(WATCH, -50, FakeWatch.WATCH);
        CyclingActivity cycling = Ride.ride(5, 15);
        watch(100, 72);
        click(cycling.findViewById(R.id.sjv_Two));
        Dialog chooser = ShadowDialog.getLatestDialog();
        ((AbstractWheel) chooser.findViewById(R.id.wvv_choose)).setCurrentItem(9);
        click(chooser.findViewById(R.id.btn_complete));
        watch(80, 80);
        // Both slots follow the second packet, which sends 80 for cadence and 80 for heart rate.
        assertEquals("80", text(cycling, R.id.tv_Three));
        assertEquals("80.0", text(cycling, R.id.tv_Two));
        stopAndSave();
        // maxCadence keeps the highest reading, 100, although the last one was 80.
        assertEquals(100, rows("MTTRecord").get(0).getInt("maxCadence"));
        // Removes the fake watch so later tests start with no peripheral.
        BleManager.clearPeripherals();
    }

    @Test
    public void theTimelineDownloadsTheRidesByMonthAndDeletesOne() throws Exception {
        savedRide();
        TimeLineActivity timeline = timeline();
        // Before any download the local store is empty, yet the total already shows the saved
        // ride's 0.67.
        assertEquals("未在本地查询到任何骑行记录", ShadowToast.getTextOfLatestToast());
        assertEquals("0.67", text(timeline, R.id.fattv_TotalMileage));
        RecyclerView list = downloaded(timeline);
        assertEquals("标题：西湖晨骑", text(timeline, R.id.fattv_Recordname));
        // Long-pressing the month heading opens nothing; long-pressing the ride asks to delete it.
        list.getChildAt(0).performLongClick();
        assertNull(tips());
        list.getChildAt(1).performLongClick();
        idle(0);
        click(tips().findViewById(R.id.btn_confirm));
        // After the delete only the heading is left and the cloud row is gone, so a second
        // download finds nothing to fetch.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(0, rows("MTTRecord").size());
        click(timeline.findViewById(R.id.fat_DownLoad));
        assertEquals("所有骑行记录都已下载到本地", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDownloadedRideWithoutANameStillOpensItsMonth() throws Exception {
        AVUser rider = TestUser.signIn(0);
        // A record saved without a recordName; syncing it must still produce a list entry.
        Fixtures.save("MTTRecord", "userId", rider.getObjectId(), "recordId", rider.getObjectId() + "_1",
                "mileage", 1.5, "endDate", "2018-03-05 09:00:00");
        TimeLineActivity timeline = timeline();
        click(timeline.findViewById(R.id.fat_DownLoad));
        click(tips().findViewById(R.id.btn_confirm));
        // Exactly one row is expected once the nameless record is synced.
        assertEquals(1, ((RecyclerView) timeline.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aRecordShowsItsStatsAndTakesANameADescriptionAndPhotos() throws Exception {
        savedRide();
        TimeLineActivity timeline = timeline();
        click(downloaded(timeline).getChildAt(1));
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class, shadowOf(timeline).getNextStartedActivity()).setup().get();
        // The figures come from the ride Ride produced: 0.67 km, 60 of climbing and an altitude
        // range of 10-70; no heart rate line is shown for it.
        assertEquals("0.67", text(record, R.id.fattv_Mileage));
        assertEquals("60", text(record, R.id.fattv_ClimBing));
        assertEquals("10-70", text(record, R.id.fattv_Range));
        assertEquals(View.VISIBLE, record.findViewById(R.id.ll_AltitudeLine).getVisibility());
        assertEquals(View.GONE, record.findViewById(R.id.ll_HeartLine).getVisibility());

        click(record.findViewById(R.id.fat_RecordName));
        // One character fails the 4-16 length rule; the six-character name below passes and is
        // saved at once.
        answer("短");
        assertEquals("记录名称长度需为4-16", ShadowToast.getTextOfLatestToast());
        click(record.findViewById(R.id.fat_RecordName));
        answer("西湖夜骑归来");
        click(record.findViewById(R.id.ll_AddDesc));
        answer("风很大");
        AVObject saved = rows("MTTRecord").get(0);
        assertEquals("西湖夜骑归来", saved.getString("recordName"));
        // The name and the description reach the cloud row right after each dialog, with no
        // separate save, and the add-description entry then hides.
        assertEquals("风很大", saved.getString("describtion"));
        assertEquals(View.GONE, record.findViewById(R.id.ll_AddDesc).getVisibility());

        File photo = new File(app.getFilesDir(), "photo.jpg");
        // Three bytes are enough, as the test needs only a file URI to return as the gallery pick.
        new FileOutputStream(photo).write(new byte[]{1, 2, 3});
        click(record.findViewById(R.id.ll_AddPhotos));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery));
        // Answers the gallery intent with RESULT_OK and the file URI; after idling, the photo is
        // in the record's photos list.
        shadowOf(record).receiveResult(shadowOf(record).getNextStartedActivity(), RecordActivity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        idle(0);
        assertEquals(1, rows("MTTRecord").get(0).getList("photos").size());
        LinearLayout photos = record.findViewById(R.id.ll_Photos);
        // Deleting removes the photo from both the cloud list and the photo strip.
        click(photos.findViewById(R.id.fat_Delete));
        assertEquals(0, rows("MTTRecord").get(0).getList("photos").size());
        assertEquals(0, photos.getChildCount());

        click(record.findViewById(R.id.fat_InPath));
        RecordPathActivity path = Robolectric.buildActivity(RecordPathActivity.class, shadowOf(record).getNextStartedActivity()).setup().get();
        // The first polyline on the path screen holds the ride's five points.
        assertEquals(5, path.amapView.getMap().getPolylines().get(0).getPoints().size());
    }
}
