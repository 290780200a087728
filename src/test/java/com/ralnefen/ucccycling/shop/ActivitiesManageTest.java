/*
 * Robolectric tests for the screen that lists, deletes and edits the logged-in dealer's own
 * BrandActivity rows. Set-up saves one row as another user, then logs in as the dealer, so a list
 * that showed it would fail every title check. Each test opens the screen with the intent that the
 * shop tab's event entry starts. Shop.layout binds all rows and lets further pages load. Titles
 * are then read from the adapter's data.
 */
package com.ralnefen.ucccycling.shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.ralnefen.ucccycling.DiscoverFixtures;
import com.ralnefen.ucccycling.Fixtures;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.shop.bean.Activities;
import com.ralnefen.ucccycling.shop.ui.ActivitiesAddActivity;
import com.ralnefen.ucccycling.shop.ui.ActivitiesManageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My activities, delete, edit. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesManageTest {

    @Before
    public void dealer() throws Exception {
        // The row count in the delete test assumes only the rows saved in this class exist.
        AVOSCloud.reset();
        // Shop.activity makes the current user the sponsor, so this login must come before the row
        // that must not be listed.
        Shop.login("other", 1);
        Shop.activity("not mine", "2099-06-01 08:00", 5);
        // Role 1 is the dealer role that Shop.login documents.
        Shop.login("dealer", 1);
    }

    /**
     * setup() runs create, start and resume, so the first load has started before the controller
     * is returned.
     */
    private static ActivityController<ActivitiesManageActivity> list() throws Exception {
        return Robolectric.buildActivity(ActivitiesManageActivity.class, Shop.fromTab(R.id.rb_shop, R.id.llShopEvent)).setup();
    }

    /**
     * Reads the adapter's list rather than the views, so the order checked is the data order,
     * including rows that are not yet bound.
     */
    private static List<String> titles(ActivitiesManageActivity screen) {
        List<String> titles = new ArrayList<>();
        for (Activities activities : screen.adapter.getData()) {
            titles.add(activities.title);
        }
        return titles;
    }

    @Test
    public void myActivitiesComePagedNewestFirstEachOnce() throws Exception {
        List<String> expected = new ArrayList<>();
        // Rows are saved from a12 (start 2099-06-12) down to a1 (2099-06-01), and the expected
        // list follows that order. Twelve rows together with the other user's row test that paging
        // neither drops nor repeats a title.
        for (int i = 12; i >= 1; i--) {
            Shop.activity("a" + i, String.format("2099-06-%02d 08:00", i), 5);
            expected.add("a" + i);
        }
        ActivityController<ActivitiesManageActivity> controller = list();
        Shop.layout(controller.get());
        assertEquals(expected, titles(controller.get()));

        // Back from another screen the list reloads instead of growing.
        controller.pause().resume();
        Shop.layout(controller.get());
        // Equality with the same twelve titles means a resume that appended the reload would fail
        // with 24.
        assertEquals(expected, titles(controller.get()));
    }

    @Test
    public void longPressAsksThenDeletes() throws Exception {
        // "gone" starts a day later than "kept", so it is bound as child 0.
        Shop.activity("gone", "2099-06-02 08:00", 5);
        Shop.activity("kept", "2099-06-01 08:00", 5);
        ActivitiesManageActivity screen = list().get();
        Shop.layout(screen);
        ((RecyclerView) screen.findViewById(R.id.recyclerView)).getChildAt(0).performLongClick();
        Fixtures.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertEquals(1, titles(screen).size());
        assertEquals("kept", titles(screen).get(0));
        // Two rows remain, "not mine" and "kept", so the delete removed exactly one row on the
        // server as well as on screen.
        assertEquals(2, new AVQuery<AVObject>("BrandActivity").find().size());
    }

    @Test
    public void modifyOpensTheFormFilledAndSavesTheSameRow() throws Exception {
        // The saved row is kept so its objectId can be compared after the edit.
        AVObject row = Shop.activity("old", "2099-06-02 08:00", 5);
        ActivitiesManageActivity screen = list().get();
        Shop.layout(screen);
        ((RecyclerView) screen.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.fat_Modify).performClick();
        Intent modify = shadowOf(screen).getNextStartedActivity();
        // The "modify" type is what makes the add form load the existing row instead of starting
        // empty.
        assertEquals("modify", modify.getStringExtra("type"));

        ActivitiesAddActivity form = Shop.open(modify);
        assertEquals("old", form.<android.widget.TextView>findViewById(R.id.fattv_Title).getText().toString());
        // The title is changed through the title row's input, and the other required fields are
        // set directly on the presenter.
        Shop.click(form, R.id.ll_Title);
        DiscoverFixtures.answer("new");
        form.presenter.setDesc("d");
        form.presenter.setContact("c");
        form.presenter.setTel("13800000000");
        form.presenter.setDifficulty("简单");
        Shop.click(form, R.id.btn_Submit);

        List<AVObject> rows = new AVQuery<AVObject>("BrandActivity").whereEqualTo("title", "new").find();
        assertEquals(1, rows.size());
        // The same objectId and a single "new" row mean the submit updated the row instead of
        // inserting a copy. The unchanged titleImage URL shows that the image is kept when no new
        // one is picked.
        assertEquals(row.getObjectId(), rows.get(0).getObjectId());
        assertEquals("file:///title.jpg", rows.get(0).getAVFile("titleImage").getUrl());
    }
}
