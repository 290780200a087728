/*
 * Declares paired realmGet$/realmSet$ accessors for one sampled cycling data point, with each
 * getter matched by a setter of the same value type.
 */
package io.realm;

public interface RealmCyclingDataRealmProxyInterface {
    public int realmGet$heart();
    public void realmSet$heart(int value);
    public int realmGet$cadence();
    public void realmSet$cadence(int value);
    public int realmGet$altitude();
    public void realmSet$altitude(int value);
    /**
     * Coordinates are the only double fields, mileage and speed are floats, and the rest are ints.
     */
    public double realmGet$latitude();
    public void realmSet$latitude(double value);
    public double realmGet$longitude();
    public void realmSet$longitude(double value);
    public float realmGet$mileage();
    public void realmSet$mileage(float value);
    public float realmGet$speed();
    public void realmSet$speed(float value);
    public int realmGet$time();
    public void realmSet$time(int value);
}
