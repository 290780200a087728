/*
 * Holds one node of the route editor: a status code, a display name, and a position that may be
 * null. It also has a reflective toString.
 */
package com.ralnefen.ucccycling.roadbook.bean;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;
import java.lang.reflect.Field;

public class RbAddNode implements Serializable{

    public int status;
    public String name;
    public LatLng latLng;

    public RbAddNode(int status,String name, LatLng latLng) {
        this.status = status;
        this.name=name;
        this.latLng = latLng;
    }

    @Override
    public String toString() {

        Field[] declaredFields = this.getClass().getFields();

        Field[] declaredFields1 = this.getClass().getFields();

        String fieldNames="";

        // Writes each public field as name=value followed by a newline and a comma. The final
        // comma is then cut off, except when there are no public fields.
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
