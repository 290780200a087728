/*
 * Realm-persisted form of one riding record, holding the same twenty-six fields as RecordData.
 * These include summary figures such as averages, maxima, mileage, calories and times, along with
 * identifiers, names, dates, flags and text. Each realmGet$ and realmSet$ method implements
 * Realm's proxy interface by reading or writing the matching public field, with no conversion or
 * checking. The constructor injects Realm's object context only when the instance is a Realm
 * proxy.
 */
package com.ralnefen.ucccycling.cycling.bean;

import io.realm.RealmObject;
import io.realm.RealmRecordDataRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmRecordData extends RealmObject implements RealmRecordDataRealmProxyInterface {
    /**
     * Cadence and heart figures are ints and speed figures are floats, so values computed as
     * floats must be cast before they go into the int fields.
     */
    public int avgCadence;
    public int avgHeart;
    public float avgSpeed;
    public String bikeName;
    public int calorie;
    /**
     * The accessors repeat this field's spelling exactly, as realmGet$describtion and
     * realmSet$describtion, as declared by the proxy interface they override.
     */
    public String describtion;
    public int duration;
    public String endDate;
    /**
     * The three boolean flags are false on a newly constructed object.
     */
    public boolean isRectified;
    public boolean isScored;
    public boolean isUploaded;
    public int maxCadence;
    public int maxHeart;
    public float maxSpeed;
    public float mileage;
    public String objectId;
    public String photos;
    public String recordId;
    public String recordName;
    /**
     * ridingData, photos and thumbnail are each stored as a single string, and any structure
     * inside them is left to whoever writes and reads them.
     */
    public String ridingData;
    /**
     * TimelineRecordItemData carries a field of the same name, and the record list shows the
     * thumbnail for 0 and a watch icon for any other value.
     */
    public int ridingType;
    public String startAddress;
    /**
     * startDate and endDate are strings, so ordering or parsing them is left to callers.
     */
    public String startDate;
    public String thumbnail;
    public String userId;
    public int wholeTime;

    /**
     * The getters return the raw field, so a String field that was never set, such as bikeName,
     * comes back as null.
     */
    @Override
    public int realmGet$avgCadence() {
        return this.avgCadence;
    }

    @Override
    public int realmGet$avgHeart() {
        return this.avgHeart;
    }

    @Override
    public float realmGet$avgSpeed() {
        return this.avgSpeed;
    }

    @Override
    public String realmGet$bikeName() {
        return this.bikeName;
    }

    @Override
    public int realmGet$calorie() {
        return this.calorie;
    }

    @Override
    public String realmGet$describtion() {
        return this.describtion;
    }

    @Override
    public int realmGet$duration() {
        return this.duration;
    }

    @Override
    public String realmGet$endDate() {
        return this.endDate;
    }

    @Override
    public boolean realmGet$isRectified() {
        return this.isRectified;
    }

    @Override
    public boolean realmGet$isScored() {
        return this.isScored;
    }

    @Override
    public boolean realmGet$isUploaded() {
        return this.isUploaded;
    }

    @Override
    public int realmGet$maxCadence() {
        return this.maxCadence;
    }

    @Override
    public int realmGet$maxHeart() {
        return this.maxHeart;
    }

    @Override
    public float realmGet$maxSpeed() {
        return this.maxSpeed;
    }

    @Override
    public float realmGet$mileage() {
        return this.mileage;
    }

    @Override
    public String realmGet$objectId() {
        return this.objectId;
    }

    @Override
    public String realmGet$photos() {
        return this.photos;
    }

    @Override
    public String realmGet$recordId() {
        return this.recordId;
    }

    @Override
    public String realmGet$recordName() {
        return this.recordName;
    }

    @Override
    public String realmGet$ridingData() {
        return this.ridingData;
    }

    @Override
    public int realmGet$ridingType() {
        return this.ridingType;
    }

    @Override
    public String realmGet$startAddress() {
        return this.startAddress;
    }

    @Override
    public String realmGet$startDate() {
        return this.startDate;
    }

    @Override
    public String realmGet$thumbnail() {
        return this.thumbnail;
    }

    @Override
    public String realmGet$userId() {
        return this.userId;
    }

    @Override
    public int realmGet$wholeTime() {
        return this.wholeTime;
    }

    /**
     * The setters overwrite without validation, and passing null to a String setter stores null.
     */
    @Override
    public void realmSet$avgCadence(int i) {
        this.avgCadence = i;
    }

    @Override
    public void realmSet$avgHeart(int i) {
        this.avgHeart = i;
    }

    @Override
    public void realmSet$avgSpeed(float f) {
        this.avgSpeed = f;
    }

    @Override
    public void realmSet$bikeName(String str) {
        this.bikeName = str;
    }

    @Override
    public void realmSet$calorie(int i) {
        this.calorie = i;
    }

    @Override
    public void realmSet$describtion(String str) {
        this.describtion = str;
    }

    @Override
    public void realmSet$duration(int i) {
        this.duration = i;
    }

    @Override
    public void realmSet$endDate(String str) {
        this.endDate = str;
    }

    @Override
    public void realmSet$isRectified(boolean z) {
        this.isRectified = z;
    }

    @Override
    public void realmSet$isScored(boolean z) {
        this.isScored = z;
    }

    /**
     * TimelineRecordItemData has a flag of the same name, which the record list shows as a label
     * when it is false.
     */
    @Override
    public void realmSet$isUploaded(boolean z) {
        this.isUploaded = z;
    }

    @Override
    public void realmSet$maxCadence(int i) {
        this.maxCadence = i;
    }

    @Override
    public void realmSet$maxHeart(int i) {
        this.maxHeart = i;
    }

    @Override
    public void realmSet$maxSpeed(float f) {
        this.maxSpeed = f;
    }

    @Override
    public void realmSet$mileage(float f) {
        this.mileage = f;
    }

    @Override
    public void realmSet$objectId(String str) {
        this.objectId = str;
    }

    @Override
    public void realmSet$photos(String str) {
        this.photos = str;
    }

    @Override
    public void realmSet$recordId(String str) {
        this.recordId = str;
    }

    @Override
    public void realmSet$recordName(String str) {
        this.recordName = str;
    }

    @Override
    public void realmSet$ridingData(String str) {
        this.ridingData = str;
    }

    @Override
    public void realmSet$ridingType(int i) {
        this.ridingType = i;
    }

    @Override
    public void realmSet$startAddress(String str) {
        this.startAddress = str;
    }

    @Override
    public void realmSet$startDate(String str) {
        this.startDate = str;
    }

    @Override
    public void realmSet$thumbnail(String str) {
        this.thumbnail = str;
    }

    @Override
    public void realmSet$userId(String str) {
        this.userId = str;
    }

    @Override
    public void realmSet$wholeTime(int i) {
        this.wholeTime = i;
    }

    /**
     * For a plain instance the instanceof check is false, so new RealmRecordData() leaves the
     * Strings null, the numbers 0 and the flags false.
     */
    public RealmRecordData() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
