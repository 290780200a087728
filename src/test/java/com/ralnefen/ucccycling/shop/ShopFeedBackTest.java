/*
 * Robolectric tests for the repair-feedback screen and the history it lists beneath the form. The
 * first test seeds ten Feedback rows and checks the history and the empty-submit notice. It then
 * fills every field, adds three photos through a gallery pick and a crop, and submits. Because the
 * save finishes off the main thread, it polls until the row exists. The second test checks that
 * long-pressing the add cell opens nothing.
 */
package com.ralnefen.ucccycling.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.ralnefen.ucccycling.Fixtures;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.shop.ui.ShopFeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Repair feedback with photos, its history with the shop's response. */
@RunWith(RobolectricTestRunner.class)
public class ShopFeedBackTest {

    /**
     * The same text goes into all three text fields, and the saved shop opinion is compared with
     * it.
     */
    private static final String TEXT = "前轮刹车异响，骑行时持续摩擦轮圈，调整无效";

    /**
     * Creates any missing folders, then writes a real 16×16 JPEG so that the screen's pick, crop
     * and upload steps have a decodable file.
     */
    private static void write(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Taps the add cell, picks a gallery picture and crops it as the crop app does. */
    private static void addPhoto(ShopFeedBackActivity screen, File picture) throws Exception {
        // The add cell follows the photos already added, so its position equals imgaePath.size():
        // 0 for the first photo, 2 for the third.
        write(picture);
        GridView grid = screen.findViewById(R.id.gv_Photo);
        grid.performItemClick(grid, screen.imgaePath.size(), 0);
        Fixtures.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery));
        // The gallery request is answered with the picture's file URI, which leads the screen to
        // request a crop next.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        // The crop request names its output file in EXTRA_OUTPUT. Writing a JPEG there gives the
        // result that the crop app would, so the OK result can carry an empty intent.
        write(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void submitWithPhotosThenTheHistoryShowsItOnce() throws Exception {
        Fixtures.forgetFileProviderRoots();
        AVOSCloud.reset();
        Shop.login("dealer", 1);
        for (int i = 0; i < 10; i++) {
            // Only the tenth row waits 5 ms and carries a response, so it is saved last and must
            // be listed first (child 0).
            Thread.sleep(i == 9 ? 5 : 0);
            AVObject old = new AVObject("Feedback");
            old.put("user", AVUser.getCurrentUser());
            old.put("sort", "公路车");
            old.put("photos", Collections.singletonList("file:///old.jpg"));
            old.put("response", i == 9 ? "已更换刹车皮" : null);
            old.saveInBackground();
        }
        ShopFeedBackActivity screen = Shop.open(Shop.fromTab(R.id.rb_shop, R.id.llShopFeedback));
        Shop.layout(screen);
        LinearLayout history = screen.findViewById(R.id.ll_Parent);
        // All ten seeded rows are listed before anything new is submitted.
        assertEquals(10, history.getChildCount());
        assertEquals("已更换刹车皮", ((TextView) history.getChildAt(0).findViewById(R.id.tv_Response)).getText().toString());

        Shop.click(screen, R.id.btn_Submit);
        // Submitting an empty form opens a notice dialog instead of saving.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString().startsWith("注意"));

        Shop.click(screen, R.id.rl_Sort);
        // Completing the sort picker unchanged keeps its first choices. The saved row shows these
        // as sort "山地车" and reason "车辆问题".
        Fixtures.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_complete));
        // Model, part and frame number are set on the activity's fields directly instead of
        // through their pickers.
        screen.model = "UCC-1";
        screen.part = "刹车";
        screen.fram = "F123";
        for (int id : new int[]{R.id.edt_BicycleFault, R.id.edt_ShopOpinion, R.id.edt_UserAdvice}) {
            screen.<EditText>findViewById(id).setText(TEXT);
        }
        File pictures = new File(Environment.getExternalStorageDirectory(), "DCIM");
        for (int i = 0; i < 3; i++) {
            addPhoto(screen, new File(pictures, "p" + i + ".jpg"));
        }
        Shop.click(screen, R.id.btn_Submit);
        AVQuery<AVObject> mine = new AVQuery<AVObject>("Feedback").whereEqualTo("sort", "山地车");
        // Waits for at most 500 × 10 ms, idling the main looper each time so that the save's
        // callbacks can run.
        for (int i = 0; i < 500 && mine.find().isEmpty(); i++) {
            Thread.sleep(10);
            Fixtures.idle(0);
        }
        // Lays the screen out again so that the reloaded history is bound.
        Shop.layout(screen);

        List<AVObject> saved = mine.find();
        assertEquals(1, saved.size());
        assertEquals("车辆问题", saved.get(0).getString("reason"));
        assertEquals(TEXT, saved.get(0).getString("shopopinionstr"));
        assertEquals(3, saved.get(0).getList("photos").size());
        // Eleven rows now exist, yet there are still ten children, with the new one first. This
        // shows the history was replaced on reload, not appended to.
        assertEquals(10, history.getChildCount());
        // The description joins sort, model, part and frame, each followed by a space.
        assertEquals("山地车 UCC-1 刹车 F123 ", ((TextView) history.getChildAt(0).findViewById(R.id.tv_Desc)).getText().toString());
        // Glide decodes the listed photos on its own threads: a late one must not redraw this screen
        // in the next test's set-up.
        screen.getWindowManager().removeViewImmediate(screen.getWindow().getDecorView());
    }

    @Test
    public void longPressingTheAddCellOffersNoDelete() throws Exception {
        AVOSCloud.reset();
        Shop.login("dealer", 1);
        ShopFeedBackActivity screen = Shop.open(Shop.fromTab(R.id.rb_shop, R.id.llShopFeedback));
        GridView grid = screen.findViewById(R.id.gv_Photo);
        // The dialog shown before the long press, if any, must still be the latest one afterwards.
        Dialog shown = ShadowDialog.getLatestDialog();
        // With no photos, position 0 is the add cell.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        assertSame(shown, ShadowDialog.getLatestDialog());
    }
}
