// Stand-in of the AMap map renderer's model: how the map shows the user's own position.
package com.amap.api.maps.model;

public class MyLocationStyle {
    private int myLocationType = 1;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}
