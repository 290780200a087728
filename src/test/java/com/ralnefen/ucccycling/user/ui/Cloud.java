package com.ralnefen.ucccycling.user.ui;

import android.os.Looper;
import android.view.View;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVSMS;
import com.avos.avoscloud.AVSMSOption;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.RequestMobileCodeCallback;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/** Rows and a logged-in user in the LeanCloud replacement, set up as the app's own screens do. */
final class Cloud {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ButterKnife drops a click that comes before the last one is handled, so each is let through. */
    static void click(View view) {
        view.performClick();
        idle();
    }

    /** The last SMS code sent to the phone, read where the replacement shows it: the log. */
    static String smsCode(String phone) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AVSMS");
        Matcher matcher = Pattern.compile("SMS code (\\d{6}) to " + phone).matcher(logs.get(logs.size() - 1).msg);
        matcher.find();
        return matcher.group(1);
    }

    static AVUser logIn(String phone) {
        AVSMS.requestSMSCodeInBackground(phone, new AVSMSOption(), new RequestMobileCodeCallback() {
            @Override
            public void done(AVException e) {
            }
        });
        AVUser.signUpOrLoginByMobilePhoneInBackground(phone, smsCode(phone), null);
        idle();
        return AVUser.getCurrentUser();
    }

    static AVObject row(String className, Object... keysAndValues) {
        AVObject row = new AVObject(className);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        row.saveInBackground();
        return row;
    }

    static List<AVObject> rows(String className) {
        final List<AVObject> rows = new ArrayList<>();
        new AVQuery<AVObject>(className).findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                rows.addAll(list);
            }
        });
        idle();
        return rows;
    }
}
