/*
 * Reports soft-keyboard open and close changes to a KeyboardListener. On every global layout pass
 * it measures how much of the root view's height lies below the window's visible frame.
 * addKeyboardObserver starts the checks and removeKeyBoardObserver stops them, both on the same
 * layoutListener instance. Only changes of state are passed on, tracked in lastOpen.
 */
package com.pelnelio.enstar.utilities.keyboardlistener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells a screen when the soft keyboard opens or closes, judged from the height of the visible
 * part of its root view: a keyboard covers more than a quarter of the screen.
 */
public class KeyboardObserver {

    /** Hears the keyboard opening (true) or closing (false). */
    public interface KeyboardListener {
        void onKeyboardToggle(boolean isOpen);
    }

    private final View rootView;
    private final KeyboardListener listener;
    /**
     * Null until the first measurement, so the first layout pass always reports its state, open or
     * closed.
     */
    private Boolean lastOpen = null;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect visible = new Rect();
            rootView.getWindowVisibleDisplayFrame(visible);
            int screenHeight = rootView.getRootView().getHeight();
            // A root view not yet laid out has height 0, and skipping it avoids reporting a closed
            // keyboard from an empty measurement.
            if (screenHeight == 0) {
                return;
            }
            // Example: root height 2000 and visible bottom 1200 leave 800 hidden, more than 500,
            // so the keyboard is open; a visible bottom of 1900 leaves 100, so it is closed.
            boolean open = (screenHeight - visible.bottom) > screenHeight * 0.25;
            if (lastOpen == null || lastOpen != open) {
                lastOpen = open;
                if (listener != null) {
                    listener.onKeyboardToggle(open);
                }
            }
        }
    };

    public KeyboardObserver(Activity activity, View rootView, KeyboardListener listener) {
        // With no rootView given, the window's decor view is measured, so activity must then be
        // non-null.
        this.rootView = rootView != null ? rootView : activity.getWindow().getDecorView();
        this.listener = listener;
    }

    public void addKeyboardObserver() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void removeKeyBoardObserver() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }
}
