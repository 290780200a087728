/*
 * A name entry with name and englishname strings; it has the same shape as type_cat but is a
 * separate type.
 */
package com.ralnefen.ucccycling.stock.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class type_name implements Serializable {

    public String name;
    public String englishname;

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
        // Returns type_name[] only if the class had no public fields; with its two fields the
        // final comma is cut.
        return getClass().getSimpleName() + "[" + (fields.length == 0 ? str : str.substring(0,str.length()-1)) + "]";
    }
}
