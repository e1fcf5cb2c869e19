/*
 * Keeps the selection as two fractions of the absolute range, normalizedMin and normalizedMax,
 * with 0 <= min <= max <= 1. It converts them to screen x for drawing and touch, and back to
 * values of the range's number type for the getters and the listener. A down picks the nearest
 * thumb and each move shifts it; on up or cancel the final values go to the listener, and with
 * notifyWhileDragging every move reports too.
 */
package com.pelnelio.enstar.utilities.customviews.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.math.BigDecimal;

/**
 * A bar with two thumbs to pick a range (e.g. a price range) between an absolute minimum and
 * maximum. The selected values keep the number type of the range given (Integer, Long, Double
 * …); the listener hears them when a thumb is released, or while dragging when asked.
 */
public class RangeSeekBar<T extends Number> extends View {

    /** Hears the selected minimum and maximum. */
    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    private enum Thumb {MIN, MAX}

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private final float density;
    private final float thumbRadius;
    private final float lineHeight;
    private final float textSize;

    /**
     * Typed ends, used by the getters and to choose the number type of selected values. The
     * doubles below hold the same ends for arithmetic.
     */
    private T absoluteMinValue;
    private T absoluteMaxValue;
    private double absoluteMin = 0d;
    private double absoluteMax = 100d;
    private double normalizedMin = 0d;
    private double normalizedMax = 1d;

    private Thumb pressedThumb = null;
    private boolean notifyWhileDragging = false;
    private int activeColor = Color.parseColor("#1565C0");
    private int textAboveThumbsColor = Color.WHITE;
    private OnRangeSeekBarChangeListener<T> listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("unchecked")
    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        lineHeight = 4 * density;
        textSize = 12 * density;
        setFocusable(true);
        // Default range 0 to 100 as Integer, matching the doubles above, so selected values are
        // Integers until setRangeValues is called.
        absoluteMinValue = (T) Integer.valueOf(0);
        absoluteMaxValue = (T) Integer.valueOf(100);
    }

    /** Sets the absolute range; the selection becomes the whole range. */
    public void setRangeValues(T minValue, T maxValue) {
        absoluteMinValue = minValue;
        absoluteMaxValue = maxValue;
        // Both ends must be non-null. The selection resets to the whole range because the old
        // fractions would name different values in the new range.
        absoluteMin = minValue.doubleValue();
        absoluteMax = maxValue.doubleValue();
        resetSelectedValues();
    }

    /** Selects the whole range again. */
    public void resetSelectedValues() {
        normalizedMin = 0d;
        normalizedMax = 1d;
        invalidate();
    }

    public T getAbsoluteMinValue() {
        return absoluteMinValue;
    }

    public T getAbsoluteMaxValue() {
        return absoluteMaxValue;
    }

    public T getSelectedMinValue() {
        return toValue(normalizedMin);
    }

    public T getSelectedMaxValue() {
        return toValue(normalizedMax);
    }

    public void setSelectedMinValue(T value) {
        // A value outside the range is clamped to its ends, and the minimum is never moved past
        // the current maximum.
        normalizedMin = Math.min(toNormalized(value.doubleValue()), normalizedMax);
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        normalizedMax = Math.max(toNormalized(value.doubleValue()), normalizedMin);
        invalidate();
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        this.notifyWhileDragging = notifyWhileDragging;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    public void setActiveColor(int color) {
        activeColor = color;
        invalidate();
    }

    public void setTextAboveThumbsColor(int color) {
        textAboveThumbsColor = color;
        invalidate();
    }

    public void setTextAboveThumbsColorResource(int colorRes) {
        setTextAboveThumbsColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * For a range of 10 to 50, the value 30 gives (30 - 10) / 40 = 0.5. Values outside clamp to 0
     * or 1, and an empty range (both ends equal) always gives 0.
     */
    private double toNormalized(double value) {
        if (absoluteMax == absoluteMin) {
            return 0d;
        }
        return Math.max(0d, Math.min(1d, (value - absoluteMin) / (absoluteMax - absoluteMin)));
    }

    @SuppressWarnings("unchecked")
    private T toValue(double normalized) {
        // The number type follows absoluteMinValue. Integer, Long, Short and Byte are rounded, so
        // in the range 10 to 50 a fraction of 0.51 gives 30.4 and returns 30. Float and BigDecimal
        // keep the fraction, and other Number types fall back to Double.
        double value = absoluteMin + normalized * (absoluteMax - absoluteMin);
        Number type = absoluteMinValue;
        if (type instanceof Integer) {
            return (T) Integer.valueOf((int) Math.round(value));
        } else if (type instanceof Long) {
            return (T) Long.valueOf(Math.round(value));
        } else if (type instanceof Float) {
            return (T) Float.valueOf((float) value);
        } else if (type instanceof Short) {
            return (T) Short.valueOf((short) Math.round(value));
        } else if (type instanceof Byte) {
            return (T) Byte.valueOf((byte) Math.round(value));
        } else if (type instanceof BigDecimal) {
            return (T) BigDecimal.valueOf(value);
        }
        return (T) Double.valueOf(value);
    }

    /**
     * Horizontal inset of the track: a thumb radius plus the left padding. It is used on both ends
     * so that a thumb at either end is drawn fully.
     */
    private float padding() {
        return thumbRadius + getPaddingLeft();
    }

    private float toScreen(double normalized) {
        // With width 300, thumb radius 12 and no padding, the track runs from 12 to 288, so
        // fraction 0.5 lands at 12 + 0.5 * 276 = 150.
        return (float) (padding() + normalized * (getWidth() - 2 * padding()));
    }

    private double toNormalizedFromScreen(float x) {
        float width = getWidth() - 2 * padding();
        if (width <= 0) {
            return 0d;
        }
        return Math.max(0d, Math.min(1d, (x - padding()) / width));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the offered width, or 200 dp when it is unspecified. The height fits the labels, a
        // thumb diameter and 8 dp unless an exact height is imposed; at density 2 that is 48 + 24
        // + 16 = 88 px.
        int width = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
                ? MeasureSpec.getSize(widthMeasureSpec) : (int) (200 * density);
        int height = (int) (2 * thumbRadius + textSize + 8 * density);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The label baseline sits textSize below the top, and the track centre lies 4 dp plus a
        // thumb radius below that, so the labels clear the thumbs.
        float centerY = textSize + 4 * density + thumbRadius;
        paint.setStyle(Paint.Style.FILL);
        lineRect.set(padding(), centerY - lineHeight / 2, getWidth() - padding(), centerY + lineHeight / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(lineRect, paint);
        float minX = toScreen(normalizedMin);
        float maxX = toScreen(normalizedMax);
        // The same rect, narrowed to the span between the thumbs, draws the selected part in the
        // active colour. The thumbs use that colour too.
        lineRect.left = minX;
        lineRect.right = maxX;
        paint.setColor(activeColor);
        canvas.drawRect(lineRect, paint);

        canvas.drawCircle(minX, centerY, thumbRadius, paint);
        canvas.drawCircle(maxX, centerY, thumbRadius, paint);

        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // A white setting, which is also the default, is drawn in dark gray.
        paint.setColor(textAboveThumbsColor == Color.WHITE ? Color.DKGRAY : textAboveThumbsColor);
        canvas.drawText(String.valueOf(getSelectedMinValue()), minX, textSize, paint);
        canvas.drawText(String.valueOf(getSelectedMaxValue()), maxX, textSize, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down away from both thumbs goes to the default handling, and no thumb is
                // tracked.
                pressedThumb = nearestThumb(event.getX());
                if (pressedThumb == null) {
                    return super.onTouchEvent(event);
                }
                setPressed(true);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                trackTouch(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {
                    trackTouch(event.getX());
                    if (notifyWhileDragging) {
                        notifyListener();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != null) {
                    // The last position is applied before the thumb is released, and then the
                    // listener hears the final values once.
                    trackTouch(event.getX());
                    pressedThumb = null;
                    setPressed(false);
                    notifyListener();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private Thumb nearestThumb(float x) {
        float minDistance = Math.abs(x - toScreen(normalizedMin));
        float maxDistance = Math.abs(x - toScreen(normalizedMax));
        float reach = thumbRadius * 2;
        if (minDistance > reach && maxDistance > reach) {
            return null;
        }
        // When both thumbs sit together, move the one that can still move toward the touch.
        if (minDistance == maxDistance) {
            // With both thumbs at x 150, a touch at 140 takes the minimum thumb, which can still
            // move left. A touch at 150 or more takes the maximum thumb.
            return x < toScreen(normalizedMin) ? Thumb.MIN : Thumb.MAX;
        }
        return minDistance < maxDistance ? Thumb.MIN : Thumb.MAX;
    }

    private void trackTouch(float x) {
        double normalized = toNormalizedFromScreen(x);
        if (pressedThumb == Thumb.MIN) {
            // Each thumb is clamped by the other, which keeps normalizedMin <= normalizedMax. A
            // minimum dragged past the maximum stops at it.
            normalizedMin = Math.min(normalized, normalizedMax);
        } else if (pressedThumb == Thumb.MAX) {
            normalizedMax = Math.max(normalized, normalizedMin);
        }
        invalidate();
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
        }
    }
}
