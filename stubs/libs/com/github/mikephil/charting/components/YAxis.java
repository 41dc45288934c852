// Stand-in for MPAndroidChart 3.x's YAxis: enabled flag and the minimum the bars grow from.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {
    private float axisMinimum = 0f;
    public float getAxisMinimum() { return axisMinimum; }
    public void setAxisMinimum(float min) { axisMinimum = min; }
}
