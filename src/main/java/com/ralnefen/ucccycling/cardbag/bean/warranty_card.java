/*
 * Serializable warranty card entry, also used as a list item by CardBagAdapter. Its type field
 * chooses between the card row and the "add more" row. It links a frame_number and a shop_stock
 * and carries customer and warranty date fields. toString lists public fields by reflection.
 */
package com.ralnefen.ucccycling.cardbag.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralnefen.ucccycling.stock.bean.shop_stock;

import java.io.Serializable;
import java.lang.reflect.Field;

public class warranty_card implements MultiItemEntity,Serializable {
    public String objectId;

    //列表项类型 0:保修卡，1：添加更多保修卡
    public int type = 0;

    //关联表
    public frame_number frame_number;//车架号表
    public shop_stock shop_stockl;//商家出库表
    //客户信息
    public String customer_name;//客户姓名
    public String customer_sex;//客户性别
    public String customer_age;//客户年龄
    public String customer_birthday;//客户生日
    public String customer_job;//客户职业
    public String customer_phone;//客户电话
    //购车信息
    public String car_buying_source;//购车来源
    public String expire_time;//车架保修到期时间
    public String parts_expire_time;//零部件保修到期时间
    public String start_time;//保修启动时间

    public String createdAt;

    public String updateAt;

    @Override
    public int getItemType() {
        return type ;
    }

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
        return this.getClass().getSimpleName()+"["+(fe.length==0?sb:sb.substring(0,sb.length()-1))+"]";
    }
}
