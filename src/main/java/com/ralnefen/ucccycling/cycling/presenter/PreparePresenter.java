/*
 * Prepares a pre-ride screen from stored preferences and saved state: it shows or hides the
 * paired-device rows, fills in the chosen road book, and sets up the light, bike and
 * screen-orientation controls. Each device row's click either clears its saved ready flag or
 * starts a BLE scan filtered to that device's stored MAC address, and the scan result updates the
 * row label and the flag. The MAC fields are only filled by initDevice, so it must run before any
 * click handler. landType is shared between initSettings, clickLand and the rotation animation,
 * which saves it once the animation ends.
 */
package com.ralnefen.ucccycling.cycling.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.google.gson.Gson;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseConfig;
import com.ralnefen.ucccycling.cycling.contract.PrepareContract;
import com.ralnefen.ucccycling.cycling.model.PrepareModel;
import com.ralnefen.ucccycling.garage.bean.BicycleUser;
import com.ralnefen.ucccycling.roadbook.bean.RoadBook;
import com.ralnefen.ucccycling.utils.GlideUtil;
import com.ralnefen.ucccycling.utils.MathUtil;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.ralnefen.ucccycling.view.CustomRoundView;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

import java.util.List;

public class PreparePresenter implements PrepareContract.Presenter, PrepareContract.OnHttpStateListnenr {
    public Context context;

    private PrepareContract.View prepareView;
    private PrepareContract.Model prepareModel;

    /**
     * MAC addresses read from preferences in initDevice and used as the scan filter in the
     * matching click handler; null or empty when no device of that kind is stored.
     */
    private String deviceWatch;
    private String deviceCadence;
    private String deviceStopWatch;
    private String deviceHeart;

    /**
     * Orientation mode, cycled 0 → 1 → 2 → 0 by clickLand; the 0 state gets the red highlight and
     * the automatic label. The value is written to the "land" preference only when a rotation
     * animation ends.
     */
    public int landType;


    public PreparePresenter(Context context, PrepareContract.View view) {
        this.context = context;
        prepareView = view;
        prepareModel = new PrepareModel(context, this);
    }

    @Override
    public void initDevice(LinearLayout layoutWatch, LinearLayout layoutTapCandence, LinearLayout layoutStopWatch, LinearLayout layoutHeart, LinearLayout layoutDevice) {
        // Null is the default, so a missing key and an empty stored string both count as "no
        // device" in the isEmpty checks below.
        deviceWatch = SPUtil.getStringValue(context, "device_watch", null);
        deviceCadence = SPUtil.getStringValue(context, "device_cadence", null);
        deviceStopWatch = SPUtil.getStringValue(context, "device_stopwatch", null);
        deviceHeart = SPUtil.getStringValue(context, "device_heart", null);

        // With no stored device of any kind, only the outer container is hidden, and the
        // individual rows keep whatever visibility they already had.
        if (TextUtils.isEmpty(deviceWatch) && TextUtils.isEmpty(deviceCadence) && TextUtils.isEmpty(deviceStopWatch) && TextUtils.isEmpty(deviceHeart)) {
            layoutDevice.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(deviceWatch)) {
                layoutWatch.setVisibility(View.VISIBLE);
            } else {
                layoutWatch.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(deviceCadence)) {
                layoutTapCandence.setVisibility(View.VISIBLE);
            } else {
                layoutTapCandence.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(deviceStopWatch)) {
                layoutStopWatch.setVisibility(View.VISIBLE);
            } else {
                layoutStopWatch.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(deviceHeart)) {
                layoutHeart.setVisibility(View.VISIBLE);
            } else {
                layoutHeart.setVisibility(View.GONE);
            }

            layoutDevice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initRoadbook(RoadBook rb, CustomRoundView imgIcon, TextView txtName, TextView txtRbName, TextView txtDate,
                             TextView txtDist, FontAwesomeTextView btnArrow, Button btnReselection) {
        // The arrow is hidden and the button relabelled because a road book has already been
        // chosen here; the rest copies the road book's fields into the views.
        btnArrow.setVisibility(View.GONE);
        btnReselection.setText("重新选择");

        GlideUtil.loadDefault(context.getApplicationContext(), rb.icon, imgIcon);
        txtName.setText(rb.nickname);
        txtRbName.setText(rb.rbName);
        // The distance is formatted by MathUtil before display rather than shown as a raw number.
        txtDist.setText(MathUtil.formatDistance(rb.distance));
        txtDate.setText(rb.date);
    }

    @Override
    public void initSettings(FontAwesomeTextView btnLight, TextView txtLight, FontAwesomeTextView btnBike, TextView txtBike,
                             LinearLayout layoutLand, FontAwesomeTextView btnLand, TextView txtLand) {
        // The light preference defaults to false, so on first use the timed-light icon and label
        // are shown in the title color.
        boolean isAlwaysLight = SPUtil.getBooleanValue(context, "light", false);
        if (isAlwaysLight) {
            btnLight.setText(context.getString(R.string.fa_icon_light));
            btnLight.setTextColor(context.getResources().getColor(R.color.baseColorRed));
            txtLight.setText(R.string.label_always_light);
        } else {
            btnLight.setText(context.getString(R.string.fa_icon_lighting));
            btnLight.setTextColor(context.getResources().getColor(R.color.baseColorTextTitle));
            txtLight.setText(R.string.label_timing_light);
        }

        String strBike = SPUtil.getStringValue(context, "bike_data", null);
        // The bike preference holds a BicycleUser serialized as JSON; if it is absent, the bike
        // label and icon are left unchanged.
        if (!TextUtils.isEmpty(strBike)) {
            BicycleUser user = new Gson().fromJson(strBike, BicycleUser.class);
            txtBike.setText(user.name);
            btnBike.setTextColor(context.getResources().getColor(R.color.baseColorRed));
        }

        // Stored state 1 replays the 0→-90 rotation and state 2 replays -90→-180, so the icon ends
        // at the same angle clickLand would have left it. Because landType is already set, the
        // animation end applies that state's label and saves the same value back. Any other
        // non-zero value matches no case and leaves the icon and label unchanged.
        landType = SPUtil.getIntValue(context, "land", 0);
        if (landType != 0) {
            switch (landType) {
                case 1:
                    moveLand(0, -90, layoutLand, btnLand, txtLand);
                    break;
                case 2:
                    moveLand(-90, -180, layoutLand, btnLand, txtLand);
                    break;
            }
        } else {
            btnLand.setTextColor(context.getResources().getColor(R.color.baseColorRed));
            txtLand.setText(context.getString(R.string.label_zidong));
        }


    }

    @Override
    public void clickLand(LinearLayout layoutLand, FontAwesomeTextView btnLand, TextView txtLand) {
        // landType is updated right after moveLand starts the animation, and the listener reads it
        // only when the animation ends, so it saves and shows the new state. Example: from 0 the
        // icon turns 0→-90, landType becomes 1, and at the end "land" is saved as 1 with the
        // landscape label. A value outside 0–2 matches no case and does nothing.
        switch (landType) {
            case 0:
                moveLand(0, -90, layoutLand, btnLand, txtLand);
                landType++;
                break;
            case 1:
                moveLand(-90, -180, layoutLand, btnLand, txtLand);
                landType++;
                break;
            case 2:
                moveLand(-180, 0, layoutLand, btnLand, txtLand);
                landType = 0;
                break;
        }
    }


    @Override
    public void clickWatch(TextView txtWatch) {
        // When the ready flag is already set, the click only puts the label back in the title
        // color and clears the flag; no scan is started.
        if (SPUtil.getBooleanValue(context, "cycling_isconnect_watch", false)) {
            txtWatch.setTextColor(context.getResources().getColor(R.color.baseColorTextTitle));
            txtWatch.setText("表头：已绑定");
            SPUtil.saveBoolean(context, "cycling_isconnect_watch", false);
            return;
        }
        // The scan is filtered only by the stored MAC, with name matching and auto-connect off and
        // the time limit taken from BaseConfig.BLUE_SCAN_TIME.
        BleManager.getInstance().setOperateTimeout(10000);
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setServiceUuids(null)
                .setDeviceName(false)
                .setDeviceMac(deviceWatch)
                .setAutoConnect(false)
                .setScanTimeOut(BaseConfig.BLUE_SCAN_TIME)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);

        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                // The label turns red and shows the scanning text only if the scan really started.
                if (!success) return;
                txtWatch.setTextColor(context.getResources().getColor(R.color.baseColorRed));
                txtWatch.setText("表头：扫描中");
            }

            @Override
            public void onScanning(final BleDevice result) {
                // The first device that passes the MAC filter stops the scan, since one match is
                // enough.
                BleManager.getInstance().cancelScan();
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // No match leaves the row in its bound but not ready state with the flag cleared.
                // A match sets the flag and changes the text, and the color stays red from scan
                // start.
                if (scanResultList.isEmpty()) {
                    txtWatch.setTextColor(context.getResources().getColor(R.color.baseColorTextTitle));
                    txtWatch.setText("表头：已绑定");
                    SPUtil.saveBoolean(context, "cycling_isconnect_watch", false);
                } else {
                    txtWatch.setText("表头：已准备就绪");
                    SPUtil.saveBoolean(context, "cycling_isconnect_watch", true);
                }
            }
        });
    }


    @Override
    public void clickCandece(TextView txtCandece) {
        // Same toggle as clickWatch but for the cadence device: a set flag is cleared without
        // scanning, otherwise a scan filtered by the cadence MAC decides the flag.
        if (SPUtil.getBooleanValue(context, "cycling_isconnect_tapin", false)) {
            txtCandece.setTextColor(context.getResources().getColor(R.color.baseColorTextTitle));
            txtCandece.setText("踏频:已绑定");
            SPUtil.saveBoolean(context, "cycling_isconnect_tapin", false);
            return;
        }
        BleManager.getInstance().setOperateTimeout(10000);
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setServiceUuids(null)
                .setDeviceName(false)
                .setDeviceMac(deviceCadence)
                .setAutoConnect(false)
                .setScanTimeOut(BaseConfig.BLUE_SCAN_TIME)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);

        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                if (!success) return;
                txtCandece.setTextColor(context.getResources().getColor(R.color.baseColorRed));
                txtCandece.setText("踏频:扫描中");
            }

            @Override
            public void onScanning(final BleDevice result) {
                BleManager.getInstance().cancelScan();
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                if (scanResultList.isEmpty()) {
                    txtCandece.setTextColor(context.getResources().getColor(R.color.baseColorTextTitle));
                    txtCandece.setText("踏频:已绑定");
                    SPUtil.saveBoolean(context, "cycling_isconnect_tapin", false);
                } else {
                    txtCandece.setText("踏频:已连接");
                    SPUtil.saveBoolean(context, "cycling_isconnect_tapin", true);
                }
            }
        });
    }


    @Override
    public void clickStopWatch(TextView txtStopWatch) {
        // Same toggle and scan as clickWatch, using the speed flag and the stored stopwatch MAC.
        if (SPUtil.getBooleanValue(context, "cycling_isconnect_sudu", false)) {
            txtStopWatch.setTextColor(context.getResources().getColor(R.color.baseColorTextTitle));
            txtStopWatch.setText("码表:已绑定");
            SPUtil.saveBoolean(context, "cycling_isconnect_sudu", false);
            return;
        }
        BleManager.getInstance().setOperateTimeout(10000);
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setServiceUuids(null)
                .setDeviceName(false)
                .setDeviceMac(deviceStopWatch)
                .setAutoConnect(false)
                .setScanTimeOut(BaseConfig.BLUE_SCAN_TIME)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);

        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                if (!success) return;
                txtStopWatch.setTextColor(context.getResources().getColor(R.color.baseColorRed));
                txtStopWatch.setText("码表:扫描中");
            }

            @Override
            public void onScanning(final BleDevice result) {
                BleManager.getInstance().cancelScan();
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                if (scanResultList.isEmpty()) {
                    txtStopWatch.setTextColor(context.getResources().getColor(R.color.baseColorTextTitle));
                    txtStopWatch.setText("码表:已绑定");
                    SPUtil.saveBoolean(context, "cycling_isconnect_sudu", false);
                } else {
                    txtStopWatch.setText("码表:已连接");
                    SPUtil.saveBoolean(context, "cycling_isconnect_sudu", true);
                }
            }
        });
    }


    @Override
    public void clickHeart(TextView txtHeart) {
        // Same toggle and scan as clickWatch, using the heart-rate flag and the stored heart MAC.
        if (SPUtil.getBooleanValue(context, "cycling_isconnect_xinlu", false)) {
            txtHeart.setTextColor(context.getResources().getColor(R.color.baseColorTextTitle));
            txtHeart.setText("心率:已绑定");
            SPUtil.saveBoolean(context, "cycling_isconnect_xinlu", false);
            return;
        }
        BleManager.getInstance().setOperateTimeout(10000);
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setServiceUuids(null)
                .setDeviceName(false)
                .setDeviceMac(deviceHeart)
                .setAutoConnect(false)
                .setScanTimeOut(BaseConfig.BLUE_SCAN_TIME)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);

        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                if (!success) return;
                txtHeart.setTextColor(context.getResources().getColor(R.color.baseColorRed));
                txtHeart.setText("心率:扫描中");
            }

            @Override
            public void onScanning(final BleDevice result) {
                BleManager.getInstance().cancelScan();
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                if (scanResultList.isEmpty()) {
                    txtHeart.setTextColor(context.getResources().getColor(R.color.baseColorTextTitle));
                    txtHeart.setText("心率:已绑定");
                    SPUtil.saveBoolean(context, "cycling_isconnect_xinlu", false);
                } else {
                    txtHeart.setText("心率:已连接");
                    SPUtil.saveBoolean(context, "cycling_isconnect_xinlu", true);
                }
            }
        });
    }


    @Override
    public void recovery() {
        // Stops any scan started by one of the click handlers, so its callbacks no longer update
        // the views after this call.
        BleManager.getInstance().cancelScan();
    }


    /**
     * The layout is made unclickable until the rotation ends, which stops a second tap from
     * changing landType while a turn is still running.
     */
    private void moveLand(float start, float end, final LinearLayout layoutLand, final FontAwesomeTextView btnLand, final TextView txtLand) {
        layoutLand.setClickable(false);
        // The pivot is at 50% of the icon's width and 60% of its height. With fill-after, the icon
        // keeps its end angle, which the next rotation then starts from.
        RotateAnimation animation = new RotateAnimation(start, end, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.6f);
        animation.setDuration(400);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layoutLand.setClickable(true);
                // Saving happens here rather than in clickLand, so the stored value always matches
                // the state whose label is applied below.
                SPUtil.saveInt(context, "land", landType);
                switch (landType) {
                    case 0:
                        btnLand.setTextColor(context.getResources().getColor(R.color.baseColorRed));
                        txtLand.setText(context.getString(R.string.label_zidong));
                        break;
                    case 1:
                        btnLand.setTextColor(context.getResources().getColor(R.color.baseColorTextTitle));
                        txtLand.setText(context.getString(R.string.label_land));
                        break;
                    case 2:
                        btnLand.setTextColor(context.getResources().getColor(R.color.baseColorTextTitle));
                        txtLand.setText(context.getString(R.string.label_port));
                        break;
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        btnLand.startAnimation(animation);
    }


}
