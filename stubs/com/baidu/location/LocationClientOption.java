// Stand-in of the Baidu location device: the client's settings.
package com.baidu.location;

public class LocationClientOption {
    String coorType = "gcj02";
    boolean openGps;
    int scanSpan;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
