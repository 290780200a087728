/*
 * Declares paired realmGet$/realmSet$ accessors for one saved ride record. It covers identifiers,
 * name and dates, summary statistics such as speed, heart rate, cadence and calories, status
 * flags, and free text such as the description and riding data. Every getter has a setter with the
 * same name suffix and value type, so each field is read and written through matching names.
 */
package io.realm;

public interface RealmRecordDataRealmProxyInterface {
    /**
     * Two separate string identifiers, recordId and objectId, are kept; nothing here relates them
     * to each other.
     */
    public String realmGet$recordId();
    public void realmSet$recordId(String value);
    public String realmGet$objectId();
    public void realmSet$objectId(String value);
    public String realmGet$thumbnail();
    public void realmSet$thumbnail(String value);
    public String realmGet$recordName();
    public void realmSet$recordName(String value);
    /**
     * Start and end dates are held as plain strings rather than date types, so their format
     * depends entirely on the callers.
     */
    public String realmGet$startDate();
    public void realmSet$startDate(String value);
    public String realmGet$endDate();
    public void realmSet$endDate(String value);
    public int realmGet$duration();
    public void realmSet$duration(int value);
    public float realmGet$mileage();
    public void realmSet$mileage(float value);
    public float realmGet$maxSpeed();
    public void realmSet$maxSpeed(float value);
    public float realmGet$avgSpeed();
    public void realmSet$avgSpeed(float value);
    public int realmGet$wholeTime();
    public void realmSet$wholeTime(int value);
    public int realmGet$maxHeart();
    public void realmSet$maxHeart(int value);
    public int realmGet$avgHeart();
    public void realmSet$avgHeart(int value);
    public int realmGet$maxCadence();
    public void realmSet$maxCadence(int value);
    public int realmGet$avgCadence();
    public void realmSet$avgCadence(int value);
    public int realmGet$calorie();
    public void realmSet$calorie(int value);
    public String realmGet$startAddress();
    public void realmSet$startAddress(String value);
    public String realmGet$describtion();
    public void realmSet$describtion(String value);
    public String realmGet$bikeName();
    public void realmSet$bikeName(String value);
    /**
     * isUploaded, isScored and isRectified are the record's only boolean state.
     */
    public boolean realmGet$isUploaded();
    public void realmSet$isUploaded(boolean value);
    /**
     * Riding data and photos are each held in one string rather than a list of objects.
     */
    public String realmGet$ridingData();
    public void realmSet$ridingData(String value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public boolean realmGet$isScored();
    public void realmSet$isScored(boolean value);
    public boolean realmGet$isRectified();
    public void realmSet$isRectified(boolean value);
    public String realmGet$photos();
    public void realmSet$photos(String value);
    public int realmGet$ridingType();
    public void realmSet$ridingType(int value);
}
