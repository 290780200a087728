/*
 * Tests the dealer's form for publishing an event and its map place picker. Before each test the
 * cloud state is reset and a dealer signs in. The form is then opened through the shop tab's event
 * list and its add button, so form is a fresh activity built from the recorded intent. submit
 * presses the button and returns the latest toast, which is how each validation step is observed.
 */
package com.ralnefen.ucccycling.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.ralnefen.ucccycling.DiscoverFixtures;
import com.ralnefen.ucccycling.Fixtures;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.shop.ui.ActivitiesAddActivity;
import com.ralnefen.ucccycling.shop.ui.ActivitiesManageActivity;
import com.ralnefen.ucccycling.shop.ui.ActivitiesPlaceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publish an activity, pick its place on the map. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesAddTest {

    /**
     * This is rebuilt before every test, and both tests act on it through its presenter or its
     * views.
     */
    private ActivitiesAddActivity form;

    @Before
    public void dealerOpensTheForm() throws Exception {
        AVOSCloud.reset();
        Shop.login("dealer", 1);
        ActivitiesManageActivity list = Shop.open(Shop.fromTab(R.id.rb_shop, R.id.llShopEvent));
        Shop.click(list, R.id.fat_Add);
        form = Shop.open(shadowOf(list).getNextStartedActivity());
    }

    private String submit() {
        Shop.click(form, R.id.btn_Submit);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void publishRefusesAMissingFieldOrAWrongOrderThenSaves() throws Exception {
        Shop.click(form, R.id.ll_Title);
        // The title is entered through the dialog the row opens, so the first refusal names the
        // description.
        DiscoverFixtures.answer("周末骑行");
        assertEquals("请添加活动简介", submit());
        form.presenter.setDesc("环湖");
        form.presenter.setContact("王");
        form.presenter.setTel("13800000000");
        form.presenter.setStartTime("2099-06-01 08:00");
        form.presenter.setEndTime("2099-06-01 18:00");
        // The deadline falls a day after the start, so the order check refuses it.
        form.presenter.setDeadLine("2099-06-02 08:00");
        assertEquals("活动报名截止时间需在活动开始时间之前", submit());
        // Moving the deadline before the start passes the order check.
        form.presenter.setDeadLine("2099-05-30 08:00");
        form.presenter.setPlace("东湖", new LatLng(30.5, 114.3));
        form.presenter.setDifficulty("简单");
        form.presenter.setApplyNumber(20);
        assertEquals("请添加活动首图", submit());
        // None of the refusals so far stored a row.
        assertEquals(0, new AVQuery<AVObject>("BrandActivity").find().size());

        // An 8 by 8 bitmap is enough to meet the title image check.
        form.presenter.setTitleImg(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        assertEquals("发布成功", submit());
        List<AVObject> rows = new AVQuery<AVObject>("BrandActivity").find();
        assertEquals(1, rows.size());
        AVObject row = rows.get(0);
        assertEquals("周末骑行", row.getString("title"));
        // The sponsor pointer is expected to be the signed-in dealer.
        assertEquals(AVUser.getCurrentUser().getObjectId(), row.getAVObject("sponsor").getObjectId());
        assertEquals(114.3, row.getAVGeoPoint("location").getLongitude(), 1e-9);
        // The title image is expected to be stored under a local file URL.
        assertTrue(row.getAVFile("titleImage").getUrl().startsWith("file://"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void placeIsTheMapCentreAfterTheFixAndADrag() throws Exception {
        Shop.click(form, R.id.ll_Place);
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        // 1005 is the form's request code for picking a place, and the same intent is handed back
        // with the result below.
        assertEquals(1005, pick.requestCode);
        ActivitiesPlaceActivity place = Shop.open(pick.intent);
        Shop.layout(place);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5);
        fix.setLongitude(114.3);
        Bundle address = new Bundle();
        address.putString("city", "武汉市");
        fix.setExtras(address);
        shadowOf((LocationManager) place.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Fixtures.idle(0);
        // The label shows the fix with six decimals and a hint that it can be edited.
        assertEquals("30.500000,114.300000附近(点击可编辑)", place.<TextView>findViewById(R.id.tv_Place).getText().toString());

        View surface = ((MapView) place.findViewById(R.id.amapView)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // This is a 200-pixel leftward drag over 100 ms, dispatched to the map view's first child.
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 500, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, 500, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300, 500, 0));
        Fixtures.idle(0);
        Shop.click(place, R.id.fat_Confirm);

        Intent result = shadowOf(place).getResultIntent();
        LatLng picked = result.getParcelableExtra("location");
        // Dragging the content left moves the camera east, so the centre's longitude must exceed
        // the fix's 114.3.
        assertTrue(picked.longitude > 114.3);
        // The place text is built from the picked centre, and Locale.US keeps the decimal point a
        // dot in the expected string.
        assertEquals(String.format(Locale.US, "%.6f,%.6f附近", picked.latitude, picked.longitude), result.getStringExtra("place"));
        // Passing the picker's own result code and intent back must copy the place text onto the
        // form.
        shadowOf(form).receiveResult(pick.intent, shadowOf(place).getResultCode(), result);
        assertEquals(result.getStringExtra("place"), form.<TextView>findViewById(R.id.fattv_Place).getText().toString());
    }
}
