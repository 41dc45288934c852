// Stand-in for MPAndroidChart 3.x's IndexAxisValueFormatter (the app overrides getFormattedValue itself).
package com.github.mikephil.charting.formatter;

public class IndexAxisValueFormatter extends ValueFormatter {
    public IndexAxisValueFormatter() {}
}
