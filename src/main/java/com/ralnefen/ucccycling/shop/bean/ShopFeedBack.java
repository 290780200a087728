/*
 * Shop feedback record with public fields, and unlike the other beans it is not Serializable.
 * avFileUrls holds image URL strings, the kind PhotoGridAdapter shows in its URL mode. toString
 * reflects over the public fields.
 */
package com.ralnefen.ucccycling.shop.bean;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ShopFeedBack {
    //提交时间
    public String submitTime;
    //回复时间
    public String responseTime;
    public String sort;
    //车型
    public String model;
    //损坏零件
    public String part;
    //是否车架
    public String frame;
    //损坏问题
    public String problem;
    //损坏原因
    public String reason;
    //评论
    public String useradvicestr;
    //经销商建议
    public String shopopinionstr;
    public String response;
    //添加图片
    public ArrayList<String> avFileUrls;

    @Override
    public String toString() {
        Field[] fields = getClass().getFields();
        String text = "";
        for ( Field field : getClass().getFields() ) {
            try {
                text = text + field.getName() + "=" + field.get(this) + "\n,";
            } catch ( Exception e ) {
            }
        }
        // Each entry ends with a newline and comma, and only the final comma is removed. The list
        // field prints through its own toString.
        return getClass().getSimpleName() + "[" + ( fields.length != 0 ? text.substring( 0, text.length() - 1 ) : text ) + "]";
    }
}
