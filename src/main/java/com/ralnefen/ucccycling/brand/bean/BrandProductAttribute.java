/*
 * Holds one name and value pair for a product attribute. It is serializable, and its toString
 * lists every public field by reflection.
 */
package com.ralnefen.ucccycling.brand.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class BrandProductAttribute implements Serializable {
    public String attributeValue;
    public String attributeName;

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
        // Each field adds "name=value\n,", so the last comma is cut. For example, Color and Red
        // give BrandProductAttribute[attributeName=Color\n,attributeValue=Red\n], with fields in
        // whatever order getFields returns.
        return this.getClass().getSimpleName() + "[" + (fields0.length == 0 ? str : str.substring(0, str.length() - 1)) + "]";
    }

}
