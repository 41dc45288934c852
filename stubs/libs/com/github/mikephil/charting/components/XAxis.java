// Stand-in for MPAndroidChart 3.x's XAxis: the label and axis-line settings BarChart draws with (sizes and offsets in dp).
package com.github.mikephil.charting.components;

import android.graphics.Color;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class XAxis extends ComponentBase {
    public enum XAxisPosition { TOP, BOTTOM }
    private XAxisPosition position = XAxisPosition.TOP;
    private boolean drawLabels = true;
    private int axisLineColor = Color.GRAY, textColor = Color.BLACK;
    private float textSize = 10f, yOffset = 5f;
    private ValueFormatter valueFormatter = new ValueFormatter() {};

    public XAxisPosition getPosition() { return position; }
    public void setPosition(XAxisPosition p) { position = p; }
    // Grid lines are not drawn and every slot gets its label.
    public void setDrawGridLines(boolean b) {}
    public void setLabelCount(int n) {}
    public float getTextSize() { return textSize; }
    /**
     * Stores the size as given in dp, with no limits. MPAndroidChart clamps it to 6–24 dp and
     * keeps it in pixels, which its getTextSize then returns.
     */
    public void setTextSize(float dp) { textSize = dp; }
    public int getAxisLineColor() { return axisLineColor; }
    public void setAxisLineColor(int c) { axisLineColor = c; }
    public void setDrawLabels(boolean b) { drawLabels = b; }
    public boolean isDrawLabelsEnabled() { return drawLabels; }
    public ValueFormatter getValueFormatter() { return valueFormatter; }
    public void setValueFormatter(ValueFormatter f) { valueFormatter = f; }
    public float getYOffset() { return yOffset; }
    public void setYOffset(float dp) { yOffset = dp; }
    public int getTextColor() { return textColor; }
    public void setTextColor(int c) { textColor = c; }
}
