package com.ralnefen.ucccycling.speech;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.ralnefen.ucccycling.base.BaseConfig;
import com.ralnefen.ucccycling.utils.MathUtil;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.ralnefen.ucccycling.utils.TimeUtil;

import java.util.Locale;

/**
 * Speaks the ride figures with Android's TextToSpeech. Which figures are spoken is chosen on the
 * speech screen and kept in the SP keys speech_speed, speech_mileage, speech_time and
 * speech_calorie.
 */
public class SynthSpeechUtil implements TextToSpeech.OnInitListener {

    private final Context context;
    private final TextToSpeech textToSpeech;
    private float currentSpeed;

    public SynthSpeechUtil(Context context) {
        this.context = context.getApplicationContext();
        textToSpeech = new TextToSpeech(this.context, this);
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            textToSpeech.setLanguage(Locale.CHINA);
        }
    }

    /** The latest speed, as the ride screen shows it. */
    public void setCurrentSpeed(float currentSpeed) {
        this.currentSpeed = currentSpeed;
    }

    /** Speaks the chosen figures of the ride in progress. */
    public void speak() {
        StringBuilder text = new StringBuilder();
        if (SPUtil.getBooleanValue(context, BaseConfig.SPEECH_SPEED, false)) {
            text.append("当前速度").append(currentSpeed).append("公里每小时，");
        }
        if (SPUtil.getBooleanValue(context, BaseConfig.SPEECH_MILEAGE, false)) {
            float mileage = SPUtil.getFloatValue(context, BaseConfig.CYCLING_MILEAGE, 0) / 1000f;
            text.append("骑行里程").append(MathUtil.setScale(mileage, 2)).append("公里，");
        }
        if (SPUtil.getBooleanValue(context, BaseConfig.SPEECH_TIME, false)) {
            int second = SPUtil.getIntValue(context, BaseConfig.CYCLING_DURATION, 0);
            text.append("骑行时间").append(TimeUtil.formatDurationChange(second)).append("，");
        }
        if (SPUtil.getBooleanValue(context, BaseConfig.SPEECH_CALORIE, false)) {
            text.append("消耗").append(SPUtil.getIntValue(context, BaseConfig.CYCLING_CALORIE, 0)).append("千卡，");
        }
        if (text.length() > 0) {
            textToSpeech.speak(text.toString(), TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    public void onDestroy() {
        textToSpeech.stop();
        textToSpeech.shutdown();
    }
}
