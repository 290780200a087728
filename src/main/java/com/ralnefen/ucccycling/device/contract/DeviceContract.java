package com.ralnefen.ucccycling.device.contract;

import android.widget.FrameLayout;

import com.ralnefen.ucccycling.device.bean.BleData;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

import java.util.List;

/**
 * Declares the roles for the device screen. DeviceModel implements Model and reports firmware
 * download results and record-save results through OnHttpStatuListener.
 */
public interface DeviceContract {
    interface Model {
        void updataVersion(float localVersion);

        /**
         * datas holds the raw records. The other arguments are ride totals the caller has already
         * worked out, and DeviceModel stores them as given, except that totalDistance is divided
         * by 1000.
         */
        void saveDeviceData(List<BleData> datas, float maxSpeed, int maxCadence, int maxHeart, float totalDistance, int exeTime, float avgDistance);
    }


    interface Presenter {

        void recovery();

        void scanDevice(int sign, FontAwesomeTextView icon,
                        FontAwesomeTextView titleView, FrameLayout bg, String MAC);

        void destroy();
    }

    interface OnHttpStatuListener {

        void startDownLoad();

        void notUpdataVersion(float localVersion);

        void downloadComplete(String zipPath);

        void downloadError(String msg);

        void saveDeviceDataSuccess();

        void saveDeviceDataFaild(String mssage);

        void saveDeviceDataError(String error);
    }

    interface View {
    }
}
