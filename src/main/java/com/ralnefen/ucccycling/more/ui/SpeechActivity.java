/*
 * Lets the user turn four voice prompts on or off: speed, mileage, time and calorie. Each choice
 * is stored as a boolean preference under a speech_* key. initSetting reads the four keys,
 * treating a missing key as off, and sets each SwitchView before the listeners are attached. Each
 * listener calls toggleSwitch on its own switch and writes the new value under the same key
 * initSetting reads, so the screen reopens showing the last saved choices.
 */
package com.ralnefen.ucccycling.more.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.BMapManager;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.ralnefen.ucccycling.view.SwitchView;

/**
 * 语音提示
 */

public class SpeechActivity extends BaseActivity {
    @BindView(R.id.sv_Calorie)
    SwitchView svCalorie;
    @BindView(R.id.sv_Speed)
    SwitchView svSpeed;
    @BindView(R.id.sv_Mileage)
    SwitchView svMileage;
    @BindView(R.id.sv_Time)
    SwitchView svTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speech);
        // initSetting runs first, so the switches show the stored values before any toggle can be
        // saved.
        initSetting();

        svSpeed.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(View view) {
                // Writes go through BMapManager's context, while initSetting reads through the
                // application context. Both must reach the same preference store for a saved
                // choice to load back.
                svSpeed.toggleSwitch(4);
                SPUtil.saveBoolean(BMapManager.getContext(),"speech_speed",true);

            }
            @Override
            public void toggleToOff(View view) {
                svSpeed.toggleSwitch(1);
                SPUtil.saveBoolean(BMapManager.getContext(),"speech_speed",false);
            }
        });

        // Uses the same on/off pattern as the speed switch, under the key "speech_mileage".
        svMileage.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(View view) {
                svMileage.toggleSwitch(4);
                SPUtil.saveBoolean(BMapManager.getContext(),"speech_mileage",true);
            }
            @Override
            public void toggleToOff(View view) {
                svMileage.toggleSwitch(1);
                SPUtil.saveBoolean(BMapManager.getContext(),"speech_mileage",false);
            }
        });

        // Uses the same pattern under the key "speech_time".
        svTime.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(View view) {
                svTime.toggleSwitch(4);
                SPUtil.saveBoolean(BMapManager.getContext(),"speech_time",true);
            }
            @Override
            public void toggleToOff(View view) {
                svTime.toggleSwitch(1);
                SPUtil.saveBoolean(BMapManager.getContext(),"speech_time",false);
            }
        });

        // Uses the same pattern under the key "speech_calorie".
        svCalorie.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(View view) {
                svCalorie.toggleSwitch(4);
                SPUtil.saveBoolean(BMapManager.getContext(),"speech_calorie",true);
            }
            @Override
            public void toggleToOff(View view) {
                svCalorie.toggleSwitch(1);
                SPUtil.saveBoolean(BMapManager.getContext(),"speech_calorie",false);
            }
        });

    }

    private void initSetting() {
        // Missing keys read as false, so with nothing saved every prompt starts switched off.
        boolean isSpeedOpen = SPUtil.getBooleanValue(getApplicationContext(),"speech_speed",false);
        boolean isMileageOpen = SPUtil.getBooleanValue(getApplicationContext(),"speech_mileage",false);
        boolean isTimeOpen = SPUtil.getBooleanValue(getApplicationContext(),"speech_time",false);
        boolean isCalorieOpen = SPUtil.getBooleanValue(getApplicationContext(),"speech_calorie",false);
        if (isSpeedOpen)
            svSpeed.setOpened(true);
        else
            svSpeed.setOpened(false);

        if (isMileageOpen)
            svMileage.setOpened(true);
        else
            svMileage.setOpened(false);

        if (isTimeOpen)
            svTime.setOpened(true);
        else
            svTime.setOpened(false);

        if (isCalorieOpen) {
            svCalorie.setOpened(true);
        } else
            svCalorie.setOpened(false);
    }

    @OnClick(R.id.fat_Back)
    public void clickBack() {
        finish();
    }
}
