package com.ralnefen.ucccycling.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as text. "yyyy-MM-dd HH:mm:ss" is zero-padded, so callers compare these strings as text
 * and slice them (0,10) for the day and (0,7) for the month.
 */
public class TimeUtil {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** Now, "yyyy-MM-dd HH:mm:ss". */
    public static String getDate() {
        return format(DATE_TIME, System.currentTimeMillis());
    }

    public static String getDateToString(long millis) {
        return format(DATE_TIME, millis);
    }

    public static String getDateToStringDate(long millis) {
        return format(DATE, millis);
    }

    /** "yyyy-MM-dd HH:mm:ss" to milliseconds; 0 if the text is not in that form. */
    public static long dateStringToLong(String date) {
        try {
            return new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static int getCurrentTimeSeconds() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /** The first day of this month, "yyyy-MM-dd". */
    public static String getFirstMonthDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return format(DATE, calendar.getTimeInMillis());
    }

    /** The last day of this month, "yyyy-MM-dd". */
    public static String getLastMonthDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(DATE, calendar.getTimeInMillis());
    }

    /** Seconds from start to end, both "yyyy-MM-dd HH:mm:ss". */
    public static int getBetweenTime(String start, String end) {
        return (int) ((dateStringToLong(end) - dateStringToLong(start)) / 1000);
    }

    /** A ride name from the hour it started, e.g. 7 gives "早晨骑行". */
    public static String getHourByRecordName(int hour) {
        String part;
        if (hour < 5) {
            part = "凌晨";
        } else if (hour < 9) {
            part = "早晨";
        } else if (hour < 12) {
            part = "上午";
        } else if (hour < 14) {
            part = "中午";
        } else if (hour < 18) {
            part = "下午";
        } else {
            part = "晚上";
        }
        return part + "骑行";
    }

    /** A ride name from the current hour. */
    public static String getRecordNameByTime() {
        return getHourByRecordName(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
    }

    /** Seconds as "HH:mm:ss". */
    public static String formatChange(int second) {
        return formatChange(second, 1);
    }

    /** Seconds as "HH:mm:ss" for type 1, else as "HH:mm". */
    public static String formatChange(int second, int type) {
        String hm = String.format(Locale.CHINA, "%02d:%02d", getHourBySecond(second), getMinuteBySecond(second));
        return type == 1 ? hm + String.format(Locale.CHINA, ":%02d", second % 60) : hm;
    }

    /** Seconds as "1小时5分钟", or "5分钟" under an hour. */
    public static String formatDurationChange(int second) {
        int hour = getHourBySecond(second);
        return (hour > 0 ? hour + "小时" : "") + getMinuteBySecond(second) + "分钟";
    }

    public static int getHourBySecond(int second) {
        return second / 3600;
    }

    public static int getMinuteBySecond(int second) {
        return second % 3600 / 60;
    }

    /** "2017" from "2017-03-01 08:00:00". */
    public static String getYearByString(String date) {
        return date.substring(0, 4);
    }

    /** "03" from "2017-03-01 08:00:00". */
    public static String getMonthByString(String date) {
        return date.substring(5, 7);
    }
}
