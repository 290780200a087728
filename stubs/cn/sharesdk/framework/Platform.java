// Stand-in for a ShareSDK platform (sign-in/share service): showUser signs in on this machine.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    /** Action code of a finished user-info request, as the sign-in code checks it. */
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;
    private PlatformDb db;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Makes up this machine's user of the platform and reports it, on the main thread. */
    public void showUser(String account) {
        db = new PlatformDb(name);
        final HashMap<String, Object> res = new HashMap<>();
        res.put("id", db.getUserId());
        res.put("nickname", db.getUserName());
        res.put("icon", db.getUserIcon());
        final PlatformActionListener listener = this.listener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Platform.this, ACTION_USER_INFOR, res);
            }
        });
    }

    public static class ShareParams {
        public int shareType;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
