// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting): the part of a chart that can be switched off.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }
}
