package com.ralnefen.ucccycling;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.ralnefen.ucccycling.Fixtures.idle;

/** UI steps the card bag, discover and road book tests add to Fixtures: lists, texts, toasts, input dialogs. */
public final class DiscoverFixtures {

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lays the list out tall enough to bind every row (and so ask for the next page). */
    public static RecyclerView showAll(RecyclerView list) {
        for (int pass = 0; pass < 2; pass++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 100000);
            idle(0);
        }
        return list;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types into the input dialog on top and confirms it (after the last click's debounce). */
    public static void answer(String input) {
        idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edt_input)).setText(input);
        Fixtures.click(dialog.findViewById(R.id.btn_confirm));
    }
}
