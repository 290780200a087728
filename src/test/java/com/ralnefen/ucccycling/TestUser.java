package com.ralnefen.ucccycling;

import android.app.Application;
import android.content.pm.PackageManager;

import com.avos.avoscloud.AVOSCloud;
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
        Fixtures.save("PersonalizedMap", "mapJson", "{}");
        AVUser.loginWithAuthData(new AVUser.AVThirdPartyUserAuth("token", "0", "weixin", "rider"), null);
        AVUser user = AVUser.getCurrentUser();
        user.put("role", role);
        user.put("nickname", "骑手");
        user.save();
        return user;
    }
}
