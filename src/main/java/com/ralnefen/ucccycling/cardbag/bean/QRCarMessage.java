/*
 * Serializable carrier for a sold card's ids, frame number, price and ship date, passed as an
 * intent extra to UploadCarBagInfoActivity. toString lists its public fields by reflection.
 */
package com.ralnefen.ucccycling.cardbag.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class QRCarMessage implements Serializable {

    public String objectId;//出库记录id
    public String shop_stock_objectId;//出库商品id
    public String shop_CUser_objectId;//销售商id

    public String carNo;//保修卡的车架号
    public int money;//保修卡的出售价格


    public String createdAt;//保修卡出货日期

    @Override
    public String toString() {
        Field[] fe =this.getClass().getFields();
        Field[] f=this.getClass().getFields();
        String sb = "";
        for(Field fd:f){
            try {
                sb=sb+fd.getName()+"="+fd.get(this)+"\n"+",";
            }catch (Exception ex){
            }
        }
        // Each field adds "name=value\n,", so the last character is a trailing comma that gets
        // cut. With fields a=1 and b=2 this gives "QRCarMessage[a=1\n,b=2\n]".
        return this.getClass().getSimpleName()+"["+(fe.length==0?sb:sb.substring(0,sb.length()-1))+"]";
    }
}
