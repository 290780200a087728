/*
 * Settings screen for two double-click actions, shown in fattvDoubleDb and fattvDoubleMap. Each is
 * chosen from a wheel dialog and saved in preferences under its own key. The screen-off option is
 * only accepted while ScreenOffAdminReceiver is an active device admin. Otherwise the choice is
 * dropped and the system admin-activation screen opens, and the user must pick again afterwards.
 * Labels are reloaded from preferences on each resume.
 */
package com.ralnefen.ucccycling.more.ui;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.service.ScreenOffAdminReceiver;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;
import com.ralnefen.ucccycling.view.dialog.ChooseWheelDialog;

public class ButtonControlActivity extends BaseActivity {
    @BindView(R.id.fattv_DoubleDb)
    FontAwesomeTextView fattvDoubleDb;
    @BindView(R.id.fattv_DoubleMap)
    FontAwesomeTextView fattvDoubleMap;

    /**
     * Set in onCreate and checked with adminReceiver before the screen-off option is accepted.
     */
    public DevicePolicyManager policyManager;
    public ComponentName adminReceiver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buttoncontrol);
        policyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        adminReceiver = new ComponentName(this, ScreenOffAdminReceiver.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With nothing saved the default is null, which a TextView shows as empty text.
        fattvDoubleDb.setText(SPUtil.getStringValue(this, "buttoncontrol_double_db", null));
        fattvDoubleMap.setText(SPUtil.getStringValue(this, "buttoncontrol_double_map", null));
    }

    @OnClick(R.id.fat_Back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.rl_DoubleDb)
    public void clickDoubleDb() {
        new ChooseWheelDialog(this, 9, new ChooseWheelDialog.ChooseListener() {
            @Override
            public void choose(String value) {
                // Only the screen-off option is gated. Returning here skips setText and
                // saveString, so the old label and saved value stay in place.
                if ("瞬间息屏".equals(value)) {
                    if (!policyManager.isAdminActive(adminReceiver)) {
                        activeManager();
                        return;
                    }
                }
                fattvDoubleDb.setText(value);
                SPUtil.saveString(ButtonControlActivity.this, "buttoncontrol_double_db", value);
            }
        }).show();
    }

    @OnClick(R.id.rl_DoubleMap)
    public void clickDoubleMap() {
        new ChooseWheelDialog(this, 10, new ChooseWheelDialog.ChooseListener() {
            @Override
            public void choose(String value) {
                if ("瞬间息屏".equals(value)) {
                    if (!policyManager.isAdminActive(adminReceiver)) {
                        activeManager();
                        return;
                    }
                }
                fattvDoubleMap.setText(value);
                SPUtil.saveString(ButtonControlActivity.this, "buttoncontrol_double_map", value);
            }
        }).show();
    }

    public void activeManager() {
        //使用隐式意图调用系统方法来激活指定的设备管理器
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        // The first extra names which receiver the system should activate; the second is
        // explanation text shown on the system prompt.
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminReceiver);
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, "一键锁屏");
        startActivity(intent);
    }

    @OnClick(R.id.rl_SingleClick)
    public void clickSingleClick() {
        // Single and triple click cannot be changed here; tapping either row only shows a toast
        // naming the fixed action.
        ToastUtil.showToast(this, "骑行中单击进行页面切换");
    }

    @OnClick(R.id.rl_ThreeClick)
    public void clickThreeClick() {
        ToastUtil.showToast(this, "骑行中三击进行语音播报");
    }
}
