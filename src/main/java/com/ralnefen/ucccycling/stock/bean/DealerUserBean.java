/*
 * Carries a user's name, contact, login, role and location strings as public fields, and toString
 * lists each one as name=value.
 */
package com.ralnefen.ucccycling.stock.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class DealerUserBean implements Serializable {
    public String cusername;
    public String mobile;
    public String login_name;
    public String address;
    public String role_type;
    public String email;
    public String objectId;
    public String province;
    public String cityName;
    public String district;

    @Override
    public String toString() {
        Field[] fields = getClass().getFields();
        Field[] publicFields = getClass().getFields();
        String str = "";
        for (Field field : publicFields) {
            try {
                // Each pair ends in a newline and a comma, and a null field prints as null. If
                // reading a field throws, that field is left out without any notice.
                str=str+field.getName()+"="+field.get(this)+"\n,";

            } catch (Exception e) {
            }
        }
        // When the class has public fields, substring drops only the last comma, so the text ends
        // with a newline before the closing bracket.
        return getClass().getSimpleName() + "[" + (fields.length == 0 ? str : str.substring(0,str.length()-1)) + "]";
    }
}
