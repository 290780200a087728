/*
 * Serializable frame-number record holding activation status, card type, product name, number,
 * color and size. It is shown in card rows via warranty_card.
 */
package com.ralnefen.ucccycling.cardbag.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class frame_number implements Serializable{

    public int status;//状态（0:未激活，1：已激活）
    public String type;//保修卡属性（0:未激活，1：新保修卡,2:旧保修卡）
    public String frame_number;//车架号

    public String wares_name;
    public String wares_num;
    public String color;
    public String size;

    public String  objectId;

    @Override
    public String toString() {
        // getFields returns public fields only, and a field that throws on read is skipped
        // silently.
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
