/*
 * Month header entity for the record list. It holds a year, a month and a mileage, and reports
 * item type TYPE_LEVEL_0 and level 0. From AbstractExpandableItem it takes the list of record rows
 * and the expanded flag that the adapter toggles.
 */
package com.ralnefen.ucccycling.cycling.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralnefen.ucccycling.cycling.adapter.RecordListAdapter;

import java.io.Serializable;

public class TimelineMonthData extends AbstractExpandableItem<TimelineRecordItemData> implements MultiItemEntity, Serializable {
    public int year;
    public int month;
    public float mileage;

    public TimelineMonthData(int year, int month, float mileage){
        this.year = year;
        this.month = month;
        this.mileage = mileage;
    }

    @Override
    public int getItemType() {
        return RecordListAdapter.TYPE_LEVEL_0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
