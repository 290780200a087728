/*
 * Describes one order record: buyer contact, payment, order and shipping statuses, and two boolean
 * flags. It links to a stock entry, a dealer user and an order item. toString walks all public
 * fields, and the text of those three nested beans is placed inline.
 */
package com.ralnefen.ucccycling.stock.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class SalesStockRecordBean implements Serializable {

    public String objectId;
    public boolean stock1;
    public boolean stock2;
    public String updateAt;
    public String createdAt;
    public shop_stock shop_stock;
    public DealerUserBean shop_CUser;
    public int count;
    public String orderNo;
    public String name;
    public String address;
    public String mobile;
    public String email;
    public int money;

    public String payStatus;
    public String payType;
    public String orderStatus;
    public String expressType;
    public String expressNo;
    public String expressStatus;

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

    /**
     * Declared after toString but still a public field, so getFields includes it in the output
     * like any other.
     */
    public shop_OrderProductItems shop_orderProductItems;

}
