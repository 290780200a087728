/*
 * Groups a brand name with the list of BikeModel entries under that brand.
 */
package com.ralnefen.ucccycling.garage.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class BrandModel implements Serializable {
    /**
     * 品牌
     */
    public String name;
    /**
     * 品牌下的车型集合
     */
    public List<BikeModel> bikeModels;

    @Override
    public String toString() {
        // The bikeModels field prints through the list's own toString. That calls
        // BikeModel.toString for each entry, so the output nests one bracketed block per bike.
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
