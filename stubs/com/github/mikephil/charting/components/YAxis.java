// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting): the y axis settings of a chart and its limit lines.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {

    public void addLimitLine(LimitLine limitLine) {
    }

    public void setAxisMinValue(float min) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawLabels(boolean enabled) {
    }

    public void setLabelCount(int count, boolean force) {
    }

    public void setTextColor(int color) {
    }

    public void setTextSize(float size) {
    }
}
