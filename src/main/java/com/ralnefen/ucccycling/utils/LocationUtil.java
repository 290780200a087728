/*
 * Thins a polyline's point list by keeping every other point once the list reaches
 * BaseConfig.POLYLINE_NUM_LIMIT, and keeps the final point.
 */
package com.ralnefen.ucccycling.utils;

import com.baidu.mapapi.model.LatLng;
import com.ralnefen.ucccycling.base.BaseConfig;

import java.util.ArrayList;
import java.util.List;

public class LocationUtil {
    /**
     * 压缩经纬度数据
     * @param points
     * @return
     */
    public static List<LatLng> compressPoints(List<LatLng> points){
        // Short lists are returned as the same list object, not a copy.
        if(points.size() < BaseConfig.POLYLINE_NUM_LIMIT){
            return points;
        }
        List<LatLng> latLngList = new ArrayList<LatLng>();
        int num = points.size();
        LatLng temp = points.get(points.size()-1);
        for(int i = 0; i < num; i++){
            if(i % 2 == 0){
                latLngList.add(points.get(i));
            }
        }
        // This is a reference comparison. With an odd count the last index is even and already
        // kept, so 5 points give indices 0, 2, 4; with 6 points, 0, 2, 4 are kept and then 5 is
        // appended.
        if(temp != latLngList.get(latLngList.size() - 1)){
            latLngList.add(temp);
        }
        return latLngList;
    }

}
