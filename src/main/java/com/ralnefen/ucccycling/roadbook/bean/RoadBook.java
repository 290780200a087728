/*
 * Carries a road book record in public fields, all text except the int distance, which the manage
 * list formats with MathUtil.
 */
package com.ralnefen.ucccycling.roadbook.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class RoadBook implements Serializable{
    public String objectId,nickname,date,rbId,userId,icon,rbName,rbDesc,path,node,location;
    public int distance;

    @Override
    public String toString() {

        Field[] declaredFields = this.getClass().getFields();

        Field[] declaredFields1 = this.getClass().getFields();

        String fieldNames="";

        // Uses the same reflective format as RbAddNode: each public field as a name=value line,
        // with the trailing comma removed.
        for (Field field : declaredFields1) {
            try {
                fieldNames += field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception e) {
            }
        }

        if (declaredFields.length != 0) {
            fieldNames = fieldNames.substring(0, fieldNames.length() - 1);
        }

        return  this.getClass().getSimpleName() + "[" + fieldNames + "]";
    }
}
