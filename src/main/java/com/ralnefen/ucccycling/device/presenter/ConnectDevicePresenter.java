/*
 * Drives one sync session with a Bluetooth bike computer. It scans for a given MAC, connects,
 * subscribes to notifications on fff1 and writes one-byte or prebuilt commands to fff2. Each
 * device reply, keyed by its first byte, triggers the next write, so the whole exchange is a chain
 * of callbacks rather than sequential code. Records gathered into bleDatas are checked against the
 * announced count, saved through the model, then acknowledged to the device. bleDevice, bleDatas,
 * recordNumber, synTime and the btnSYN label are shared across all callbacks, and resetBtn is the
 * common exit that clears them and disconnects.
 */
package com.ralnefen.ucccycling.device.presenter;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.HexUtil;
import com.ralnefen.ucccycling.base.BaseConfig;
import com.ralnefen.ucccycling.device.bean.BleData;
import com.ralnefen.ucccycling.device.contract.ConnectDeviceContract;
import com.ralnefen.ucccycling.device.model.ConnectDeviceModel;
import com.ralnefen.ucccycling.device.ui.ConnectDeviceActivity;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.utils.WatchUtil;
import com.ralnefen.ucccycling.view.dialog.TipsDialog;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConnectDevicePresenter implements ConnectDeviceContract.Presenter, ConnectDeviceContract.OnHttpStateListnenr {

    public ConnectDeviceContract.View connectDeviceView;
    /**
     * The model is built with this presenter as its listener, so save and version results come
     * back through the contract methods below.
     */
    public ConnectDeviceContract.Model connectDeviceModel;

    /**
     * Set by the first scan hit; every notify and write uses it, so no command can be sent before
     * onScanning has run.
     */
    public BleDevice bleDevice;
    /**
     * Holds one BleData per 0x03 notification; it is cleared before each read and in resetBtn, and
     * its size is compared to recordNumber to decide whether a sync is complete.
     */
    public List<BleData> bleDatas = new ArrayList<>();
    public int recordNumber;
    /**
     * Counts handler ticks since the last record arrived; the sync is treated as finished once it
     * reaches 3.
     */
    public int synTime;
    public Context context;
    /**
     * Its text shows the current stage and it stays disabled from scan start until resetBtn
     * enables it again.
     */
    public TextView btnSYN;

    public ConnectDevicePresenter(Context context, ConnectDeviceContract.View view, TextView btnSYN) {
        this.btnSYN = btnSYN;
        this.context = context;
        this.connectDeviceView = view;
        this.connectDeviceModel = new ConnectDeviceModel(context, this);
    }

    @Override
    public void scanDevice(final String deviceMac) {
        BleScanRuleConfig bleScanRuleConfig = new BleScanRuleConfig.Builder()
                .setServiceUuids(null) // 只扫描指定的服务的设备，可选
                .setDeviceName(false)   // 只扫描指定广播名的设备，可选
                .setDeviceMac(deviceMac)                  // 只扫描指定mac的设备，可选
                .setAutoConnect(false)      // 连接时的autoConnect参数
                .setScanTimeOut(BaseConfig.BLUE_SCAN_TIME)              // 扫描超时时间，10秒
                .build();
        // The rule is held by the shared BleManager, so it must be set before scan starts for the
        // MAC filter to apply.
        BleManager.getInstance().initScanRule(bleScanRuleConfig);
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                if (!success) {
                    ToastUtil.showToast(context, "扫描失败，请稍后重试");
                    resetBtn();
                    return;
                }
                btnSYN.setText("正在扫描");
                btnSYN.setEnabled(false);
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                // Because the scan filters by MAC, the first hit is the wanted device; scanning
                // stops at once and the connection starts.
                cancelScan();
                ConnectDevicePresenter.this.bleDevice = bleDevice;
                btnSYN.setText("设备已找到");
                connectDevice();
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // Only a timed-out scan with no hits shows the retry dialog; a non-empty list
                // needs no action because onScanning has already connected. Confirm rescans with
                // the same MAC.
                if (scanResultList.isEmpty()) {
                    new TipsDialog(ConnectDevicePresenter.this.context, new TipsDialog.TipsDialogListener() {
                        @Override
                        public void confirm() {
                            scanDevice(deviceMac);
                        }

                        @Override
                        public void cancel() {
                            resetBtn();
                        }
                    }).setCancelableQ(false).setTitle("扫描超时").setContent("请确认\n『智能码表』已安装好电池\n已双击按键开启码表蓝牙\n手机蓝牙已打开，并对App开放权限\n上述问题确认无误后开始重新扫描").setConfirm("重新扫描").setCancel("取消").show();
                }
            }
        });

    }

    public void connectDevice() {
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                btnSYN.setText("正在连接");
            }

            @Override
            public void onConnectFail(BleException exception) {
                ToastUtil.showToast(context, "连接失败，请稍后重试");
                resetBtn();
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                btnSYN.setText("连接成功");
                openNotification();
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                // Only disconnects that the app did not request reset the UI; the disconnect
                // issued by resetBtn is active and skipped here.
                if (!isActiveDisConnected) {
                    ToastUtil.showToast(context, "设备已断开连接");
                    resetBtn();
                }

            }
        });
    }

    public void openNotification() {
        // Subscribes to fff1 under service fff0; every device reply arrives in
        // onCharacteristicChanged, while all commands are written to fff2.
        BleManager.getInstance().notify(bleDevice, "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff1-0000-1000-8000-00805f9b34fb", new BleNotifyCallback() {
            @Override
            public void onNotifySuccess() {
                // The version query is sent only after the subscription succeeds, so its reply
                // cannot arrive unheard.
                writDataToCheckVersion();
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                ToastUtil.showToast(context, "连接失败，请稍后重试");
                resetBtn();
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                Logger.d(Arrays.toString(data));
                if (data == null || data.length == 0) {
                    return;
                }

                //0d 02 获取码表的软件版本号, 后面跟上两个字节, 第一个字节表示大版本号, 第二个字节表示小版本号
                if (data.length >= 2 && (data[0] == 13 && data[1] == 2 || (data[0] == 2 && data[1] == 2))) {
                    if (data.length >= 4) {
                        checkLeanCloudVersion(true, Float.valueOf(data[2] + "." + data[3]));
                    }
                    // Version packets shorter than 4 bytes are dropped without any reply.
                    return;
                }
                //01 回复后传递体重和轮径
                if (data[0] == 1) {
                    writDataToWeightAndWheelSize();
                } else if (data[0] == 2) {
                    writDataToMacAddress();
                } else if (data[0] == 8) {
                    writDataToWriteSave();
                } else if (data[0] == 9) {
                    writDataToReadDataNum();
                    //查询到的本地数据条数
                } else if (data[0] == 10) {
                    // data[1] is the byte length of the count and must fit in the remaining bytes.
                    // For example, 0a 02 01 2c copies {01, 2c}, which gives hex "012c", or 300
                    // records.
                    if (data.length < 2 || data[1] <= 0 || data[1] > data.length - 2) {
                        return;
                    }
                    byte[] x = new byte[data[1]];
                    for (int i = 0; i < data[1]; i++) {
                        x[i] = data[2 + i];
                    }
                    recordNumber = Integer.valueOf(HexUtil.encodeHexStr(x), 16);
                    showSynDialog();
                    //开始同步
                } else if (data[0] == 3) {
                    // Each record resets the idle counter, so the handler keeps waiting while data
                    // still flows.
                    synTime = 0;
                    bleDatas.add(new BleData(data));
                    //完成同步
                } else if (data[0] == 11) {
                    showSaveSuccessDialog();
                }
            }
        });
    }

    /**
     * Sends the single byte 0x0d; the answer comes back as a notification, not in this callback,
     * and write results are ignored.
     */
    public void writDataToCheckVersion() {
        BleManager.getInstance().write(bleDevice, "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff2-0000-1000-8000-00805f9b34fb", HexUtil.decodeHex("0d".toCharArray()), new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {

            }

            @Override
            public void onWriteFailure(BleException exception) {

            }
        });
    }

    @Override
    public void nextTask() {
        writDataToTime();
    }

    // 给码表传递当前时间
    private void writDataToTime() {
        BleManager.getInstance().write(bleDevice, "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff2-0000-1000-8000-00805f9b34fb", WatchUtil.getTime(), new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {

            }

            @Override
            public void onWriteFailure(BleException exception) {

            }
        });
    }

    // 给码表传递体重和轮径
    public void writDataToWeightAndWheelSize() {
        // Sent in answer to the device's 01 reply; the bytes come from WatchUtil using stored
        // settings from context.
        BleManager.getInstance().write(bleDevice, "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff2-0000-1000-8000-00805f9b34fb", WatchUtil.getWeightAndWheelSize(context), new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
            }

            @Override
            public void onWriteFailure(BleException exception) {
            }
        });
    }

    // 给码表传递mac地址
    public void writDataToMacAddress() {
        BleManager.getInstance().write(bleDevice, "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff2-0000-1000-8000-00805f9b34fb", WatchUtil.getMacAddress(context), new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
            }

            @Override
            public void onWriteFailure(BleException exception) {

            }
        });
    }

    // 发送 09 指令
    public void writDataToWriteSave() {
        // Sent in answer to the device's 08 reply.
        BleManager.getInstance().write(bleDevice, "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff2-0000-1000-8000-00805f9b34fb", HexUtil.decodeHex("09".toCharArray()), new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
            }

            @Override
            public void onWriteFailure(BleException exception) {

            }
        });
    }

    // 0a 查询码表本地数据条数
    public void writDataToReadDataNum() {
        // Sent in answer to 09; the count comes back in a 0a notification.
        BleManager.getInstance().write(bleDevice, "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff2-0000-1000-8000-00805f9b34fb", HexUtil.decodeHex("0a".toCharArray()), new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
            }

            @Override
            public void onWriteFailure(BleException exception) {

            }
        });
    }

    // 03 读取码表数据
    public void writDataToReadData() {
        // Only a successful write starts the idle timer: synTime is reset and message 1 is posted
        // immediately, so the first tick runs at once.
        BleManager.getInstance().write(bleDevice, "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff2-0000-1000-8000-00805f9b34fb", HexUtil.decodeHex("03".toCharArray()), new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                ((ConnectDeviceActivity) context).showLoading("数据同步中，请勿断开设备");
                synTime = 0;
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onWriteFailure(BleException exception) {
                // A failed read request goes to the same retry dialog as a count mismatch.
                showDataErrorDialog();
            }
        });
    }

    // 0b 数据保存完成后通知码表
    private void writDataToReadFinish() {
        // Sent after the model reports a successful save; the device's 0b reply then opens the
        // completion dialog.
        BleManager.getInstance().write(bleDevice, "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff2-0000-1000-8000-00805f9b34fb", HexUtil.decodeHex("0b".toCharArray()), new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
            }

            @Override
            public void onWriteFailure(BleException exception) {

            }
        });
    }

    // 0f 码表重启
    private void writDataToRestartWatch() {
        BleManager.getInstance().write(bleDevice, "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff2-0000-1000-8000-00805f9b34fb", HexUtil.decodeHex("0f".toCharArray()), new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
            }

            @Override
            public void onWriteFailure(BleException exception) {

            }
        });

    }

    /**
     * closeNotification, cancelScan, disConnected and destroy are thin wrappers over the shared
     * BleManager, so they affect every device it holds, not just bleDevice.
     */
    public void closeNotification() {
        BleManager.getInstance().stopNotify(bleDevice, "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff1-0000-1000-8000-00805f9b34fb");
    }

    public void cancelScan() {
        BleManager.getInstance().cancelScan();
    }

    public void disConnected() {
        BleManager.getInstance().disconnectAllDevice();
    }

    public void destroy() {
        BleManager.getInstance().destroy();
    }

    /**
     * With records pending, confirm clears bleDatas so that earlier records are not counted and
     * then requests the data. With none, the only button resets and disconnects.
     */
    public void showSynDialog() {
        if (recordNumber > 0) {
            new TipsDialog(context, new TipsDialog.TipsDialogListener() {
                @Override
                public void confirm() {
                    btnSYN.setText("正在同步数据");
                    bleDatas.clear();
                    writDataToReadData();
                }

                @Override
                public void cancel() {
                    resetBtn();
                }

            }).setCancelableQ(false).setTitle("同步数据").setContent("发现" + recordNumber + "组数据需要同步,请选择?").setConfirm("立即同步").setCancel("暂不同步").show();
        } else {
            new TipsDialog(context, new TipsDialog.TipsDialogListener() {

                @Override
                public void confirm() {
                    resetBtn();
                }

                @Override
                public void cancel() {
                }
            }).setCancelableQ(false).setTitle("同步数据").setContent("无新的数据需要同步,请选择?").setComplete("断开连接").show();
        }
    }


    /**
     * Reached on the device's 0b reply. Confirm resets first, then tells the view to show the
     * saved data.
     */
    public void showSaveSuccessDialog() {
        ((ConnectDeviceActivity) context).hideLoading();
        new TipsDialog(context, new TipsDialog.TipsDialogListener() {
            @Override
            public void confirm() {
                resetBtn();
                connectDeviceView.SynSaveDataSuccess();
            }

            @Override
            public void cancel() {
                resetBtn();
            }
        }).setCancelableQ(false).setTitle("同步完成").setContent("数据同步完成，是否立即查看？").setConfirm("立即查看").setCancel("暂不查看").show();
    }

    /**
     * A retry clears the buffer and re-sends 03, so the count check starts from zero.
     */
    public void showDataErrorDialog() {
        new TipsDialog(context, new TipsDialog.TipsDialogListener() {
            @Override
            public void confirm() {
                bleDatas.clear();
                writDataToReadData();
            }

            @Override
            public void cancel() {
                resetBtn();
            }
        }).setCancelableQ(false).setTitle("同步数据").setContent("发生异常,请选择?").setConfirm("重新尝试").setCancel("断开连接").show();
    }

    // 每秒检查一次，连续3秒未收到新数据时视为同步结束
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // With records arriving, each 03 packet sets synTime to 0. The next ticks raise it to
            // 1, 2 and 3, and the tick after that sees 3 and ends the sync, so it ends about three
            // to four seconds after the last record.
            if (msg.what == 1) {
                if (synTime == 3) {
                    ((ConnectDeviceActivity) context).hideLoading();
                    // The sync counts as complete only if exactly recordNumber records arrived;
                    // any other size offers a retry.
                    if (bleDatas.size() == recordNumber) {
                        new TipsDialog(context, new TipsDialog.TipsDialogListener() {

                            @Override
                            public void confirm() {
                                ((ConnectDeviceActivity) context).showLoading("正在保存数据");
                                // Hands the whole list to the model; the result returns through
                                // saveDeviceDataSuccess, saveDeviceDataError or
                                // saveDeviceDataFaild.
                                connectDeviceModel.saveDeviceData(bleDatas);
                            }

                            @Override
                            public void cancel() {
                                resetBtn();
                            }
                        }).setTitle("保存数据").setContent("数据同步完成，是否保存数据？").setConfirm("保存").setCancel("不保存").setCancelableQ(false).show();
                    } else {
                        showDataErrorDialog();
                    }

                } else {
                    synTime += 1;
                    handler.sendEmptyMessageDelayed(1, 1000);
                }


            }
        }
    };

    @Override
    public void resetBtn() {
        bleDatas.clear();
        btnSYN.setText("同步数据");
        btnSYN.setEnabled(true);
        disConnected();
    }

    @Override
    public void saveDeviceDataSuccess() {
        ((ConnectDeviceActivity) context).hideLoading();
        // The device is told the data is stored only after the model confirms the save.
        writDataToReadFinish();
    }

    @Override
    public void saveDeviceDataError(String s) {
        ((ConnectDeviceActivity) context).hideLoading();
        ToastUtil.showToast(context, s);
        resetBtn();
    }

    @Override
    public void saveDeviceDataFaild(String s) {
        ((ConnectDeviceActivity) context).hideLoading();
        ToastUtil.showToast(context, s);
        new TipsDialog(context, new TipsDialog.TipsDialogListener() {

            @Override
            public void confirm() {
                ((ConnectDeviceActivity) context).showLoading("正在保存数据");
                connectDeviceModel.saveDeviceData(bleDatas);
            }

            @Override
            public void cancel() {
                resetBtn();
            }

        }).setCancelableQ(false).setTitle("保存数据").setContent("数据上传发生异常，是否重试？").setConfirm("重新尝试").setCancel("停止保存").show();
    }

    @Override
    public void checkLeanCloudVersion(boolean isNeedUpDate, float currentVersion) {
        ((ConnectDeviceActivity) context).showLoading("正在检查版本");
        connectDeviceModel.checkLeanCloudVersion(isNeedUpDate, currentVersion);
    }


}
