// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting): a horizontal line at a value, such as an average.
package com.github.mikephil.charting.components;

public class LimitLine {

    public LimitLine(float limit, String label) {
    }

    public void setLineColor(int color) {
    }

    public void setLineWidth(float width) {
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
    }
}
