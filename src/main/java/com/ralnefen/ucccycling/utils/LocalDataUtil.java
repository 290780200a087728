package com.ralnefen.ucccycling.utils;

import com.ralnefen.ucccycling.roadbook.bean.RbAddNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Starting data for the road book editor.
 */
public class LocalDataUtil {

    /**
     * A new editable node list: the start (being placed, status 1), the "add waypoint" row, and the
     * end (status 0). The add row stays second to last as waypoints are inserted before it.
     */
    public static List<RbAddNode> getRoadAddNodeData() {
        List<RbAddNode> nodes = new ArrayList<>();
        nodes.add(new RbAddNode(1, "选择起点", null));
        nodes.add(new RbAddNode(0, "添加中途点", null));
        nodes.add(new RbAddNode(0, "选择终点", null));
        return nodes;
    }
}
