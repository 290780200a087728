/*
 * Holds a time decoded from device data and turns it into "year-MM-dd HH:mm:00" text, with seconds
 * always written as zero.
 */
package com.ralnefen.ucccycling.device.bean;

public class BleDate {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;

    /**
     * Month, day, hour and minute below 10 get a leading "0", but the year is written as it
     * stands. So month 3, day 7, hour 9 and minute 5 give "-03-07 09:05:00" after the year.
     * Seconds are not held, so the text always ends in ":00".
     */
    public String getDate() {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(year);
        stringBuilder.append("-");
        //月
        if (month < 10) {
            stringBuilder.append("0");
            stringBuilder.append(month);
            stringBuilder.append("-");
        } else {
            stringBuilder.append(month);
            stringBuilder.append("-");
        }
        //日
        if (day < 10) {
            stringBuilder.append("0");
            stringBuilder.append(day);
            stringBuilder.append(" ");
        } else {
            stringBuilder.append(day);
            stringBuilder.append(" ");
        }
        //时
        if (hour < 10) {
            stringBuilder.append("0");
            stringBuilder.append(hour);
            stringBuilder.append(":");
        } else {
            stringBuilder.append(hour);
            stringBuilder.append(":");
        }
        //分
        if (minute < 10) {
            stringBuilder.append("0");
            stringBuilder.append(minute);
            stringBuilder.append(":");
        } else {
            stringBuilder.append(minute);
            stringBuilder.append(":");
        }
        //秒
        stringBuilder.append("00");

        return stringBuilder.toString();
    }
}
