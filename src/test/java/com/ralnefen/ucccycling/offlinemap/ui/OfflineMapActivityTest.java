/*
 * Walks from the main screen's more tab to the offline-map screen, then through one city's
 * download cycle. The status helper drains the main looper before each read, so a label or enabled
 * state read right after a click already reflects work the click posted. The timed steps use
 * idleFor to advance the looper clock, which lets delayed progress updates run without real
 * waiting.
 */
package com.ralnefen.ucccycling.offlinemap.ui;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.ralnefen.ucccycling.Fixtures;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.TestUser;
import com.ralnefen.ucccycling.main.ui.MainActivity;
import com.ralnefen.ucccycling.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OfflineMapActivityTest {

    /**
     * Idles first, then returns the status button of the given row, fetched afresh on each call
     * because rebinding can replace the row's child views.
     */
    private static Button status(RecyclerView list, int row) {
        shadowOf(getMainLooper()).idle();
        return list.getChildAt(row).findViewById(R.id.btn_Statu);
    }

    @Test
    public void aCityIsDownloadedPausedContinuedAndDeleted() throws Exception {
        TestUser.signIn(0);
        Fixtures.save("APPCheckVersion", "version", "1.0");
        // The flag is stored before MainActivity is built, so it is already set when the activity
        // starts.
        SPUtil.saveBoolean(RuntimeEnvironment.getApplication(), "lock_useofknowledge", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_more).performClick();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.rlMoreOfflinemap).performClick();
        // The activity is built from the intent the tap recorded, so it receives whatever extras
        // the main screen put in.
        OfflineMapActivity activity = Robolectric.buildActivity(OfflineMapActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals("北京市", ((TextView) list.getChildAt(0).findViewById(R.id.tv_Name)).getText().toString());
        // Tapping the first city's status button must mark it as downloaded and disable the
        // button.
        status(list, 0).performClick();
        assertEquals("已下载", status(list, 0).getText().toString());
        assertFalse(status(list, 0).isEnabled());

        // The download-list tab must reuse the same RecyclerView, which is why list is not looked
        // up again.
        activity.findViewById(R.id.rb_DownloadList).performClick();
        // Three seconds of looper time let the download get under way, so the button offers pause;
        // the next tap turns it to continue.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("暂停", status(list, 0).getText().toString());
        status(list, 0).performClick();
        assertEquals("继续", status(list, 0).getText().toString());
        status(list, 0).performClick();
        // Ten seconds after resuming, the download must show as finished.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("已完成", status(list, 0).getText().toString());
        list.getChildAt(0).findViewById(R.id.fat_Delete).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
