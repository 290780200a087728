/*
 * Pairs an SDK offline-city search record with a flag saying whether the city already has a local
 * map entry. toString lists its public fields by reflection.
 */
package com.ralnefen.ucccycling.offlinemap.bean;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;

import java.io.Serializable;
import java.lang.reflect.Field;

public class City implements Serializable {

    public MKOLSearchRecord mkolSearchRecord;
    public boolean isDownload ;

    @Override
    public String toString() {
        Field[] fields = getClass().getFields();// 反射出所有的属性
        Field[] fields2 = getClass().getFields();// 反射出所有的属性
        String string = "";
        for (Field field : fields2) {
            try {
                // Each field adds "name=value\n,". A field that cannot be read is skipped without
                // notice.
                string += field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception e) {
            }
        }
        // When fields exist, the final character, the trailing comma, is cut off. The result looks
        // like "City[...=...\n,isDownload=false\n]".
        return getClass().getSimpleName() + "[" + (fields.length == 0 ? string : string.substring(0, string.length() - 1)) + "]";
    }
}
