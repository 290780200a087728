/*
 * Serializable store record holding identity, owner details, an address with city and province
 * codes, a cover reference and an AMap LatLng location. toString joins every public field by
 * reflection as name=value entries.
 */
package com.ralnefen.ucccycling.shop.bean;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;
import java.lang.reflect.Field;

public class Store implements Serializable {
    public String objectId;
    public String userId;
    public boolean authentication;
    public String name;
    public String owner;
    public String phoneNumber;
    public String address;
    //LatLng封装了 纬度和经度
    public LatLng location;
    public String cover;

    public String cityCode;
    public String city;
    public String province;
    @Override
    public String toString() {
        Field[] fields = getClass().getFields();
        String text = "";
        for ( Field field : getClass().getFields() ) {
            try {
                text = text + field.getName() + "=" + field.get(this) + "\n,";
            } catch ( Exception e ) {
            }
        }
        // The location prints through LatLng's own toString. The trailing comma is trimmed as in
        // the other beans.
        return getClass().getSimpleName() + "[" + ( fields.length != 0 ? text.substring( 0, text.length() - 1 ) : text ) + "]";

    }
}
