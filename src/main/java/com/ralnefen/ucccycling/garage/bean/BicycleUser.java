/*
 * Holds one bicycle record as public string fields. It is Serializable, so it can be passed whole
 * between components.
 */
package com.ralnefen.ucccycling.garage.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class BicycleUser implements Serializable {
    /**
     * 自行车的唯一标识符。
     */
    public String objectId;
    /**
     * 自行车的品牌
     */
    public String brand;
    /**
     * 自行车的车型（具体名称）
     */
    public String name;
    /**
     * 自行车的型号
     */
    public String type;
    /**
     * 轮胎大小
     */
    public String wheel;
    /**
     * 轮胎尺寸
     */
    public String wheelsize;

    @Override
    public String toString() {
        // toString reads every public field by reflection and writes each as "name=value\n,". A
        // field whose read throws is skipped without notice. When there are fields, the last
        // character (the trailing comma) is cut, which gives for example
        // "BicycleUser[objectId=a\n,brand=b\n]".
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
