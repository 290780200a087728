/*
 * Declares the model, presenter, callback and view roles for the scan-device screen, whose model
 * takes only a local firmware version.
 */
package com.ralnefen.ucccycling.device.contract;

import android.widget.Button;

public interface ScanDeviceContract {
    interface Model {
        void updataVersion(float localVersion);
    }


    interface Presenter {

        void recovery();

        void writeDevice(int sign, Button btn, String MAC);

        void destroy();
    }

    interface OnHttpStatuListener {


        void startDownLoad();

        void notUpdataVersion(float localVersion);

        void downloadComplete(String zipPath);

        void downloadError(String msg);
    }

    interface View {

    }
}
