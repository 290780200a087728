// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting): the x axis settings of a chart.
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {
}
