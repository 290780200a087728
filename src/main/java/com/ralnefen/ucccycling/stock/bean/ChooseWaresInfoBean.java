/*
 * Holds one selectable stock entry (stock count, picture, number, size and color) with two boolean
 * flags, and prints every public field by reflection in toString.
 */
package com.ralnefen.ucccycling.stock.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class ChooseWaresInfoBean implements Serializable {


    public String objectId;
    public int stock;
    public String pic_address;
    public String wares_num;
    public String size;
    public String color;


    public boolean isChecked;
    public boolean isEnble;

    @Override
    public String toString() {
        // Both arrays come from the same getFields call; fields is used only to test for emptiness
        // before the trailing comma is cut.
        Field[] fields = getClass().getFields();
        Field[] publicFields = getClass().getFields();
        String str = "";
        for (Field field : publicFields) {
            try {
                str=str+field.getName()+"="+field.get(this)+"\n,";

            } catch (Exception e) {
            }
        }
        return getClass().getSimpleName() + "[" + (fields.length == 0 ? str : str.substring(0,str.length()-1)) + "]";
    }
}
