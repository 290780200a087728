// Stand-in for uuzuche lib_zxing's CodeUtils: QR images made with zxing core, and the scan callback.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;

public class CodeUtils {

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }

    public static Bitmap createImage(String text, int w, int h, Bitmap logo) {
        return null;
    }

    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
    }
}
