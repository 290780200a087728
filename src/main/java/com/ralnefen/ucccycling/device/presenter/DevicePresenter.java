/*
 * Runs one Bluetooth LE session with a cycling computer. It scans for a given MAC on service fff0,
 * connects, turns on notifications on characteristic fff1, then writes single commands to fff2,
 * with each next command chosen by the first byte of the device's reply. The type passed to
 * scanDevice picks the flow: 0 sends a reset byte, 3 asks for the firmware version, and any other
 * value starts by writing the time, after which 1 reads and saves records and 2 writes settings
 * and restarts the device. Shared fields carry state between the asynchronous callbacks:
 * bleDevice, bleDatas, the totals and synTime. recovery is the common exit that clears them,
 * re-enables the buttons and disconnects, while DeviceModel saves or checks versions and reports
 * back through the listener methods at the end.
 */
package com.ralnefen.ucccycling.device.presenter;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.HexUtil;
import com.google.gson.Gson;
import com.ralnefen.ucccycling.base.BaseConfig;
import com.ralnefen.ucccycling.device.bean.BleData;
import com.ralnefen.ucccycling.device.contract.DeviceContract;
import com.ralnefen.ucccycling.device.model.DeviceModel;
import com.ralnefen.ucccycling.device.ui.DeviceActivity;
import com.ralnefen.ucccycling.garage.bean.BicycleUser;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.utils.WatchUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;
import com.ralnefen.ucccycling.view.dialog.TipsDialog;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class DevicePresenter implements DeviceContract.Presenter,DeviceContract.OnHttpStatuListener {
    /**
     * Used both as a plain Context and cast to DeviceActivity for loading, reset and DFU calls, so
     * it must be that activity; any other Context fails with ClassCastException at the first cast.
     */
    public Context context;
    private DeviceContract.View view;
    public DeviceContract.Model model;
    public BleDevice bleDevice;
    public List<BleData> bleDatas = new ArrayList<>();
    public FontAwesomeTextView fatbtnSynData;
    private FontAwesomeTextView fatbtnUpdateDevice;
    private FrameLayout flbtnUpdateVersion;
    /**
     * Count parsed from the 0x0A reply; showSynDialog offers a sync only when it is at least 2.
     */
    public int recordNumber;
    public int type;
    /**
     * Tick count since the last 0x03 record; it is reset by each record and by writDataToReadData,
     * and advanced by the handler.
     */
    public int synTime;
    /**
     * Totals parsed from the 24 and 25 replies; they stay set until an erase command succeeds and
     * are passed to every save attempt, retries included.
     */
    public float maxSpeed;
    public int maxCandence;
    public int maxHeart;
    public float milegaeF;
    public int time;
    public float avgSpeed;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the presenter; message 1 is a once-a-second poll that ends the record stream.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Started by writDataToReadData with synTime 0, the ticks take it 0→1→2→3 one second
            // apart, and the tick that sees 3 saves without rescheduling, which ends the loop.
            // Each arriving 0x03 record sets synTime back to 0, so the save waits until records
            // stop.
            if (msg.what == 1) {
                //连续3秒没有收到新数据，视为同步完成
                if (synTime == 3) {
                    //同步完成,发起保存
                    ((DeviceActivity) context).showLoading("正在保存数据...");
                    // The result comes back through saveDeviceDataSuccess, saveDeviceDataFaild or
                    // saveDeviceDataError; until then the device stays connected.
                    model.saveDeviceData(bleDatas, maxSpeed, maxCandence, maxHeart, milegaeF, time, avgSpeed);
                } else {
                    //增加时间计数
                    synTime++;
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };
    /**
     * The model gets this presenter as its listener, so its results arrive in the
     * OnHttpStatuListener methods at the end.
     */
    public DevicePresenter(Context context, DeviceContract.View view) {
        this.context = context;
        this.view = view;
        model = new DeviceModel(context,this);
    }

    @Override
    public void scanDevice(int type, FontAwesomeTextView fatbtnSynData, FontAwesomeTextView fatbtnUpdateDevice, FrameLayout flbtnUpdateVersion,String mac) {
        this.type = type;
        this.fatbtnSynData = fatbtnSynData;
        this.fatbtnUpdateDevice = fatbtnUpdateDevice;
        this.flbtnUpdateVersion = flbtnUpdateVersion;
        // The three buttons stay disabled for the whole session and only recovery re-enables them,
        // which keeps a second operation from starting on the shared fields.
        this.fatbtnSynData.setEnabled(false);
        this.fatbtnUpdateDevice.setEnabled(false);
        this.flbtnUpdateVersion.setEnabled(false);

        BleManager instance = BleManager.getInstance();
        // Milliseconds, set on the shared BleManager singleton, so the value also holds for later
        // operations made through it.
        instance.setOperateTimeout(10000);

        UUID[] uuids = new UUID[1];
        uuids[0] = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setServiceUuids(uuids)      // 只扫描指定的服务的设备
                .setDeviceName(false)   // 不按广播名过滤
                .setDeviceMac(mac)                  // 只扫描指定mac的设备
                .setAutoConnect(false)      // 连接时的autoConnect参数
                .setScanTimeOut(BaseConfig.BLUE_SCAN_TIME)              // 扫描超时时间
                .build();
        // The rule is stored on the singleton and read by the scan that follows, so it has to be
        // set first.
        instance.initScanRule(scanRuleConfig);

        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                ((DeviceActivity) context).showLoading("正在寻找设备");
            }

            @Override
            public void onScanning(BleDevice d) {
                Log.d("SCANBLE-onScanning",mac+"-"+d.getMac());
                // Exact, case-sensitive string match against the caller's MAC; the matching device
                // is stored and connecting begins before the scan is cancelled.
                if (d.getMac().equals(mac)) {
                    bleDevice = d;
                    connectDevice();
                    instance.cancelScan();
                }

            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // bleDevice is still null here only if no device matched, because onScanning sets
                // it on a match; a found device goes on through connectDevice instead.
                if (bleDevice == null) {
                    recovery();
                    ((DeviceActivity) context).hideLoading();
                    new TipsDialog(context, new TipsDialog.TipsDialogListener() {
                        @Override
                        public void confirm() {
                            // Retry re-enters scanDevice with the same arguments, which disables
                            // the buttons again and rebuilds the scan rule.
                            scanDevice(type, fatbtnSynData, fatbtnUpdateDevice, flbtnUpdateVersion, mac);
                        }
                        @Override
                        public void cancel() {

                        }
                    }).setCancelableQ(false)
                            .setTitle("扫描超时")
                            .setContent("请确认\n『智能码表』已安装好电池\n已双击按键开启码表蓝牙\n且码表不是扫描传感器状态\n手机蓝牙已打开，并对App开放权限\n上述问题确认无误后开始重新扫描")
                            .setConfirm("重新扫描")
                            .setCancel("取消扫描")
                            .show();
                }
            }
        });
    }

    @Override
    public void recovery() {
        // Common exit for success and failure alike: it drops collected records, stops the sync
        // poll, re-enables whichever buttons were stored and disconnects all devices. The null
        // checks cover a call before scanDevice has stored the buttons.
        bleDatas.clear();
        bleDevice = null;
        // Removing message 1 stops the silence poll, so no save starts after the session ends.
        handler.removeMessages(1);
        if (fatbtnSynData != null) {
            fatbtnSynData.setEnabled(true);
        }
        if (fatbtnUpdateDevice != null) {
            fatbtnUpdateDevice.setEnabled(true);
        }
        if (flbtnUpdateVersion != null) {
            flbtnUpdateVersion.setEnabled(true);
        }
        BleManager.getInstance().stopNotify(bleDevice,"0000fff0-0000-1000-8000-00805f9b34fb","0000fff1-0000-1000-8000-00805f9b34fb");
        BleManager.getInstance().disconnectAllDevice();
    }

    @Override
    public void destroy() {
        // Drops every pending message, not only the poll, before tearing down the BleManager
        // singleton.
        handler.removeCallbacksAndMessages(null);
        BleManager.getInstance().destroy();
    }

    public void connectDevice() {
        // onConnectSuccess only opens notifications; the command chosen by type is written once
        // notify succeeds.
        BleManager.getInstance().connect(bleDevice,new BleGattCallback() {
            @Override
            public void onStartConnect() {
                ((DeviceActivity)context).showLoading("正在连接设备");
            }
            @Override
            public void onConnectFail(BleException exception) {
                recovery();
                ((DeviceActivity)context).hideLoading();
                ToastUtil.showToast(context,"连接失败，请稍后重试");
            }
            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // Only the loading text depends on type here; the flow itself branches in
                // openNotification.
                if (type == 0) {
                    ((DeviceActivity)context).showLoading("正在恢复出厂设置");
                }else if (type == 3) {
                    ((DeviceActivity)context).showLoading("正在检查版本");
                } else {
                    ((DeviceActivity)context).showLoading("正在初始化配置");
                }
                openNotification();
            }
            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                // recovery runs on any disconnect, but the toast appears only when the library
                // reports the disconnect as not requested by the app, since recovery itself
                // disconnects actively.
                recovery();
                if (!isActiveDisConnected) {
                    ((DeviceActivity)context).hideLoading();
                    ToastUtil.showToast(context,"设备连接中断");
                }
            }
        });
    }

    public void openNotification() {
        // Notifications have to be on before the first command because each later step is driven
        // by a reply; the first write happens in onNotifySuccess.
        BleManager.getInstance().notify(bleDevice,"0000fff0-0000-1000-8000-00805f9b34fb","0000fff1-0000-1000-8000-00805f9b34fb",new BleNotifyCallback() {
            @Override
            public void onNotifySuccess() {
                if (type == 0) {
                    writDataToRecovery();
                }else if(type == 3){
                    writDataToCheckVersion();
                }else {
                    writDataToTime();
                }
            }
            @Override
            public void onNotifyFailure(BleException exception) {
                recovery();
                ((DeviceActivity)context).hideLoading();
                ToastUtil.showToast(context,"通知打开失败，请稍后重试");
            }
            @Override
            public void onCharacteristicChanged(byte[] data) {
                // The hex string is built before the empty check; it is logged, and the type 2 and
                // type 3 branches compare against it.
                String originDataStr = HexUtil.encodeHexStr(data);
                Logger.d("onCharacteristicChanged："+originDataStr+"\n"+Arrays.toString(data));
                if (data == null || data.length == 0) {
                    return;
                }
                // Any non-empty reply ends the reset flow, whatever its bytes.
                if (type == 0) {
                    //收到任意反馈即视为恢复出厂设置完成
                    ((DeviceActivity)context).reSet();
                    recovery();
                    ((DeviceActivity)context).hideLoading();
                    ToastUtil.showToast(context,"恢复出厂设置成功");
                }else if (type == 1) {
                    //同步数据
                    if (data[0] == 0x01) {
                        //首先接收到“写入时间”标识后，写入体重和轮圈尺寸
                        writDataToWeightAndWheelSize();
                    }else if (data[0] == 0x02) {
                        //接着接收到“体重和轮周尺寸写入成功”的标识后，发送保存
                        writDataToWriteSave();
                    }else if (data[0] == 0x08) {
                        //接收到0x08标识后，发送保存
                        writDataToWriteSave();
                    }else if (data[0] == 0x09) {
                        //接着接收到“保存”成功的标识，读取记录数
                        writDataToReadDataNum();
                    } else if (data[0] == 0x0A) {
                        //解析需要同步的记录数
                        if (data.length < 2) {
                            return;
                        }
                        // data[1] gives how many big-endian count bytes follow, and they must fit
                        // in the rest of the packet. For {0x0A, 0x02, 0x00, 0x05}, bytes 00 05
                        // give "0005" and recordNumber 5. More than four bytes, or four with the
                        // top bit set, do not fit an int and make Integer.valueOf throw.
                        int numLength = data[1];
                        if (numLength <= 0 || numLength > data.length - 2) {
                            return;
                        }
                        byte[] newByte = new byte[numLength];
                        for (int i = 0; i < numLength; i++) {
                            newByte[i] = data[i + 2];
                        }
                        String str = HexUtil.encodeHexStr(newByte);
                        recordNumber = Integer.valueOf(str,16);
                        showSynDialog();
                    }else if (data[0] == 0x03) {
                        //接收一条记录，重置同步计时
                        synTime = 0;
                        // Records are kept in arrival order, and each one restarts the silence
                        // count, so the save waits only on the last record.
                        BleData bleData = new BleData(data);
                        bleDatas.add(bleData);
                    } else if (data[0] == 24) {
                        //最大数据：最大速度、最大踏频、最大心率
                        maxSpeed = Float.parseFloat(String.valueOf(
                                Integer.valueOf(HexUtil.encodeHexStr(new byte[]{data[2]}), 16) + "." +
                                        Integer.valueOf(HexUtil.encodeHexStr(new byte[]{data[3]}), 16)));
                        // Combines two unsigned bytes as high times 256 plus low. For example,
                        // 0x01 and 0x10 give 272.
                        maxCandence = Integer.valueOf(HexUtil.encodeHexStr(new byte[]{data[4]}), 16) * 256 +
                                Integer.valueOf(HexUtil.encodeHexStr(new byte[]{data[5]}), 16);
                        // Byte 6 is read whole, 0 to 255, because the hex round trip treats it as
                        // unsigned; bytes 2 to 6 are read, so this reply needs at least seven
                        // bytes. The speed above is built as text: the integer part comes from
                        // byte 2 and the fraction digits from byte 3, so 0x19 and 0x05 give 25.5,
                        // and 0x19 and 0x0A give "25.10", that is 25.1.
                        maxHeart = Integer.valueOf(HexUtil.encodeHexStr(new byte[]{data[6]}), 16);
                        Logger.d("同步數據："+maxSpeed+"-"+maxCandence+"-"+maxHeart);
                        // Reply 24 answers the 0x18 sent by writDataToMaxData (0x18 equals 24);
                        // sending 0x19 next brings the 25 reply handled below.
                        writDataToAvgData();
                    } else if (data[0] == 25) {
                        //平均数据：骑行距离、骑行时间，并计算平均速度
                        BicycleUser info = new Gson().fromJson(SPUtil.getStringValue(context, "bike_data", null), BicycleUser.class);
                        // Bytes 2 to 5 form one big-endian count and bytes 6 to 9 the time, so
                        // this reply needs at least ten bytes; Integer.parseInt throws when the
                        // eight hex digits have the top bit set.
                        String str = HexUtil.encodeHexStr(new byte[]{data[2], data[3], data[4], data[5]});
                        // Distance is the 4-byte count divided by 360, times the wheel size
                        // divided by 1000. A count of 3600 with wheelsize "2100" gives 10 × 2.1 =
                        // 21. Without "bike_data" the default wheel size 2050 is used.
                        milegaeF = Integer.parseInt(str, 16) / 360f * ((info == null ? 2050 : Integer.parseInt(info.wheelsize)) / 1000f);
                        // Read as a four-byte big-endian value in the same way as the distance
                        // count; the average below divides by it.
                        time = Integer.valueOf(HexUtil.encodeHexStr(new byte[]{data[6], data[7], data[8], data[9]}), 16);
                        // The factor 3.6 turns metres per second into km/h, given metres and
                        // seconds. If time is 0, the average is set to 0.
                        avgSpeed = time > 0 ? milegaeF / time * 3.6f : 0;
                        Logger.d("同步數據："+milegaeF+"-"+time+"-"+avgSpeed);
                        // Both sets of totals are stored before the record stream starts, so they
                        // are in place for the save that ends it.
                        writDataToReadData();
                    }
                }else if (type == 2) {
                    // Type 2 shares the first two steps with type 1, then writes the MAC payload
                    // from WatchUtil instead of saving at once.
                    if (data[0] == 0x01) {
                        //首先接收到“写入时间”标识后，写入体重和轮圈尺寸
                        writDataToWeightAndWheelSize();
                    }else if (data[0] == 0x02) {
                        //接着接收到“体重和轮周尺寸写入成功”的标识后，写入设备的mac地址
                        writDataToMacAddress();
                    }else if (data[0] == 0x08) {
                        //接着接收到“mac地址写入成功”的标识，未保存心率设备时解绑心率，否则保存
                        String bindHeart = SPUtil.getStringValue(context, "device_heart", null);
                        // A missing or empty device_heart preference sends the unbind command,
                        // whose reply is matched by the full hex string below.
                        if (TextUtils.isEmpty(bindHeart)) {
                            Logger.d("写入mac地址成功：开始解绑心率");
                            writeDataToUnBindHeart();
                        }else {
                            Logger.d("写入mac地址成功：保存");
                            writDataToWriteSave();
                        }
                    }else if (originDataStr.equals("140114")) {
                        //接着接收到“解绑心率成功”的标识，保存
                        writDataToWriteSave();
                    }else if (data[0] == 0x09) {
                        //接着接收到“保存”成功的标识，一秒后重启设备
                        final Timer restartTimer = new Timer();
                        // The one-second delay runs on a Timer thread, so the write is posted back
                        // to the UI thread; cancelling the timer inside its task ends that thread
                        // after this single run.
                        restartTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                restartTimer.cancel();
                                ((DeviceActivity)context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        writDataToRestartWatch();
                                    }
                                });
                            }
                        },1000);
                    }
                }else if(type == 3){
                    // Only replies whose hex starts with 0d02 or 0202 carry a version. Bytes 2 and
                    // 3 are joined as signed decimals, so 1 and 3 give 1.3. The model judges it
                    // and answers through the listener methods.
                    if (originDataStr.startsWith("0d02") || originDataStr.startsWith("0202")) {
                        float version = Float.parseFloat(data[2]+"."+data[3]);
                        model.updataVersion(version);
                    }
                }
            }
        });
    }

    /**
     * Each writer below targets characteristic fff2 of service fff0 and ends the session through
     * recovery with a message on failure. This one sends 0x10, and nothing happens on success,
     * because the device's notification completes the reset.
     */
    public void writDataToRecovery() {
        BleManager.getInstance().write(bleDevice,"0000fff0-0000-1000-8000-00805f9b34fb","0000fff2-0000-1000-8000-00805f9b34fb", new byte[]{0x10},new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
            }
            @Override
            public void onWriteFailure(BleException exception) {
                recovery();
                ((DeviceActivity)context).hideLoading();
                ToastUtil.showToast(context,"恢复出厂设置失败，请稍后重试");
            }
        });
    }

    /**
     * Sends 0x0d; the reply that carries the version is parsed in the type 3 branch.
     */
    public void writDataToCheckVersion() {
        BleManager.getInstance().write(bleDevice,"0000fff0-0000-1000-8000-00805f9b34fb","0000fff2-0000-1000-8000-00805f9b34fb", new byte[]{0x0d},new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
            }
            @Override
            public void onWriteFailure(BleException exception) {
                recovery();
                ((DeviceActivity)context).hideLoading();
                ToastUtil.showToast(context,"获取版本失败，请稍后重试");
            }
        });
    }

    /**
     * First write of types 1 and 2; WatchUtil builds the payload, and a reply starting with 0x01
     * moves the flow on to writDataToWeightAndWheelSize.
     */
    public void writDataToTime() {
        BleManager.getInstance().write(bleDevice,"0000fff0-0000-1000-8000-00805f9b34fb","0000fff2-0000-1000-8000-00805f9b34fb", WatchUtil.getTime(),new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
            }
            @Override
            public void onWriteFailure(BleException exception) {
                recovery();
                ((DeviceActivity)context).hideLoading();
                ToastUtil.showToast(context,"写入时间失败，请稍后重试");
            }
        });
    }

    /**
     * A 0x02 reply follows; type 1 then saves, and type 2 writes the MAC payload.
     */
    public void writDataToWeightAndWheelSize() {
        BleManager.getInstance().write(bleDevice,"0000fff0-0000-1000-8000-00805f9b34fb","0000fff2-0000-1000-8000-00805f9b34fb", WatchUtil.getWeightAndWheelSize(context),new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
            }
            @Override
            public void onWriteFailure(BleException exception) {
                recovery();
                ((DeviceActivity)context).hideLoading();
                ToastUtil.showToast(context,"写入体重与轮圈尺寸失败，请稍后重试");
            }
        });
    }

    /**
     * Reached only from the type 2 branch; its 0x08 reply leads either to unbinding or to saving.
     */
    public void writDataToMacAddress() {
        BleManager.getInstance().write(bleDevice,"0000fff0-0000-1000-8000-00805f9b34fb","0000fff2-0000-1000-8000-00805f9b34fb", WatchUtil.getMacAddress(context),new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
            }
            @Override
            public void onWriteFailure(BleException exception) {
                recovery();
                ((DeviceActivity)context).hideLoading();
                ToastUtil.showToast(context,"写入mac地址失败，请稍后重试");
            }
        });
    }

    /**
     * The payload is the four bytes decoded from the hex text, and the next step waits for the
     * 140114 notification.
     */
    public void writeDataToUnBindHeart() {
        BleManager.getInstance().write(bleDevice,"0000fff0-0000-1000-8000-00805f9b34fb","0000fff2-0000-1000-8000-00805f9b34fb", HexUtil.decodeHex("14000001".toCharArray()),new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {

            }
            @Override
            public void onWriteFailure(BleException exception) {
                recovery();
                ((DeviceActivity)context).hideLoading();
                ToastUtil.showToast(context,"解绑心率失败，请稍后重试");
                Logger.d("写入mac地址成功：解绑心率失败");
            }
        });
    }

    /**
     * Shared by both flows: the device's 0x09 reply then leads to reading the count in type 1 and
     * to a delayed restart in type 2.
     */
    public void writDataToWriteSave() {
        BleManager.getInstance().write(bleDevice,"0000fff0-0000-1000-8000-00805f9b34fb","0000fff2-0000-1000-8000-00805f9b34fb", new byte[]{0x09},new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
            }
            @Override
            public void onWriteFailure(BleException exception) {
                recovery();
                ((DeviceActivity)context).hideLoading();
                ToastUtil.showToast(context,"初始化保存失败，请稍后重试");
            }
        });
    }

    /**
     * Success only changes the loading text; the count itself arrives in the 0x0A notification.
     */
    public void writDataToReadDataNum() {
        BleManager.getInstance().write(bleDevice,"0000fff0-0000-1000-8000-00805f9b34fb","0000fff2-0000-1000-8000-00805f9b34fb", new byte[]{0x0A},new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                ((DeviceActivity)context).showLoading("正在读取数据...");
            }
            @Override
            public void onWriteFailure(BleException exception) {
                recovery();
                ((DeviceActivity)context).hideLoading();
                ToastUtil.showToast(context,"读取记录数失败，请稍后重试");
            }
        });
    }

    /**
     * Called once the averages arrive and again from the error dialog's retry. On success it
     * starts the silence poll with synTime 0, and records then stream in as 0x03 notifications.
     */
    public void writDataToReadData() {
        BleManager.getInstance().write(bleDevice,"0000fff0-0000-1000-8000-00805f9b34fb","0000fff2-0000-1000-8000-00805f9b34fb",new byte[]{0x03},new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                ((DeviceActivity)context).showLoading("数据同步中，请勿断开设备！");
                synTime = 0;
                handler.sendEmptyMessage(1);
            }
            @Override
            public void onWriteFailure(BleException exception) {
                recovery();
                ((DeviceActivity)context).hideLoading();
                ToastUtil.showToast(context,"同步数据失败，请稍后重试");
            }
        });
    }

    /**
     * Sent only after the model reports a successful save, so records leave the device only once
     * stored; success zeroes the totals and ends the session, and failure asks again.
     */
    public void writDataToReadFinish() {
        byte[] bytes = new byte[]{0x0B};
        ((DeviceActivity)context).showLoading("正在擦除码表数据");
        BleManager.getInstance().write(bleDevice,"0000fff0-0000-1000-8000-00805f9b34fb","0000fff2-0000-1000-8000-00805f9b34fb",bytes,new BleWriteCallback () {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                maxSpeed = 0f;
                maxCandence = 0;
                maxHeart = 0;

                milegaeF = 0;
                time = 0;
                avgSpeed = 0;

                recovery();
                ((DeviceActivity)context).hideLoading();
                ToastUtil.showToast(context,"同步数据成功");
            }
            @Override
            public void onWriteFailure(BleException exception) {
                ((DeviceActivity)context).hideLoading();
                // bleDevice is null once recovery has run, for example after a disconnect, so
                // there is no device left to retry on.
                if (bleDevice == null) {
                    recovery();
                    ToastUtil.showToast(context,"设备连接中断");
                    return;
                }
                // Both dialog actions retry until the erase succeeds or the device is gone.
                new TipsDialog(context, new TipsDialog.TipsDialogListener() {
                    @Override
                    public void confirm() {
                        writDataToReadFinish();
                    }
                    @Override
                    public void cancel() {
                        writDataToReadFinish();
                    }
                })
                        .setCancelableQ(false)
                        .setTitle("擦除数据")
                        .setContent("擦除数据失败，需要再次尝试。1")
                        .setComplete("重新尝试")
                        .show();
            }
        });
    }

    /**
     * Works like writDataToReadFinish but sends 0x15, and its failure path has no bleDevice check:
     * each failure shows the dialog again, and both buttons retry.
     */
    public void writDataToReadClearCache() {
        byte[] bytes = new byte[]{0x15};
        ((DeviceActivity)context).showLoading("正在擦除码表数据");
        BleManager.getInstance().write(bleDevice,"0000fff0-0000-1000-8000-00805f9b34fb","0000fff2-0000-1000-8000-00805f9b34fb",bytes,new BleWriteCallback () {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                maxSpeed = 0f;
                maxCandence = 0;
                maxHeart = 0;

                milegaeF = 0;
                time = 0;
                avgSpeed = 0;

                recovery();
                ((DeviceActivity)context).hideLoading();
                ToastUtil.showToast(context,"同步数据成功");
            }
            @Override
            public void onWriteFailure(BleException exception) {
                ((DeviceActivity)context).hideLoading();
                new TipsDialog(context, new TipsDialog.TipsDialogListener() {
                    @Override
                    public void confirm() {
                        writDataToReadClearCache();
                    }
                    @Override
                    public void cancel() {
                        writDataToReadClearCache();
                    }
                })
                        .setCancelableQ(false)
                        .setTitle("擦除数据")
                        .setContent("擦除数据失败，需要再次尝试。2")
                        .setComplete("我知道了")
                        .show();
            }
        });
    }

    /**
     * recovery and the success message run as soon as the write is queued, without waiting for its
     * result; a later failure clears, disconnects again and asks for a manual restart. Type 1 gets
     * the save dialog and any other type a toast.
     */
    public void writDataToRestartWatch() {
        BleManager.getInstance().write(bleDevice,"0000fff0-0000-1000-8000-00805f9b34fb","0000fff2-0000-1000-8000-00805f9b34fb", new byte[]{0x0F},new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {

            }
            @Override
            public void onWriteFailure(BleException exception) {
                bleDatas.clear();
                recovery();
                ToastUtil.showToast(context,"码表重启命令发送失败，请手动重启码表以保障正常使用");
            }
        });
        recovery();
        ((DeviceActivity)context).hideLoading();
        if (type == 1) {
            showSaveSuccessDialog();
        }else {
            ToastUtil.showToast(context,"操作成功");
        }
    }

    /**
     * Sent when the user accepts the sync; the 24 reply fills the maxima and leads on to
     * writDataToAvgData.
     */
    public void writDataToMaxData() {
        BleManager.getInstance().write(bleDevice,"0000fff0-0000-1000-8000-00805f9b34fb","0000fff2-0000-1000-8000-00805f9b34fb", new byte[]{0x18},new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {

            }
            @Override
            public void onWriteFailure(BleException exception) {
                recovery();
                ((DeviceActivity)context).hideLoading();
                ToastUtil.showToast(context,"读取最大数据失败，请稍后重试");
            }
        });
    }

    /**
     * The 25 reply fills distance, time and average speed, then starts the record read.
     */
    public void writDataToAvgData() {
        BleManager.getInstance().write(bleDevice,"0000fff0-0000-1000-8000-00805f9b34fb","0000fff2-0000-1000-8000-00805f9b34fb", new byte[]{0x19},new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {

            }
            @Override
            public void onWriteFailure(BleException exception) {
                recovery();
                ((DeviceActivity)context).hideLoading();
                ToastUtil.showToast(context,"读取平均数据失败，请稍后重试");
            }
        });
    }

    /**
     * Hides the loading view so the dialog can be seen. A count of 0 or 1 counts as nothing to
     * sync and disconnects at once. With 2 or more, the user either starts the sync, which clears
     * old records before asking for the maxima, or disconnects.
     */
    public void showSynDialog() {
        ((DeviceActivity)context).hideLoading();
        if (recordNumber >= 2) {
            new TipsDialog(context, new TipsDialog.TipsDialogListener() {
                @Override
                public void confirm() {
                    bleDatas.clear();
                    writDataToMaxData();
                }
                @Override
                public void cancel() {
                    recovery();
                }
            })
                    .setCancelableQ(false)
                    .setTitle("同步数据")
                    .setContent("发现"+recordNumber+"组数据需要同步,请选择?")
                    .setConfirm("同步数据")
                    .setCancel("断开连接")
                    .show();
        }else {
            recovery();
            new TipsDialog(context, new TipsDialog.TipsDialogListener() {
                @Override
                public void confirm() {
                }
                @Override
                public void cancel() {

                }
            })
                    .setCancelableQ(false)
                    .setTitle("同步数据")
                    .setContent("无新的数据需要同步，已自动断开连接")
                    .setComplete("我知道了")
                    .show();
        }
    }

    /**
     * Both choices drop the records collected so far: retry requests the stream again through
     * writDataToReadData, and cancel ends the session.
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
                bleDatas.clear();
                recovery();
            }
        })
                .setCancelableQ(false)
                .setTitle("同步数据")
                .setContent("发生异常,请选择？")
                .setConfirm("重新尝试")
                .setCancel("断开连接")
                .show();
    }

    /**
     * Clears records and disconnects before showing the result, so the dialog's buttons only show
     * a toast or close.
     */
    public void showSaveSuccessDialog() {
        bleDatas.clear();
        recovery();
        ((DeviceActivity)context).hideLoading();
        new TipsDialog(context, new TipsDialog.TipsDialogListener() {
            @Override
            public void confirm() {
                ToastUtil.showToast(context,"去查看吧");
            }
            @Override
            public void cancel() {

            }
        })
                .setCancelableQ(false)
                .setTitle("同步完成")
                .setContent("数据同步完成，是否立即查看？")
                .setConfirm("立即查看")
                .setCancel("暂不查看")
                .show();
    }


    @Override
    public void startDownLoad() {
        ((DeviceActivity)context).showLoading("开始下载固件");
    }
    /**
     * Hands the downloaded firmware path to DeviceActivity.startDFU; the BLE session is not closed
     * here.
     */
    @Override
    public void downloadComplete(String filePath) {
        ((DeviceActivity)context).showLoading("固件下载成功");
        ((DeviceActivity)context).startDFU(true,false,true,0,filePath);
    }
    /**
     * A failed download ends the session and shows the model's message as given.
     */
    @Override
    public void downloadError(String errorMsg) {
        recovery();
        ((DeviceActivity)context).hideLoading();
        ToastUtil.showToast(context,errorMsg);
    }
    /**
     * An already current version closes the session that the type 3 flow opened.
     */
    @Override
    public void notUpdataVersion(float version) {
        recovery();
        ((DeviceActivity)context).hideLoading();
        ToastUtil.showToast(context,"当前固件已是最新版本");
    }
    /**
     * Unlike saveDeviceDataFaild, this path offers no retry: records are dropped and the device
     * disconnects without the erase command, so its data stays on it.
     */
    @Override
    public void saveDeviceDataError(String message) {
        bleDatas.clear();
        recovery();
        ((DeviceActivity)context).hideLoading();
        ToastUtil.showToast(context,message);
    }
    /**
     * Only a successful save leads to the erase command.
     */
    @Override
    public void saveDeviceDataSuccess() {
        writDataToReadFinish();
    }
    /**
     * The connection and collected data are kept, so a retry resends the same records and totals;
     * cancel drops them and disconnects without erasing the device.
     */
    @Override
    public void saveDeviceDataFaild(String message) {
        ((DeviceActivity)context).hideLoading();
        ToastUtil.showToast(context,message);
        new TipsDialog(context, new TipsDialog.TipsDialogListener() {
            @Override
            public void confirm() {
                ((DeviceActivity) context).showLoading("正在保存数据");
                model.saveDeviceData(bleDatas, maxSpeed, maxCandence, maxHeart, milegaeF, time, avgSpeed);
            }
            @Override
            public void cancel() {
                bleDatas.clear();
                recovery();
            }
        })
                .setCancelableQ(false)
                .setTitle("保存数据")
                .setContent("数据上传发生异常，是否重试？")
                .setConfirm("重新尝试")
                .setCancel("取消保存")
                .show();
    }
}
