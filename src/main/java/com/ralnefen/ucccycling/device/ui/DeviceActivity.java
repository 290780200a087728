/*
 * Shows the saved sensor bindings and the selected bicycle, and lets the user unbind devices, pick
 * a bicycle and start a firmware update. Each onResume does three things: it re-reads the four
 * device preference keys into fields that drive row visibility, reloads the bicycle JSON, and
 * registers the DFU progress listener, which onPause removes. Scan, sync, reset and update clicks
 * all go to the presenter with a mode code and the watch address cached in deviceWatch. startDFU
 * launches DfuService against that same address. The listener reports progress through the loading
 * overlay and calls presenter.recovery on completion, abort or error.
 */
package com.ralnefen.ucccycling.device.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.device.contract.DeviceContract;
import com.ralnefen.ucccycling.device.presenter.DevicePresenter;
import com.ralnefen.ucccycling.garage.bean.BicycleUser;
import com.ralnefen.ucccycling.garage.ui.GarageActivity;
import com.ralnefen.ucccycling.service.DfuService;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;
import com.ralnefen.ucccycling.view.dialog.ChooseBicycleDialog;
import com.ralnefen.ucccycling.view.dialog.TipsDialog;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

public class DeviceActivity extends BaseActivity implements DeviceContract.View {

    /**
     * Created in onCreate and used until onDestroy.
     */
    public DeviceContract.Presenter presenter;

    @BindView(R.id.fatbtn_SynData)
    FontAwesomeTextView fatbtnSynData;
    @BindView(R.id.fatbtn_UpdateDevice)
    FontAwesomeTextView fatbtnUpdateDevice;
    @BindView(R.id.fattv_BicycleName)
    FontAwesomeTextView fattvBicycleName;
    @BindView(R.id.fattv_BicycleSize)
    FontAwesomeTextView fattvBicycleSize;
    @BindView(R.id.fattv_BicycleTyre)
    FontAwesomeTextView fattvBicycleTyre;
    @BindView(R.id.flbtn_UpdateVersion)
    FrameLayout flbtnUpdateVersion;
    @BindView(R.id.iv_BicycleLogo)
    ImageView ivBicycleLogo;
    @BindView(R.id.ll_Bicycle)
    LinearLayout llBicycle;
    @BindView(R.id.ll_Parent)
    LinearLayout llParent;
    @BindView(R.id.ll_Sudu)
    LinearLayout llSudu;
    @BindView(R.id.ll_Tapin)
    LinearLayout llTapin;
    @BindView(R.id.ll_Watch)
    LinearLayout llWatch;
    @BindView(R.id.ll_Xinlu)
    LinearLayout llXinlu;

    /**
     * Cached preference values, refreshed only by initUi. Unbinding a device through the dialog
     * clears the preference but leaves these fields as they were until the next onResume.
     */
    private String deviceWatch;
    private String deviceSudu;
    private String deviceTapin;
    private String deviceXinlu;

    /**
     * Raw JSON of the selected bicycle, read from the bike_data key. A null or empty value means
     * no bicycle is chosen.
     */
    private String garageBike;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device);
        presenter = new DevicePresenter(this, this);
    }

    @OnClick(R.id.fat_Back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.fat_Add)
    public void clickScanAdd() {
        // Opens the scanner with the "device" extra set to "Watch". Rows are re-read from
        // preferences when this screen resumes.
        Intent intent = new Intent(this, ScanDeviceActivity.class);
        intent.putExtra("device", "Watch");
        startActivity(intent);
    }

    @OnClick(R.id.flbtn_EdtBicycle)
    public void clickEdtBicyce() {
        // A choice reloads the header through initBicycleBike. An empty list does nothing here,
        // unlike the first-load path in initBicycleBike, which offers the garage.
        new ChooseBicycleDialog(DeviceActivity.this, new ChooseBicycleDialog.ChooseListener() {
            @Override
            public void choose(BicycleUser bike) {
                initBicycleBike();
            }

            @Override
            public void isEmpty() {
            }
        }).show();
    }

    /**
     * The four scan handlers differ only in the mode code: 0 from reset, 1 from sync, 2 from
     * device update and 3 from version update. All pass the same three views and the cached
     * deviceWatch, which is null or empty when no watch is saved.
     */
    @OnClick(R.id.llResetDevice)
    public void clickResetDevice() {
        presenter.scanDevice(0, fatbtnSynData, fatbtnUpdateDevice, flbtnUpdateVersion, deviceWatch);
    }

    @OnClick({R.id.fatbtn_SynData, R.id.llSynData})
    public void clickSynData() {
        presenter.scanDevice(1, fatbtnSynData, fatbtnUpdateDevice, flbtnUpdateVersion, deviceWatch);
    }

    @OnClick(R.id.fatbtn_UpdateDevice)
    public void clickUpdateDevice() {
        presenter.scanDevice(2, fatbtnSynData, fatbtnUpdateDevice, flbtnUpdateVersion, deviceWatch);
    }

    @OnClick({R.id.flbtn_UpdateVersion, R.id.llUpdateVersion})
    public void clickUpdateVersion() {
        presenter.scanDevice(3, fatbtnSynData, fatbtnUpdateDevice, flbtnUpdateVersion, deviceWatch);
    }

    @OnClick({R.id.flbtn_DisWatch, R.id.llDisWatch})
    public void clickDisWatch() {
        showDisDialog("Watch");
    }

    @OnClick(R.id.flbtn_DisSudu)
    public void clickDisSudu() {
        showDisDialog("Sudu");
    }

    @OnClick(R.id.flbtn_DisTapin)
    public void clickDisTapin() {
        showDisDialog("Tapin");
    }

    @OnClick(R.id.flbtn_DisXinlu)
    public void clickDisXinlu() {
        showDisDialog("Xinlu");
    }

    /**
     * Asks for confirmation, then writes null under the chosen type's preference key and hides its
     * row. Sudu, Tapin and Xinlu map to device_stopwatch, device_cadence and device_heart. A type
     * string outside the four does nothing. llParent stays visible even after its last row is
     * hidden, until initUi runs again.
     */
    private void showDisDialog(String deviceType) {
        new TipsDialog(DeviceActivity.this, new TipsDialog.TipsDialogListener() {
            @Override
            public void confirm() {
                if (deviceType.equals("Watch")) {
                    SPUtil.saveString(DeviceActivity.this, "device_watch", null);
                    llWatch.setVisibility(View.GONE);
                } else if (deviceType.equals("Sudu")) {
                    SPUtil.saveString(DeviceActivity.this, "device_stopwatch", null);
                    llSudu.setVisibility(View.GONE);
                } else if (deviceType.equals("Tapin")) {
                    SPUtil.saveString(DeviceActivity.this, "device_cadence", null);
                    llTapin.setVisibility(View.GONE);
                } else if (deviceType.equals("Xinlu")) {
                    SPUtil.saveString(DeviceActivity.this, "device_heart", null);
                    llXinlu.setVisibility(View.GONE);
                }
            }

            @Override
            public void cancel() {

            }
        }).setTitle("解除设备")
                .setContent("您确定要解除该设备吗？")
                .setConfirm("确定")
                .setCancel("取消")
                .show();
    }

    /**
     * Same effect as confirming the Watch unbind dialog, but without asking first.
     */
    public void reSet() {
        SPUtil.saveString(this, "device_watch", null);
        llWatch.setVisibility(View.GONE);
    }

    /**
     * Derives row visibility from the four keys, treating null and empty alike through
     * TextUtils.isEmpty. Example: with only device_heart set, llParent and llXinlu become visible
     * and the other three rows are gone. With none set, llParent is hidden and the child rows are
     * left as they were.
     */
    private void initUi() {
        deviceWatch = SPUtil.getStringValue(this, "device_watch", null);
        deviceSudu = SPUtil.getStringValue(this, "device_stopwatch", null);
        deviceTapin = SPUtil.getStringValue(this, "device_cadence", null);
        deviceXinlu = SPUtil.getStringValue(this, "device_heart", null);
        if (TextUtils.isEmpty(deviceWatch) && TextUtils.isEmpty(deviceSudu) && TextUtils.isEmpty(deviceTapin) && TextUtils.isEmpty(deviceXinlu)) {
            llParent.setVisibility(View.GONE);
        } else {
            llParent.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty((deviceWatch))) {
                llWatch.setVisibility(View.GONE);
            } else {
                llWatch.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(deviceSudu)) {
                llSudu.setVisibility(View.GONE);
            } else {
                llSudu.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(deviceTapin)) {
                llTapin.setVisibility(View.GONE);
            } else {
                llTapin.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(deviceXinlu)) {
                llXinlu.setVisibility(View.GONE);
            } else {
                llXinlu.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fills the bicycle header from the bike_data JSON. Gson parses it into BicycleUser, and the
     * wheel and wheel-size values get their text labels. With no saved bicycle it opens the
     * chooser, and a choice re-enters this method to render it. An empty list instead shows a tips
     * dialog: confirm opens GarageActivity, and cancel leaves the header unchanged. Because
     * onResume calls this method, returning from the garage repeats the check.
     */
    public void initBicycleBike() {
        garageBike = SPUtil.getStringValue(this, "bike_data", null);
        if (!TextUtils.isEmpty(garageBike)) {
            Gson gson = new Gson();
            BicycleUser mBicycle = gson.fromJson(garageBike, BicycleUser.class);
            fattvBicycleName.setText(mBicycle.name);
            fattvBicycleTyre.setText("轮圈型号：" + mBicycle.wheel);
            fattvBicycleSize.setText("轮径：" + mBicycle.wheelsize);
            ivBicycleLogo.setImageResource(getImageResourceId(mBicycle.brand));
        } else {
            new ChooseBicycleDialog(DeviceActivity.this, new ChooseBicycleDialog.ChooseListener() {
                @Override
                public void choose(BicycleUser bike) {
                    initBicycleBike();
                }

                @Override
                public void isEmpty() {
                    new TipsDialog(DeviceActivity.this, new TipsDialog.TipsDialogListener() {
                        @Override
                        public void confirm() {
                            start(GarageActivity.class);
                        }

                        @Override
                        public void cancel() {
                        }
                    }).setTitle("车辆选择")
                            .setContent("检测到您还未选择您当前所使用的车辆，系统将默认车辆轮圈型号设置为26*1.95，轮径为2050，同时您也可以去车库添加车辆并重新设置您的车辆")
                            .setConfirm("前往车库")
                            .setCancel("使用默认")
                            .show();
                }
            }).show();
        }
    }

    /**
     * Maps a brand string to its logo drawable by exact, case-sensitive match. Any brand not
     * listed falls back to the same drawable as the last explicit case.
     */
    private int getImageResourceId(String brand){
        switch (brand){
            case "永久":
                return R.drawable.img_logo_forever;
            case "捷安特":
                return R.drawable.img_logo_giant;
            case "美利达":
                return R.drawable.img_logo_merida;
            case "XDS":
                return R.drawable.img_logo_xds;
            case "TREK":
                return R.drawable.img_logo_tpeik;
            case "大行":
                return R.drawable.img_logo_dahon;
            case "闪电":
                return R.drawable.img_logo_specialized;
            case "欧亚马":
                return R.drawable.img_logo_oyama;
            case "迪卡侬":
                return R.drawable.img_logo_decathlon;
            case "UCC":
                return R.drawable.img_logo_ucc;
            case "cannondale":
                return R.drawable.img_logo_cannondale;
            default:
                return R.drawable.img_logo_ucc;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes from preferences on every resume, so changes made in other screens appear
        // here. The DFU listener is registered only while in the foreground, so events sent during
        // a pause are not received.
        initUi();
        initBicycleBike();
        DfuServiceListenerHelper.registerProgressListener(this, mDfuProgressListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        DfuServiceListenerHelper.unregisterProgressListener(this, mDfuProgressListener);
    }

    @Override
    public void onDestroy() {
        // Each DFU terminal callback also calls presenter.recovery. Here it runs before
        // presenter.destroy, and both run before the superclass teardown.
        presenter.recovery();
        presenter.destroy();
        super.onDestroy();
    }

    /**
     * Each intermediate event replaces the loading text. Completion, error and abort hide it and
     * call presenter.recovery().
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
            // Only the percent is shown; speed and part counts are ignored. Example: percent 42
            // displays (42/100).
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
            presenter.recovery();
            hideLoading();
            ToastUtil.showToast(DeviceActivity.this, "固件更新成功");
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            presenter.recovery();
            hideLoading();
            ToastUtil.showToast(DeviceActivity.this, "升级进程已终止");
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String s) {
            // The error code, type and message are discarded, and the user sees one generic
            // failure toast.
            presenter.recovery();
            hideLoading();
            ToastUtil.showToast(DeviceActivity.this, "固件更新失败，请稍后重试");
        }
    };

    /**
     * Targets the address in deviceWatch, so initUi must already have loaded a saved watch.
     * mFilePath is passed as a zip package, and the bond, force and packet-receipt-notification
     * arguments go straight to the initiator.
     */
    public void startDFU(boolean keep_bond_cb, boolean mForce, boolean mPRN_enabled, int mPRN_number, String mFilePath) {
        showLoading("准备写入固件");
        final DfuServiceInitiator starter = new DfuServiceInitiator(deviceWatch)
                .setKeepBond(keep_bond_cb)//是否保持绑定
                .setForceDfu(mForce)
                .setPacketsReceiptNotificationsEnabled(mPRN_enabled)
                .setPacketsReceiptNotificationsValue(mPRN_number);
        starter.setZip(mFilePath);
        // Hands the transfer to DfuService; from here on, progress arrives only through
        // mDfuProgressListener.
        starter.start(this, DfuService.class);
    }
}
