/*
 * Reads the first APPCheckVersion row on LeanCloud and compares its version with the installed one
 * from BaseUtil.getVerName. A newer version goes to the listener with its apk file; otherwise the
 * check ends here with a toast.
 */
package com.ralnefen.ucccycling.main.model;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;
import com.ralnefen.ucccycling.main.contract.AboutFunsRideContract;
import com.ralnefen.ucccycling.more.ui.AboutFunsRide;
import com.ralnefen.ucccycling.utils.BaseUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;

/**
 * 关于页 Model：读取 APPCheckVersion 的版本号和安装包。
 * 只有新版本交给 presenter（它在 updataVersion 里关闭加载框），其余情况在这里关闭。
 */
public class AboutFunsRideModel implements AboutFunsRideContract.Model {

    public Context context;
    public AboutFunsRideContract.OnHttpStateListener listener;

    /**
     * The context must be the AboutFunsRide screen, because it is cast to that type on the toast
     * paths.
     */
    public AboutFunsRideModel(Context context, AboutFunsRideContract.OnHttpStateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void checkAppVersion() {
        AVQuery<AVObject> query = new AVQuery<>("APPCheckVersion");
        query.getFirstInBackground(new GetCallback<AVObject>() {
            @Override
            public void done(AVObject avObject, AVException e) {
                // A query error shows its own message in the toast, while a missing row or a
                // version that is not newer shows the up-to-date text.
                if (e == null && avObject != null
                        && isNewVersion(avObject.getString("version"), BaseUtil.getVerName(context))) {
                    listener.updataVersion(avObject.getString("version"), avObject.getAVFile("apk"));
                    return;
                }
                ((AboutFunsRide) context).hideLoading();
                ToastUtil.showToast(context, e != null ? e.getMessage() : "当前已是最新版本");
            }
        });
    }

    /**
     * 逐段比较版本号，如 "2.0" 新于 "1.9.1"，"1.0.0" 不新于 "1.0"。
     */
    public static boolean isNewVersion(String version, String current) {
        String[] news = version.split("\\.");
        String[] olds = current.split("\\.");
        // Missing segments count as 0, so the loop runs to the longer string. Each segment must be
        // a whole number, or parseInt throws NumberFormatException.
        for (int i = 0; i < Math.max(news.length, olds.length); i++) {
            int n = i < news.length ? Integer.parseInt(news[i]) : 0;
            int o = i < olds.length ? Integer.parseInt(olds[i]) : 0;
            if (n != o) {
                return n > o;
            }
        }
        return false;
    }
}
