// Stand-in for ShareSDK's OnekeyShare (share service): show shares to WeChat at once, with no
// chooser, and reports onComplete on the main thread with the shared content.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;

public class OnekeyShare {
    private final HashMap<String, Object> content = new HashMap<>();
    private ShareContentCustomizeCallback customizeCallback;
    private PlatformActionListener callback;

    public void setTitle(String title) {
        content.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        content.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        content.put("text", text);
    }

    public void setImagePath(String imagePath) {
        content.put("imagePath", imagePath);
    }

    public void setImageUrl(String imageUrl) {
        content.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        content.put("url", url);
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback customizeCallback) {
        this.customizeCallback = customizeCallback;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        final Platform platform = new Platform(Wechat.NAME);
        if (customizeCallback != null) {
            // Any changes the callback makes to these ShareParams are dropped in this stub, while
            // OnekeyShare shares with the params the callback sets; the context argument is also
            // ignored.
            customizeCallback.onShare(platform, new Platform.ShareParams());
        }
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(platform, Platform.ACTION_SHARE, content);
            }
        });
    }
}
