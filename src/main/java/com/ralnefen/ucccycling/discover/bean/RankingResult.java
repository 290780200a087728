/*
 * Serializable result of the mileage ranking cloud call, holding the user's own mileage and a
 * batch of ranked users; fastjson fills it in RankingListModel.
 */
package com.ralnefen.ucccycling.discover.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class RankingResult implements Serializable {
    public float mileage;
    public List<RankingUser> rankUsers;

    @Override
    public String toString() {
        Field[] fileds =  this.getClass().getFields();
        Field[] fields = getClass().getFields();
        String t = "";
        for (Field field : fields) {
            try {
                t=t+field.getName()+"="+field.get(this)+"\n,";
            } catch (Exception e) {
                continue;
            }
        }
        // Drops only the final comma and keeps the last newline, giving text such as
        // RankingResult[mileage=3.5\n,rankUsers=null\n].
        t = fileds.length==0?t:t.substring(0, t.length()-1);
        return this.getClass().getSimpleName()+"["+t+"]";
    }
}
