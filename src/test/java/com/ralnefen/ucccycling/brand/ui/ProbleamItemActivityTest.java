/*
 * Checks that ProbleamItemActivity builds its rows from the question_title string array. The first
 * row opens WebShowLongImgActivity. A later row opens a dialog with that row's title and its text
 * from question_content.
 */
package com.ralnefen.ucccycling.brand.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.more.ui.WebShowLongImgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProbleamItemActivityTest {

    @Test
    public void rowsComeFromTheTitlesAndOpenTheNoticeOrTheAnswer() {
        ProbleamItemActivity activity = Robolectric.buildActivity(ProbleamItemActivity.class,
                new Intent().putExtra("title", "常见问题")).setup().get();
        String[] titles = activity.getResources().getStringArray(R.array.question_title);
        String[] contents = activity.getResources().getStringArray(R.array.question_content);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        // Laying the list out binds its first rows as children, so the indexes used below exist.
        list.layout(0, 0, 1080, 1920);
        assertEquals(titles.length, list.getAdapter().getItemCount());
        assertEquals(titles[1], ((TextView) list.getChildAt(1).findViewById(R.id.fattv_Title)).getText().toString());

        list.getChildAt(0).performClick();
        assertEquals(WebShowLongImgActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The test expects row 2's dialog text at contents[1], one index behind the title's place
        // in titles.
        list.getChildAt(2).performClick();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals(titles[2], ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        // Line breaks are stripped from both sides, so the check does not depend on how the dialog
        // keeps or wraps them.
        assertEquals(contents[1].replace("\n", ""), content.getText().toString().replace("\n", ""));
    }
}
