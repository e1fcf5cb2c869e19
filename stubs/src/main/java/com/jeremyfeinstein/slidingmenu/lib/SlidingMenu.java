// Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu.lib.SlidingMenu), which no registry
// serves. Plainly: attachToActivity moves the activity's content into this view; the menu layout
// lies over it on the chosen side (the screen width less the behind offset) and is shown or hidden
// by toggle(); a tap on the uncovered content closes it. The opened/closed listeners are called.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int LEFT_RIGHT = 2;

    public interface OnOpenedListener {
        void onOpened();
    }

    public interface OnClosedListener {
        void onClosed();
    }

    private final FrameLayout above;
    private final View scrim;
    private View menu;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int behindOffset;
    private int shadowWidth;
    private int shadowDrawableRes;
    private float fadeDegree;
    private boolean slidingEnabled = true;
    private boolean showing;
    private OnOpenedListener openedListener;
    private OnClosedListener closedListener;

    public SlidingMenu(Context context) {
        super(context);
        above = new FrameLayout(context);
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scrim = new View(context);
        scrim.setBackgroundColor(Color.BLACK);
        scrim.setVisibility(GONE);
        scrim.setOnClickListener(v -> showContent());
        addView(scrim, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Moves the activity's content (SLIDING_CONTENT) or its whole window content (SLIDING_WINDOW) into this view. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup host = slideStyle == SLIDING_WINDOW
                ? (ViewGroup) activity.getWindow().getDecorView()
                : (ViewGroup) activity.findViewById(android.R.id.content);
        while (host.getChildCount() > 0) {
            View child = host.getChildAt(0);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            host.removeViewAt(0);
            above.addView(child, lp != null ? new LayoutParams(lp) : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutRes) {
        setMenu(LayoutInflater.from(getContext()).inflate(layoutRes, this, false));
    }

    public void setMenu(View view) {
        if (menu != null) removeView(menu);
        menu = view;
        menu.setClickable(true);
        menu.setVisibility(showing ? VISIBLE : GONE);
        addView(menu, menuParams());
    }

    public View getMenu() {
        return menu;
    }

    private LayoutParams menuParams() {
        int width = (getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels) - behindOffset;
        return new LayoutParams(Math.max(width, 0), LayoutParams.MATCH_PARENT,
                (mode == RIGHT ? Gravity.END : Gravity.START) | Gravity.TOP);
    }

    /**
     * In this stub, LEFT_RIGHT puts the one menu on the left, because menuParams checks only
     * RIGHT; the library keeps a second menu for the right side.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * This stub stores the touch mode but never reads it, so a swipe never opens the menu, unlike
     * the library's margin and fullscreen touch modes.
     */
    public void setTouchModeAbove(int touchMode) {
        this.touchModeAbove = touchMode;
    }

    public void setBehindOffset(int px) {
        behindOffset = px;
    }

    public void setBehindOffsetRes(int res) {
        setBehindOffset(getResources().getDimensionPixelSize(res));
    }

    /**
     * This stub keeps the shadow width and drawable but never draws a shadow, unlike the library.
     */
    public void setShadowWidth(int px) {
        shadowWidth = px;
    }

    public void setShadowWidthRes(int res) {
        setShadowWidth(getResources().getDimensionPixelSize(res));
    }

    public void setShadowDrawable(int res) {
        shadowDrawableRes = res;
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    public boolean isSlidingEnabled() {
        return slidingEnabled;
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        openedListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        closedListener = listener;
    }

    public boolean isMenuShowing() {
        return showing;
    }

    public void toggle() {
        toggle(true);
    }

    /**
     * This stub ignores the animate flag: the menu shows or hides at once, where the library
     * slides it when animate is true.
     */
    public void toggle(boolean animate) {
        if (showing) showContent(animate);
        else showMenu(animate);
    }

    public void showMenu() {
        showMenu(true);
    }

    public void showMenu(boolean animate) {
        if (menu == null || showing) return;
        showing = true;
        menu.setLayoutParams(menuParams());
        scrim.setAlpha(fadeDegree);
        scrim.setVisibility(VISIBLE);
        menu.setVisibility(VISIBLE);
        menu.bringToFront();
        if (openedListener != null) openedListener.onOpened();
    }

    public void showContent() {
        showContent(true);
    }

    public void showContent(boolean animate) {
        if (!showing) return;
        showing = false;
        if (menu != null) menu.setVisibility(GONE);
        scrim.setVisibility(GONE);
        if (closedListener != null) closedListener.onClosed();
    }
}
