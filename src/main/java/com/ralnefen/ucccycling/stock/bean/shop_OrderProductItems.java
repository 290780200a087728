/*
 * One line of an order: quantity, total price, a link back to its shop_OrderProduct, the dealer
 * user and the stock entry, plus refund details and a check flag. As a child row it reports item
 * type 1.
 */
package com.ralnefen.ucccycling.stock.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class shop_OrderProductItems implements Serializable, MultiItemEntity {

    public String objectId;
    public int count;
    public float total_price;
    /**
     * toString prints this whole parent order inline, so one item's text includes the full order's
     * fields.
     */
    public shop_OrderProduct shop_OrderProduct;
    public DealerUserBean shop_Cuser;
    public shop_stock shop_stock;
    public boolean isChecked;
    public int refund_finsh;

    public String refund_no;

    @Override
    public int getItemType() {
        return 1;
    }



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
        // A field that throws on read is skipped, and its name=value pair is left out of the
        // output.
        return getClass().getSimpleName() + "[" + (fields.length == 0 ? str : str.substring(0,str.length()-1)) + "]";
    }
}
