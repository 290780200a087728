/*
 * Links a stock entry to a dealer user with that user's stock count, timestamps and passageCount.
 * toString lists every public field and nests the text of the linked beans.
 */
package com.ralnefen.ucccycling.stock.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class shop_CuserStock implements Serializable {

    public String objectId;
    public shop_stock shop_stock;
    public DealerUserBean shop_Cuser;
    public int stock;
    public String createdAt;
    public String updatedAt;
    // 通道库存
    public int passageCount;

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
        // With no public fields the result would be shop_CuserStock[]; here the last comma is cut
        // instead.
        return getClass().getSimpleName() + "[" + (fields.length == 0 ? str : str.substring(0,str.length()-1)) + "]";
    }
}
