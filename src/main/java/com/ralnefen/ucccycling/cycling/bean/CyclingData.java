/*
 * Plain holder for one riding sample: position, altitude, speed, cadence, heart rate, mileage and
 * time, with a toString listing all eight fields.
 */
package com.ralnefen.ucccycling.cycling.bean;

public class CyclingData {
    public int altitude;
    public int cadence;
    public int heart;
    public double latitude;
    public double longitude;
    public float mileage;
    public float speed;
    public int time;

    public String toString() {
        return "CyclingData{heart=" + this.heart + ", speed=" + this.speed + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", altitude=" + this.altitude + ", mileage=" + this.mileage + ", time=" + this.time + ", cadence=" + this.cadence + '}';
    }
}
