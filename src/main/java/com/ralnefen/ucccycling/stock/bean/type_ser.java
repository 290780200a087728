/*
 * A series entry with name and englishname, plus two shop_type_cat strings that are kept as plain
 * text rather than as a type_cat object.
 */
package com.ralnefen.ucccycling.stock.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class type_ser implements Serializable {

    public String name;
    public String englishname;
    /**
     * Stored as a String, so this bean holds no type_cat object, and toString prints the raw text.
     */
    public String shop_type_cat;
    public String shop_type_cat_name;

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
        return getClass().getSimpleName() + "[" + (fields.length == 0 ? str : str.substring(0,str.length()-1)) + "]";
    }
}
