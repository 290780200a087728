package com.ralnefen.ucccycling.utils;

import android.content.Context;
import android.text.TextUtils;

import com.avos.avoscloud.AVUser;
import com.google.gson.Gson;
import com.ralnefen.ucccycling.base.BaseConfig;
import com.ralnefen.ucccycling.device.bean.BleDate;
import com.ralnefen.ucccycling.garage.bean.BicycleUser;

import java.util.Calendar;

/**
 * Commands written to the watch, and its record time. A command is an opcode, the length of what
 * follows, then the data; numbers of two bytes or more are high byte first, except the time.
 * <p>
 * The watch keeps time to the minute in 24 bits: from the top, the year since BaseConfig.BEGIN_YEAR
 * (4 bits), month (4), day (5), hour (5) and minute (6). The records' 0x03 replies carry it low
 * byte first, and getTime sends it the same way.
 */
public class WatchUtil {

    /** The wheel size in mm when no bicycle is chosen. */
    private static final int DEFAULT_WHEEL_SIZE = 2050;

    /** The 24-bit record time as a date. */
    public static BleDate getBleDate(long time) {
        BleDate date = new BleDate();
        date.year = BaseConfig.BEGIN_YEAR + (int) (time >> 20 & 0xF);
        date.month = (int) (time >> 16 & 0xF);
        date.day = (int) (time >> 11 & 0x1F);
        date.hour = (int) (time >> 6 & 0x1F);
        date.minute = (int) (time & 0x3F);
        return date;
    }

    /** 0x01: sets the watch's clock to now. */
    public static byte[] getTime() {
        Calendar now = Calendar.getInstance();
        int time = (now.get(Calendar.YEAR) - BaseConfig.BEGIN_YEAR & 0xF) << 20
                | (now.get(Calendar.MONTH) + 1) << 16
                | now.get(Calendar.DAY_OF_MONTH) << 11
                | now.get(Calendar.HOUR_OF_DAY) << 6
                | now.get(Calendar.MINUTE);
        return new byte[]{0x01, 3, (byte) time, (byte) (time >> 8), (byte) (time >> 16)};
    }

    /**
     * 0x02: the rider's weight in kg and the chosen bicycle's wheel size in mm (SP bike_data, 2050
     * without one). The wheel size is also kept as SP wheel_size, from which the records' speeds
     * are worked out.
     */
    public static byte[] getWeightAndWheelSize(Context context) {
        int weight = AVUser.getCurrentUser().getInt("weight");
        int wheelSize = DEFAULT_WHEEL_SIZE;
        String bike = SPUtil.getStringValue(context, BaseConfig.GARAGE_CHOOSEBIKE, null);
        if (!TextUtils.isEmpty(bike)) {
            String size = new Gson().fromJson(bike, BicycleUser.class).wheelsize;
            if (!TextUtils.isEmpty(size) && TextUtils.isDigitsOnly(size)) {
                wheelSize = Integer.parseInt(size);
            }
        }
        SPUtil.saveInt(context, "wheel_size", wheelSize);
        return new byte[]{0x02, 3, (byte) weight, (byte) (wheelSize >> 8), (byte) wheelSize};
    }

    /**
     * 0x08: the MACs of the bound speed sensor, cadence sensor and heart band, six bytes each, in
     * that order; zeros for one that is not bound.
     */
    public static byte[] getMacAddress(Context context) {
        String[] keys = {BaseConfig.DEVICE_STOPWATCH, BaseConfig.DEVICE_CADENCE, BaseConfig.DEVICE_HEART};
        byte[] command = new byte[2 + 6 * keys.length];
        command[0] = 0x08;
        command[1] = (byte) (6 * keys.length);
        for (int i = 0; i < keys.length; i++) {
            String mac = SPUtil.getStringValue(context, keys[i], null);
            if (!TextUtils.isEmpty(mac)) {
                String[] parts = mac.split(":");
                for (int j = 0; j < 6 && j < parts.length; j++) {
                    command[2 + 6 * i + j] = (byte) Integer.parseInt(parts[j], 16);
                }
            }
        }
        return command;
    }
}
