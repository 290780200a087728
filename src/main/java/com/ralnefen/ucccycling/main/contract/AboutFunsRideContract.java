/*
 * MVP roles for the about screen. The model reports a newer version and its APK file through
 * OnHttpStateListener, whose updataVersion matches the view's, and the view's installApk takes a
 * local File.
 */
package com.ralnefen.ucccycling.main.contract;

import android.widget.TextView;

import com.avos.avoscloud.AVFile;

import java.io.File;

/**
 * 关于页契约类：版本检查、更新提示和安装
 */
public interface AboutFunsRideContract {
    interface View {
        void updataVersion(String version, AVFile file);

        void installApk(File file);
    }

    interface Presenter {
        void checkAppVersion();

        void showUpdateDot(TextView textView, String version, AVFile avFile);
    }

    interface OnHttpStateListener {
        void updataVersion(String version, AVFile file);
    }

    interface Model {
        void checkAppVersion();
    }
}
