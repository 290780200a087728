/*
 * Carries a ware's full description: number, picture, three double prices, component spec strings,
 * and category, name and series objects. Unlike WaresInfoBean, the type fields here use the
 * package's top-level type_cat, type_name and type_ser classes, and there is no stock or selection
 * state. toString lists every field and places the three type objects' own text inline.
 */
package com.ralnefen.ucccycling.stock.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class shop_Wares_info implements Serializable {


    public String objectId;
    public String wares_num;
    public String pic_address;
    /**
     * These prices are double, while WaresInfoBean uses float, so copying a value from here into
     * that class needs a narrowing cast.
     */
    public double vip_price;
    public double dealer_price;
    public double dealer2_price;
    public String frontderailleur;
    public String derailleur;
    public String seatedvavle;
    public String cushion;
    public String flywheel;
    public String chain;
    public String weight;
    public type_cat type_cat;
    public type_name type_name;
    public type_ser type_ser;
    public String size;
    public String color;
    public String wheelset;
    public String fast_parting;
    public String crank;
    public String chainwheel;
    public String aotuhandle;
    public String middleaxle;
    public String wheel;
    public String wheel_diameter_size;
    public String frame_type;
    public String frame_material;
    public String brake_system;
    public String forked_type;
    public String handle;
    public String p_info;
    public String wares_name;

    @Override
    public String toString() {
        Field[] fields = getClass().getFields();
        Field[] publicFields = getClass().getFields();
        String str = "";
        for (Field field : publicFields) {
            try {
                str=str+field.getName()+"="+field.get(this)+"\n,";

            } catch (Exception e) {
            }
        }
        // Each nested type object adds its own bracketed block, so this string is long and spans
        // many lines.
        return getClass().getSimpleName() + "[" + (fields.length == 0 ? str : str.substring(0,str.length()-1)) + "]";
    }

}
