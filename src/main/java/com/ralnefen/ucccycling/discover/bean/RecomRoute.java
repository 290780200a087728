/*
 * Serializable recommended route, filled from a RecommendRoute row by RecomRouteModel and copied
 * into a new roadbook by RouteDetailModel.downloadRoute.
 */
package com.ralnefen.ucccycling.discover.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class RecomRoute implements Serializable {
    public String objectId;
    public String title;
    /**
     * Image URL, or null when the row has no titleImage file.
     */
    public String titleImage;
    public float difficulty;
    public float sight;
    /**
     * RouteDetailModel multiplies this by 1000 and truncates it to int for the roadbook distance.
     */
    public float distance;
    public String intro;
    public String desc;
    public String tips;
    public String routeImage;
    public String node;
    public String path;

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
        t = fileds.length==0?t:t.substring(0, t.length()-1);
        return this.getClass().getSimpleName()+"["+t+"]";
    }
}
