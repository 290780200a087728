/*
 * The top-level group row of a BaseRecyclerViewAdapterHelper expandable list, labelled by catName,
 * whose children are WaresInfoBean entries.
 */
package com.ralnefen.ucccycling.stock.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ShopingLevleOne extends AbstractExpandableItem<WaresInfoBean> implements Serializable, MultiItemEntity {

    public ShopingLevleOne(String catName) {
        this.catName = catName;
    }

    public String catName;

    public boolean isChecked;

    @Override
    public int getLevel() {
        return  0;
    }

    /**
     * Item type 0 differs from WaresInfoBean's 1, so the adapter can tell group rows from ware
     * rows.
     */
    @Override
    public int getItemType() {
        return 0;
    }

}
