/*
 * Child row of the badge list, also used by SynthesisAdapter. The type field chooses what the
 * adapter renders: 0 uses name, icon and count, 1 adds the fragment icon, and 2 uses treasureName,
 * treasureIcon and status. Each constructor fills a different subset of fields, and the rest keep
 * the defaults null, 0 or false until assigned directly.
 */
package com.ralnefen.ucccycling.user.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralnefen.ucccycling.user.adapter.CupExpandableItemAdapter;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * Function : 徽章列表二级目录实体
 */
public class CupLevleTwo implements Serializable, MultiItemEntity {
    public String name;
    public String icon;
    public String id;
    public String objectId;
    public int level;
    public boolean isChecked;
    public String treasureId;
    public String treasureName;
    public String treasureIcon;
    public String description;
    public String startTime;
    public String endTime;
    public boolean isTimeLimit;
    /**
     * The adapter also handles 2, which shows the treasure fields together with the status.
     */
    public int type; // 0： 徽章  1：分享彩蛋
    public String status;
    /**
     * Only rows of type 0 show this count, and only when it is above 1.
     */
    public int count; //数量
    public CupLevleTwo(){

    }

    /**
     * Sets a badge's time window. type stays 0, and id is not set.
     */
    public CupLevleTwo(String objectId, String name, String description, String startTime, String endTime, boolean isTimeLimit, String icon){
        this.objectId = objectId;
        this.name = name;
        this.description = description;
        this.startTime = startTime;
        this.endTime = endTime;
        this.isTimeLimit = isTimeLimit;
        this.icon = icon;
    }

    /**
     * Fills the badge fields along with its treasure fields. type, status and count keep their
     * defaults.
     */
    public CupLevleTwo(String name, String icon, String id, int level, String treasureId, String treasureName,String treasureIcon) {
        this.name = name;
        this.icon = icon;
        this.id = id;
        this.level = level;
        this.treasureId = treasureId;
        this.treasureName = treasureName;
        this.treasureIcon = treasureIcon;
    }

    @Override
    public String toString() {
        // Lists the public fields as name=value, separated by "\n,", without the trailing comma.
        Field[] fields = this.getClass().getFields();
        Field[] fields1 = this.getClass().getFields();
        String s = "";
        for (Field field : fields1) {
            try {
                s += field.getName() + "=" + field.get(this) + "\n" + ",";
            } catch (Exception e) {

            }
        }
        return this.getClass().getSimpleName() + "["
                + (fields.length == 0 ? s : s.substring(0, s.length() - 1)) + "]";
    }

    /**
     * Every instance reports TYPE_LEVEL_1, so CupExpandableItemAdapter binds it with the level-two
     * layout.
     */
    @Override
    public int getItemType() {
        return CupExpandableItemAdapter.TYPE_LEVEL_1;
    }
}
