/*
 * Numeric helpers that round values, format distance and speed for display, and turn raw byte and
 * pulse readings into numbers.
 */
package com.ralnefen.ucccycling.utils;

import android.content.Context;

import java.math.BigDecimal;
import java.text.NumberFormat;

public class MathUtil {

    /**
     * 精度截取
     * @param value
     * @return
     */
    public static float setScale(float value,int num){
        // HALF_UP applies to the float's exact binary value; setScale(1.25f, 1) gives 1.3 because
        // 1.25 is exact in binary.
        BigDecimal bigDecimal = new BigDecimal(value);
        return bigDecimal.setScale(num,BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static double setScale(double value,int num){
        BigDecimal bigDecimal = new BigDecimal(value);
        return bigDecimal.setScale(num,BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 格式化距离单位，超过1000米转成千米
     */
    public static String formatDistance(int distance){
        if(distance < 1000){
            return distance + " m";
        }
        // The default locale sets the separators, so 1500 becomes "1.50 km" in an English locale,
        // while 999 stays "999 m".
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumFractionDigits(2);
        return numberFormat.format((double)distance / 1000) + " km";
    }

    /**
     * 格式化速度，保留一位小数
     */
    public static String formatSpeed(float speed){
        // Negative input is shown as 0. 12.34 formats as "12.3km/h" and 12 as "12km/h".
        if(speed < 0){
            speed = 0f;
        }
        NumberFormat speedFormat = NumberFormat.getNumberInstance();
        speedFormat.setMaximumFractionDigits(1);
        speedFormat.setMinimumFractionDigits(0);
        return speedFormat.format(speed) + "km/h";
    }

    /**
     * 改变速度值
     * @param pulseCount
     * @return
     */
    public static float changeSpeed(Context context, int pulseCount){
        // The multiplication is done in int before the float division; 10 pulses with the default
        // 2050 give 20500 / 100000 = 0.205.
        return pulseCount * SPUtil.getIntValue(context, "wheel_size", 2050) / 100000f;
    }
    /**
     * 将byte数据转为int类型
     *
     * @param highByte 高字节
     * @param lowByte  低字节
     * @return
     */
    public static int changeValue(byte highByte, byte lowByte) {
        // The pair is read high byte first: bytes 0x01 and 0xF4 give 256 + 244 = 500.
        int nPower = getUnsignedByte(highByte) * 256;
        return nPower + getUnsignedByte(lowByte);
    }

    /**
     * 不同char类型转变
     *
     * @param data byte数据
     * @return int
     */
    public static int getUnsignedByte(byte data) {
        // Masking stops sign extension, so (byte) -1 yields 255.
        return data & 0xFF;
    }


}
