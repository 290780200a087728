/*
 * Represents an order as the top-level row of an expandable list: buyer contact, payment, invoice
 * and shipping details, with shop_OrderProductItems as the child rows. It reports level 0 and item
 * type 0, while its items report type 1, so the adapter can lay out the two differently. The
 * shop_OrderProductItems field is a plain reference, separate from any children held through the
 * AbstractExpandableItem base.
 */
package com.ralnefen.ucccycling.stock.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Date;

public class shop_OrderProduct extends AbstractExpandableItem<shop_OrderProductItems> implements MultiItemEntity,Serializable {


    public String objectId;
    /**
     * These are Dates, unlike the String timestamps in the other beans here, and toString prints
     * them in Date's own toString format.
     */
    public Date updatedAt;
    public Date createdAt;
    public double money;
    public shop_OrderProductItems shop_OrderProductItems;
    public boolean stock2;
    public boolean stock1;
    public String orderNo;
    public String name;
    public DealerUserBean shop_Cuser;
    public String address;
    public String mobile;
    public String email;
    public String payStatus;
    public String payType;
    public String orderStatus;
    public String expressType;
    public String expressNo;
    public String expressStatus;
    public boolean isChecked;
    public String orderText;
    public String invoice_title;
    public String invoice_number;
    public String company_name;
    public String delivery_time;
    public String invoice_type;
    public String send_email;

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }



    @Override
    public String toString() {
        // getFields also returns public fields inherited from the base class, so any such fields
        // would show up in the output too.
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
