/*
 * Looks up the newest record in the cloud "Firmware" class and, when its version is higher than
 * the one passed in, downloads its attached file and saves it as dfu.zip. updataVersion runs the
 * query, and its callback calls listener.startDownLoad before it starts downLoadZip. Both steps
 * run in the background, so every outcome reaches the caller only through the listener: error, no
 * update, download started, or the saved path.
 */
package com.ralnefen.ucccycling.device.model;

import android.content.Context;
import android.text.TextUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;
import com.avos.avoscloud.GetDataCallback;
import com.ralnefen.ucccycling.device.contract.ScanDeviceContract;
import com.ralnefen.ucccycling.utils.FileUtil;

public class ScanDeviceModel implements ScanDeviceContract.Model {

    private Context context;
    /**
     * Receives every result of both steps; the callbacks call it directly, so it must be set
     * before updataVersion runs.
     */
    public ScanDeviceContract.OnHttpStatuListener listener;

    public ScanDeviceModel(Context context, ScanDeviceContract.OnHttpStatuListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void updataVersion(final float temperVsersion) {
        AVQuery<AVObject> firmwareQuery = new AVQuery<>("Firmware");
        // Limit 1 with descending createdAt picks the most recently created record, not the one
        // with the highest version value.
        firmwareQuery.limit(1);
        firmwareQuery.orderByDescending("createdAt");
        firmwareQuery.getFirstInBackground(new GetCallback<AVObject>() {
            @Override
            public void done(AVObject firmware, AVException e) {
                if (e != null) {
                    listener.downloadError("云端固件包获取失败，请稍后再试" + e.getMessage());
                } else {
                    AVFile firmWareFile = firmware.getAVFile("fimware");
                    String lastestVer = firmware.getString("version");
                    // The version is stored as a string and compared as a float; for example, a
                    // device at 1.2 and a cloud "1.3" gives 1.2 < 1.3, so a download starts.
                    float newVer = Float.parseFloat(lastestVer);
                    // Only a strictly newer cloud version downloads; an equal or lower one reports
                    // back the device's own version through notUpdataVersion.
                    if (temperVsersion < newVer) {
                        listener.startDownLoad();
                        downLoadZip(firmWareFile);
                    } else {
                        listener.notUpdataVersion(temperVsersion);
                    }
                }
            }
        });

    }

    /**
     * Fetches the file's bytes in the background and writes them to storage under the fixed name
     * dfu.zip; an empty returned path is reported as a storage failure rather than a completed
     * download.
     */
    public void downLoadZip(AVFile firmWareFile) {
        firmWareFile.getDataInBackground(new GetDataCallback() {
            @Override
            public void done(byte[] bytes, AVException e) {
                if (e == null) {
                    String path = FileUtil.saveContentToSdcard("dfu.zip", bytes);
                    if (!TextUtils.isEmpty(path)) {
                        listener.downloadComplete(path);
                    } else {
                        listener.downloadError("云端固件包存储失败，请稍后再试");
                    }
                } else {
                    listener.downloadError("云端固件包下载失败，请稍后再试" + e.getMessage());
                }
            }
        });
    }

}
