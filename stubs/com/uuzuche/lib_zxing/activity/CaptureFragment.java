// Stand-in for uuzuche lib_zxing's CaptureFragment: in place of the camera, a test or a run shows it
// a QR code (as text or as a picture), which it decodes with zxing core for its AnalyzeCallback.
package com.uuzuche.lib_zxing.activity;

import android.support.v4.app.Fragment;

public class CaptureFragment extends Fragment {
    private CodeUtils.AnalyzeCallback analyzeCallback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }
}
