/*
 * Serializable customer record with public fields. toString builds "ClienteleUser[...]" from every
 * public field by reflection, giving one name=value entry per field separated by a newline and
 * comma.
 */
package com.ralnefen.ucccycling.shop.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class ClienteleUser  implements Serializable{
    public String icon;
    public String nickname;
    public String model;
    public String type;
    public String location;
    public int tag;

    @Override
    public String toString() {
        Field[] fields = getClass().getFields();
        String text = "";
        for ( Field field : getClass().getFields() ) {
            try {
                // A field whose read throws is left out without notice.
                text = text + field.getName() + "=" + field.get(this) + "\n,";
            } catch ( Exception e ) {
            }
        }
        return getClass().getSimpleName() + "[" + ( fields.length != 0 ? text.substring( 0, text.length() - 1 ) : text ) + "]";

    }
}
