/*
 * Shows whether the stopwatch and cadence keys hold a device, colouring each icon red when bound
 * and in the annotation colour when not, and offers one action that clears both keys and closes
 * the screen. The stored state is read once in onCreate, after the layout is set.
 */
package com.ralnefen.ucccycling.device.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class ConnectSuduTapinActivity extends BaseActivity {

    @BindView(R.id.tv_sudu_statu)
    TextView tvSuduStatu;
    @BindView(R.id.tv_tapin_statu)
    TextView tvTapinStatu;
    @BindView(R.id.iv_sudu)
    FontAwesomeTextView ivSudu;
    @BindView(R.id.iv_tapin)
    FontAwesomeTextView ivTapin;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connectsudutapin);
        initDeviceStatu();
    }

    /**
     * 初始化连接设备的绑定状态
     */
    private void initDeviceStatu() {
        // A missing key reads as null, and null or empty both count as unbound.
        String deviceStopWatch = SPUtil.getStringValue(this, "device_stopwatch", null);
        String deviceCadence = SPUtil.getStringValue(this, "device_cadence", null);
        if (!TextUtils.isEmpty(deviceStopWatch)) {
            ivSudu.setTextColor(getResources().getColor(R.color.baseColorRed));
            tvSuduStatu.setText("已绑定");
        } else {
            ivSudu.setTextColor(getResources().getColor(R.color.baseColorAnnotation));
            tvSuduStatu.setText("未绑定");
        }
        if (!TextUtils.isEmpty(deviceCadence)) {
            ivTapin.setTextColor(getResources().getColor(R.color.baseColorRed));
            tvTapinStatu.setText("已绑定");
        } else {
            ivTapin.setTextColor(getResources().getColor(R.color.baseColorAnnotation));
            tvTapinStatu.setText("未绑定");
        }
    }

    public void onClickBack(View v) {
        finish();
    }

    /**
     * 解绑
     */
    public void onClickReliveBind(View v) {
        // Both keys are cleared together, whichever one was bound; the watch key is left alone.
        SPUtil.saveString(this, "device_stopwatch", null);
        SPUtil.saveString(this, "device_cadence", null);
        ToastUtil.showToast(this, "解绑成功");
        finish();
    }
}
