package com.ralnefen.ucccycling.device.contract;

import com.ralnefen.ucccycling.device.bean.BleData;

import java.util.List;

/**
 * Declares the model, presenter, callback and view roles for the connect-device screen.
 * ConnectDeviceModel implements Model and reports firmware-check and save results through
 * OnHttpStateListnenr.
 */
public interface ConnectDeviceContract {
    interface Model {
        void checkLeanCloudVersion(boolean needCompare, float localVersion);

        void saveDeviceData(List<BleData> datas);
    }


    interface Presenter {

        void scanDevice(String MAC);

        void checkLeanCloudVersion(boolean isCompare, float localVersion);
    }

    interface OnHttpStateListnenr {

        void nextTask();

        void saveDeviceDataSuccess();

        void saveDeviceDataFaild(String mssage);

        /**
         * ConnectDeviceModel calls this when the input is rejected before any upload.
         * saveDeviceDataFaild instead carries the cloud save's error message.
         */
        void saveDeviceDataError(String mssage);

        void resetBtn();

    }

    interface View {

        void SynSaveDataSuccess();

    }
}
