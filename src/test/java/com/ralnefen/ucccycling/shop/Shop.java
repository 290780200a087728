package com.ralnefen.ucccycling.shop;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.ralnefen.ucccycling.Fixtures;
import com.ralnefen.ucccycling.main.ui.MainActivity;
import com.ralnefen.ucccycling.utils.SPUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import static org.robolectric.Shadows.shadowOf;

/** Users, rows and screen steps that the shop tests share. */
final class Shop {

    /** Logs in a WeChat user with a nickname, an avatar and the given role (1: dealer), who has
     *  granted the app's permissions. */
    static AVUser login(String uid, int role) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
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

    /** The app's start: the main screen on the given tab, where a click on the entry gives the
     *  intent of the screen that it opens. */
    static Intent fromTab(int tab, int entry) throws Exception {
        SPUtil.saveBoolean(RuntimeEnvironment.getApplication(), "lock_useofknowledge", true);
        Fixtures.save("PersonalizedMap", "mapJson", "{}");
        Fixtures.save("APPCheckVersion", "version", "1.0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, tab);
        click(main, entry);
        return shadowOf(main).getNextStartedActivity();
    }

    /** Starts the screen that the intent names, as Android does, and lets its first requests answer. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Fixtures.idle(0);
        return activity;
    }

    /** Lays the screen out tall enough that each list binds all its rows; lists that load more on
     *  their last row fetch their pages meanwhile. */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 4; i++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(12000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 12000);
            Fixtures.idle(0);
        }
    }

    static void click(Activity activity, int id) {
        Fixtures.click(activity.findViewById(id));
    }
}
