/*
 * Realm-persisted form of a riding sample, with the same eight fields as CyclingData. The
 * realmGet$ and realmSet$ methods implement Realm's proxy interface by reading and writing the
 * public fields. The constructor injects Realm's object context when the instance is a Realm
 * proxy.
 */
package com.ralnefen.ucccycling.cycling.bean;

import io.realm.RealmCyclingDataRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class RealmCyclingData extends RealmObject implements RealmCyclingDataRealmProxyInterface {
    public int altitude;
    public int cadence;
    public int heart;
    public double latitude;
    public double longitude;
    public float mileage;
    public float speed;
    public int time;

    /**
     * Each getter only returns its public field, with no conversion.
     */
    @Override
    public int realmGet$altitude() {
        return this.altitude;
    }

    @Override
    public int realmGet$cadence() {
        return this.cadence;
    }

    @Override
    public int realmGet$heart() {
        return this.heart;
    }

    @Override
    public double realmGet$latitude() {
        return this.latitude;
    }

    @Override
    public double realmGet$longitude() {
        return this.longitude;
    }

    @Override
    public float realmGet$mileage() {
        return this.mileage;
    }

    @Override
    public float realmGet$speed() {
        return this.speed;
    }

    @Override
    public int realmGet$time() {
        return this.time;
    }

    /**
     * The setters store values without checks, so negative or out-of-range numbers are kept as
     * given.
     */
    @Override
    public void realmSet$altitude(int i) {
        this.altitude = i;
    }

    @Override
    public void realmSet$cadence(int i) {
        this.cadence = i;
    }

    @Override
    public void realmSet$heart(int i) {
        this.heart = i;
    }

    @Override
    public void realmSet$latitude(double d) {
        this.latitude = d;
    }

    @Override
    public void realmSet$longitude(double d) {
        this.longitude = d;
    }

    @Override
    public void realmSet$mileage(float f) {
        this.mileage = f;
    }

    @Override
    public void realmSet$speed(float f) {
        this.speed = f;
    }

    @Override
    public void realmSet$time(int i) {
        this.time = i;
    }

    /**
     * Realm needs a public no-argument constructor. For a plain instance the instanceof check is
     * false, so new RealmCyclingData() leaves every field at its default.
     */
    public RealmCyclingData() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
