package com.ralnefen.ucccycling.main.bean;

/**
 * 寻宝点，由云函数 getMapTreasure 的结果经 Gson 解析得到（字段名与结果一致，longitud 照原样）
 */
public class MapTreasurePoint {
    public String treasureid;
    public double latitude;
    public double longitud;
}
