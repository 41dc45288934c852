// Stand-in for MPAndroidChart 3.x's IBarDataSet: what BarChart reads from a bar data set (text sizes in dp).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public interface IBarDataSet {
    int getEntryCount();
    BarEntry getEntryForIndex(int i);
    int getColor();
    int getHighLightColor();
    int getHighLightAlpha();
    boolean isDrawValuesEnabled();
    ValueFormatter getValueFormatter();
    int getValueTextColor();
    float getValueTextSize();
}
