/*
 * Binds a cycling computer found by its Bluetooth MAC address and runs a command handshake with
 * it, reporting progress through the ScanDeviceActivity held in context. writeDevice scans for the
 * MAC, connects to the first match, and enables notifications on fff1. Writes then go to fff2, and
 * each reply picks the next write by its leading bytes. When type is 3, a heart-rate scan is
 * followed by save and restart. Any other type first asks for the firmware version and, once the
 * model's listener callbacks report no update, runs time, weight and wheel size, MAC table and
 * save, then stores the MAC. The fields bleDevice, type, isScanXinlu and btnComplete are shared by
 * all callbacks, so writeDevice must run before any other method here; recovery is the common
 * teardown on every failure.
 */
package com.ralnefen.ucccycling.device.presenter;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.widget.Button;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.HexUtil;
import com.ralnefen.ucccycling.device.contract.ScanDeviceContract;
import com.ralnefen.ucccycling.device.model.ScanDeviceModel;
import com.ralnefen.ucccycling.device.ui.ScanDeviceActivity;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.utils.WatchUtil;
import com.ralnefen.ucccycling.view.dialog.TipsDialog;
import com.orhanobut.logger.Logger;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ScanDevicePresenter implements ScanDeviceContract.Presenter, ScanDeviceContract.OnHttpStatuListener {

    /**
     * Every UI call casts this to ScanDeviceActivity, so it must be that activity or each callback
     * throws ClassCastException.
     */
    public Context context;
    private ScanDeviceContract.View view;
    /**
     * Set by the first scan hit in writeDevice and then used by every connect, notify and write,
     * and by stopNotify in recovery.
     */
    public BleDevice bleDevice;
    /**
     * Chosen per writeDevice call; 3 selects the heart-rate flow in connect, notify and reply
     * handling, any other value the version and setup flow.
     */
    public int type;
    /**
     * True from a successful 0x06 write until the first type-3 reply or the 15-second watchdog
     * clears it; the watchdog reports failure only while it is still true.
     */
    public boolean isScanXinlu = false;
    public ScanDeviceContract.Model model;
    /**
     * May be null; recovery re-enables it only when present.
     */
    private Button btnComplete;

    /**
     * The model receives this presenter as its OnHttpStatuListener, the interface that
     * startDownLoad, downloadComplete, downloadError and notUpdataVersion at the end belong to.
     */
    public ScanDevicePresenter(Context context, ScanDeviceContract.View view) {
        this.context = context;
        this.view = view;
        model = new ScanDeviceModel(context, this);
    }


    /**
     * Entry point: stores type and button, configures a MAC-filtered scan and starts it; the whole
     * chain of connect, notify and writes follows from the scan callback.
     */
    @Override
    public void writeDevice(int type, Button btnComplete, final String mac) {
        this.type = type;
        this.btnComplete = btnComplete;
        //设置操作超时时间
        BleManager.getInstance().setOperateTimeout(10000);
        // Only the MAC filters results; no service UUID or advertised name is required.
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setServiceUuids(null)      // 只扫描指定的服务的设备，可选
                .setDeviceName(false)   // 只扫描指定广播名的设备，可选
                .setDeviceMac(mac)         // 搜索mac
                .setAutoConnect(false)      // 连接时的autoConnect参数，可选
                .setScanTimeOut(10000L)    // 扫描超时时长，可选
                .build();                   // 创建配置
        // The rule must be installed on the singleton before scan is called, because scan uses
        // whatever rule is current.
        BleManager.getInstance().initScanRule(scanRuleConfig);
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                ((ScanDeviceActivity) context).showLoading("正在扫描设备");
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                // The first reported device stops the scan so no later hit starts a second
                // connection; with the MAC filter that device is the one asked for.
                BleManager.getInstance().cancelScan();
                ScanDevicePresenter.this.bleDevice = bleDevice;
                connectDevice();
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // A non-empty list needs no handling here, because onScanning already started the
                // connection; only a 10-second scan with no match reaches the dialog.
                if (scanResultList.isEmpty()) {
                    // Run before the dialog so the button is usable again and no link stays open
                    // while the user decides.
                    recovery();
                    ((ScanDeviceActivity) context).hideLoading();
                    // The dialog cannot be dismissed by tapping outside; cancel does nothing more,
                    // since recovery has already reset the button and connection.
                    new TipsDialog(context, new TipsDialog.TipsDialogListener() {
                        @Override
                        public void confirm() {
                            // Rescanning keeps the type, so a type 3 run retries the heart-rate scan.
                            writeDevice(type, btnComplete, mac);
                        }

                        @Override
                        public void cancel() {

                        }
                    })
                            .setCancelableQ(false)
                            .setTitle("扫描超时")
                            .setContent("请确认\n『智能码表』已安装好电池\n已双击按键开启码表蓝牙\n"
                                    + "手机蓝牙已打开，并对App开放权限\n"
                                    + "上述问题确认无误后开始重新扫描")
                            .setConfirm("重新扫描")
                            .setCancel("取消扫描")
                            .show();
                }
            }
        });
    }

    /**
     * Requires bleDevice from the scan; the loading text and the next step depend on type.
     */
    public void connectDevice() {
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                ((ScanDeviceActivity) context).showLoading("正在连接设备");
            }

            @Override
            public void onConnectFail(BleException exception) {
                // Each failure handler in this class follows the same pattern: recovery, hide the
                // loading view, show a toast.
                recovery();
                ((ScanDeviceActivity) context).hideLoading();
                ToastUtil.showToast(context, "连接失败，请稍后重试");
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // Only the loading text differs by type; both paths continue in openNotification.
                if (type == 3) {
                    ((ScanDeviceActivity) context).showLoading("写入扫描指令");
                } else {
                    ((ScanDeviceActivity) context).showLoading("正在检查固件版本");
                }
                openNotification();
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // Also runs when recovery's own disconnectAllDevice drops the link; recovery
                // itself never checks isActiveDisConnected.
                recovery();
                // The toast appears only when the library reports the disconnect as not active, so
                // a disconnect the app asked for does not add a second message after a failure
                // toast.
                if (!isActiveDisConnected) {
                    ((ScanDeviceActivity) context).hideLoading();
                    ToastUtil.showToast(context, "设备连接中断");
                }
            }
        });
    }

    /**
     * Subscribes to fff1 of service fff0. Every reply arrives in onCharacteristicChanged, which is
     * the state machine that chooses the next write to fff2.
     */
    public void openNotification() {
        BleManager.getInstance().notify(bleDevice,
                "0000fff0-0000-1000-8000-00805f9b34fb",
                "0000fff1-0000-1000-8000-00805f9b34fb",
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        // Writes go to fff2 only after notifications on fff1 are enabled;
                        // otherwise the device's replies would be missed. Type 3 starts the
                        // heart-rate scan, every other type the version check.
                        if (type == 3) {
                            writDataToScanXinlu();
                        } else {
                            writDataToCheckVersion();
                        }
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        recovery();
                        ((ScanDeviceActivity) context).hideLoading();
                        ToastUtil.showToast(context, "通知打开失败，请稍后重试");
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        // The prefix checks below compare this hex text; for example bytes {0x0d,
                        // 0x02, 0x01, 0x05} become "0d020105".
                        String dataStr = HexUtil.encodeHexStr(data);
                        Logger.d(dataStr + "\n" + Arrays.toString(data));

                        if (data == null) return;
                        if (type == 3) {
                            // Both heart-rate replies start with byte 0x06; the second byte, 0x01
                            // here against 0x06 below, tells failure from success, so the two
                            // prefixes never match the same reply.
                            if (dataStr.startsWith("060106")) {
                                //扫描心率失败
                                isScanXinlu = false;
                                // Clearing the flag keeps the 15-second watchdog from reporting
                                // the failure a second time.
                                recovery();
                                ((ScanDeviceActivity) context).hideLoading();
                                ToastUtil.showToast(context, "扫描心率失败，请稍后重试");
                            } else if (dataStr.startsWith("0606")) {
                                //扫描成功
                                isScanXinlu = false;
                                ((ScanDeviceActivity) context).showLoading("扫描成功，正在保存");
                                // The device answers the save with 0x09, handled by the next
                                // branch, which schedules the restart.
                                writDataToWriteSave();
                            } else if (data[0] == 0x09) {
                                //保存完成后延时发送重启指令
                                final Timer restartTimer = new Timer();
                                // Fires once after 1 second on the Timer's own thread, so the
                                // write is moved to the UI thread; cancelling inside run ends that
                                // thread after its single task.
                                restartTimer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        restartTimer.cancel();
                                        ((ScanDeviceActivity) context).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                writDataToRestartWatch();
                                            }
                                        });
                                    }
                                }, 1000L);
                            }
                        } else {
                            if (dataStr.startsWith("0d02") || dataStr.startsWith("0202")) {
                                // Bytes 2 and 3 are joined as major and minor: for the reply
                                // "0d020105", "1" + "." + "5" parses to 1.5f.
                                float serverVersion = Float.parseFloat((int) data[2] + "." + (int) data[3]);
                                // The model receives only the parsed version; what follows comes
                                // through the listener callbacks at the end of this class.
                                model.updataVersion(serverVersion);
                            } else {
                                // Setup handshake outside type 3: the time write is answered with
                                // 0x01, which sends weight and wheel size. 0x02 sends the sensors'
                                // MAC table, 0x08 then sends save (0x09), and the device's 0x09
                                // ends binding.
                                if (data[0] == 0x01) {
                                    writDataToWeightAndWheelSize();
                                } else if (data[0] == 0x02) {
                                    writDataToMacAddress();
                                } else if (data[0] == 0x08) {
                                    writDataToWriteSave();
                                } else if (data[0] == 0x09) {
                                    // The MAC is stored under "device_watch" only once the final
                                    // 0x09 reply arrives, so an interrupted handshake leaves no
                                    // saved binding.
                                    SPUtil.saveString(context, "device_watch", bleDevice.getMac());
                                    ((ScanDeviceActivity) context).hideLoading();
                                    ToastUtil.showToast(context, "绑定成功");
                                    ((ScanDeviceActivity) context).finish();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Writes the single byte 0x06 to fff2; the result arrives as a notification, and the timer
     * started on success bounds the wait.
     */
    private void writDataToScanXinlu() {
        BleManager.getInstance().write(bleDevice,
                "0000fff0-0000-1000-8000-00805f9b34fb",
                "0000fff2-0000-1000-8000-00805f9b34fb",
                new byte[]{0x06},
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        isScanXinlu = true;
                        ((ScanDeviceActivity) context).showLoading("开始扫描心率");
                        final Timer scanTimer = new Timer();
                        // One-shot watchdog: if a "0606" reply comes after 8 seconds, isScanXinlu
                        // is already false at 15 seconds and nothing happens.
                        scanTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                scanTimer.cancel();
                                ((ScanDeviceActivity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Checked on the UI thread, where the notification
                                        // callbacks also clear the flag, before reporting a
                                        // timeout.
                                        if (isScanXinlu) {
                                            isScanXinlu = false;
                                            recovery();
                                            ((ScanDeviceActivity) context).hideLoading();
                                            ToastUtil.showToast(context, "扫描心率失败，请稍后重试");
                                        }
                                    }
                                });
                            }
                        }, 15000L);
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        recovery();
                        ((ScanDeviceActivity) context).hideLoading();
                        ToastUtil.showToast(context, "扫描心率失败，请稍后重试");
                    }
                });
    }

    /**
     * Sends 0x0d; success does nothing here, because the version reply arrives through
     * onCharacteristicChanged.
     */
    public void writDataToCheckVersion() {
        BleManager.getInstance().write(bleDevice,
                "0000fff0-0000-1000-8000-00805f9b34fb",
                "0000fff2-0000-1000-8000-00805f9b34fb",
                new byte[]{0x0d},
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        recovery();
                        ((ScanDeviceActivity) context).hideLoading();
                        ToastUtil.showToast(context, "获取版本失败，请稍后重试");
                    }
                });
    }

    /**
     * Payload comes from WatchUtil.getTime(); it is sent only from notUpdataVersion, and the
     * handshake continues only through the device's reply.
     */
    private void writDataToTime() {
        BleManager.getInstance().write(bleDevice,
                "0000fff0-0000-1000-8000-00805f9b34fb",
                "0000fff2-0000-1000-8000-00805f9b34fb",
                WatchUtil.getTime(),
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {

                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        recovery();
                        ((ScanDeviceActivity) context).hideLoading();
                        ToastUtil.showToast(context, "写入时间失败，请稍后重试");
                    }
                });
    }

    /**
     * Payload comes from WatchUtil.getWeightAndWheelSize(context); sent when the device replies
     * 0x01, and the next step waits for a 0x02 reply.
     */
    public void writDataToWeightAndWheelSize() {
        BleManager.getInstance().write(bleDevice,
                "0000fff0-0000-1000-8000-00805f9b34fb",
                "0000fff2-0000-1000-8000-00805f9b34fb",
                WatchUtil.getWeightAndWheelSize(context),
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {

                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        recovery();
                        ((ScanDeviceActivity) context).hideLoading();
                        ToastUtil.showToast(context, "写入体重与轮圈尺寸失败，请稍后重试");
                    }
                });
    }

    /**
     * Payload comes from WatchUtil.getMacAddress(context); sent when the device replies 0x02, and
     * the next step waits for a 0x08 reply.
     */
    private void writDataToMacAddress() {
        BleManager.getInstance().write(bleDevice,
                "0000fff0-0000-1000-8000-00805f9b34fb",
                "0000fff2-0000-1000-8000-00805f9b34fb",
                WatchUtil.getMacAddress(context),
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {

                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        recovery();
                        ((ScanDeviceActivity) context).hideLoading();
                        ToastUtil.showToast(context, "写入mac地址失败，请稍后重试");
                    }
                });
    }

    /**
     * Shared by both flows: after a successful heart-rate scan, and after the device's 0x08 reply
     * in setup.
     */
    public void writDataToWriteSave() {
        BleManager.getInstance().write(bleDevice,
                "0000fff0-0000-1000-8000-00805f9b34fb",
                "0000fff2-0000-1000-8000-00805f9b34fb",
                new byte[]{0x09},
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {

                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        recovery();
                        ((ScanDeviceActivity) context).hideLoading();
                        ToastUtil.showToast(context, "初始化保存失败，请稍后重试");
                    }
                });
    }

    /**
     * The write is asynchronous: the loading view is hidden, the success toast shown and the
     * activity finished right after the write is queued, without waiting for its result.
     */
    public void writDataToRestartWatch() {
        BleManager.getInstance().write(bleDevice,
                "0000fff0-0000-1000-8000-00805f9b34fb",
                "0000fff2-0000-1000-8000-00805f9b34fb",
                new byte[]{0x0f},
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {

                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        // A later write failure still runs recovery and shows its own toast after
                        // the success message.
                        recovery();
                        ToastUtil.showToast(context, "码表重启命令发送失败，请手动重启码表以保障正常使用");
                    }
                });
        ((ScanDeviceActivity) context).hideLoading();
        ToastUtil.showToast(context, "初始化成功");
        ((ScanDeviceActivity) context).finish();
    }

    /**
     * Called from every failure path and from onDisConnected: re-enables the button if present,
     * stops fff1 notifications and disconnects every device the manager holds, not only bleDevice.
     */
    @Override
    public void recovery() {
        if (btnComplete != null) {
            btnComplete.setEnabled(true);
        }
        BleManager.getInstance().stopNotify(bleDevice,
                "0000fff0-0000-1000-8000-00805f9b34fb",
                "0000fff1-0000-1000-8000-00805f9b34fb");
        BleManager.getInstance().disconnectAllDevice();
    }

    @Override
    public void destroy() {
        // Tears down the shared BleManager singleton itself, not just this presenter's connection.
        BleManager.getInstance().destroy();
    }

    /**
     * Only changes the loading text.
     */
    @Override
    public void startDownLoad() {
        ((ScanDeviceActivity) context).showLoading("正在下载新版固件");
    }

    /**
     * Hands the downloaded zip path to the activity's startDFU with the flags as given; this class
     * does nothing further with the connection here.
     */
    @Override
    public void downloadComplete(String zipPath) {
        ((ScanDeviceActivity) context).startDFU(true, false, true, 0, zipPath);
    }

    @Override
    public void downloadError(String errResult) {
        // errResult is shown to the user unchanged as the toast text.
        recovery();
        ((ScanDeviceActivity) context).hideLoading();
        ToastUtil.showToast(context, errResult);
    }

    @Override
    public void notUpdataVersion(float serverVersion) {
        ((ScanDeviceActivity) context).showLoading("当前已是最新版固件\n正在对码表进行初始化设置");
        writDataToTime();
    }
}
