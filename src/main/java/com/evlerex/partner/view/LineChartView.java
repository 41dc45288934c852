/*
 * Custom view that draws a simple line chart. X labels sit evenly spaced under a bottom axis, and
 * y values are plotted as joined points with their values printed above. Data and the scale
 * maximum come through setters, and each setter triggers a redraw.
 */
package com.evlerex.partner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class LineChartView extends View {
    /**
     * Labels are drawn with String.valueOf, so any object type can serve as a label.
     */
    private ArrayList<Object> xItems = new ArrayList<>();
    private ArrayList<Float> yItems = new ArrayList<>();
    /**
     * The value drawn at the top edge. It starts at 0, which keeps every point on the axis until
     * it is set.
     */
    private float maxY;
    /**
     * Multiplier from dp to pixels for every size below.
     */
    private final float density;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        linePaint.setColor(0xFFF94D40);
        linePaint.setStrokeWidth(2 * density);
        textPaint.setColor(0xFF666666);
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The list is kept by reference, not copied, so later changes to it appear on the next redraw.
     */
    public void setXItem(ArrayList<Object> items) {
        xItems = items;
        invalidate();
    }

    public void setYItem(ArrayList<Float> items) {
        yItems = items;
        invalidate();
    }

    public void setMaxYValue(float max) {
        maxY = max;
        invalidate();
    }

    // Point i sits above x label i; y is scaled so maxY reaches the top and 0 lies on the axis.
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = xItems.size();
        // Without x labels nothing is drawn, even if y values are set.
        if (n == 0) return;
        float textSize = textPaint.getTextSize();
        // Leaves 20dp on each side so the first and last labels, which are centred on their
        // points, are not cut off.
        float left = getPaddingLeft() + 20 * density;
        float right = getWidth() - getPaddingRight() - 20 * density;
        // top leaves room for a value label above the highest point. axis leaves room for the x
        // labels below it.
        float top = getPaddingTop() + textSize + 10 * density;
        float axis = getHeight() - getPaddingBottom() - textSize - 10 * density;
        // Example: width 500 px, no padding, density 1 and 5 labels give left 20 and right 480, so
        // step is (480 - 20) / 4 = 115 and the points fall at x = 20, 135, 250, 365, 480.
        float step = n > 1 ? (right - left) / (n - 1) : 0;
        float[] xs = new float[n];
        // The axis uses the grey text paint, so it is drawn as a thin grey line rather than in the
        // red of the data line.
        canvas.drawLine(left, axis, right, axis, textPaint);
        for (int i = 0; i < n; i++) {
            // A single label is centred between the margins.
            xs[i] = n > 1 ? left + i * step : (left + right) / 2;
            canvas.drawText(String.valueOf(xItems.get(i)), xs[i], getHeight() - getPaddingBottom() - 4 * density, textPaint);
        }
        // Points are drawn only where both lists have an entry. Extra y values are skipped, and
        // extra labels get no point.
        int m = Math.min(n, yItems.size());
        float[] ys = new float[m];
        for (int i = 0; i < m; i++) {
            // Example: axis 300, top 40, maxY 100 and value 25 give 300 - 260 * 25 / 100 = 235. A
            // maxY of 0 or less puts every point on the axis, and a value above maxY is drawn
            // above top.
            ys[i] = maxY > 0 ? axis - (axis - top) * yItems.get(i) / maxY : axis;
            if (i > 0) canvas.drawLine(xs[i - 1], ys[i - 1], xs[i], ys[i], linePaint);
        }
        // A second pass draws dots and value text after every segment, so they sit on top of the
        // lines.
        for (int i = 0; i < m; i++) {
            canvas.drawCircle(xs[i], ys[i], 3 * density, linePaint);
            canvas.drawText(String.valueOf(yItems.get(i)), xs[i], ys[i] - 6 * density, textPaint);
        }
    }
}
