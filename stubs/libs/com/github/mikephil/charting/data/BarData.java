// Stand-in for MPAndroidChart 3.x's BarData: the data sets of a BarChart and the bar width (fraction of one x step).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.util.List;

public class BarData {
    private final List<IBarDataSet> dataSets;
    private float barWidth = 0.85f;
    public BarData(List<IBarDataSet> dataSets) { this.dataSets = dataSets; }
    public List<IBarDataSet> getDataSets() { return dataSets; }
    public float getBarWidth() { return barWidth; }
    public void setBarWidth(float w) { barWidth = w; }
}
