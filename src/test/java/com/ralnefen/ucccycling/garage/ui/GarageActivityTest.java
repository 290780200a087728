/*
 * Robolectric tests of the garage screen that lists the signed-in rider's bikes and of the form
 * that adds one. Bikes and choices are seeded with save; the form is opened through the intent the
 * garage's add button starts. The pick helper works each form field the way a user does: a touch
 * opens a picker dialog, a wheel row is chosen and Complete is pressed. The tests check the order
 * of the pager, deletion by long press, the BicycleUser row saved and the messages shown when a
 * form is incomplete or a brand has no models.
 */
package com.ralnefen.ucccycling.garage.ui;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.EditText;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.ralnefen.ucccycling.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import antistatic.spinnerwheel.AbstractWheel;

import static com.ralnefen.ucccycling.Fixtures.click;
import static com.ralnefen.ucccycling.Fixtures.content;
import static com.ralnefen.ucccycling.Fixtures.idle;
import static com.ralnefen.ucccycling.Fixtures.rows;
import static com.ralnefen.ucccycling.Fixtures.save;
import static com.ralnefen.ucccycling.Fixtures.signIn;
import static com.ralnefen.ucccycling.Fixtures.tips;
import static com.ralnefen.ucccycling.Fixtures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GarageActivityTest {
    private AVUser rider;

    @Before
    public void setUp() {
        // The rider signed in here owns the seeded bikes and is checked as the owner of new ones.
        rider = signIn(70);
        // A single wheel size row, so row 0 of the wheel picker is always this size.
        save("BicycleWheelSize", "wheel", "27.5*2.1", "wheelsize", "2100");
    }

    private GarageActivity garage() {
        GarageActivity garage = Robolectric.buildActivity(GarageActivity.class).setup().get();
        // A short idle lets the garage load its bikes before the test reads the pager.
        idle(100);
        return garage;
    }

    private AddBicycleActivity addFrom(GarageActivity garage) {
        click(garage.findViewById(R.id.fat_Add));
        // Building the form from the started intent gives it whatever the garage passed along.
        return Robolectric.buildActivity(AddBicycleActivity.class, shadowOf(garage).getNextStartedActivity()).setup().get();
    }

    /** Touches the form field, turns its picker to the row and completes it. */
    private static void pick(Activity form, int field, int row) {
        // The fields open their pickers on touch, not on click, so a raw ACTION_DOWN event is
        // sent.
        form.findViewById(field).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle(0);
        // The picker is the newest dialog, which is the one the touch just opened.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((AbstractWheel) picker.findViewById(R.id.wvv_choose)).setCurrentItem(row);
        click(picker.findViewById(R.id.btn_complete));
    }

    @Test
    public void listsTheRidersBikesNewestFirstAndDeletesOneOnLongPress() throws Exception {
        save("BicycleUser", "owner", rider, "brand", "捷安特", "name", "ATX 660", "wheel", "27.5*2.1", "wheelsize", "2100");
        // A few milliseconds apart give the second bike a later creation time, so newest-first
        // order is certain.
        Thread.sleep(5);
        save("BicycleUser", "owner", rider, "brand", "UCC", "name", "R1", "wheel", "700*25C", "wheelsize", "2096");
        GarageActivity garage = garage();
        ViewPager pager = garage.findViewById(R.id.cvp_ViewPager);
        assertEquals(2, pager.getAdapter().getCount());
        // The UCC bike was saved last and so shows first.
        assertEquals("R1", text(garage, R.id.tv_Name));

        // The page tagged 0 is the first one, the R1 bike; a long press asks to delete it.
        pager.findViewWithTag(0).performLongClick();
        click(tips().findViewById(R.id.btn_confirm));
        assertEquals("ATX 660", text(garage, R.id.tv_Name));
        assertEquals(1, pager.getAdapter().getCount());
        // The deletion reaches the store too: only the other bike's row is left.
        assertEquals("ATX 660", rows("BicycleUser").get(0).getString("name"));
    }

    @Test
    public void addsABikePickedByBrandModelAndWheelSize() {
        save("BicycleBrand", "brand", "捷安特");
        save("Bicycle", "brand", "捷安特", "name", "ATX 660", "type", "山地车");
        // One brand with one model, so row 0 of each picker selects them.
        AddBicycleActivity form = addFrom(garage());
        pick(form, R.id.edt_Brand, 0);
        pick(form, R.id.edt_BicycleName, 0);
        pick(form, R.id.edt_WheelTrye, 0);
        click(form.findViewById(R.id.btn_Complete));

        AVObject bike = rows("BicycleUser").get(0);
        assertEquals(rider.getObjectId(), bike.getAVObject("owner").getObjectId());
        // The type comes from the chosen model's row, and the wheel and size from the wheel size
        // row.
        assertEquals("捷安特 山地车 ATX 660 27.5*2.1 2100", bike.getString("brand") + " " + bike.getString("type") + " "
                + bike.getString("name") + " " + bike.getString("wheel") + " " + bike.getString("wheelsize"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void aCustomBrandIsSavedOnlyOnceEveryFieldIsFilled() {
        save("BicycleBrand", "brand", "捷安特");
        AddBicycleActivity form = addFrom(garage());
        pick(form, R.id.edt_Brand, 1); // the custom entry comes after the brands
        ((EditText) form.findViewById(R.id.edt_BicycleName)).setText("My bike");
        click(form.findViewById(R.id.btn_Complete));
        // The wheel size is still missing, so saving is refused with a message and nothing is
        // written.
        assertEquals("车辆信息不完整\n可在选择车辆品牌时选择自定义自行添加车辆参数", content(tips()));
        assertTrue(rows("BicycleUser").isEmpty());

        // This dialog is closed with its complete button, not a confirm button.
        click(tips().findViewById(R.id.btn_complete));
        pick(form, R.id.edt_WheelTrye, 0);
        click(form.findViewById(R.id.btn_Complete));
        List<AVObject> bikes = rows("BicycleUser");
        // A custom brand is saved with both brand and type set to the custom label, along with the
        // typed name.
        assertEquals("自定义 自定义 My bike 2100", bikes.get(0).getString("brand") + " " + bikes.get(0).getString("type")
                + " " + bikes.get(0).getString("name") + " " + bikes.get(0).getString("wheelsize"));
    }

    @Test
    public void aBrandWithoutModelsClosesTheModelPicker() {
        save("BicycleBrand", "brand", "捷安特");
        AddBicycleActivity form = addFrom(garage());
        // The chosen brand has no models seeded.
        pick(form, R.id.edt_Brand, 0);
        form.findViewById(R.id.edt_BicycleName).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle(0);
        // Touching the model field shows a no-information toast instead of an open picker.
        assertEquals("无相关信息", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
