// Stand-in for MPAndroidChart (charts.PieChart), which no registry here serves (JitPack only). Written
// from the app's calls: it keeps what it is given.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** A pie of its one data set: slices in the set's colours, values inside or outside, a legend. */
public class PieChart extends Chart<PieData> {
    private boolean drawHole = true;
    private float holeRadius = 50f;
    private int holeColor = Color.WHITE;
    private CharSequence centerText = "";
    private float centerTextSize = 12f;
    private int centerTextColor = Color.BLACK;
    private float transparentCircleRadius = 55f;
    private boolean usePercentValues;
    private boolean drawEntryLabels = true;
    private int entryLabelColor = Color.WHITE;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private final RectF oval = new RectF();

    public PieChart(Context context) { super(context); }
    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public PieChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }
    public void setHoleRadius(float percent) { holeRadius = percent; }
    public void setHoleColor(int color) { holeColor = color; }
    public void setCenterText(CharSequence text) { centerText = text == null ? "" : text; }
    public void setCenterTextSize(float sp) { centerTextSize = sp; }
    public void setCenterTextColor(int color) { centerTextColor = color; }
    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }
    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }
    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }
    public void setEntryLabelColor(int color) { entryLabelColor = color; }
    public void setRotationAngle(float angle) { rotationAngle = angle; }
    /**
     * The flag is only stored: no touch turns the pie in this stub, while MPAndroidChart's
     * PieChart rotates under a drag when rotation is enabled, as it is by default.
     */
    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        if (set == null) return;
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            String l = set.getEntryForIndex(i).getLabel();
            labels.add(l == null ? "" : l);
            colors.add(set.getColor(i));
        }
        float legendH = legend.isEnabled() ? dp(legend.getTextSize()) * 1.8f : 0;
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float margin = outside ? dp(36) : dp(8);
        float size = Math.min(getWidth(), getHeight() - legendH) - 2 * margin;
        if (size <= 0) return;
        float cx = getWidth() / 2f, cy = (getHeight() - legendH) / 2f, r = size / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        float sum = mData.getYValueSum();
        float sweepAll = 360f * phaseY();
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount() && sum > 0; i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getValue()) / sum * sweepAll;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            double mid = Math.toRadians(angle + sweep / 2f);
            float valueR = outside ? r + dp(14) : (drawHole ? r * (1 + holeRadius / 100f) / 2f : r * 0.65f);
            float tx = cx + (float) Math.cos(mid) * valueR, ty = cy + (float) Math.sin(mid) * valueR;
            if (outside) {
                paint.setStrokeWidth(dp(1));
                paint.setColor(set.getColor(i));
                float p1 = r * set.getValueLinePart1OffsetPercentage() / 100f;
                canvas.drawLine(cx + (float) Math.cos(mid) * p1, cy + (float) Math.sin(mid) * p1, tx, ty, paint);
            }
            if (set.isDrawValuesEnabled() && sweep > 0) {
                float value = usePercentValues ? e.getValue() / sum * 100f : e.getValue();
                IValueFormatter f = set.getValueFormatter();
                String text = f != null ? f.getFormattedValue(value, e, 0, viewPortHandler) : String.format(Locale.US, usePercentValues ? "%.1f %%" : "%.1f", value);
                textPaint.setTextSize(dp(set.getValueTextSize()));
                textPaint.setColor(set.getValueTextColor());
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text == null ? "" : text, tx, ty, textPaint);
            }
            // Entry labels show here only when there is no hole and values sit inside the slices,
            // whereas MPAndroidChart draws them whether or not a hole is drawn.
            if (drawEntryLabels && e.getLabel() != null && !outside && !drawHole) {
                textPaint.setColor(entryLabelColor);
                canvas.drawText(e.getLabel(), tx, ty + textPaint.getTextSize(), textPaint);
            }
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(Color.argb(100, 255, 255, 255));
            canvas.drawCircle(cx, cy, r * Math.max(holeRadius, transparentCircleRadius) / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, r * holeRadius / 100f, paint);
            if (centerText.length() > 0) {
                textPaint.setColor(centerTextColor);
                // Center text is drawn as one line here, its size capped by the hole's radius,
                // whereas MPAndroidChart lays it out over several lines within the hole.
                textPaint.setTextSize(dp(Math.min(centerTextSize, r * holeRadius / 100f / dp(1))));
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(centerText.toString(), cx, cy + dp(4), textPaint);
            }
        }
        drawLegend(canvas, labels, colors, getHeight() - legendH + dp(2), true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!touchEnabled || !hasData() || ev.getActionMasked() != MotionEvent.ACTION_UP) return touchEnabled || super.onTouchEvent(ev);
        float dx = ev.getX() - oval.centerX(), dy = ev.getY() - oval.centerY();
        if (dx * dx + dy * dy > oval.width() * oval.width() / 4f) { select(null); return true; }
        float a = (float) Math.toDegrees(Math.atan2(dy, dx));
        float rel = ((a - rotationAngle) % 360f + 360f) % 360f;
        PieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum(), acc = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            acc += Math.abs(set.getEntryForIndex(i).getValue()) / sum * 360f;
            if (rel <= acc) { select(new Highlight(i, set.getEntryForIndex(i).getValue(), 0)); return true; }
        }
        return true;
    }

    @Override
    protected com.github.mikephil.charting.data.Entry entryFor(Highlight h) {
        PieDataSet set = mData == null ? null : mData.getDataSet();
        int i = (int) h.getX();
        return set != null && i >= 0 && i < set.getEntryCount() ? set.getEntryForIndex(i) : null;
    }
}
