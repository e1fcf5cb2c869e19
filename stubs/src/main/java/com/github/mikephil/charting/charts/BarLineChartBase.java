// Stand-in for MPAndroidChart (charts.BarLineChartBase), which no registry here serves (JitPack only). Written
// from the app's calls: it keeps what it is given.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ChartSelection;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A chart with an x axis and two y axes. Draws plainly: grid and labels, bars (stacked and grouped),
 * lines, candles, values, the legend and the marker at the selected value. A tap selects the
 * nearest value; with a visible x range set, a horizontal drag scrolls.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final XAxis xAxis = new XAxis();
    protected final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected boolean drawGridBackground;
    protected int gridBackgroundColor = Color.rgb(240, 240, 240);
    protected boolean drawBorders;
    protected int borderColor = Color.BLACK;
    protected boolean pinchZoom, doubleTapToZoom = true, dragEnabled = true, scaleEnabled = true;
    protected boolean drawBarShadow, drawValueAboveBar = true, highlightFullBar;
    protected int maxVisibleCount = 100;
    protected float visibleRange = -1f;
    protected float viewStartX = Float.NaN;
    private final RectF content = new RectF();
    private float downX, downViewX;
    private boolean dragging;

    public BarLineChartBase(Context context) { super(context); }
    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }
    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public YAxis getAxis(YAxis.AxisDependency d) { return d == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft; }
    public void setDrawGridBackground(boolean draw) { drawGridBackground = draw; }
    public void setGridBackgroundColor(int color) { gridBackgroundColor = color; }
    public void setDrawBorders(boolean draw) { drawBorders = draw; }
    public void setBorderColor(int color) { borderColor = color; }
    /**
     * setPinchZoom, setDoubleTapToZoomEnabled and setScaleEnabled only store their flags, and no
     * gesture zooms in this stub; MPAndroidChart zooms on pinch and double tap when these are
     * enabled.
     */
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { doubleTapToZoom = enabled; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }
    public void setDrawBarShadow(boolean draw) { drawBarShadow = draw; }
    public void setDrawValueAboveBar(boolean above) { drawValueAboveBar = above; }
    public void setHighlightFullBarEnabled(boolean enabled) { highlightFullBar = enabled; }
    /** Values are drawn only while the chart holds at most this many entries. */
    public void setMaxVisibleValueCount(int count) { maxVisibleCount = count; }
    public boolean isHighlightFullBarEnabled() { return highlightFullBar; }

    /** Shows at most this x range at once (the rest is reached by dragging). */
    public void setVisibleXRange(float minRange, float maxRange) { visibleRange = Math.max(minRange, maxRange); invalidate(); }
    /**
     * Here the range is a fixed window width that dragging scrolls through, and setVisibleXRange
     * keeps the larger bound as that width; in MPAndroidChart both only limit how far the user may
     * zoom.
     */
    public void setVisibleXRangeMaximum(float range) { visibleRange = range; invalidate(); }
    /** Scrolls so that the given x is at the left edge of the view. */
    public void moveViewToX(float x) { viewStartX = x; invalidate(); }
    public void fitScreen() { visibleRange = -1f; viewStartX = Float.NaN; invalidate(); }

    // ---- ranges ----
    protected float xMin() {
        if (xAxis.isAxisMinCustom()) return xAxis.getAxisMinimum();
        return mData.getXMin() - (hasBars() ? 0.5f : 0f);
    }

    protected float xMax() {
        if (xAxis.isAxisMaxCustom()) return xAxis.getAxisMaximum();
        return mData.getXMax() + (hasBars() ? 0.5f : 0f);
    }

    protected boolean hasBars() {
        for (IDataSet<? extends Entry> s : sets()) if (s instanceof IBarDataSet) return true;
        return false;
    }

    protected float barWidth() {
        BarData b = mData instanceof BarData ? (BarData) mData : mData instanceof CombinedData ? ((CombinedData) mData).getBarData() : null;
        return b == null ? 0.85f : b.getBarWidth();
    }

    protected float[] yRange(YAxis axis) {
        float lo = Float.MAX_VALUE, hi = -Float.MAX_VALUE;
        for (IDataSet<? extends Entry> s : sets()) {
            if (s.getAxisDependency() != axis.getAxisDependency() || s.getEntryCount() == 0) continue;
            lo = Math.min(lo, s.getYMin());
            hi = Math.max(hi, s.getYMax());
        }
        if (lo == Float.MAX_VALUE) { lo = 0; hi = 1; }
        if (hasBars()) { lo = Math.min(lo, 0); hi = Math.max(hi, 0); }
        float span = hi - lo == 0 ? Math.max(1, Math.abs(hi)) : hi - lo;
        float min = axis.isAxisMinCustom() ? axis.getAxisMinimum() : lo;
        // Only spaceTop pads the automatic range; MPAndroidChart also lowers an automatic minimum
        // by the axis's bottom space percentage.
        float max = axis.isAxisMaxCustom() ? axis.getAxisMaximum() : hi + span * axis.getSpaceTop() / 100f;
        if (max <= min) max = min + 1;
        return new float[]{min, max};
    }

    protected float[] viewX() {
        float min = xMin(), max = xMax();
        if (visibleRange > 0 && visibleRange < max - min) {
            float start = Float.isNaN(viewStartX) ? max - visibleRange : viewStartX;
            start = Math.max(min, Math.min(max - visibleRange, start));
            return new float[]{start, start + visibleRange};
        }
        return new float[]{min, max};
    }

    private float px(float x, float[] vx) { return content.left + (x - vx[0]) / (vx[1] - vx[0]) * content.width(); }
    private float py(float y, float[] yr) { return content.bottom - (y - yr[0]) / (yr[1] - yr[0]) * content.height(); }

    // ---- drawing ----
    @Override
    protected void drawChart(Canvas canvas) {
        float label = dp(Math.max(xAxis.getTextSize(), axisLeft.getTextSize()));
        List<String> legendLabels = new ArrayList<>();
        List<Integer> legendColors = new ArrayList<>();
        for (IDataSet<? extends Entry> s : sets()) if (s.getLabel() != null && !s.getLabel().isEmpty()) { legendLabels.add(s.getLabel()); legendColors.add(s.getColor()); }
        float legendH = legend.isEnabled() && !legendLabels.isEmpty() ? dp(legend.getTextSize()) * 1.8f : 0;
        content.set(getPaddingLeft() + (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled() ? label * 3.5f : dp(8)),
                getPaddingTop() + label,
                getWidth() - getPaddingRight() - (axisRight.isEnabled() && axisRight.isDrawLabelsEnabled() ? label * 3.5f : dp(8)),
                getHeight() - getPaddingBottom() - (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? label * 2f : dp(4)) - legendH - dp(extraBottomOffset));
        if (content.width() <= 0 || content.height() <= 0) return;
        viewPortHandler.setChartDimens(content.left, content.top, content.right, content.bottom);
        if (drawGridBackground) { paint.setStyle(Paint.Style.FILL); paint.setColor(gridBackgroundColor); canvas.drawRect(content, paint); }
        float[] vx = viewX();
        float[] left = yRange(axisLeft), right = yRange(axisRight);
        drawYAxis(canvas, axisLeft, left, true);
        drawYAxis(canvas, axisRight, right, false);
        drawXAxis(canvas, vx);
        canvas.save();
        canvas.clipRect(content.left, content.top - label, content.right, content.bottom);
        float phaseY = phaseY(), phaseX = phaseX();
        int index = 0;
        for (IDataSet<? extends Entry> s : sets()) {
            float[] yr = s.getAxisDependency() == YAxis.AxisDependency.RIGHT ? right : left;
            if (s instanceof IBarDataSet) drawBars(canvas, (IBarDataSet) s, index, vx, yr, phaseX, phaseY);
            else if (s instanceof CandleDataSet) drawCandles(canvas, (CandleDataSet) s, vx, yr, phaseX, phaseY);
            index++;
        }
        index = 0;
        for (IDataSet<? extends Entry> s : sets()) {
            float[] yr = s.getAxisDependency() == YAxis.AxisDependency.RIGHT ? right : left;
            if (s instanceof LineDataSet) drawLine(canvas, (LineDataSet) s, index, vx, yr, phaseX, phaseY);
            index++;
        }
        canvas.restore();
        if (drawBorders) { paint.setStyle(Paint.Style.STROKE); paint.setStrokeWidth(dp(1)); paint.setColor(borderColor); canvas.drawRect(content, paint); }
        if (highlightedEntry != null && marker != null && highlighted != null) {
            IDataSet<? extends Entry> s = mData.getDataSetByIndex(highlighted.getDataSetIndex());
            float[] yr = s != null && s.getAxisDependency() == YAxis.AxisDependency.RIGHT ? right : left;
            float x = px(highlightedEntry.getX(), vx), y = py(highlightedEntry.getY() * phaseY, yr);
            if (x >= content.left && x <= content.right) marker.draw(canvas, x, y);
        }
        // The legend always sits at the bottom left; MPAndroidChart places it by the legend's
        // alignment and orientation.
        drawLegend(canvas, legendLabels, legendColors, getHeight() - getPaddingBottom() - legendH + dp(2), false);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] yr, boolean leftSide) {
        if (!axis.isEnabled()) return;
        // Labels fall at n evenly spaced values from min to max; MPAndroidChart rounds the
        // interval to a readable step unless the label count is forced.
        int n = Math.max(2, axis.getLabelCount());
        textPaint.setTextSize(dp(axis.getTextSize()));
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
        paint.setStrokeWidth(dp(0.7f));
        for (int i = 0; i < n; i++) {
            float v = yr[0] + (yr[1] - yr[0]) * i / (n - 1);
            float y = py(v, yr);
            // Grid lines are always light gray and the axis line gray; MPAndroidChart uses the
            // axis's own grid and axis-line colors and widths.
            if (axis.isDrawGridLinesEnabled()) { paint.setColor(Color.LTGRAY); canvas.drawLine(content.left, y, content.right, y, paint); }
            if (axis.isDrawLabelsEnabled()) canvas.drawText(axis.getFormattedLabel(v), leftSide ? content.left - dp(4) : content.right + dp(4), y + textPaint.getTextSize() / 3f, textPaint);
        }
        if (axis.isDrawZeroLineEnabled() && yr[0] < 0 && yr[1] > 0) { paint.setColor(Color.GRAY); float y = py(0, yr); canvas.drawLine(content.left, y, content.right, y, paint); }
        if (axis.isDrawAxisLineEnabled()) { paint.setColor(Color.GRAY); float x = leftSide ? content.left : content.right; canvas.drawLine(x, content.top, x, content.bottom, paint); }
    }

    private void drawXAxis(Canvas canvas, float[] vx) {
        if (!xAxis.isEnabled()) return;
        textPaint.setTextSize(dp(xAxis.getTextSize()));
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(dp(0.7f));
        float step = Math.max(xAxis.getGranularity(), 1e-3f);
        float widthPerStep = content.width() / ((vx[1] - vx[0]) / step);
        while (widthPerStep < dp(24) && step < 1e6f) { step *= 2; widthPerStep *= 2; }
        // Centered labels sit in the middle of each interval and are named by its start, as the library does.
        float shift = xAxis.isCenterAxisLabelsEnabled() ? step / 2f : 0f;
        boolean top = xAxis.getPosition() == XAxis.XAxisPosition.TOP || xAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE;
        for (float v = (float) Math.ceil((vx[0] - shift) / step) * step + shift; v <= vx[1] + 1e-4f; v += step) {
            float x = px(v, vx);
            if (x < content.left - 1 || x > content.right + 1) continue;
            if (xAxis.isDrawGridLinesEnabled()) { paint.setColor(Color.LTGRAY); canvas.drawLine(x, content.top, x, content.bottom, paint); }
            if (xAxis.isDrawLabelsEnabled()) canvas.drawText(xAxis.getFormattedLabel(v - shift), x, top ? content.top - dp(3) : content.bottom + textPaint.getTextSize() * 1.2f, textPaint);
        }
        if (xAxis.isDrawAxisLineEnabled()) { paint.setColor(Color.GRAY); float y = top ? content.top : content.bottom; canvas.drawLine(content.left, y, content.right, y, paint); }
    }

    private void drawValue(Canvas canvas, IDataSet<? extends Entry> s, Entry e, int setIndex, float value, float x, float y) {
        // The limit is checked against all entries; MPAndroidChart scales it by the horizontal
        // zoom.
        if (!s.isDrawValuesEnabled() || mData.getEntryCount() > maxVisibleCount) return;
        IValueFormatter f = s.getValueFormatter();
        String text;
        try {
            text = f != null ? f.getFormattedValue(value, e, setIndex, viewPortHandler) : String.format(Locale.US, "%.1f", value);
        } catch (RuntimeException ex) {
            text = "";
        }
        if (text == null || text.isEmpty()) return;
        textPaint.setTextSize(dp(s.getValueTextSize()));
        textPaint.setColor(s.getValueTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, y, textPaint);
    }

    private void drawBars(Canvas canvas, IBarDataSet s, int setIndex, float[] vx, float[] yr, float phaseX, float phaseY) {
        float half = barWidth() / 2f;
        int count = (int) Math.ceil(s.getEntryCount() * phaseX);
        for (int i = 0; i < count; i++) {
            BarEntry e = s.getEntryForIndex(i);
            float l = px(e.getX() - half, vx), r = px(e.getX() + half, vx);
            if (r < content.left || l > content.right) continue;
            if (drawBarShadow) { paint.setStyle(Paint.Style.FILL); paint.setColor(Color.argb(30, 0, 0, 0)); canvas.drawRect(l, content.top, r, content.bottom, paint); }
            paint.setStyle(Paint.Style.FILL);
            float[] vals = e.isStacked() ? e.getYVals() : new float[]{e.getY()};
            float pos = 0, neg = 0;
            for (int k = 0; k < vals.length; k++) {
                float v = vals[k] * phaseY;
                float from = v >= 0 ? pos : neg, to = from + v;
                if (v >= 0) pos = to; else neg = to;
                paint.setColor(s.getColor(e.isStacked() ? k : i));
                canvas.drawRect(l, Math.min(py(from, yr), py(to, yr)), r, Math.max(py(from, yr), py(to, yr)), paint);
            }
            boolean selected = ChartSelection.selectedX >= 0 && (int) Math.floor(e.getX()) == (int) ChartSelection.selectedX
                    || highlightedEntry == e;
            // The selected bar gets a dark gray outline around its whole stack; MPAndroidChart
            // fills the highlighted bar with the set's highlight color at its highlight alpha.
            if (selected) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(1.5f));
                paint.setColor(Color.DKGRAY);
                canvas.drawRect(l, py(pos, yr), r, py(neg, yr), paint);
            }
            float top = py(e.getY() >= 0 ? pos : neg, yr);
            drawValue(canvas, s, e, setIndex, e.getY(), (l + r) / 2f, drawValueAboveBar ? top - dp(3) : top + dp(12));
        }
    }

    private void drawCandles(Canvas canvas, CandleDataSet s, float[] vx, float[] yr, float phaseX, float phaseY) {
        float half = barWidth() / 2f * 0.8f;
        int count = (int) Math.ceil(s.getEntryCount() * phaseX);
        for (int i = 0; i < count; i++) {
            CandleEntry e = s.getEntryForIndex(i);
            float x = px(e.getX(), vx);
            boolean up = e.getClose() >= e.getOpen();
            // Equal open and close count as rising, and the shadow takes that color;
            // MPAndroidChart uses the neutral color for them and the shadow color unless
            // shadowColorSameAsCandle is set.
            paint.setColor(up ? s.getIncreasingColor() : s.getDecreasingColor());
            paint.setStrokeWidth(dp(s.getShadowWidth()));
            canvas.drawLine(x, py(e.getHigh() * phaseY, yr), x, py(e.getLow() * phaseY, yr), paint);
            paint.setStyle(up ? s.getIncreasingPaintStyle() : s.getDecreasingPaintStyle());
            paint.setStrokeWidth(dp(1));
            float t = py(Math.max(e.getOpen(), e.getClose()) * phaseY, yr), b = py(Math.min(e.getOpen(), e.getClose()) * phaseY, yr);
            canvas.drawRect(px(e.getX() - half, vx), t, px(e.getX() + half, vx), Math.max(b, t + 1), paint);
            drawValue(canvas, s, e, 0, e.getHigh(), x, py(e.getHigh() * phaseY, yr) - dp(3));
        }
    }

    private void drawLine(Canvas canvas, LineDataSet s, int setIndex, float[] vx, float[] yr, float phaseX, float phaseY) {
        int count = (int) Math.ceil(s.getEntryCount() * phaseX);
        if (count == 0) return;
        Path path = new Path();
        // Every mode but STEPPED is drawn as straight segments; MPAndroidChart draws CUBIC_BEZIER
        // and HORIZONTAL_BEZIER as smooth curves.
        for (int i = 0; i < count; i++) {
            Entry e = s.getEntryForIndex(i);
            float x = px(e.getX(), vx), y = py(e.getY() * phaseY, yr);
            if (i == 0) path.moveTo(x, y);
            else if (s.getMode() == LineDataSet.Mode.STEPPED) { Entry p = s.getEntryForIndex(i - 1); path.lineTo(x, py(p.getY() * phaseY, yr)); path.lineTo(x, y); }
            else path.lineTo(x, y);
        }
        if (s.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(px(s.getEntryForIndex(count - 1).getX(), vx), content.bottom);
            fill.lineTo(px(s.getEntryForIndex(0).getX(), vx), content.bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(s.getFillColor());
            // The fill alpha is fixed at 85; MPAndroidChart uses the set's fill alpha, which
            // defaults to 85.
            paint.setAlpha(85);
            canvas.drawPath(fill, paint);
            paint.setAlpha(255);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(s.getLineWidth()));
        paint.setColor(s.getColor());
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            Entry e = s.getEntryForIndex(i);
            float x = px(e.getX(), vx), y = py(e.getY() * phaseY, yr);
            if (s.isDrawCirclesEnabled()) {
                paint.setColor(s.getCircleColor());
                // Circles are solid; MPAndroidChart by default also draws a hole inside each.
                canvas.drawCircle(x, y, dp(s.getCircleRadius()), paint);
            }
            drawValue(canvas, s, e, setIndex, e.getY(), x, y - dp(5));
        }
    }

    // ---- touch ----
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!touchEnabled || !hasData()) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downViewX = viewX()[0];
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) dragging = true;
                if (dragging && dragEnabled && visibleRange > 0) {
                    float[] vx = viewX();
                    viewStartX = downViewX - dx / content.width() * (vx[1] - vx[0]);
                    invalidate();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                // Each tap selects the nearest value again; MPAndroidChart clears the highlight
                // when the tapped value is already highlighted.
                if (!dragging) { performClick(); select(nearest(ev.getX())); }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean performClick() { return super.performClick(); }

    /** The highlight of the entry nearest in x to the touched point (null if nothing is near). */
    protected Highlight nearest(float touchX) {
        float[] vx = viewX();
        float x = vx[0] + (touchX - content.left) / content.width() * (vx[1] - vx[0]);
        Highlight best = null;
        float bestDist = Float.MAX_VALUE;
        List<? extends IDataSet<? extends Entry>> all = mData.getDataSets();
        for (int i = 0; i < all.size(); i++) {
            IDataSet<? extends Entry> s = all.get(i);
            if (s == null || !s.isVisible()) continue;
            for (Entry e : s.getValues()) {
                float d = Math.abs(e.getX() - x);
                if (d < bestDist) { bestDist = d; best = new Highlight(e.getX(), e.getY(), i); }
            }
        }
        // Only x distance in chart units decides, cut off at half a unit or the bar width;
        // MPAndroidChart measures on screen against its maximum highlight distance.
        return bestDist <= Math.max(0.5f, barWidth()) ? best : null;
    }
}
