// Stand-in for MPAndroidChart 3.x's BarDataSet: bar entries plus their colours and value-label style.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.util.List;

public class BarDataSet implements IBarDataSet {
    private final List<BarEntry> entries;
    private int color = Color.rgb(140, 234, 255), highLightColor = Color.BLACK, highLightAlpha = 120, valueTextColor = Color.BLACK;
    private float valueTextSize = 10f;
    private boolean drawValues = true;
    private ValueFormatter valueFormatter = new ValueFormatter() {};

    /**
     * The label is dropped here. MPAndroidChart's BarDataSet keeps it as the data set's label,
     * which its legend shows.
     */
    public BarDataSet(List<BarEntry> entries, String label) { this.entries = entries; }
    @Override public int getEntryCount() { return entries.size(); }
    @Override public BarEntry getEntryForIndex(int i) { return entries.get(i); }
    @Override public int getValueTextColor() { return valueTextColor; }
    public void setValueTextColor(int c) { valueTextColor = c; }
    @Override public float getValueTextSize() { return valueTextSize; }
    public void setValueTextSize(float dp) { valueTextSize = dp; }
    @Override public boolean isDrawValuesEnabled() { return drawValues; }
    public void setDrawValues(boolean b) { drawValues = b; }
    @Override public int getColor() { return color; }
    public void setColor(int c) { color = c; }
    @Override public int getHighLightColor() { return highLightColor; }
    public void setHighLightColor(int c) { highLightColor = c; }
    @Override public int getHighLightAlpha() { return highLightAlpha; }
    public void setHighLightAlpha(int a) { highLightAlpha = a; }
    @Override public ValueFormatter getValueFormatter() { return valueFormatter; }
    public void setValueFormatter(ValueFormatter f) { valueFormatter = f; }
}
