/*
 * Keeps the torch state in isOpen and flips it on each flashReset call. From Android M it sets
 * torch mode on the first listed camera; on earlier versions it opens a Camera, holds it in camera
 * while lit, and releases it when turned off. Any failure resets the state to off, frees the
 * camera and shows a toast.
 */
package com.ralnefen.ucccycling.utils;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;

/**
 * The torch, switched on and off by flashReset.
 */
public class FlashLightUtil {

    private boolean isOpen;
    private Camera camera;

    /** Turns the torch on if it is off, and off if it is on. */
    public void flashReset(Context context) {
        // Flipped first, so the branches below act on the new, wanted state.
        isOpen = !isOpen;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                manager.setTorchMode(manager.getCameraIdList()[0], isOpen);
            } else if (isOpen) {
                camera = Camera.open();
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(parameters);
                camera.startPreview();
            } else if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (CameraAccessException | RuntimeException e) {
            isOpen = false;
            if (camera != null) {
                camera.release();
                camera = null;
            }
            ToastUtil.showToast(context, "手电筒打开失败");
        }
    }
}
