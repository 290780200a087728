/*
 * A device screen that reads three stored device keys through SPUtil, shows a bound or unbound
 * label for two of them, and hands the sync scan and firmware-version check to a
 * ConnectDevicePresenter built with this activity as its view. The stored watch address in
 * deviceWatch is shared by the sync scan, the unbind dialog and startDFU, which points the Nordic
 * DFU initiator at it. Firmware update progress reaches the user only through
 * mDfuProgressListener, which is registered in onResume and removed in onPause, so progress shows
 * only while the screen is in front. When the presenter reports a saved sync, the screen opens
 * TimeLineActivity and closes.
 */
package com.ralnefen.ucccycling.device.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.cycling.ui.TimeLineActivity;
import com.ralnefen.ucccycling.device.contract.ConnectDeviceContract;
import com.ralnefen.ucccycling.device.presenter.ConnectDevicePresenter;
import com.ralnefen.ucccycling.service.DfuService;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.dialog.TipsDialog;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

public class ConnectDeviceActivity extends BaseActivity implements ConnectDeviceContract.View {

    @BindView(R.id.tv_connect_device_wheelsize)
    TextView tvWheelSize;
    @BindView(R.id.tv_connect_device_bike)
    TextView tvBike;
    @BindView(R.id.tv_connect_device_maxspeed)
    TextView tvMaxSpeed;
    @BindView(R.id.tv_connect_device_total_mileage)
    TextView tvTotalMileage;
    @BindView(R.id.tv_connect_device_total_time)
    TextView tvTotalTime;
    @BindView(R.id.tv_tapin_statu)
    TextView tvTapinStatu;
    @BindView(R.id.tv_sudu_statu)
    TextView tvSuduStatu;
    @BindView(R.id.fatbtn_SynData)
    TextView btnSyn;

    /**
     * Address of the bound watch, or null when none is stored; it is read once in initDeviceStatu,
     * so a change made elsewhere is not seen until the activity is created again.
     */
    private String deviceWatch;
    private String deviceStopWatch, deviceCadence;
    private ConnectDeviceContract.Presenter connectDevicePresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connectdevice);
        // Created after setContentView so the layout exists before the presenter and the status
        // labels use any views.
        connectDevicePresenter = new ConnectDevicePresenter(this, this, btnSyn);
        initDeviceStatu();
    }

    /**
     * 初始化连接设备的绑定状态
     */
    private void initDeviceStatu() {
        // A missing key comes back as null, and TextUtils.isEmpty treats null and empty strings
        // alike, so either case gives the unbound label; deviceWatch only feeds later actions and
        // sets no label here.
        deviceWatch = SPUtil.getStringValue(getApplicationContext(), "device_watch", null);
        deviceStopWatch = SPUtil.getStringValue(this, "device_stopwatch", null);
        deviceCadence = SPUtil.getStringValue(this, "device_cadence", null);
        // device_stopwatch drives tvSuduStatu and device_cadence drives tvTapinStatu, each showing
        // bound when its stored string is non-empty.
        if (!TextUtils.isEmpty(deviceStopWatch)) {
            tvSuduStatu.setText("已绑定");
        } else {
            tvSuduStatu.setText("未绑定");
        }

        if (!TextUtils.isEmpty(deviceCadence)) {
            tvTapinStatu.setText("已绑定");
        } else {
            tvTapinStatu.setText("未绑定");
        }
    }

    public void onClickBack(View v) {
        finish();
    }

    /**
     * 立即同步，扫描已绑定的表头设备
     */
    @OnClick(R.id.btn_connect_device_syn)
    public void clickSyn() {
        // Passes the current watch address, which may be null if nothing is stored; how the scan
        // handles that is left to the presenter.
        connectDevicePresenter.scanDevice(deviceWatch);
    }

    /**
     * 选择车型
     */
    @OnClick(R.id.rlayout_connect_device_bike)
    public void chooseBike() {
        // Only shows a toast; no bike choice is stored.
        ToastUtil.showToast(getApplicationContext(), "选择车型");
    }

    /**
     * 固件升级，检查版本
     */
    @OnClick(R.id.rlayout_connect_device_update)
    public void clickUpdate() {
        // Delegates the version check to the presenter with the fixed arguments false and 0f.
        connectDevicePresenter.checkLeanCloudVersion(false, 0f);
    }

    /**
     * 解绑设备
     */
    @OnClick(R.id.rlayout_connect_device_unbind)
    public void unbind() {
        new TipsDialog(this, new TipsDialog.TipsDialogListener() {
            @Override
            public void confirm() {
                // Only the watch key is cleared; the stopwatch and cadence keys stay as they are,
                // and finishing discards the in-memory deviceWatch along with the activity.
                SPUtil.saveString(getApplicationContext(), "device_watch", null);
                ToastUtil.showToast(getApplicationContext(), "解绑成功");
                finish();
            }

            @Override
            public void cancel() {

            }
        })
                .setTitle("解绑设备")
                .setContent("确定解绑当前表头设备？")
                .setCancel("取消")
                .setConfirm("解绑")
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause so each resume adds exactly one registration; DFU
        // events fired while paused are not shown.
        DfuServiceListenerHelper.registerProgressListener(this, mDfuProgressListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        DfuServiceListenerHelper.unregisterProgressListener(this, mDfuProgressListener);
    }

    /**
     * Maps each DFU stage to a loading message. Completion, error and abort hide the dialog.
     */
    public DfuProgressListener mDfuProgressListener = new DfuProgressListener() {
        @Override
        public void onDeviceConnecting(String deviceAddress) {
            showLoading("连接中");
        }

        @Override
        public void onDeviceConnected(String deviceAddress) {
            showLoading("连接成功");
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            showLoading("启动升级进程中");
        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            showLoading("启动升级进程成功");
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            showLoading("切换设备到升级模式");
        }

        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            // For percent 42 the label ends in (42/100); each callback replaces the previous
            // loading message rather than stacking a new one.
            showLoading("正在写入固件(" + percent + "/100)");
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            showLoading("硬件设备正在验证新固件");
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            showLoading("设备连接已断开");
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            showLoading("设备已重置");
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            // Completion, abort and error are the only callbacks that hide the loading dialog;
            // every other stage just replaces its text.
            hideLoading();
            ToastUtil.showToast(ConnectDeviceActivity.this, "固件更新成功");
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            hideLoading();
            ToastUtil.showToast(ConnectDeviceActivity.this, "升级进程已终止");
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            hideLoading();
            ToastUtil.showToast(ConnectDeviceActivity.this, "固件更新失败，请稍后重试...");
        }
    };

    /**
     * Uses deviceWatch as the target address, so the watch key must be set; DfuService sends the
     * zip at path, and numberOfPackets is how many packets go between receipt notifications when
     * those are enabled. Returns once the service is started, with progress arriving through
     * mDfuProgressListener.
     */
    public void startDFU(boolean keepBond, boolean forceDfu, boolean packetsReceiptNotificationsEnabled,
                         int numberOfPackets, String path) {
        // This dialog stays up until a completion, abort or error callback hides it.
        showLoading("准备写入固件");
        final DfuServiceInitiator starter = new DfuServiceInitiator(deviceWatch)
                .setKeepBond(keepBond)
                .setForceDfu(forceDfu)
                .setPacketsReceiptNotificationsEnabled(packetsReceiptNotificationsEnabled)
                .setPacketsReceiptNotificationsValue(numberOfPackets);
        starter.setZip(path);
        starter.start(this, DfuService.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void SynSaveDataSuccess() {
        // Finishing right after the start removes this screen from the back stack, so pressing
        // back on the timeline does not return here.
        start(TimeLineActivity.class);
        finish();
    }
}
