/*
 * Tests CupActivity as user 70, signed in before each test. The first test fills medals,
 * fragments, a prize and mileage records, then checks the mileage text and each group header. It
 * then follows the last row, an unclaimed prize, through a dialog to ShareReceiveActivity. The
 * second test edits the mileage target through an input dialog and shares the screen as a picture
 * file.
 */
package com.ralnefen.ucccycling.user.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralnefen.ucccycling.Fixtures;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.user.bean.CupLevleOne;
import com.ralnefen.ucccycling.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CupActivityTest {
    /**
     * The user signed in before each test; its id ties the saved rows to this user.
     */
    private AVUser user;

    @Before
    public void logIn() {
        user = Fixtures.signIn(70);
    }

    @Test
    public void medalsFragmentsAndPrizesComeFromTheCloudAndAnUnclaimedPrizeLeadsToTheClaim() {
        AVObject hainan = Fixtures.save("Medal", "name", "环海南", "isTimeLimit", false);
        Fixtures.save("Medal", "name", "环青海", "isTimeLimit", false);
        Fixtures.save("Medal", "name", "五一", "isTimeLimit", true);
        Fixtures.save("MTTMedal", "userId", user.getObjectId(), "medalId", hainan.getObjectId());
        AVObject bell = Fixtures.save("Treasure", "name", "车铃");
        Fixtures.save("Fragment", "userId", user.getObjectId(), "treasureId", bell.getObjectId());
        Fixtures.save("Fragment", "userId", user.getObjectId(), "treasureId", bell.getObjectId());
        AVObject prize = Fixtures.save("UserTreasure", "userId", user.getObjectId(), "treasureId", bell.getObjectId(), "status", "未领取");
        // This user's mileage is 10.25 + 2.25 = 12.5, and another user's 100.0 is left out. With a
        // target of 100, the text reads 12.5/100.
        Fixtures.save("MTTRecord", "userId", user.getObjectId(), "mileage", 10.25);
        Fixtures.save("MTTRecord", "userId", user.getObjectId(), "mileage", 2.25);
        Fixtures.save("MTTRecord", "userId", "someone else", "mileage", 100.0);
        SPUtil.saveInt(RuntimeEnvironment.getApplication(), "user_flag_mileage", 100);

        CupActivity activity = Robolectric.buildActivity(CupActivity.class).setup().get();
        Fixtures.idle(0);
        assertEquals("12.5/100", ((TextView) activity.findViewById(R.id.fattv_TotalMileage)).getText().toString());
        List<String> groups = new ArrayList<>();
        List<MultiItemEntity> rows = activity.adapter.getData();
        for (MultiItemEntity row : rows) {
            if (row instanceof CupLevleOne) {
                groups.add(((CupLevleOne) row).name + " " + ((CupLevleOne) row).sumer);
            }
        }
        // Fixtures: three medals, one time-limited and one earned; two bell fragments; and one
        // prize. Each header's sumer is compared as text.
        assertEquals("[限时成就 1, 成就碎片 2, 终身成就 1/3, 我的实物奖励 1]", groups.toString());

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The list needs a measure and layout pass before view holders exist. 5000 px is tall
        // enough for the last row to be laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        // The last adapter row is the unclaimed prize. Tapping it opens a dialog whose confirm
        // starts the claim.
        Fixtures.click(list.findViewHolderForAdapterPosition(rows.size() - 1).itemView);
        Fixtures.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_Confirm));
        Intent claim = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareReceiveActivity.class.getName(), claim.getComponent().getClassName());
        // The claim screen is handed the prize's id and its treasure's name.
        assertEquals(prize.getObjectId(), claim.getStringExtra("id"));
        assertEquals("车铃", claim.getStringExtra("name"));
    }

    @Test
    public void theTargetIsEditedAndTheScreenIsSharedAsAPicture() {
        CupActivity activity = Robolectric.buildActivity(CupActivity.class).setup().get();
        // No rows are saved here, so the mileage starts at 0.0.
        Fixtures.idle(0);
        Fixtures.click(activity.findViewById(R.id.flbtn_EdtTarget));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edt_input)).setText("300");
        Fixtures.click(input.findViewById(R.id.btn_confirm));
        assertEquals("0.0/300", ((TextView) activity.findViewById(R.id.fattv_TotalMileage)).getText().toString());
        // The new target is kept under user_flag_mileage as well as being shown.
        assertEquals(300, SPUtil.getIntValue(activity, "user_flag_mileage", 0));

        Fixtures.click(activity.findViewById(R.id.fat_Share));
        // Sharing writes exactly one file ending in _shareimg.jpg to external storage.
        assertTrue(Environment.getExternalStorageDirectory().list((dir, name) -> name.endsWith("_shareimg.jpg")).length == 1);
    }
}
