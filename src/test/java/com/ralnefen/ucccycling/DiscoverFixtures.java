package com.ralnefen.ucccycling;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Steps the card bag, discover and road book tests share: a signed-in user, cloud rows, the UI. */
public final class DiscoverFixtures {

    public static AVUser signIn() {
        AVOSCloud.reset();
        AVUser.loginWithAuthData(new AVUser.AVThirdPartyUserAuth("t", "0", "weixin", "u1"), null);
        idle();
        return AVUser.getCurrentUser();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static AVObject save(String className, Object... keysAndValues) {
        AVObject object = new AVObject(className);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        object.saveInBackground();
        return object;
    }

    public static List<AVObject> rows(String className) {
        final List<AVObject> rows = new ArrayList<>();
        new AVQuery<>(className).findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                rows.addAll(list);
            }
        });
        idle();
        return rows;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lays the list out tall enough to bind every row (and so ask for the next page). */
    public static RecyclerView showAll(RecyclerView list) {
        for (int pass = 0; pass < 2; pass++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 100000);
            idle();
        }
        return list;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types into the input dialog on top and confirms it (after the last click's debounce). */
    public static void answer(String input) {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edt_input)).setText(input);
        dialog.findViewById(R.id.btn_confirm).performClick();
    }
}
