/*
 * Carries one bicycle type record from the BicycleType query: its text fields, an image URL that
 * is null when the record has no image, and the record's id and timestamps as strings. toString
 * prints every public field by reflection.
 */
package com.ralnefen.ucccycling.brand.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class BrandTypeItem implements Serializable {
    public String categoryName;
    public String objectId;
    public String imgUrl;
    /**
     * Filled from the record's tittle key and shown as the row title.
     */
    public String tittle;
    public String description;
    public String createdAt;
    public String updatedAt;

    @Override
    public String toString() {
        Field[] fields0 = this.getClass().getFields();
        Field[] fields = this.getClass().getFields();
        String str = "";
        for (Field field : fields) {
            try {
                str += field.getName() + "=" + field.get(this) + "\n" + ",";
            } catch (Exception e) {
            }
        }
        // The substring drops only the last comma, so the newline before it stays and the text
        // ends with "\n]".
        return this.getClass().getSimpleName() + "[" + (fields0.length == 0 ? str : str.substring(0, str.length() - 1)) + "]";
    }

}
