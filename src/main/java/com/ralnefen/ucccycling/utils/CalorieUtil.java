/*
 * Estimates cycling calories from speed and the signed-in user's weight, and keeps a running total
 * in shared preferences under "cycling_calorie". Callers feed speed samples to accumulateCalorie,
 * which averages each batch of twelve and adds the converted result to the stored total; clear
 * resets that total.
 */
package com.ralnefen.ucccycling.utils;

import android.content.Context;

import com.avos.avoscloud.AVUser;

/**
 * 卡路里消耗计算
 *
 */
public class CalorieUtil {

    /**
     * Weight is read once, in the constructor; with no current user it stays 0, so every batch
     * then adds 0.
     */
    private AVUser currentUser = AVUser.getCurrentUser();
    private int weight;

    public CalorieUtil() {
        if(currentUser != null){
            weight = currentUser.getInt("weight");
        }
    }

    private int num = 0;
    private float sumSpeed = 0f;
    public void accumulateCalorie(Context context,float speed){
        // The thirteenth call flushes the batch: the twelve summed speeds are averaged, converted,
        // divided by 60 with integer truncation, and the current sample starts the next batch as
        // num = 1. For example, an average of 10 with weight 60 gives 442 / 60 = 7.
        if(num == 12){
            int calorie = calculateCalorie(sumSpeed/num, weight)/60;
            int newCalorie = SPUtil.getIntValue(context, "cycling_calorie", 0) + calorie;
            SPUtil.saveInt(context, "cycling_calorie", newCalorie);
            num = 1;
            sumSpeed = speed;
        }else{
            sumSpeed += speed;
            num ++;
        }
    }

    public void clear(Context context){
        SPUtil.saveInt(context, "cycling_calorie", 0);
    }

    /**
     * 根据速度计算卡路里
     * @param speed
     * @param weight
     * @return
     */
    public static int calculateCalorie(float speed,int weight){
        // Speeds outside 0..40 yield 0. Exactly 40 passes this check but matches no band, so ca
        // stays 0.
        if(speed < 0 || speed > 40){
            return 0;
        }
        float ca = 0;
        if(speed >= 0 && speed <5){
            ca = 0.368f * speed + 2.91f;
        }else if(speed >=5 && speed < 10){
            ca = 0.268f * speed + 4.25f;
        }else if (speed >= 10 && speed < 15){
            ca = 0.208f * speed + 5.29f;
        }else if(speed >= 15 && speed < 18 ){
            ca = 0.347f * speed + 6.33f;
        }else if(speed >= 18 && speed < 30 ){
            ca = 0.607f * speed + 13.61f;
        }else if(speed >= 30 && speed < 40 ){
            ca = 0.620f * speed + 19.81f;
        }
        return (int)(ca * weight);
    }
}
