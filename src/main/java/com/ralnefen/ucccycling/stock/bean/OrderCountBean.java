/*
 * Pairs two totals, order and sell, each holding a money amount and a count, and renders the whole
 * tree as text. The outer toString concatenates each nested object, which calls that object's own
 * toString, so brackets nest, e.g. OrderCountBean[order=order[money=...]...]. A nested object that
 * was never set prints as null.
 */
package com.ralnefen.ucccycling.stock.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class OrderCountBean implements Serializable {


    public order order;
    public sell sell;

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
     * A non-static inner class, so an instance can only be made through an OrderCountBean, as in
     * outer.new order().
     */
    public class order {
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
            // With money=12.5 and count=3 this gives order[money=12.5\n,count=3\n], though
            // reflection does not fix the order of the two pairs.
            return getClass().getSimpleName() + "[" + (fields.length == 0 ? str : str.substring(0,str.length()-1)) + "]";
        }


        public double money;
        public int count;
    }

    /**
     * Has the same fields as order but is a separate type, so a change to one class is not carried
     * into the other.
     */
    public class sell {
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


        public double money;
        public int count;
    }
}
