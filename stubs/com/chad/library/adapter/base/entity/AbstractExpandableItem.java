// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): a row that holds sub-rows and
// can be expanded. Its own fields are transient and not public, so Gson and getFields() skip them.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem<T> {

    private transient boolean expanded;
    private transient List<T> subItems;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** Never null; Gson may build a subclass without running its field initialisers. */
    public List<T> getSubItems() {
        if (subItems == null) {
            subItems = new ArrayList<>();
        }
        return subItems;
    }

    public void addSubItem(T subItem) {
        getSubItems().add(subItem);
    }

    public abstract int getLevel();
}
