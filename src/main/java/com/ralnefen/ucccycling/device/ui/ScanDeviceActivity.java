/*
 * Scans over BLE for one kind of cycling accessory, keeps the strongest matching advertiser, and
 * then saves it or writes it to the watch through the presenter. It also shows the stages of a
 * Nordic DFU firmware update. The "device" intent extra picks one of four panels and a scan rule,
 * and sets startScanMsg. Every later branch (scan filtering, result icons, the Complete button) is
 * then chosen by which substring startScanMsg contains. During a scan, bluetoothDevice and
 * bluetoothRssi hold the best candidate seen so far, and onScanFinished turns that into a success
 * or failure mark. DFU callbacks are registered only between onResume and onPause.
 */
package com.ralnefen.ucccycling.device.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.HexUtil;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.base.BaseConfig;
import com.ralnefen.ucccycling.device.contract.ScanDeviceContract;
import com.ralnefen.ucccycling.device.presenter.ScanDevicePresenter;
import com.ralnefen.ucccycling.service.DfuService;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

import java.util.List;
import java.util.UUID;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

public class ScanDeviceActivity extends BaseActivity implements ScanDeviceContract.View {

    /**
     * Each sensor has a row container (ll_*), a device icon (*Icon) and a status mark (*Yes).
     * onScanStarted, scanSuccess and scanFaild recolour and toggle these as a set for the sensor
     * chosen by startScanMsg.
     */
    @BindView(R.id.fattv_ScanMsg)
    FontAwesomeTextView fattvScanMsg;
    @BindView(R.id.fattv_ContentMsg)
    FontAwesomeTextView fattvContentMsg;
    @BindView(R.id.btn_TryAgin)
    Button btnTryAgin;
    @BindView(R.id.btn_Complete)
    Button btnComplete;
    @BindView(R.id.ll_Btn)
    LinearLayout llBtn;
    @BindView(R.id.ll_Watch)
    LinearLayout llWatch;
    @BindView(R.id.fat_WatchIcon)
    FontAwesomeTextView fatWatchIcon;
    @BindView(R.id.fat_WatchYes)
    FontAwesomeTextView fatWatchYes;
    @BindView(R.id.ll_Sudu)
    LinearLayout llSudu;
    @BindView(R.id.fat_SuduIcon)
    FontAwesomeTextView fatSuduIcon;
    @BindView(R.id.fat_SuduYes)
    FontAwesomeTextView fatSuduYes;
    @BindView(R.id.ll_Tapin)
    LinearLayout llTapin;
    @BindView(R.id.fat_TapinIcon)
    FontAwesomeTextView fatTapinIcon;
    @BindView(R.id.fat_TapinYes)
    FontAwesomeTextView fatTapinYes;
    @BindView(R.id.ll_Xinlu)
    LinearLayout llXinlu;
    @BindView(R.id.fat_XinluIcon)
    FontAwesomeTextView fatXinluIcon;
    @BindView(R.id.fat_XinluYes)
    FontAwesomeTextView fatXinluYes;

    /**
     * Set only by the four initXxxUi methods. It serves both as the heading text and as the
     * selector for every per-sensor branch, so it stays null if the intent extra matches none of
     * the four device names.
     */
    public String startScanMsg;
    public ScanDeviceContract.Presenter presenter;
    /**
     * Best candidate of the current scan. Null means nothing matched, which onScanFinished and
     * clickComplete both test.
     */
    public BleDevice bluetoothDevice;

    /**
     * Holds the magnitude of the best RSSI so far as a positive number, so a smaller value means a
     * stronger signal. Starting at 100 means only advertisers stronger than -100 dBm can be
     * picked.
     */
    public int bluetoothRssi = 100;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scandevice);

        // The presenter is built before initParentIntent, and the scan rule and startScanMsg are
        // set before initScanBle starts the scan, because the scan callbacks read startScanMsg and
        // the scan uses the rule already installed in BleManager.
        presenter = new ScanDevicePresenter(this, this);
        initParentIntent();
        initScanBle();
    }

    /**
     * Starts a scan with the rule set by initParentIntent. The callbacks update the UI at start,
     * filter and rank each advertiser while scanning, and report the result when the timeout from
     * BaseConfig ends the scan.
     */
    private void initScanBle() {
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                Log.d("SCANBLE-onScanStarted", String.valueOf(success));

                fattvScanMsg.setText(startScanMsg);
                // Hides the Try Again and Complete buttons while scanning. onScanFinished shows
                // them again, so the buttons can't act on a half-finished scan.
                llBtn.setVisibility(View.INVISIBLE);

                // Resets only the chosen sensor's status mark and greys its icon, clearing any
                // mark from an earlier scan.
                if (startScanMsg.contains("码表")) {
                    fatWatchYes.setVisibility(View.GONE);
                    fatWatchIcon.setTextColor(getResources().getColor(R.color.baseColorDivide));
                } else if (startScanMsg.contains("速度")) {
                    fatSuduYes.setVisibility(View.GONE);
                    fatSuduIcon.setTextColor(getResources().getColor(R.color.baseColorDivide));
                } else if (startScanMsg.contains("踏频")) {
                    fatTapinYes.setVisibility(View.GONE);
                    fatTapinIcon.setTextColor(getResources().getColor(R.color.baseColorDivide));
                } else if (startScanMsg.contains("心率带")) {
                    fatXinluYes.setVisibility(View.GONE);
                    fatXinluIcon.setTextColor(getResources().getColor(R.color.baseColorDivide));
                }
            }

            @Override
            public void onScanning(BleDevice result) {
                // The raw scan record is turned into a hex string so that each sensor type can be
                // recognised by a substring match on its advertised bytes.
                String hex = HexUtil.formatHexString(result.getScanRecord());
                Log.d("SCANBLE-onScanning", result.getMac() + "/" + hex);

                String mac = result.getMac();
                int rssi = result.getRssi();

                if (startScanMsg.contains("码表")) {
                    if (hex.contains("ff111205")) {
                        // A MAC already saved under this sensor's key is skipped, so a rescan can
                        // only pick a different unit. A missing key gives null, which
                        // TextUtils.isEmpty treats as empty, so every match is allowed.
                        String device_watch = SPUtil.getStringValue(getApplicationContext(), "device_watch", null);
                        if (TextUtils.isEmpty(device_watch) || !mac.equals(device_watch)) {
                            // Keeps the strongest signal. Example: an advert at -60 gives 60 <
                            // 100, so it is kept and bluetoothRssi becomes 60. A later one at -70
                            // gives 70 < 60, which is false, so the first stays.
                            if (-rssi < bluetoothRssi) {
                                bluetoothRssi = -rssi;
                                bluetoothDevice = result;
                            }
                        }
                    }
                } else if (startScanMsg.contains("速度")) {
                    if (hex.contains("ff111201")) {
                        String device_stopwatch = SPUtil.getStringValue(getApplicationContext(), "device_stopwatch", null);
                        if (TextUtils.isEmpty(device_stopwatch) || !mac.equals(device_stopwatch)) {
                            if (-rssi < bluetoothRssi) {
                                bluetoothRssi = -rssi;
                                bluetoothDevice = result;
                            }
                        }
                    }
                } else if (startScanMsg.contains("踏频")) {
                    if (hex.contains("ff111202")) {
                        String device_cadence = SPUtil.getStringValue(getApplicationContext(), "device_cadence", null);
                        if (TextUtils.isEmpty(device_cadence) || !mac.equals(device_cadence)) {
                            if (-rssi < bluetoothRssi) {
                                bluetoothRssi = -rssi;
                                bluetoothDevice = result;
                            }
                        }
                    }
                } else if (startScanMsg.contains("心率带")) {
                    // No byte pattern is checked here. The heart-rate scan rule already limits
                    // results to devices advertising the heart-rate service UUID.
                    String device_heart = SPUtil.getStringValue(getApplicationContext(), "device_heart", null);
                    if (TextUtils.isEmpty(device_heart) || !mac.equals(device_heart)) {
                        if (-rssi < bluetoothRssi) {
                            bluetoothRssi = -rssi;
                            bluetoothDevice = result;
                        }
                    }
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> results) {
                Log.d("SCANBLE-onScanFinished", String.valueOf(results.size()));
                llBtn.setVisibility(View.VISIBLE);
                // Success depends only on whether some advertiser passed the filters, not on the
                // results list, which is only logged.
                if (bluetoothDevice != null) {
                    fattvScanMsg.setText("已检测到设备");
                    scanSuccess();
                } else {
                    fattvScanMsg.setText("未检测到设备");
                    scanFaild();
                }
            }
        });
    }

    /**
     * Limits scanning to devices that advertise 0x180D, the standard Bluetooth Heart Rate service.
     * Auto-connect is off, and the scan stops after BaseConfig.BLUE_SCAN_TIME.
     */
    private void initBleHeartConfig() {
        BleManager.getInstance().initScanRule(new BleScanRuleConfig.Builder()
                .setServiceUuids(new UUID[]{UUID.fromString("0000180D-0000-1000-8000-00805f9b34fb")})      // 只扫描指定服务的设备
                .setDeviceName(false)
                .setDeviceMac(null)
                .setAutoConnect(false)      // 连接时的autoConnect参数
                .setScanTimeOut(BaseConfig.BLUE_SCAN_TIME)              // 扫描超时时间
                .build());
    }

    /**
     * Used for the watch, speed and cadence sensors. It filters on the 0xfff0 service, and the
     * scan record patterns in onScanning then tell these three apart.
     */
    private void initBleDefaultConf() {
        BleManager.getInstance().initScanRule(new BleScanRuleConfig.Builder()
                .setServiceUuids(new UUID[]{UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")})      // 只扫描指定服务的设备
                .setDeviceName(false)
                .setDeviceMac(null)
                .setAutoConnect(false)      // 连接时的autoConnect参数
                .setScanTimeOut(BaseConfig.BLUE_SCAN_TIME)              // 扫描超时时间
                .build());
    }

    private void initParentIntent() {
        Intent intent = getIntent();
        String dev = intent.getStringExtra("device");

        // The string is first mapped to an index, and the index chooses a panel and a scan rule.
        // Any other extra leaves i at -1, so no panel, no rule and no startScanMsg are set.
        int i = -1;
        switch (dev) {
            case "Watch":
                i = 0;
                break;
            case "Sudu":
                i = 1;
                break;
            case "Tapin":
                i = 2;
                break;
            case "Xinlu":
                i = 3;
                break;
        }

        switch (i) {
            case 0:
                initWatchUi();
                initBleDefaultConf();
                break;
            case 1:
                initSuduUi();
                initBleDefaultConf();
                break;
            case 2:
                initTapinUi();
                initBleDefaultConf();
                break;
            case 3:
                initXinluUi();
                initBleHeartConfig();
                break;
        }
    }

    /**
     * Shows the success mark (fa_icon_02D) on the chosen sensor's row, with both the mark and the
     * icon in baseColorModification.
     */
    public void scanSuccess() {
        if (startScanMsg.contains("码表")) {
            fatWatchYes.setVisibility(View.VISIBLE);
            fatWatchYes.setText(getResources().getString(R.string.fa_icon_02D));
            fatWatchYes.setTextColor(getResources().getColor(R.color.baseColorModification));
            fatWatchIcon.setTextColor(getResources().getColor(R.color.baseColorModification));
        } else if (startScanMsg.contains("速度")) {
            fatSuduYes.setVisibility(View.VISIBLE);
            fatSuduYes.setText(getResources().getString(R.string.fa_icon_02D));
            fatSuduYes.setTextColor(getResources().getColor(R.color.baseColorModification));
            fatSuduIcon.setTextColor(getResources().getColor(R.color.baseColorModification));
        } else if (startScanMsg.contains("踏频")) {
            fatTapinYes.setVisibility(View.VISIBLE);
            fatTapinYes.setText(getResources().getString(R.string.fa_icon_02D));
            fatTapinYes.setTextColor(getResources().getColor(R.color.baseColorModification));
            fatTapinIcon.setTextColor(getResources().getColor(R.color.baseColorModification));
        } else if (startScanMsg.contains("心率带")) {
            fatXinluYes.setVisibility(View.VISIBLE);
            fatXinluYes.setText(getResources().getString(R.string.fa_icon_02D));
            fatXinluYes.setTextColor(getResources().getColor(R.color.baseColorModification));
            fatXinluIcon.setTextColor(getResources().getColor(R.color.baseColorModification));
        }
    }

    /**
     * Same layout as scanSuccess, but with the fa_icon_02E mark and baseColorDivide on both views.
     */
    public void scanFaild() {
        if (startScanMsg.contains("码表")) {
            fatWatchYes.setVisibility(View.VISIBLE);
            fatWatchYes.setText(getResources().getString(R.string.fa_icon_02E));
            fatWatchYes.setTextColor(getResources().getColor(R.color.baseColorDivide));
            fatWatchIcon.setTextColor(getResources().getColor(R.color.baseColorDivide));
        } else if (startScanMsg.contains("速度")) {
            fatSuduYes.setVisibility(View.VISIBLE);
            fatSuduYes.setText(getResources().getString(R.string.fa_icon_02E));
            fatSuduYes.setTextColor(getResources().getColor(R.color.baseColorDivide));
            fatSuduIcon.setTextColor(getResources().getColor(R.color.baseColorDivide));
        } else if (startScanMsg.contains("踏频")) {
            fatTapinYes.setVisibility(View.VISIBLE);
            fatTapinYes.setText(getResources().getString(R.string.fa_icon_02E));
            fatTapinYes.setTextColor(getResources().getColor(R.color.baseColorDivide));
            fatTapinIcon.setTextColor(getResources().getColor(R.color.baseColorDivide));
        } else if (startScanMsg.contains("心率带")) {
            fatXinluYes.setVisibility(View.VISIBLE);
            fatXinluYes.setText(getResources().getString(R.string.fa_icon_02E));
            fatXinluYes.setTextColor(getResources().getColor(R.color.baseColorDivide));
            fatXinluIcon.setTextColor(getResources().getColor(R.color.baseColorDivide));
        }
    }

    // 初始化码表ui
    private void initWatchUi() {
        // Each init method shows only its own row and hides the other three, so exactly one sensor
        // panel is visible.
        llWatch.setVisibility(View.VISIBLE);
        llSudu.setVisibility(View.GONE);
        llTapin.setVisibility(View.GONE);
        llXinlu.setVisibility(View.GONE);

        fattvContentMsg.setText(getResources().getString(R.string.scanwatch_content_tip));
        // The substring 码表 in this text is what every later branch tests to pick the watch path.
        // The other three init methods likewise set texts containing 速度, 踏频 and 心率带.
        startScanMsg = "放肆骑码表 扫描中...";
    }

    // 初始化速度传感器ui
    private void initSuduUi() {
        llWatch.setVisibility(View.GONE);
        llSudu.setVisibility(View.VISIBLE);
        llTapin.setVisibility(View.GONE);
        llXinlu.setVisibility(View.GONE);

        fattvContentMsg.setText(getResources().getString(R.string.scansudu_content_tip));
        startScanMsg = "速度传感器 扫描中...";
    }

    // 初始化踏频传感器ui
    private void initTapinUi() {
        llWatch.setVisibility(View.GONE);
        llSudu.setVisibility(View.GONE);
        llTapin.setVisibility(View.VISIBLE);
        llXinlu.setVisibility(View.GONE);

        fattvContentMsg.setText(getResources().getString(R.string.scantapin_content_tip));
        startScanMsg = "踏频传感器 扫描中...";
    }

    // 初始化心率带ui
    private void initXinluUi() {
        llWatch.setVisibility(View.GONE);
        llSudu.setVisibility(View.GONE);
        llTapin.setVisibility(View.GONE);
        llXinlu.setVisibility(View.VISIBLE);

        fattvContentMsg.setText(getResources().getString(R.string.scanxinlu_content_tip));
        startScanMsg = "心率带传感器 扫描中...";
    }

    @OnClick(R.id.fa_back)
    public void clickBack() {
        ScanDeviceActivity.this.finish();
    }

    @OnClick(R.id.btn_Complete)
    public void clickComplete() {
        // With no device found, Complete just closes the screen.
        if (bluetoothDevice != null) {
            // Disabled right away so that a second tap can't start another write. The button is
            // also passed to the presenter along with the MAC.
            btnComplete.setEnabled(false);
            if (startScanMsg.contains("码表")) {
                // The watch itself is written directly, using the MAC just found.
                presenter.writeDevice(0, btnComplete, bluetoothDevice.getMac());
            } else if (startScanMsg.contains("速度")) {
                // 写入快速配置表
                SPUtil.saveString(ScanDeviceActivity.this, "device_stopwatch", bluetoothDevice.getMac());
                // 写入通道表
                if (!TextUtils.isEmpty(SPUtil.getStringValue(ScanDeviceActivity.this, "device_watch", null))) {
                    // Speed and cadence sensors store their own MAC, then ask the presenter to
                    // write to the saved watch. If no watch is saved, only the stored MAC is kept
                    // and the screen closes.
                    presenter.writeDevice(0, btnComplete, SPUtil.getStringValue(ScanDeviceActivity.this, "device_watch", null));
                } else {
                    ScanDeviceActivity.this.finish();
                }
            } else if (startScanMsg.contains("踏频")) {
                // 写入快速配置表
                SPUtil.saveString(ScanDeviceActivity.this, "device_cadence", bluetoothDevice.getMac());
                // 写入通道表
                if (!TextUtils.isEmpty(SPUtil.getStringValue(ScanDeviceActivity.this, "device_watch", null))) {
                    presenter.writeDevice(0, btnComplete, SPUtil.getStringValue(ScanDeviceActivity.this, "device_watch", null));
                } else {
                    ScanDeviceActivity.this.finish();
                }
            } else if (startScanMsg.contains("心率带")) {
                // 写入快速配置表
                SPUtil.saveString(ScanDeviceActivity.this, "device_heart", bluetoothDevice.getMac());
                // 写入通道表
                if (!TextUtils.isEmpty(SPUtil.getStringValue(ScanDeviceActivity.this, "device_watch", null))) {
                    // Same flow as speed and cadence, but the presenter gets type 3 instead of 0.
                    presenter.writeDevice(3, btnComplete, SPUtil.getStringValue(ScanDeviceActivity.this, "device_watch", null));
                } else {
                    ScanDeviceActivity.this.finish();
                }
            }
        } else {
            ScanDeviceActivity.this.finish();
        }
    }

    @OnClick(R.id.btn_TryAgin)
    public void clickTryAgin() {
        // Clears bluetoothDevice and bluetoothRssi before rescanning, so only a device seen in
        // this scan counts as found in onScanFinished.
        bluetoothDevice = null;
        // Resets to the same starting bound as the field, so the threshold example in onScanning
        // holds again for the new scan.
        bluetoothRssi = 100;
        initScanBle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered here and removed in onPause, so DFU progress updates the
        // loading dialog only while this screen is in the foreground.
        DfuServiceListenerHelper.registerProgressListener(this, mDfuProgressListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        DfuServiceListenerHelper.unregisterProgressListener(this, mDfuProgressListener);
    }

    @Override
    public void onDestroy() {
        // The presenter is cleaned up with recovery and destroy before the activity's own teardown
        // runs in super.onDestroy.
        presenter.recovery();
        presenter.destroy();
        super.onDestroy();
    }

    /**
     * 从服务传来的回调
     */
    public DfuProgressListener mDfuProgressListener = new DfuProgressListener() {
        // Each connection and DFU stage replaces the text of the same loading dialog. Only aborted
        // and error close the dialog, while completed starts a new write and keeps it showing.
        @Override
        public void onDeviceConnecting(final String deviceAddress) {
            showLoading("连接中");
        }

        @Override
        public void onDeviceConnected(final String deviceAddress) {
            showLoading("连接成功");
        }

        @Override
        public void onDfuProcessStarting(final String deviceAddress) {
            showLoading("启动升级进程中");
        }

        @Override
        public void onDfuProcessStarted(final String deviceAddress) {
            showLoading("启动升级进程成功");
        }

        @Override
        public void onEnablingDfuMode(final String deviceAddress) {
            showLoading("切换设备到升级模式");
        }

        @Override
        public void onProgressChanged(final String deviceAddress, final int percent, final float speed, final float avgSpeed, final int currentPart, final int partsTotal) {
            // Shows the percent value over 100. The speed and part counts are not used.
            showLoading("正在写入固件(" + percent + "/100)");
        }

        @Override
        public void onFirmwareValidating(final String deviceAddress) {
            showLoading("硬件设备正在验证新固件");
        }

        @Override
        public void onDeviceDisconnecting(final String deviceAddress) {
            showLoading("设备连接已断开");
        }

        @Override
        public void onDeviceDisconnected(final String deviceAddress) {
            showLoading("设备已重置");
        }

        @Override
        public void onDfuCompleted(final String deviceAddress) {
            ToastUtil.showToast(ScanDeviceActivity.this, "固件更新成功");

            // After a successful update, the watch is set up again, which writes the channel table
            // and stores it as "device_watch".
            showLoading("正在初始化配置");
            // The MAC is read from the presenter's bleDevice, not from deviceAddress. This needs
            // presenter to be a ScanDevicePresenter whose bleDevice is set.
            presenter.writeDevice(0, btnComplete, ((ScanDevicePresenter) presenter).bleDevice.getMac());
        }

        @Override
        public void onDfuAborted(final String deviceAddress) {
            // On abort or error, presenter.recovery runs before the dialog is hidden and a toast
            // tells the user.
            presenter.recovery();
            hideLoading();
            ToastUtil.showToast(ScanDeviceActivity.this, "升级进程已终止");
        }

        @Override
        public void onError(final String deviceAddress, final int error, final int errorType, final String message) {
            presenter.recovery();
            hideLoading();
            ToastUtil.showToast(ScanDeviceActivity.this, "固件更新失败，请稍后重试");
        }
    };

    /**
     * The DFU target is the watch the presenter is connected to. path is the firmware
     * zip given to setZip. numberOfPacket is the packet receipt notification value used when
     * enablePRN is true.
     */
    public void startDFU(boolean keepBond, boolean forceDfu, boolean enablePRN, int numberOfPacket, String path) {
        showLoading("准备写入固件");
        // Casts the presenter to read its bleDevice field, so startDFU works only after the
        // presenter has a device. keepBond, forceDfu and the packet-receipt settings are passed
        // through to the initiator as given.
        final DfuServiceInitiator starter = new DfuServiceInitiator(((ScanDevicePresenter) presenter).bleDevice.getMac())
                .setKeepBond(keepBond)
                .setForceDfu(forceDfu)
                .setPacketsReceiptNotificationsEnabled(enablePRN)
                .setPacketsReceiptNotificationsValue(numberOfPacket);

        starter.setZip(path);

        // Runs the update in DfuService. Its progress comes back through mDfuProgressListener
        // while this activity is resumed.
        starter.start(this, DfuService.class);
    }
}
