// Stand-in for uuzuche lib_zxing's CaptureFragment: in place of the camera, a test or a run shows it
// a QR code (as text or as a picture), which it decodes with zxing core for its AnalyzeCallback.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;

public class CaptureFragment extends Fragment {
    /** The fragment whose camera is showing, between onResume and onPause. */
    private static CaptureFragment showing;
    private CodeUtils.AnalyzeCallback analyzeCallback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    /** Holds a QR code of text before the showing camera; false when no camera is showing. */
    public static boolean show(String text) {
        return show(CodeUtils.createImage(text, 400, 400, null));
    }

    /** Holds this picture before the showing camera; false when no camera is showing. */
    public static boolean show(Bitmap picture) {
        if (showing == null) {
            return false;
        }
        showing.analyze(picture);
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getArguments() == null ? 0 : getArguments().getInt(CodeUtils.LAYOUT_ID);
        return layoutId == 0 ? new FrameLayout(inflater.getContext()) : inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        showing = this;
    }

    @Override
    public void onPause() {
        if (showing == this) {
            showing = null;
        }
        super.onPause();
    }

    private void analyze(Bitmap picture) {
        if (analyzeCallback == null) {
            return;
        }
        String text = null;
        if (picture != null) {
            int width = picture.getWidth();
            int height = picture.getHeight();
            int[] pixels = new int[width * height];
            picture.getPixels(pixels, 0, width, 0, 0, width, height);
            text = decode(width, height, pixels, DecodeHintType.CHARACTER_SET, "UTF-8");
            if (text == null) {
                // The finder misses some clean codes drawn straight onto the picture: read it whole.
                text = decode(width, height, pixels, DecodeHintType.PURE_BARCODE, Boolean.TRUE);
            }
        }
        if (text == null) {
            analyzeCallback.onAnalyzeFailed();
        } else {
            analyzeCallback.onAnalyzeSuccess(picture, text);
        }
    }

    private static String decode(int width, int height, int[] pixels, DecodeHintType hint, Object value) {
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))),
                    Collections.singletonMap(hint, value)).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
