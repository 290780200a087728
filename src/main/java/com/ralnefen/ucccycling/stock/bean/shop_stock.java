/*
 * One stock entry by size and color with its count, pointing to the shop_Wares_info it belongs to.
 */
package com.ralnefen.ucccycling.stock.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class shop_stock implements Serializable {


    public String size;
    public String color;
    public String objectId;
    public String pic_address;


    public String wares_num;
    public int stock;
    /**
     * toString places this ware's full description inline, or prints null if it was never set.
     */
    public shop_Wares_info shop_wares_info;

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
