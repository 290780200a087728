/*
 * Holds one bike model entry as public string fields: brand, model name, category and tyre data.
 * The tyre parser below fills only tyre and wheelsize.
 */
package com.ralnefen.ucccycling.garage.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class BikeModel implements Serializable {
    /**
     * 自行车的唯一标识符。
     */
    public String bicycleId;
    /**
     * 自行车品牌
     */
    public String brand;
    /**
     * 自行车车型
     */
    public String name;
    /**
     * 车型分类
     */
    public String type;
    /**
     * 轮胎尺寸
     */
    public String tyre;
    /**
     * 轮胎尺寸
     */
    public String wheelsize;

    @Override
    public String toString() {
        // This builds the same reflective "name=value\n," text as the other beans. Fields that are
        // null print as "null", and the final comma is removed only when at least one public field
        // exists.
        Field[] fields = getClass().getFields();
        String str = "";
        for (Field field : getClass().getFields()) {
            try {
                str += field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception e) {
            }
        }
        return getClass().getSimpleName() + "[" +
                (fields.length == 0 ? str : str.substring(0, str.length() - 1)) +
                "]";
    }
}
