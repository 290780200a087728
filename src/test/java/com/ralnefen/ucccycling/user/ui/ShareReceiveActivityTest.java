/*
 * Signs in user 70, saves an unclaimed prize, starts ShareReceiveActivity with its id and name,
 * and taps share. It then checks the toast, that the stored status changed to 已领取, and that the
 * screen finishes.
 */
package com.ralnefen.ucccycling.user.ui;

import android.content.Intent;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.ralnefen.ucccycling.Fixtures;
import com.ralnefen.ucccycling.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShareReceiveActivityTest {

    @Test
    public void aCompletedShareClaimsThePrize() {
        AVUser user = Fixtures.signIn(70);
        // treasureId is a plain string, since only the status change is checked.
        AVObject prize = Fixtures.save("UserTreasure", "userId", user.getObjectId(), "treasureId", "bell", "status", "未领取");
        ShareReceiveActivity activity = Robolectric.buildActivity(ShareReceiveActivity.class,
                new Intent().putExtra("id", prize.getObjectId()).putExtra("name", "车铃")).setup().get();
        Fixtures.click(activity.findViewById(R.id.fat_Share));
        // Runs the queued callbacks so the save and toast have happened before the checks.
        Fixtures.idle(0);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已领取", Fixtures.rows("UserTreasure").get(0).getString("status"));
        assertTrue(activity.isFinishing());
    }
}
