/*
 * Tracks the bounding extremes of a series of coordinates: the points with the largest and
 * smallest longitude (east, west) and latitude (north, south). Callers take the shared instance
 * from getDefault, which clears the previous run, feed each point to setLatlng, then read the four
 * getters or use Check to see whether any point arrived.
 */
package com.ralnefen.ucccycling.utils;

import com.amap.api.maps.model.LatLng;

/**
 * 地图工具类（获取地图的四个经纬度极值）
 */
public class MapUtil {

    private static MapUtil mapUtil;

    /**
     * Returns one process-wide instance. Calling it again nulls the four marker fields, so the
     * next setLatlng reseeds every extreme and discards whatever an earlier caller collected.
     */
    public static MapUtil getDefault(){
        if(mapUtil == null){
            mapUtil = new MapUtil();
        }else{
            mapUtil.eastLatlng = null;
            mapUtil.westLatlng = null;
            mapUtil.northLatlng = null;
            mapUtil.southLatlng = null;
        }
        return mapUtil;
    }

    private double east_longitude,east_latitude;
    private double west_longitude,west_latitude;
    private double north_latitude,north_longitude;
    private double south_latitude,south_longitude;

    /**
     * These objects act only as set or unset flags holding the first point; the current extremes
     * live in the double fields above.
     */
    private LatLng eastLatlng,westLatlng,northLatlng,southLatlng;

    public MapUtil() {

    }

    public void setLatlng(double latitude, double longitude) {
        if(eastLatlng == null){
            eastLatlng = new LatLng(latitude, longitude);
            east_latitude = latitude;
            east_longitude = longitude;
        }else{
            // Strict comparisons keep the earlier point on ties. After (30,120) then (31,119),
            // east and south stay (30,120) while west and north become (31,119).
            if(east_longitude < longitude){
                east_latitude = latitude;
                east_longitude = longitude;
            }
        }
        if(westLatlng == null){
            westLatlng = new LatLng(latitude,longitude);
            west_latitude = latitude;
            west_longitude = longitude;
        }else{
            if(west_longitude > longitude){
                west_latitude = latitude;
                west_longitude = longitude;
            }
        }
        if(northLatlng == null){
            northLatlng = new LatLng(latitude,longitude);
            north_latitude = latitude;
            north_longitude = longitude;
        }else{
            if(north_latitude < latitude){
                north_latitude = latitude;
                north_longitude = longitude;
            }
        }
        if(southLatlng == null){
            southLatlng = new LatLng(latitude,longitude);
            south_latitude = latitude;
            south_longitude = longitude;
        }else{
            if(south_latitude > latitude){
                south_latitude = latitude;
                south_longitude = longitude;
            }
        }
    }

    /**
     * Each getter builds a new LatLng from the stored doubles, or returns null before any point
     * has been set.
     */
    public LatLng getEastLatlng() {
        if(eastLatlng != null){
            return new LatLng(east_latitude,east_longitude);
        }else{
            return null;
        }
    }

    public LatLng getWestLatlng() {
        if(westLatlng != null){
            return new LatLng(west_latitude,west_longitude);
        }else{
            return null;
        }

    }

    public LatLng getNorthLatlng() {
        if(northLatlng != null){
            return new LatLng(north_latitude, north_longitude);
        }else{
            return null;
        }
    }

    public LatLng getSouthLatlng() {
        if(southLatlng != null){
            return new LatLng(south_latitude,south_longitude);
        }else{
            return null;
        }
    }

    /**
     * setLatlng sets all four markers together, so this is true once at least one point has
     * arrived since the last getDefault.
     */
    public boolean Check(){
        if(eastLatlng == null && westLatlng == null && northLatlng == null && southLatlng == null){
            return false;
        }else{
            return true;
        }
    }

}
