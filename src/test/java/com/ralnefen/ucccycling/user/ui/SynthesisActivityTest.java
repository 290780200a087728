/*
 * Tests SynthesisActivity, where selected fragments of one treasure are combined into a prize.
 * User 70 gets address fields, one key fragment and five bell fragments. The test checks that
 * mixing treasures and selecting too few are each refused with a toast. Five bell pieces then make
 * an unclaimed prize, use up their fragments, lead through two dialogs to ShareReceiveActivity and
 * finish the screen.
 */
package com.ralnefen.ucccycling.user.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnefen.ucccycling.Fixtures;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.user.bean.CupLevleTwo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SynthesisActivityTest {

    @Test
    public void fivePiecesOfOneTreasureMakeItsPrizeWhileMixedOrFewerAreRefused() throws Exception {
        AVUser user = Fixtures.signIn(70);
        // Name, mail address and phone are set on the signed-in user before the screen opens.
        user.put("trueName", "李雷");
        user.put("mailAddress", "深圳市南山区1号");
        user.put("addressPhone", "13900000003");
        user.saveInBackground();
        AVObject key = Fixtures.save("Treasure", "name", "钥匙");
        AVObject bell = Fixtures.save("Treasure", "name", "车铃");
        // One key fragment and five bell fragments give the 6 pieces listed.
        Fixtures.save("Fragment", "userId", user.getObjectId(), "treasureId", key.getObjectId());
        for (int i = 0; i < 5; i++) {
            Fixtures.save("Fragment", "userId", user.getObjectId(), "treasureId", bell.getObjectId());
        }

        SynthesisActivity activity = Robolectric.buildActivity(SynthesisActivity.class).setup().get();
        Fixtures.idle(0);
        // Measured and laid out so the view holders for all six rows exist.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        List<CupLevleTwo> pieces = ((BaseQuickAdapter) list.getAdapter()).getData();
        assertEquals(6, pieces.size());
        // The key piece is expected first or last; the other five positions hold bell pieces.
        int keyPiece = key.getObjectId().equals(pieces.get(0).treasureId) ? 0 : 5;
        int[] bellPieces = keyPiece == 0 ? new int[]{1, 2, 3, 4, 5} : new int[]{0, 1, 2, 3, 4};

        Fixtures.click(list.findViewHolderForAdapterPosition(bellPieces[0]).itemView);
        // Selecting a key piece after a bell piece is refused.
        Fixtures.click(list.findViewHolderForAdapterPosition(keyPiece).itemView);
        assertEquals("只能使用相同宝物碎片合成奖品", ShadowToast.getTextOfLatestToast());
        // Bell pieces 1 to 3 bring the selection to four bells, one short.
        for (int i = 1; i < 4; i++) {
            Fixtures.click(list.findViewHolderForAdapterPosition(bellPieces[i]).itemView);
        }
        Fixtures.click(activity.findViewById(R.id.btn_Confirm));
        assertEquals("所选择的碎片数量不足", ShadowToast.getTextOfLatestToast());

        // The fifth bell piece makes 5/5.
        Fixtures.click(list.findViewHolderForAdapterPosition(bellPieces[4]).itemView);
        assertEquals("5/5", ((TextView) activity.findViewById(R.id.fattv_SlNumber)).getText().toString());
        Fixtures.click(activity.findViewById(R.id.btn_Confirm));
        Thread.sleep(5500); // the presenter shows the result after 5 s
        Fixtures.idle(0);
        // The result dialog's title reads 合成成功 once the delay has passed.
        assertEquals("合成成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_Title)).getText().toString());
        Fixtures.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_Complete));
        Fixtures.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_Confirm));

        // One new prize, still unclaimed. The five bell fragments are used up, so only the key
        // fragment's row is left.
        List<AVObject> prizes = Fixtures.rows("UserTreasure");
        assertEquals(1, prizes.size());
        assertEquals("未领取", prizes.get(0).getString("status"));
        assertEquals(1, Fixtures.rows("Fragment").size());
        Intent claim = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareReceiveActivity.class.getName(), claim.getComponent().getClassName());
        // The claim screen gets the new prize's id and the bell's name, and the synthesis screen
        // finishes.
        assertEquals(prizes.get(0).getObjectId(), claim.getStringExtra("id"));
        assertEquals("车铃", claim.getStringExtra("name"));
        assertTrue(activity.isFinishing());
    }
}
