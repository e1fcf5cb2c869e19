/*
 * Keeps every touch gesture that starts on the web view inside it by telling the parent chain not
 * to intercept, on each event.
 */
package com.pelnelio.enstar.utilities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A web view placed in a scrolling screen: while a finger is on it, the parent does not take the
 * gesture, so the page itself scrolls.
 */
public class TouchyWebView extends WebView {

    public TouchyWebView(Context context) {
        super(context);
    }

    public TouchyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            // The flag is never cleared here. ViewGroup clears it itself when the next gesture
            // starts with a down event, so each gesture is held from its first event on.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }
}
