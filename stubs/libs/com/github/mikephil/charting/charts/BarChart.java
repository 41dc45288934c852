// Stand-in for MPAndroidChart 3.x's BarChart: draws one bar per entry (slot per x step), value labels above,
// x labels below, the highlighted bar in its highlight colour; a tap selects the bar under it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * A plain View here; the library's BarChart is a ViewGroup.
 */
public class BarChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    /**
     * Neither Y axis is ever drawn here, nor are the legend and description; the library draws all
     * of them unless they are disabled.
     */
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private float offL, offT, offR, offB, downX, downY;
    private boolean touchEnabled = true, dragEnabled = true, scaleEnabled = true, pinchZoom;
    private String noDataText = "No chart data available.";
    private BarData data;
    private Highlight highlight;
    private OnChartValueSelectedListener listener;

    public BarChart(Context context) { this(context, null); }
    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
    }

    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public void setExtraOffsets(float l, float t, float r, float b) { offL = l; offT = t; offR = r; offB = b; invalidate(); }
    public void setTouchEnabled(boolean b) { touchEnabled = b; }
    public void setNoDataText(String s) { noDataText = s; invalidate(); }
    public boolean isDragEnabled() { return dragEnabled; }
    /**
     * Drag, scale and pinch-zoom flags are only stored; no gesture here pans or zooms, unlike the
     * library.
     */
    public void setDragEnabled(boolean b) { dragEnabled = b; }
    public void setScaleEnabled(boolean b) { scaleEnabled = b; }
    public void setPinchZoom(boolean b) { pinchZoom = b; }
    public BarData getData() { return data; }
    public void setData(BarData d) { data = d; highlight = null; invalidate(); }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { listener = l; }
    // Bars are drawn at full height straight away; the animation is left out.
    public void animateY(int durationMillis) { invalidate(); }

    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        BarEntry e = data != null && dataSetIndex >= 0 && dataSetIndex < data.getDataSets().size()
                ? find(data.getDataSets().get(dataSetIndex), x) : null;
        select(e, dataSetIndex, callListener);
    }

    private void select(BarEntry e, int set, boolean callListener) {
        highlight = e == null ? null : new Highlight(e.getX(), set);
        invalidate();
        if (callListener && listener != null) {
            if (e != null) listener.onValueSelected(e, highlight); else listener.onNothingSelected();
        }
    }

    private static BarEntry find(IBarDataSet s, float x) {
        for (int i = 0; i < s.getEntryCount(); i++) if (Math.abs(s.getEntryForIndex(i).getX() - x) < 1e-3f) return s.getEntryForIndex(i);
        return null;
    }

    private boolean empty() {
        if (data == null) return true;
        for (IBarDataSet s : data.getDataSets()) if (s.getEntryCount() > 0) return false;
        return true;
    }

    /** {xMin, xMax, yMax} over all entries. */
    private float[] range() {
        float[] r = {Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        for (IBarDataSet s : data.getDataSets())
            for (int i = 0; i < s.getEntryCount(); i++) {
                BarEntry e = s.getEntryForIndex(i);
                r[0] = Math.min(r[0], e.getX()); r[1] = Math.max(r[1], e.getX()); r[2] = Math.max(r[2], e.getY());
            }
        return r;
    }

    private RectF content() {
        float top = 0;
        for (IBarDataSet s : data.getDataSets()) if (s.isDrawValuesEnabled()) top = Math.max(top, (s.getValueTextSize() + 4) * dp);
        float bottom = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? (xAxis.getTextSize() + xAxis.getYOffset()) * dp : 0;
        return new RectF(offL * dp, offT * dp + top, getWidth() - offR * dp, getHeight() - offB * dp - bottom);
    }

    @Override protected void onDraw(Canvas canvas) {
        paint.setTextAlign(Paint.Align.CENTER);
        if (empty()) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(12 * dp);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        RectF c = content();
        float[] r = range();
        int slots = Math.round(r[1] - r[0]) + 1;
        float slot = c.width() / slots, half = data.getBarWidth() * slot / 2;
        // The top of the scale is the largest y with no headroom added, unlike the library's Y
        // axis, which leaves space above the tallest bar.
        float min = axisLeft.getAxisMinimum(), span = r[2] > min ? r[2] - min : 1;
        for (int si = 0; si < data.getDataSets().size(); si++) {
            IBarDataSet s = data.getDataSets().get(si);
            for (int i = 0; i < s.getEntryCount(); i++) {
                BarEntry e = s.getEntryForIndex(i);
                float cx = c.left + (e.getX() - r[0] + 0.5f) * slot;
                float top = c.bottom - Math.max(0, e.getY() - min) / span * c.height();
                paint.setColor(s.getColor());
                canvas.drawRect(cx - half, top, cx + half, c.bottom, paint);
                if (highlight != null && highlight.getDataSetIndex() == si && Math.abs(highlight.getX() - e.getX()) < 1e-3f) {
                    paint.setColor(s.getHighLightColor());
                    paint.setAlpha(s.getHighLightAlpha());
                    canvas.drawRect(cx - half, top, cx + half, c.bottom, paint);
                }
                if (s.isDrawValuesEnabled()) {
                    paint.setColor(s.getValueTextColor());
                    paint.setTextSize(s.getValueTextSize() * dp);
                    canvas.drawText(s.getValueFormatter().getFormattedValue(e.getY()), cx, top - 4 * dp, paint);
                }
            }
        }
        if (!xAxis.isEnabled()) return;
        paint.setColor(xAxis.getAxisLineColor());
        paint.setStrokeWidth(dp);
        canvas.drawLine(c.left, c.bottom, c.right, c.bottom, paint);
        if (!xAxis.isDrawLabelsEnabled()) return;
        paint.setColor(xAxis.getTextColor());
        paint.setTextSize(xAxis.getTextSize() * dp);
        for (int i = 0; i < slots; i++)
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(r[0] + i), c.left + (i + 0.5f) * slot,
                    c.bottom + (xAxis.getYOffset() + xAxis.getTextSize()) * dp, paint);
    }

    @Override public boolean onTouchEvent(MotionEvent ev) {
        if (!touchEnabled) return super.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) { downX = ev.getX(); downY = ev.getY(); }
        else if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.hypot(ev.getX() - downX, ev.getY() - downY) < 10 * dp) {
            BarEntry hit = null;
            int set = 0;
            if (!empty()) {
                RectF c = content();
                float[] r = range();
                float slot = c.width() / (Math.round(r[1] - r[0]) + 1);
                if (ev.getX() >= c.left && ev.getX() < c.right)
                    for (int si = 0; hit == null && si < data.getDataSets().size(); si++) {
                        // Only an entry whose x is exactly the tapped slot's x is selected. A tap
                        // outside the content area clears the selection. Tapping the highlighted
                        // bar again keeps it selected. The library instead picks the closest entry
                        // and clears a repeated highlight.
                        hit = find(data.getDataSets().get(si), r[0] + (int) ((ev.getX() - c.left) / slot));
                        set = si;
                    }
            }
            select(hit, set, true);
            performClick();
        }
        return true;
    }
}
