package com.ralnefen.ucccycling.shop;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.ralnefen.ucccycling.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import static org.robolectric.Shadows.shadowOf;

/** Users, rows and screen steps that the shop tests share. */
final class Shop {

    /** Logs in a WeChat user with a nickname, an avatar and the given role (1: dealer). */
    static AVUser login(String uid, int role) {
        AVUser.loginWithAuthData(new AVUser.AVThirdPartyUserAuth("t", "0", "weixin", uid), null);
        AVUser user = AVUser.getCurrentUser();
        user.put("role", role);
        user.put("nickname", uid);
        user.put("usericon", new AVFile(uid + "_icon.jpg", "file:///" + uid + ".jpg", new HashMap<String, Object>()));
        user.saveInBackground();
        return user;
    }

    /** A BrandActivity as the publish screen saves it, sponsored by the current user. */
    static AVObject activity(String title, String startTime, int applyNumber) {
        AVObject row = new AVObject("BrandActivity");
        row.put("title", title);
        row.put("titleImage", new AVFile("titleImage_1", "file:///title.jpg", new HashMap<String, Object>()));
        row.put("location", new AVGeoPoint(30.5, 114.3));
        row.put("startTime", startTime);
        row.put("endTime", "2099-12-31 18:00");
        row.put("deadline", "2099-01-01 00:00");
        row.put("applyNumber", applyNumber);
        row.put("sponsor", AVUser.getCurrentUser());
        row.saveInBackground();
        return row;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the screen out tall enough that each list binds all its rows; lists that load more on
     *  their last row fetch their pages meanwhile. */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 4; i++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(12000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 12000);
            idle();
        }
    }

    /** Clicks on a shown view and lets the click go: ButterKnife ignores every bound click until
     *  the one before has been let go, on the main looper, by a view that was shown. */
    static void click(View view) {
        idle();
        view.performClick();
        idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Types into the open InputDialog and confirms it. */
    static void input(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_input)).setText(text);
        click(dialog.findViewById(R.id.btn_confirm));
    }
}
