/*
 * Serializable activity record with public fields. All times are strings, which
 * ActivitiesManageAdapter compares lexicographically. toString lists every public field by
 * reflection.
 */
package com.ralnefen.ucccycling.shop.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class Activities implements Serializable {
    public String rbName;
    public String objectId;
    public String titleImage;
    public String title;
    public String startTime;
    public String endTime;
    public String place;
    public String difficulty;
    public String deadline;
    public int cost;
    public String desc;
    public float distance;
    public int type;
    public String node;
    public String path;
    public String location;
    public String contact;
    public String tel;
    public int applyNumber;

    @Override
    public String toString() {
        Field[] fields = getClass().getFields();
        String text = "";
        for (Field field : getClass().getFields()) {
            try {
                text = text + field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception e) {
            }
        }
        // Each field adds "name=value\n," and the last character is cut, so a lone field a=1 would
        // yield "Activities[a=1\n]". A field whose read throws is skipped.
        return getClass().getSimpleName() + "[" + (fields.length != 0 ? text.substring(0, text.length() - 1) : text) + "]";

    }
}
