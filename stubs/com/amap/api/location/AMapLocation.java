// Stand-in of the AMap location device: one fix. Plain fields, so it survives the Gson round trip
// of the app's broadcast. The address fields are filled only from the extras of the Android fix
// (keys country, province, city, cityCode, district, adCode, address, poiName, description).
package com.amap.api.location;

/**
 * Unlike AMap's AMapLocation, which extends android.location.Location, this stub is a plain class,
 * so it has none of Location's methods, such as distanceTo.
 */
public class AMapLocation {
    public static final int LOCATION_TYPE_GPS = 1;

    double latitude;
    double longitude;
    double altitude;
    float speed;
    float accuracy;
    float bearing;
    long time;
    String provider;
    int locationType;
    int satellites;
    int errorCode;
    String errorInfo = "success";
    String locationDetail;
    String country;
    String province;
    String city;
    String cityCode;
    String district;
    String adCode;
    String address;
    String poiName;
    String description;
    AMapLocationQualityReport qualityReport = new AMapLocationQualityReport();

    public AMapLocation(String provider) {
        this.provider = provider;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float getBearing() {
        return bearing;
    }

    public long getTime() {
        return time;
    }

    public String getProvider() {
        return provider;
    }

    public int getLocationType() {
        return locationType;
    }

    public int getSatellites() {
        return satellites;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getDescription() {
        return description;
    }

    public AMapLocationQualityReport getLocationQualityReport() {
        return qualityReport;
    }
}
