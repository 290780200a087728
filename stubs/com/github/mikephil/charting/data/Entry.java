// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting): one value of a data set at an x index.
package com.github.mikephil.charting.data;

public class Entry {

    public Entry(float val, int xIndex) {
    }
}
