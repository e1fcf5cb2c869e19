/*
 * Lets a web view inside a scrolling parent keep the gesture while the finger is down, then hands
 * interception back to the parent when the gesture ends.
 */
package com.pelnelio.enstar.utilities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A web view inside a ScrollView: the page scrolls while the finger is down on it and hands the
 * gesture back to the scroll view when the finger lifts or the gesture is cancelled.
 */
public class TouchWebViewInsideScrollView extends WebView {

    public TouchWebViewInsideScrollView(Context context) {
        super(context);
    }

    public TouchWebViewInsideScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchWebViewInsideScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            int action = event.getActionMasked();
            // Up or cancel ends the gesture, so the disallow flag is cleared there. For down and
            // move it is set, which stops the parent and its ancestors from taking the move as
            // their own scroll.
            boolean release = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
            getParent().requestDisallowInterceptTouchEvent(!release);
        }
        return super.onTouchEvent(event);
    }
}
