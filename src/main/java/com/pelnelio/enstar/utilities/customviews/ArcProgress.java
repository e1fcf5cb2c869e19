/*
 * Draws a track arc and a filled arc over it, both from the same start angle, with the fill's
 * sweep proportional to progress over max and capped at the full ring. setProgressWithAnimation
 * drives setProgress through a ValueAnimator and can hand over to the blinker at the end. The
 * blinker is a Runnable on a main-thread Handler that reposts itself and changes the fill colour
 * at each step. release cancels both, and it runs when the view leaves its window.
 */
package com.pelnelio.enstar.utilities.customviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

/**
 * An open ring (288 degrees, open at the bottom) filled in proportion to progress / max, with a
 * text under the ring's opening. The fill can be animated from 0 and can blink through a list of
 * colours (e.g. to show usage above the expected amount).
 */
public class ArcProgress extends View {

    /** Hears each value while the fill is animated. */
    public interface ProgressCallback {
        void onProgressUpdate(int progress);
    }

    private static final float ARC_ANGLE = 288f;
    private static final long ANIMATION_MILLIS = 1200L;
    private static final long BLINK_MILLIS = 500L;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private int max = 100;
    private int progress = 0;
    private String bottomText = "";
    private float strokeWidth;
    private int finishedColor = Color.parseColor("#1565C0");
    private int unfinishedColor = Color.parseColor("#DDDDDD");
    /**
     * Colour actually used for the fill. It equals finishedColor except while blinking, or after a
     * one-time blink has stopped on its last colour.
     */
    private int currentFinishedColor = finishedColor;

    private ValueAnimator animator;
    private boolean blinker = false;
    private ArrayList<Integer> blinkColors = new ArrayList<>();
    private int blinkIndex = 0;
    private boolean blinkRepeat = false;

    /**
     * Runs every BLINK_MILLIS on the main thread, shows the next colour and reposts itself. After
     * the last colour it starts over when blinkRepeat is set; otherwise it clears blinker and
     * stops, leaving the last colour shown.
     */
    private final Runnable blinkStep = new Runnable() {
        @Override
        public void run() {
            if (!blinker || blinkColors.isEmpty()) {
                return;
            }
            if (blinkIndex >= blinkColors.size()) {
                if (!blinkRepeat) {
                    blinker = false;
                    return;
                }
                blinkIndex = 0;
            }
            currentFinishedColor = blinkColors.get(blinkIndex++);
            invalidate();
            handler.postDelayed(this, BLINK_MILLIS);
        }
    };

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        strokeWidth = 10 * density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(strokeWidth);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        textPaint.setColor(Color.DKGRAY);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // A zero or negative max falls back to 100, so the division in onDraw never divides by
        // zero.
        this.max = max > 0 ? max : 100;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Negative values become 0. Values above max are kept and drawn as a full ring.
        this.progress = Math.max(0, progress);
        invalidate();
    }

    public String getBottomText() {
        return bottomText;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText == null ? "" : bottomText;
        invalidate();
    }

    public void setFinishedStrokeColor(int color) {
        finishedColor = color;
        currentFinishedColor = color;
        invalidate();
    }

    public void setUnfinishedStrokeColor(int color) {
        unfinishedColor = color;
        invalidate();
    }

    /**
     * Fills the ring from 0 to the value; the callback hears every step. With blinkAfter the ring
     * then blinks through the colours once.
     */
    public void setProgressWithAnimation(int target, final boolean blinkAfter, final ArrayList<Integer> colors,
                                         final ProgressCallback callback) {
        // Cancels any running animation and blink first, so two animators never drive the same
        // view.
        release();
        // Always starts from 0, whatever the current progress is. A negative target becomes 0.
        animator = ValueAnimator.ofInt(0, Math.max(0, target));
        animator.setDuration(ANIMATION_MILLIS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            setProgress(value);
            if (callback != null) {
                callback.onProgressUpdate(value);
            }
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // Reached when the animation ends or is cancelled. release removes this listener
                // before cancelling, so a replaced animation never starts a blink.
                if (blinkAfter) {
                    startBlinker(true, colors, false);
                }
            }
        });
        animator.start();
    }

    /**
     * Starts (or, with false, stops) blinking: the filled part takes each colour of the list in
     * turn; with repeat it goes on until stopped, else it stops on the last colour.
     */
    public void startBlinker(boolean start, ArrayList<Integer> colors, boolean repeat) {
        handler.removeCallbacks(blinkStep);
        // Stopping, or a null or empty list, leaves blinker false. The pending step was already
        // removed above, and the fill keeps whatever colour it has.
        blinker = start && colors != null && !colors.isEmpty();
        if (!blinker) {
            return;
        }
        blinkColors = new ArrayList<>(colors);
        blinkIndex = 0;
        blinkRepeat = repeat;
        handler.post(blinkStep);
    }

    /** Turns blinking on or off; off also brings back the normal fill colour. */
    public void setBlinker(boolean blinker) {
        this.blinker = blinker;
        if (!blinker) {
            handler.removeCallbacks(blinkStep);
            currentFinishedColor = finishedColor;
            invalidate();
        } else if (!blinkColors.isEmpty()) {
            handler.removeCallbacks(blinkStep);
            handler.post(blinkStep);
        }
    }

    /** Stops any animation and blinking. */
    public void release() {
        if (animator != null) {
            // Listeners are removed before cancel because cancel still ends the animation, and
            // that would otherwise start the blink from onAnimationEnd.
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        handler.removeCallbacks(blinkStep);
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring fits the smaller side, centred, and is inset by half the stroke so the stroke
        // stays inside. Width 200, height 100 and stroke 10 give a square from 55,5 to 145,95.
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f + strokeWidth / 2f;
        float top = (getHeight() - size) / 2f + strokeWidth / 2f;
        rect.set(left, top, left + size - strokeWidth, top + size - strokeWidth);
        // Angles run clockwise from three o'clock: 270 - 144 = 126, and 126 + 288 = 414, which is
        // 54, so the 72 degree gap spans 54 to 126 around the bottom. Progress 50 of 100 sweeps
        // 144 degrees.
        float startAngle = 270 - ARC_ANGLE / 2f;
        float finishedSweep = Math.min(1f, progress / (float) max) * ARC_ANGLE;

        arcPaint.setColor(unfinishedColor);
        canvas.drawArc(rect, startAngle, ARC_ANGLE, false, arcPaint);
        if (finishedSweep > 0) {
            arcPaint.setColor(currentFinishedColor);
            canvas.drawArc(rect, startAngle, finishedSweep, false, arcPaint);
        }
        if (!bottomText.isEmpty()) {
            // The text is centred on the ring, with its baseline half a text size above the ring's
            // bottom edge.
            canvas.drawText(bottomText, rect.centerX(), rect.bottom - textPaint.getTextSize() / 2f, textPaint);
        }
    }
}
