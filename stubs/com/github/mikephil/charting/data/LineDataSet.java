// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting): one line of a chart, its entries and label.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {

    public LineDataSet(List<Entry> yVals, String label) {
    }
}
