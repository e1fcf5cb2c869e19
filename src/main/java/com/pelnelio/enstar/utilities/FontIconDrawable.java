/*
 * Draws a single glyph string with a TextPaint whose typeface, colour and size are set by the
 * constructor and by the chainable sizePx and color setters. The text size equals the box size.
 * draw centres the glyph's measured ink box within the current bounds.
 */
package com.pelnelio.enstar.utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

/**
 * A drawable that draws one icon (glyph text) of an icon font, centred, in one colour; its size
 * is set with sizePx (default 24 dp).
 */
public class FontIconDrawable extends Drawable {

    private final String iconText;
    private final TextPaint paint;
    private int sizePx;

    public FontIconDrawable(Context context, String iconText, Typeface typeface, int color) {
        this.iconText = iconText == null ? "" : iconText;
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        // At density 2.0 this gives 48 px.
        sizePx((int) (24 * context.getResources().getDisplayMetrics().density));
    }

    /** Sets the icon's size in pixels (width and height). */
    public FontIconDrawable sizePx(int size) {
        this.sizePx = size;
        paint.setTextSize(size);
        // Resets the bounds to the new square. A view that later calls setBounds overrides them,
        // and draw uses whatever bounds are current.
        setBounds(0, 0, size, size);
        invalidateSelf();
        return this;
    }

    public FontIconDrawable color(int color) {
        paint.setColor(color);
        invalidateSelf();
        return this;
    }

    @Override
    public int getIntrinsicWidth() {
        return sizePx;
    }

    @Override
    public int getIntrinsicHeight() {
        return sizePx;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        Rect textBounds = new Rect();
        paint.getTextBounds(iconText, 0, iconText.length(), textBounds);
        float x = bounds.exactCenterX();
        // Text bounds are measured from the baseline, with the top negative. For example, bounds 0
        // to 48 and a glyph from -30 to 0 give a baseline at 24 + 15 = 39, so the glyph spans 9 to
        // 39.
        float y = bounds.exactCenterY() - textBounds.exactCenterY();
        canvas.drawText(iconText, x, y, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Only the glyph's pixels are painted, and the rest of the box stays see-through.
        return PixelFormat.TRANSLUCENT;
    }
}
