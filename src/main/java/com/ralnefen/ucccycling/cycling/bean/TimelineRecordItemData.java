/*
 * Row entity for one riding record in the list. It reports item type TYPE_LEVEL_1, so
 * RecordListAdapter binds it with the record layout and casts it to this class.
 */
package com.ralnefen.ucccycling.cycling.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralnefen.ucccycling.cycling.adapter.RecordListAdapter;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class TimelineRecordItemData implements Serializable, MultiItemEntity {

    public String recordId;
    public String recordName;
    public int markerNum;
    public float mileage;
    public int wholeTime;
    public int ridingType;
    public List<String> richImages;
    public String thumbnail;
    public String snippet;
    public int voiceDuration;
    public String recordDate;
    public boolean isUploaded;

    /**
     * Builds the class name and "[", then a name=value pair for every public field, each followed
     * by "\n,", and skips any field whose read throws. The guard drops the final comma only when
     * fields exist, so with recordId "a" alone the text would end "recordId=a\n]".
     */
    public String toString() {
        Field[] declaredFields = getClass().getFields();
        Field[] fields = getClass().getFields();
        String filed = "";
        for (Field f : fields) {
            try {
                filed = filed + f.getName() + "=" + f.get(this) + "\n,";
            } catch (Exception e) {
            }
        }
        filed = declaredFields.length == 0 ? filed : filed.substring(0, filed.length() - 1);
        return getClass().getSimpleName() + "[" + filed + "]";
    }

    @Override
    public int getItemType() {
        return RecordListAdapter.TYPE_LEVEL_1;
    }
}
