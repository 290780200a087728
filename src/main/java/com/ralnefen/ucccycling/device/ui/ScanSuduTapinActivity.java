/*
 * Scans for Bluetooth LE speed and cadence sensors and lets the user keep the best one of each.
 * During a scan, each advertisement is sorted by fixed bytes of its scan record. For each of the
 * two sensor kinds, the device with the strongest signal so far is held in bluetoothDeviceSudu or
 * bluetoothDeviceTapin, skipping any address already saved. When the scan ends, the buttons are
 * enabled and each sensor row shows whether a sensor was found, along with a running count. Next
 * then either saves the chosen addresses and opens ConnectSuduTapinActivity, or, when the scanall
 * extra is set, passes them on to ScanWatchActivity; Retry resets every field and scans again.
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
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * 扫描速度和踏频
 */

public class ScanSuduTapinActivity extends BaseActivity {

    @BindView(R.id.btn_retry)
    Button btnRetry;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.iv_sudu_statu)
    FontAwesomeTextView ivSuduStatu;
    @BindView(R.id.iv_tapin_statu)
    FontAwesomeTextView ivTapinStatu;
    @BindView(R.id.tv_connectnumber)
    TextView tvConnectNumber;
    @BindView(R.id.tv_sudu_message)
    TextView tvSuduMessage;
    @BindView(R.id.tv_tapin_message)
    TextView tvTapinMessage;
    @BindView(R.id.iv_sudu)
    FontAwesomeTextView ivSudu;
    @BindView(R.id.iv_tapin)
    FontAwesomeTextView ivTapin;

    /**
     * Best candidates found so far; they stay null until a matching device is seen, and Retry
     * resets them to null.
     */
    public BleDevice bluetoothDeviceTapin;
    public BleDevice bluetoothDeviceSudu;
    /**
     * Number of sensor kinds found in the last finished scan, from 0 to 2.
     */
    public int connectCOUNT = 0;
    /**
     * Best signal strength seen so far, stored as the negated RSSI so that smaller means stronger.
     * Starting at 100 means only a device whose RSSI is above -100 can be picked.
     */
    public int suduRSSI = 100;
    public int tapinRSSI = 100;

    /**
     * Read from the scanall intent extra; it decides between handing the results to the watch scan
     * and saving them here.
     */
    private boolean SCANALL;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sansudutapin);
        SCANALL = getIntent().getBooleanExtra("scanall", false);
        initBle();
    }

    private void initBle() {
        // A default builder with no filters, so every advertising device reaches onScanning and
        // the sorting is done there.
        BleManager.getInstance().initScanRule(new BleScanRuleConfig.Builder().build());
        BleManager.getInstance().scan(
                new BleScanCallback() {
                    @Override
                    public void onScanStarted(boolean success) {
                    }

                    @Override
                    public void onScanning(BleDevice result) {
                        Logger.d(result);
                        // The raw scan record is matched by byte position, and the three patterns
                        // below decide which branch a device takes.
                        byte[] bytes = result.getScanRecord();
                        String mac = result.getMac();
                        int aa = result.getRssi();
                        if (bytes[13] == 17 && bytes[14] == 18 && bytes[15] == 5) {
                            String watchmac = SPUtil.getStringValue(getApplicationContext(), "device_watch", null);
                            if (!TextUtils.isEmpty(watchmac)) {
                                if (mac.equals(watchmac)) return;
                            }
                        } else if (bytes[8] == 17 && bytes[9] == 18 && bytes[10] == 2) {
                            // A device whose address equals the cadence address already saved is
                            // skipped, so only a different sensor can be chosen.
                            String tapinmac = SPUtil.getStringValue(getApplicationContext(), "device_cadence", null);
                            if (!TextUtils.isEmpty(tapinmac)) {
                                if (mac.equals(tapinmac))
                                    return;
                            }
                            // Negating the RSSI makes it positive. For example, -60 gives 60,
                            // which beats the initial 100 and is kept; a later -70 gives 70, which
                            // is not below 60, so the -60 device stays.
                            int rssitapin = -aa;
                            if (rssitapin < tapinRSSI) {
                                tapinRSSI = rssitapin;
                                bluetoothDeviceTapin = result;
                            }
                        } else if (bytes[8] == 17 && bytes[9] == 18 && bytes[10] == 1) {
                            // Same rule as the cadence branch, but using the saved speed address
                            // and suduRSSI.
                            String suduBluetoothDevicemac = SPUtil.getStringValue(getApplicationContext(), "device_stopwatch", null);
                            if (!TextUtils.isEmpty(suduBluetoothDevicemac)) {
                                if (mac.equals(suduBluetoothDevicemac)) return;
                            }
                            int rssitapin = -aa;
                            if (rssitapin < suduRSSI) {
                                suduRSSI = rssitapin;
                                bluetoothDeviceSudu = result;
                            }
                        }
                    }

                    @Override
                    public void onScanFinished(List<BleDevice> scanResultList) {
                        // Retry disables these buttons for the length of its scan, and they are
                        // enabled again only here, once results are final.
                        btnNext.setEnabled(true);
                        btnRetry.setEnabled(true);
                        // The count is raised before each success call so that the label it writes
                        // includes that sensor. The cadence call runs last and therefore shows the
                        // final total, for example 2 when both sensors are found.
                        if (bluetoothDeviceSudu != null) {
                            connectCOUNT++;
                            suduSuccess();
                        } else {
                            suduFaild();
                        }
                        if (bluetoothDeviceTapin != null) {
                            connectCOUNT++;
                            tapinSuccess();
                        } else {
                            tapinFaild();
                        }
                    }
                }
        );
    }

    public void onClickNext(View view) {
        // With neither sensor found there is nothing to pass on, so a toast is shown and the
        // screen stays open.
        if (bluetoothDeviceSudu == null && bluetoothDeviceTapin == null) {
            ToastUtil.showToast(this, "您还未绑定任何设备哦");
            return;
        }
        if (SCANALL) {
            Intent intent = new Intent(this, ScanWatchActivity.class);
            // An empty string marks a missing sensor in the extras passed to the watch scan.
            if (bluetoothDeviceSudu != null) {
                intent.putExtra("suduaddress", bluetoothDeviceSudu.getMac());
            } else {
                intent.putExtra("suduaddress", "");
            }
            if (bluetoothDeviceTapin != null) {
                intent.putExtra("tapinaddress", bluetoothDeviceTapin.getMac());
            } else {
                intent.putExtra("tapinaddress", "");
            }
            startActivity(intent);
        } else {
            // Only found sensors are saved, so a previously saved address for a missing kind is
            // left unchanged.
            if (bluetoothDeviceSudu != null) {
                SPUtil.saveString(this, "device_stopwatch", bluetoothDeviceSudu.getMac());
            }
            if (bluetoothDeviceTapin != null) {
                SPUtil.saveString(this, "device_cadence", bluetoothDeviceTapin.getMac());
            }
            startActivity(new Intent(this, ConnectSuduTapinActivity.class));
        }
        // Both paths close this screen, so going back does not return to the scan.
        finish();
    }

    public void onClickRetry(View view) {
        // Restores the same starting values the fields have on creation, so the new scan cannot
        // keep a device or RSSI from the previous one.
        btnNext.setEnabled(false);
        btnRetry.setEnabled(false);
        connectCOUNT = 0;
        suduRSSI = 100;
        tapinRSSI = 100;
        bluetoothDeviceSudu = null;
        bluetoothDeviceTapin = null;
        tvConnectNumber.setText("已绑定传感器" + connectCOUNT + "个");
        ivSuduStatu.setVisibility(View.GONE);
        ivSudu.setTextColor(getResources().getColor(R.color.baseColorDivide));
        ivSuduStatu.setTextColor(getResources().getColor(R.color.baseColorDivide));
        tvSuduMessage.setText("速度传感器 扫描中...");

        ivTapinStatu.setVisibility(View.GONE);
        ivTapin.setTextColor(getResources().getColor(R.color.baseColorDivide));
        ivTapinStatu.setTextColor(getResources().getColor(R.color.baseColorDivide));
        tvTapinMessage.setText("踏频传感器 扫描中...");

        // Starts a fresh scan whose results arrive through the same callbacks as the first one.
        initBle();

    }

    public void onClickBack(View view) {
        finish();
    }

    /**
     * Shows the speed row as found, with the yes icon in the highlight colour; suduFaild shows the
     * no icon in the divider colour, and the tapin pair does the same for the cadence row.
     */
    public void suduSuccess() {
        tvConnectNumber.setText("已绑定传感器" + connectCOUNT + "个");
        ivSuduStatu.setVisibility(View.VISIBLE);
        ivSuduStatu.setText(getResources().getString(R.string.fa_icon_yes));
        ivSuduStatu.setTextColor(getResources().getColor(R.color.baseColorModification));
        ivSudu.setTextColor(getResources().getColor(R.color.baseColorModification));
        tvSuduMessage.setText("速度传感器 已绑定");
    }

    public void suduFaild() {
        tvConnectNumber.setText("已绑定传感器" + connectCOUNT + "个");
        ivSuduStatu.setVisibility(View.VISIBLE);
        ivSuduStatu.setText(getResources().getString(R.string.fa_icon_no));
        ivSuduStatu.setTextColor(getResources().getColor(R.color.baseColorDivide));
        ivSudu.setTextColor(getResources().getColor(R.color.baseColorDivide));
        tvSuduMessage.setText("速度传感器 未检测到");
    }

    public void tapinSuccess() {
        tvConnectNumber.setText("已绑定传感器" + connectCOUNT + "个");
        ivTapinStatu.setVisibility(View.VISIBLE);
        ivTapinStatu.setText(getResources().getString(R.string.fa_icon_yes));
        ivTapinStatu.setTextColor(getResources().getColor(R.color.baseColorModification));
        ivTapin.setTextColor(getResources().getColor(R.color.baseColorModification));
        tvTapinMessage.setText("踏频传感器 已绑定");
    }

    public void tapinFaild() {
        tvConnectNumber.setText("已绑定传感器" + connectCOUNT + "个");
        ivTapinStatu.setVisibility(View.VISIBLE);
        ivTapinStatu.setText(getResources().getString(R.string.fa_icon_no));
        ivTapinStatu.setTextColor(getResources().getColor(R.color.baseColorDivide));
        ivTapin.setTextColor(getResources().getColor(R.color.baseColorDivide));
        tvTapinMessage.setText("踏频传感器 未检测到");
    }
}
