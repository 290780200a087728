// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting): a horizontal line at a value, such as an average.
package com.github.mikephil.charting.components;

public class LimitLine {

    private final float limit;
    private final String label;
    private int lineColor;
    private float lineWidth = 2f;
    private float[] dash;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public float getLimit() {
        return limit;
    }

    public String getLabel() {
        return label;
    }

    public void setLineColor(int color) {
        this.lineColor = color;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /** Dash and gap lengths, and the phase where the pattern starts. */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        this.dash = new float[]{lineLength, spaceLength, phase};
    }

    public boolean isDashedLineEnabled() {
        return dash != null;
    }
}
