// Stand-in for ShareSDK's PlatformDb (sign-in service): a user made up on this machine, the same
// id on every sign-in from it, a fresh token each time.
package cn.sharesdk.framework;

import android.os.Build;

import java.util.UUID;

public class PlatformDb {
    private static final long EXPIRES_IN = 7200;

    private final String platformName;
    private final String userId;
    private final String token = UUID.randomUUID().toString().replace("-", "");
    private final long expiresTime = System.currentTimeMillis() + EXPIRES_IN * 1000;

    PlatformDb(String platformName) {
        this.platformName = platformName;
        this.userId = platformName.toLowerCase() + "_"
                + Integer.toHexString((Build.FINGERPRINT + Build.MODEL + Build.DEVICE).hashCode());
    }

    public String getToken() {
        return token;
    }

    /**
     * Fixed at "m" in this stub, whereas ShareSDK's PlatformDb gives the gender taken from the
     * platform's user info.
     */
    public String getUserGender() {
        return "m";
    }

    public String getUserIcon() {
        return "http://127.0.0.1/sharesdk/" + userId + ".png";
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return platformName + "用户" + userId.substring(userId.length() - 4);
    }

    public String getPlatformNname() {
        return platformName;
    }

    public String getPlatformVersion() {
        return "1";
    }

    public long getExpiresIn() {
        return EXPIRES_IN;
    }

    public long getExpiresTime() {
        return expiresTime;
    }
}
