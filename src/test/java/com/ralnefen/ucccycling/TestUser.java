package com.ralnefen.ucccycling;

import android.app.Application;
import android.content.pm.PackageManager;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: a fresh LeanCloud store and a rider who is signed in and has granted the app's permissions. */
public final class TestUser {

    public static AVUser signIn(int role) throws Exception {
        AVOSCloud.reset();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // The map style that every start of the home tab reads.
        save("PersonalizedMap", "mapJson", "{}");
        AVUser.loginWithAuthData(new AVUser.AVThirdPartyUserAuth("token", "0", "weixin", "rider"), null);
        AVUser user = AVUser.getCurrentUser();
        user.put("role", role);
        user.put("nickname", "骑手");
        user.save();
        return user;
    }

    /** Saves a row given as key, value, key, value... */
    public static AVObject save(String className, Object... keysAndValues) throws AVException {
        AVObject row = new AVObject(className);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        row.save();
        return row;
    }
}
