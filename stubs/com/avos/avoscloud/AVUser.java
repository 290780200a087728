// Stand-in replacement of the LeanCloud SDK: works in-process on this machine.
// The current user is kept in a file of the app's own, so it outlives a restart.
package com.avos.avoscloud;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps users as rows of the in-process Store's _User table instead of on the LeanCloud server, so
 * sign-ups, logins and password resets reach only this process. Each method that touches users
 * locks on Store.class, which is also the lock of the Store's own synchronized methods.
 */
public class AVUser extends AVObject {
    private static final String FILE = "avoscloud_current_user";
    /** Guarded by the store's lock, as is everything here. */
    static AVUser current;
    static boolean loaded;
    /** Only the store's own rows hold it. */
    String password;

    AVUser() {
        super("_User");
    }

    public static class AVThirdPartyUserAuth {
        final String accessToken;
        final String expiresAt;
        final String snsType;
        final String userId;

        public AVThirdPartyUserAuth(String accessToken, String expiresAt, String snsType, String userId) {
            this.accessToken = accessToken;
            this.expiresAt = expiresAt;
            this.snsType = snsType;
            this.userId = userId;
        }
    }

    public static AVUser getCurrentUser() {
        synchronized (Store.class) {
            File file = new File(AVOSCloud.filesDir(), FILE);
            if (!loaded && AVOSCloud.context != null && file.exists()) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                    current = (AVUser) in.readObject();
                    Store.restore(current);
                } catch (IOException | ClassNotFoundException e) {
                    Log.w("AVUser", "The kept user cannot be read", e);
                }
            }
            loaded = true;
            return current;
        }
    }

    static void keepCurrent() {
        synchronized (Store.class) {
            loaded = true;
            if (AVOSCloud.context == null) {
                return;
            }
            File file = new File(AVOSCloud.filesDir(), FILE);
            if (current == null) {
                file.delete();
                return;
            }
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                out.writeObject(current);
            } catch (IOException e) {
                Log.w("AVUser", "The current user cannot be kept", e);
            }
        }
    }

    public static void logOut() {
        synchronized (Store.class) {
            current = null;
            keepCurrent();
        }
    }

    /** Called with the store locked. */
    private static AVUser logIn(AVObject row) {
        current = (AVUser) Store.load(row, "", Collections.<String>emptySet());
        keepCurrent();
        return current;
    }

    private static AVObject findUser(String key, Object value) {
        for (AVObject row : Store.rows("_User")) {
            if (AVQuery.same(row.get(key), value)) {
                return row;
            }
        }
        return null;
    }

    public static void loginByMobilePhoneNumberInBackground(String phone, String password, final LogInCallback<AVUser> callback) {
        AVException error = null;
        AVUser user = null;
        synchronized (Store.class) {
            AVUser row = (AVUser) findUser("mobilePhoneNumber", phone);
            if (row == null) {
                error = new AVException(213, "No user with the mobile phone number " + phone);
            } else if (row.password == null || !row.password.equals(password)) {
                error = new AVException(210, "The mobile phone number and password mismatch.");
            } else {
                user = logIn(row);
            }
        }
        deliver(callback, user, error);
    }

    /** Logs in the owner of the phone, or signs a new user up with it, once the code checks. */
    public static void signUpOrLoginByMobilePhoneInBackground(String phone, String smsCode, final LogInCallback<AVUser> callback) {
        AVException error = null;
        AVUser user = null;
        try {
            synchronized (Store.class) {
                if (!AVSMS.check(phone, smsCode)) {
                    throw new AVException(603, "Invalid SMS code.");
                }
                AVObject row = findUser("mobilePhoneNumber", phone);
                if (row == null) {
                    AVUser created = new AVUser();
                    created.put("username", phone);
                    created.put("mobilePhoneNumber", phone);
                    created.save();
                    row = Store.row("_User", created.objectId);
                }
                user = logIn(row);
            }
        } catch (AVException e) {
            error = e;
        }
        deliver(callback, user, error);
    }

    public static void requestPasswordResetBySmsCodeInBackground(String phone, final RequestMobileCodeCallback callback) {
        AVException error = null;
        try {
            if (findUser("mobilePhoneNumber", phone) == null) {
                throw new AVException(213, "No user with the mobile phone number " + phone);
            }
            AVSMS.issue(phone, 10, "password reset");
        } catch (AVException e) {
            error = e;
        }
        final AVException e = error;
        Store.post(() -> callback.done(e));
    }

    public static void resetPasswordBySmsCodeInBackground(String smsCode, String newPassword, final UpdatePasswordCallback callback) {
        AVException error = null;
        synchronized (Store.class) {
            String phone = AVSMS.phoneOf(smsCode);
            AVUser row = phone == null ? null : (AVUser) findUser("mobilePhoneNumber", phone);
            if (row == null) {
                error = new AVException(603, "Invalid SMS code.");
            } else {
                row.password = newPassword;
            }
        }
        final AVException e = error;
        Store.post(() -> callback.done(e));
    }

    /** Logs in the user linked to this account of another platform, making one at the first time. */
    public static void loginWithAuthData(AVThirdPartyUserAuth authData, final LogInCallback<AVUser> callback) {
        AVException error = null;
        AVUser user = null;
        try {
            synchronized (Store.class) {
                AVObject row = null;
                for (AVObject each : Store.rows("_User")) {
                    Object accounts = each.data.get("authData");
                    Object account = accounts instanceof Map ? ((Map<?, ?>) accounts).get(authData.snsType) : null;
                    if (account instanceof Map && authData.userId.equals(((Map<?, ?>) account).get("uid"))) {
                        row = each;
                    }
                }
                if (row == null) {
                    Map<String, Object> account = new HashMap<>();
                    account.put("uid", authData.userId);
                    account.put("access_token", authData.accessToken);
                    account.put("expires_at", authData.expiresAt);
                    Map<String, Object> accounts = new HashMap<>();
                    accounts.put(authData.snsType, account);
                    AVUser created = new AVUser();
                    created.put("username", Store.newId());
                    created.put("authData", accounts);
                    created.save();
                    row = Store.row("_User", created.objectId);
                }
                user = logIn(row);
            }
        } catch (AVException e) {
            error = e;
        }
        deliver(callback, user, error);
    }

    public String getUsername() {
        return getString("username");
    }

    /** Saves this user under a username no other user has, and makes it the current user. */
    public void signUpInBackground(final SignUpCallback callback) {
        AVException error = null;
        try {
            synchronized (Store.class) {
                if (getUsername() == null) {
                    throw new AVException(200, "The username is missing.");
                }
                AVObject other = findUser("username", getUsername());
                if (other != null && !other.objectId.equals(objectId)) {
                    throw new AVException(202, "The username has already been taken.");
                }
                save();
                current = this;
                keepCurrent();
            }
        } catch (AVException e) {
            error = e;
        }
        final AVException e = error;
        Store.post(() -> callback.done(e));
    }

    /** The new password reaches the store's row with the next save. */
    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public void save() throws AVException {
        synchronized (Store.class) {
            super.save();
            if (password != null) {
                ((AVUser) Store.row("_User", objectId)).password = password;
                password = null;
            }
        }
    }

    private static void deliver(final LogInCallback<AVUser> callback, final AVUser user, final AVException error) {
        if (callback != null) {
            Store.post(() -> callback.done(user, error));
        }
    }
}
