/*
 * Scans for Bluetooth LE devices with FastBle, picks the strongest-signal device whose scan record
 * carries a fixed byte pattern, and lets the user save it as the bound watch. onCreate reads two
 * addresses from the launching Intent and starts a scan. During the scan, onScanning updates the
 * shared watchRSSI and bluetoothDeviceWatch candidate, and onScanFinished then shows the success
 * or failure layout. Retry resets that shared state before scanning again. Complete stores the two
 * intent addresses and the chosen device's MAC in preferences, then opens ConnectDeviceActivity.
 */
package com.ralnefen.ucccycling.device.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;
import com.orhanobut.logger.Logger;

import java.util.List;

public class ScanWatchActivity extends BaseActivity {

    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    @BindView(R.id.iv_watch)
    FontAwesomeTextView ivWatch;
    @BindView(R.id.iv_watch_statu)
    FontAwesomeTextView ivWatchStatu;
    @BindView(R.id.tv_watch_message)
    TextView tvWatchMessage;

    /**
     * Addresses passed in by the launching Intent; onClickComplete saves each one only when it is
     * non-empty.
     */
    private String SUDUADDRESS;
    private String TAPINADDRESS;
    /**
     * Best candidate seen in the current scan; it stays null until a matching device is found, and
     * onScanFinished uses it to choose between the success and failure layouts.
     */
    public BleDevice bluetoothDeviceWatch;
    /**
     * Smallest negated RSSI seen so far; with the start value 100, only devices reporting an RSSI
     * above -100 can be picked, and onClickRetry resets it to 100.
     */
    public int watchRSSI = 100;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanwatch);

        SUDUADDRESS = getIntent().getStringExtra("suduaddress");
        TAPINADDRESS = getIntent().getStringExtra("tapinaddress");

        // initBle both sets the scan rule and starts scanning; onClickRetry calls it again for
        // each new attempt.
        initBle();
    }

    /**
     * 初始化蓝牙搜索
     */
    private void initBle() {
        // The rule is built without setting any options, so devices are sorted out by hand in
        // onScanning from their raw scan record.
        BleManager.getInstance().initScanRule(new BleScanRuleConfig.Builder().build());
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
            }

            @Override
            public void onScanning(BleDevice bluetoothDevice) {
                Logger.d(bluetoothDevice);
                byte[] scanRecord = bluetoothDevice.getScanRecord();
                String address = bluetoothDevice.getMac();
                int rssi = bluetoothDevice.getRssi();
                // A device counts as a watch when bytes 13 to 15 of its raw scan record match this
                // fixed pattern; any other device falls through to the checks at offsets 8 to 10.
                if (scanRecord[13] == 0x11
                        && scanRecord[14] == 0x12
                        && scanRecord[15] == 0x05) {

                    String deviceWatch = SPUtil.getStringValue(getApplicationContext(), "device_watch", null);
                    if (TextUtils.isEmpty(deviceWatch)) {
                        // Keeps the strongest signal, because RSSI is negative and its negation is
                        // smaller for a stronger device: with watchRSSI 100, a device at -60 gives
                        // 60 < 100 and is kept; a later one at -70 gives 70, which is not below
                        // 60, so it is ignored.
                        if (-rssi < watchRSSI) {
                            watchRSSI = -rssi;
                            bluetoothDeviceWatch = bluetoothDevice;
                        }
                    } else {
                        // A device whose MAC equals the stored watch address is passed over, so
                        // only other watches compete for the candidate.
                        if (address.equals(deviceWatch)) {
                        } else {
                            if (-rssi < watchRSSI) {
                                watchRSSI = -rssi;
                                bluetoothDeviceWatch = bluetoothDevice;
                            }
                        }
                    }
                } else {
                    // The second pattern at offsets 8 to 10 is checked against the address stored
                    // under device_cadence, and the third pattern under device_stopwatch.
                    if ((scanRecord[8] == 0x11
                            && scanRecord[9] == 0x12
                            && scanRecord[10] == 0x02)) {

                        String deviceWatch = SPUtil.getStringValue(getApplicationContext(), "device_cadence", null);
                        if (TextUtils.isEmpty(deviceWatch)) {
                        } else {
                            if (address.equals(deviceWatch)) {
                            }
                        }

                    } else {
                        if (scanRecord[8] == 0x11
                                && scanRecord[9] == 0x12
                                && scanRecord[10] == 0x01) {

                            String deviceWatch = SPUtil.getStringValue(getApplicationContext(), "device_stopwatch", null);
                            if (TextUtils.isEmpty(deviceWatch)) {
                            } else {
                                if (address.equals(deviceWatch)) {
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // onClickRetry disabled Retry for the scan; it is enabled again here whether or
                // not a watch was found.
                btnRetry.setEnabled(true);
                if (bluetoothDeviceWatch != null) {
                    watchSuccess();
                } else {
                    watchFaild();
                }
            }
        });
    }

    //完成点击事件
    public void onClickComplete(View view) {
        // Each intent address overwrites its stored key only when non-empty, so an earlier saved
        // value stays in place otherwise.
        if (!SUDUADDRESS.isEmpty()) {
            SPUtil.saveString(this, "device_stopwatch", SUDUADDRESS);
        }
        if (!TAPINADDRESS.isEmpty()) {
            SPUtil.saveString(this, "device_cadence", TAPINADDRESS);
        }
        // Uses the candidate from the last scan; watchSuccess, which makes Complete visible, runs
        // only when that candidate is non-null.
        SPUtil.saveString(this, "device_watch", bluetoothDeviceWatch.getMac());
        startActivity(new Intent(this, ConnectDeviceActivity.class));
        // Finishing removes this screen, so going back from ConnectDeviceActivity does not return
        // here.
        finish();
    }

    public void onClickRetry(View view) {
        // The previous result is cleared first, because onScanning only replaces the candidate
        // when a stronger signal arrives; stale values would otherwise carry into the new scan.
        watchRSSI = 100;
        bluetoothDeviceWatch = null;
        // Retry stays disabled until onScanFinished enables it again.
        btnRetry.setEnabled(false);
        btnComplete.setVisibility(View.GONE);
        btnCancel.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.VISIBLE);
        ivWatchStatu.setVisibility(View.GONE);
        ivWatch.setTextColor(getResources().getColor(R.color.baseColorDivide));
        ivWatchStatu.setTextColor(getResources().getColor(R.color.baseColorDivide));
        tvWatchMessage.setText("放肆骑码表 扫描中...");

        initBle();
    }

    public void onClickBack(View view) {
        finish();
    }

    /**
     * Success layout: shows Complete, hides Cancel and Retry, and marks the status icon with the
     * yes glyph in the modification color.
     */
    public void watchSuccess() {
        btnComplete.setVisibility(View.VISIBLE);
        btnCancel.setVisibility(View.GONE);
        btnRetry.setVisibility(View.GONE);
        ivWatchStatu.setVisibility(View.VISIBLE);
        ivWatchStatu.setText(getResources().getString(R.string.fa_icon_yes));
        ivWatchStatu.setTextColor(getResources().getColor(R.color.baseColorModification));
        ivWatch.setTextColor(getResources().getColor(R.color.baseColorModification));
        tvWatchMessage.setText("放肆骑码表 已绑定");
    }

    /**
     * Failure layout: hides Complete, offers Cancel and Retry, and shows the no glyph in the
     * divider color.
     */
    public void watchFaild() {
        btnComplete.setVisibility(View.GONE);
        btnCancel.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.VISIBLE);
        ivWatchStatu.setVisibility(View.VISIBLE);
        ivWatchStatu.setText(getResources().getString(R.string.fa_icon_no));
        ivWatchStatu.setTextColor(getResources().getColor(R.color.baseColorDivide));
        ivWatch.setTextColor(getResources().getColor(R.color.baseColorDivide));
        tvWatchMessage.setText("放肆骑码表 未检测到");
    }
}
