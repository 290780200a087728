package com.ralnefen.ucccycling;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.ralnefen.ucccycling.view.dialog.TipsDialog;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Steps the app's tests share: a signed-in rider, the main looper, the dialog on top, cloud rows. */
public final class Fixtures {

    public static AVUser signIn(int weight) {
        AVOSCloud.reset();
        AVUser.loginWithAuthData(new AVUser.AVThirdPartyUserAuth("token", "0", "weixin", "rider"), null);
        AVUser.getCurrentUser().put("weight", weight);
        return AVUser.getCurrentUser();
    }

    /** FileProvider keeps the roots that it found in an earlier test, whose folders are gone. */
    public static void forgetFileProviderRoots() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static AVObject save(String className, Object... keysAndValues) {
        AVObject object = new AVObject(className);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        object.saveInBackground(null);
        idle(0);
        return object;
    }

    public static List<AVObject> rows(String className) {
        return rows(className, null, null);
    }

    /** The rows of the class, or those whose key holds the value. */
    public static List<AVObject> rows(String className, String key, Object value) {
        final List<AVObject> rows = new ArrayList<>();
        AVQuery<AVObject> query = new AVQuery<>(className);
        if (key != null) {
            query.whereEqualTo(key, value);
        }
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                rows.addAll(list);
            }
        });
        idle(0);
        return rows;
    }

    /** The TipsDialog showing on top, or null. */
    public static Dialog tips() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof TipsDialog && shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the view of that id and gives the intent of the screen that the click started. */
    public static Intent opened(Activity activity, int id) {
        click(activity.findViewById(id));
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String content(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
    }

    /** The view in the activity's window showing this text (a button named only by its layout). */
    public static View withText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** Clicks once the view's window has drawn a frame (ButterKnife's click guard needs it attached). */
    public static void click(View view) {
        idle(20);
        view.performClick();
        idle(20);
    }
}
