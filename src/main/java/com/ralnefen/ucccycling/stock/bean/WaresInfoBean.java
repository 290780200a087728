/*
 * Describes one ware as a list row: stock, three float prices, many component spec strings,
 * category, name and series objects, a check flag and the count added while shopping. It is the
 * child item under ShopingLevleOne and reports item type 1 to the multi-type adapter. The nested
 * type_cat, type_name and type_ser classes share names with the package's top-level classes and
 * shadow them, so the fields here hold the nested versions. A ChooseWaresInfoBean may be attached,
 * and toString renders it and the nested objects inline.
 */
package com.ralnefen.ucccycling.stock.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class WaresInfoBean implements Serializable, MultiItemEntity {

    public String objectId;
    public int stock;
    public String pic_address;
    public String wares_num;
    public String size;
    public String color;
    public float vip_price;
    public float dealer_price;
    public float dealer2_price;
    public String frontderailleur;
    public String derailleur;
    public String seatedvavle;
    public String cushion;
    public String flywheel;
    public String chain;
    public String weight;
    /**
     * Inside this class type_cat means the nested class below, not the top-level type_cat of the
     * package. The two types cannot be assigned to each other, so a top-level instance can't be
     * stored here.
     */
    public type_cat type_cat;
    public type_name type_name;
    public type_ser type_ser;
    public String wheelset;
    public String fast_parting;
    public String crank;
    public String chainwheel;
    public String handlebar;
    public String aotuhandle;
    public String middleaxle;
    public String wheel;
    public String wheel_diameter_size;
    public String frame_type;
    public String frame_material;
    public String brake_system;
    public String forked_type;
    public String handle;
    public String p_info;
    public String wares_name;
    public boolean isChecked;

    /**
     * Stays null until assigned. toString then prints null, otherwise the attached bean's own
     * bracketed text.
     */
    public ChooseWaresInfoBean chooseWaresInfoBean;

    // 选购已添加的数量
    public int shopingCarCount=0;


    @Override
    public String toString() {
        // Reads all public fields, including shopingCarCount and the nested objects. String
        // concatenation calls each nested object's toString, so the output nests, e.g.
        // type_cat=type_cat[name=...\n,englishname=...\n].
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

    @Override
    public int getItemType() {
        // Returning 1 marks this as a ware row, apart from ShopingLevleOne's group rows, which
        // return 0.
        return 1;
    }


    /**
     * A non-static inner class: making one needs an enclosing WaresInfoBean, as in bean.new
     * type_cat().
     */
    public class type_cat implements Serializable{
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
            // For name=A and englishname=B the string grows to name=A\n,englishname=B\n, and
            // cutting the last comma gives type_cat[name=A\n,englishname=B\n].
            return getClass().getSimpleName() + "[" + (fields.length == 0 ? str : str.substring(0,str.length()-1)) + "]";
        }


        public String name;
        public String englishname;
    }

    public class type_name implements Serializable{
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


        public String name;
        public String englishname;
    }

    /**
     * Holds only englishname and name, unlike the top-level type_ser, which also carries two
     * shop_type_cat strings.
     */
    public class type_ser implements Serializable{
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


        public String englishname;
        public String name;
    }
}
