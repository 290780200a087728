// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting): the x labels and the line of a line chart.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData {

    public LineData(List<String> xVals, LineDataSet dataSet) {
    }
}
