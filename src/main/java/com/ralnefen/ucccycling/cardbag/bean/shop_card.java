/*
 * Serializable warranty card record combining three nested records (sale, stock and dealer), flat
 * copies of the values shown at stock-in, and the buyer's details. Three fields use
 * @SerializedName so JSON keys differ from the Java names.
 */
package com.ralnefen.ucccycling.cardbag.bean;

import com.google.gson.annotations.SerializedName;
import com.ralnefen.ucccycling.stock.bean.DealerUserBean;
import com.ralnefen.ucccycling.stock.bean.SalesStockRecordBean;
import com.ralnefen.ucccycling.stock.bean.shop_stock;

import java.io.Serializable;
import java.lang.reflect.Field;

public class shop_card implements Serializable{
    public String objectId;
    public String createdAt;//记录创建时间


    //封装
    public SalesStockRecordBean sellRecord;//记录详情
    /**
     * The JSON key "shop_stock" fills shop_stockl.
     */
    @SerializedName("shop_stock")
    public shop_stock shop_stockl;//库存详情
    public DealerUserBean shop_CUser;//销售商详情


    //入库时需要展示的信息
    public String stockWaresName; //名字
    public String carNo; //车架号
    public String shopUsername; //销售商店铺名称
    public String shopAddress; //店铺地址
    public String buyTime; //购买时间
    /**
     * The JSON key "buyMoney" fills butMoney.
     */
    @SerializedName("buyMoney")
    public int butMoney;//购买金额


    //车主信息
    public String bUserName;//车主名字
    public String bSex;//车主性别
    public String bMobile;//车主电话
    public String bQq;//车主qq
    /**
     * The JSON key "bEmail" fills bEamil.
     */
    @SerializedName("bEmail")
    public String bEamil;//车主邮箱

    @Override
    public String toString() {
        // Reflection prints Java field names, so output shows shop_stockl, butMoney and bEamil
        // rather than their serialized keys.
        Field[] fe =this.getClass().getFields();
        Field[] f=this.getClass().getFields();
        String sb = "";
        for(Field fd:f){
            try {
                sb=sb+fd.getName()+"="+fd.get(this)+"\n"+",";
            }catch (Exception ex){
            }
        }
        return this.getClass().getSimpleName()+"["+(fe.length==0?sb:sb.substring(0,sb.length()-1))+"]";
    }
}
