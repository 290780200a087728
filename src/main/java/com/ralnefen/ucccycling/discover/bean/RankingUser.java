/*
 * Serializable record for one row of the mileage ranking, filled by fastjson from the
 * getMileageList reply; toString prints each public field through reflection.
 */
package com.ralnefen.ucccycling.discover.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class RankingUser implements Serializable {
    public String userId;
    public String nickname;
    public String icon;
    public float mileage;
    public String location;
    public int rank;
    public int type;

    @Override
    public String toString() {
        Field[] fileds =  this.getClass().getFields();
        Field[] fields = getClass().getFields();
        String t = "";
        // Each public field, inherited public ones included, adds name=value plus a newline and a
        // comma; a field whose read throws is skipped.
        for (Field field : fields) {
            try {
                t=t+field.getName()+"="+field.get(this)+"\n,";
            } catch (Exception e) {
                continue;
            }
        }
        t = fileds.length==0?t:t.substring(0, t.length()-1);
        return this.getClass().getSimpleName()+"["+t+"]";
    }
}
