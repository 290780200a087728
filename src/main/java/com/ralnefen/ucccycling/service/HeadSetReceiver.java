/*
 * Reacts to headset plug broadcasts by saving, in shared preferences, whether the plugged
 * accessory is used as wired button control, and by switching audio routing. On unplug it clears
 * the "device_button" flag, turns the speakerphone on and closes any open prompt. On plug it asks
 * the user through a dialog, and each button stores the flag and sets routing through
 * setSpeakerphoneOn1. The context from the latest broadcast is kept in mContext and used by the
 * other methods, so onReceive must run before them. sendIntent replays a plug event from an intent
 * via reflection, choosing the platform call by SDK level.
 */
package com.ralnefen.ucccycling.service;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;

import com.ralnefen.ucccycling.utils.SPUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 耳机拔插的广播接收者
 */

public class HeadSetReceiver extends BroadcastReceiver {
    /**
     * Set on every onReceive; showAlertDialog, sendIntent and setSpeakerphoneOn1 all read it, so
     * calling them before any broadcast has arrived finds it null.
     */
    public Context mContext;
    /**
     * Kept so that a later unplug event can dismiss the prompt opened by the last plug event.
     */
    private AlertDialog alertDialog;
    private String headsetName;
    private int microphone;

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        String action = intent.getAction();
        // Only headset plug broadcasts are acted on, the one action getIntentFilter registers; the
        // sticky one replayed at registration is no plug or unplug.
        if (action.equals(Intent.ACTION_HEADSET_PLUG) && !isInitialStickyBroadcast()) {
            // Case 0 is handled as unplug and case 1 as plug; a missing extra yields -1, which
            // falls to default and changes nothing.
            int state = intent.getIntExtra("state", -1);
            headsetName = intent.getStringExtra("name");
            microphone = intent.getIntExtra("microphone", 0); //0:无麦，1：有麦
            switch (state) {
                case 0:
                    SPUtil.saveBoolean(context, "device_button", false);
                    setSpeakerphoneOn1(true);
                    // The null check covers an unplug arriving before this instance has shown any
                    // prompt.
                    if (alertDialog != null&&alertDialog.isShowing())
                        alertDialog.dismiss();
                    break;

                case 1:
                    showAlertDialog();
                    break;
                default:
                    break;
            }
        }

    }
    //展示一个对话框，询问当前使用的是什么
    private void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("检测到您的耳机孔已被插上，请问当前使用的是?")
                .setPositiveButton("线控按键", new  DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {//设置音频使用线控按键
                        // Button choice: the flag becomes true and output stays on the
                        // speakerphone.
                        SPUtil.saveBoolean(mContext, "device_button", true);
                        setSpeakerphoneOn1(true);
                    }
                }).setNegativeButton("耳机", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {//设置音频使用耳机
                SPUtil.saveBoolean(mContext, "device_button", false);
                setSpeakerphoneOn1(false);
            }
        });
        alertDialog = builder.create();
        // Touching outside does not close it, so the user is steered to one of the two buttons.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

    }


    //模拟发送一个广播通知手机内容检测到耳机拔插，提供给使用线控的设备
    private void sendIntent(Intent intent) {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        try {
            // Below SDK 16 the intent is rebroadcast as sticky; otherwise the device type, state
            // and name from the intent go to setWiredDeviceConnectionState, e.g. microphone 1,
            // state 1 gives invoke(audioManager, 4, 1, name).
            if(Build.VERSION.SDK_INT < 16) {
                Class<?> activityManagerNative = Class.forName("android.app.ActivityManagerNative");
                Method broadcastStickyIntent = activityManagerNative.getMethod(
                        "broadcastStickyIntent",
                        new Class[]{Intent.class,String.class});
                broadcastStickyIntent.setAccessible(true);
                broadcastStickyIntent.invoke(activityManagerNative,
                        intent,null
                );
            } else {
                Method method = audioManager.getClass()
                        .getMethod("setWiredDeviceConnectionState",
                                new Class[]{ int.class, int.class, String.class }
                        );
                method.setAccessible(true);
                //8：无麦耳机，4：有麦耳机
                method.invoke(audioManager,
                        intent.getIntExtra("microphone", 0) == 0 ? 8 :
                                4,
                        intent.getIntExtra("state", 0),
                        intent.getStringExtra("name"));
            }
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }
    //设置当前音频输出的通道
    public void setSpeakerphoneOn1(boolean on) {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Both branches set MODE_IN_COMMUNICATION; only the speakerphone flag differs: true on
        // unplug and button use, false for earphones.
        if (on) {
            audioManager.setSpeakerphoneOn(true);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

        }
    }

    /**
     * Matches only ACTION_HEADSET_PLUG, so a receiver registered with it sees no other action.
     */
    public static IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        return intentFilter;
    }

}
