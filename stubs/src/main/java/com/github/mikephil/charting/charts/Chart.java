// Stand-in for MPAndroidChart (charts.Chart), which no registry here serves (JitPack only). Written
// from the app's calls: it keeps what it is given.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * A chart view: holds its data, legend, description, marker and selection listener, runs the
 * appear animation and draws the no-data text; subclasses draw the data plainly. A ViewGroup, as
 * in the library, though it holds no children.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {
    protected T mData;
    protected final Legend legend = new Legend();
    protected final Description description = new Description();
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected String noDataText = "No chart data available.";
    protected int noDataTextColor = Color.rgb(247, 189, 51);
    protected IMarker marker;
    protected OnChartValueSelectedListener selectionListener;
    protected Highlight highlighted;
    protected Entry highlightedEntry;
    protected boolean touchEnabled = true;
    private long animStartX, animStartY;
    private int animDurationX, animDurationY;
    private Easing.EasingOption easingY;

    public Chart(Context context) { this(context, null); }
    public Chart(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public void setData(T data) {
        mData = data;
        highlighted = null;
        highlightedEntry = null;
        if (data != null) data.notifyDataChanged();
        invalidate();
    }

    public T getData() { return mData; }
    public void clear() { mData = null; highlighted = null; invalidate(); }
    public void notifyDataSetChanged() { if (mData != null) mData.notifyDataChanged(); invalidate(); }
    public Legend getLegend() { return legend; }
    /**
     * The description object is never replaced: setDescription copies only a given one's text and
     * enabled flag, while MPAndroidChart keeps the given object with its color, size and position.
     */
    public Description getDescription() { return description; }
    /** Null hides the description. */
    public void setDescription(Description d) { if (d == null) description.setEnabled(false); else { description.setText(d.getText()); description.setEnabled(d.isEnabled()); } }
    protected float extraBottomOffset;
    public void setExtraBottomOffset(float dp) { extraBottomOffset = dp; invalidate(); }
    public float getExtraBottomOffset() { return extraBottomOffset; }
    public ViewPortHandler getViewPortHandler() { return viewPortHandler; }
    public void setNoDataText(String text) { noDataText = text; invalidate(); }
    public void setNoDataTextColor(int color) { noDataTextColor = color; invalidate(); }
    public void setMarker(IMarker marker) { this.marker = marker; }
    public IMarker getMarker() { return marker; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { selectionListener = l; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public Highlight[] getHighlighted() { return highlighted == null ? null : new Highlight[]{highlighted}; }

    /** Marks the value at the highlight (null clears), without telling the listener. */
    public void highlightValues(Highlight[] highs) {
        // Only the first highlight is kept; MPAndroidChart keeps and draws them all.
        highlighted = highs == null || highs.length == 0 ? null : highs[0];
        highlightedEntry = highlighted == null ? null : entryFor(highlighted);
        if (highlightedEntry != null && marker != null) marker.refreshContent(highlightedEntry, highlighted);
        invalidate();
    }

    public void highlightValue(Highlight h) { highlightValues(h == null ? null : new Highlight[]{h}); }

    /** Selects a value as a tap does: marks it and tells the listener. */
    protected void select(Highlight h) {
        highlightValue(h);
        if (selectionListener != null) {
            if (highlightedEntry != null) selectionListener.onValueSelected(highlightedEntry, highlighted);
            else selectionListener.onNothingSelected();
        }
    }

    protected Entry entryFor(Highlight h) {
        if (mData == null) return null;
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        if (set == null) return null;
        Entry best = null;
        // The entry nearest in x is taken however far off; MPAndroidChart looks for entries at the
        // highlight's exact x and gives null when there are none.
        for (Entry e : set.getValues()) if (best == null || Math.abs(e.getX() - h.getX()) < Math.abs(best.getX() - h.getX())) best = e;
        return best;
    }

    public void animateX(int durationMillis) { animDurationX = durationMillis; animStartX = SystemClock.uptimeMillis(); invalidate(); }
    public void animateY(int durationMillis) { animateY(durationMillis, Easing.EasingOption.Linear); }
    public void animateY(int durationMillis, Easing.EasingOption easing) { animDurationY = durationMillis; easingY = easing; animStartY = SystemClock.uptimeMillis(); invalidate(); }
    public void animateXY(int durationX, int durationY) { animateX(durationX); animateY(durationY); }

    /** Animation progress (0..1) in x and y; asks for the next frame while running. */
    protected float phaseX() { return phase(animStartX, animDurationX, null); }
    protected float phaseY() { return phase(animStartY, animDurationY, easingY); }

    private float phase(long start, int duration, Easing.EasingOption easing) {
        if (duration <= 0) return 1f;
        float t = (SystemClock.uptimeMillis() - start) / (float) duration;
        if (t >= 1f) return 1f;
        postInvalidateOnAnimation();
        return Easing.apply(easing, Math.max(0f, t));
    }

    protected float dp(float v) { return v * getResources().getDisplayMetrics().density; }

    protected List<IDataSet<? extends Entry>> sets() {
        List<IDataSet<? extends Entry>> out = new ArrayList<>();
        if (mData != null) for (IDataSet<? extends Entry> s : mData.getDataSets()) if (s != null && s.isVisible()) out.add(s);
        return out;
    }

    protected boolean hasData() { return mData != null && mData.getEntryCount() > 0; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            if (noDataText != null && !noDataText.isEmpty()) {
                textPaint.setColor(noDataTextColor);
                textPaint.setTextSize(dp(12));
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            }
            return;
        }
        drawChart(canvas);
        if (description.isEnabled() && !description.getText().isEmpty()) {
            textPaint.setColor(description.getTextColor());
            textPaint.setTextSize(dp(description.getTextSize()));
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - dp(4), getHeight() - dp(4), textPaint);
        }
    }

    protected abstract void drawChart(Canvas canvas);

    /**
     * MPAndroidChart lays each child out over the whole chart; here any child gets no layout.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The chart draws itself; it lays out no children.
    }

    /** Draws one legend row (form and label per item) at the given top; returns its height. */
    protected float drawLegend(Canvas canvas, List<String> labels, List<Integer> colors, float top, boolean centered) {
        if (!legend.isEnabled() || labels.isEmpty()) return 0;
        float size = dp(legend.getTextSize());
        textPaint.setTextSize(size);
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        float total = 0;
        for (String l : labels) total += size * 1.5f + textPaint.measureText(l) + size;
        float x = centered ? Math.max(dp(4), (getWidth() - total) / 2f) : dp(4);
        for (int i = 0; i < labels.size(); i++) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(colors.get(i));
            float cy = top + size / 2f;
            // Every form but CIRCLE and NONE is drawn as a square, EMPTY and LINE included;
            // MPAndroidChart draws nothing for EMPTY and a line for LINE.
            if (legend.getForm() == Legend.LegendForm.CIRCLE) canvas.drawCircle(x + size / 2f, cy, size / 2f, paint);
            else if (legend.getForm() != Legend.LegendForm.NONE) canvas.drawRect(x, top, x + size, top + size, paint);
            x += size * 1.5f;
            canvas.drawText(labels.get(i), x, top + size * 0.85f, textPaint);
            x += textPaint.measureText(labels.get(i)) + size;
        }
        return size * 1.6f;
    }
}
