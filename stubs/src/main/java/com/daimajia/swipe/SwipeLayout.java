// Stand-in for AndroidSwipeLayout's SwipeLayout (com.daimajia.swipe.SwipeLayout), which no registry
// serves. Plainly: the last child is the surface, the views given to addDrag lie under it; a
// horizontal drag on the surface slides it to uncover the view for that edge (open past half,
// else close), and the swipe listeners are told.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class SwipeLayout extends FrameLayout {
    public enum DragEdge {
        Left, Top, Right, Bottom
    }

    public enum ShowMode {
        LayDown, PullOut
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final Map<DragEdge, View> dragViews = new EnumMap<>(DragEdge.class);
    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private ShowMode showMode = ShowMode.PullOut;
    private boolean leftSwipeEnabled = true;
    private boolean rightSwipeEnabled = true;
    private DragEdge openEdge;
    private float downX;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        // XML attributes such as drag edge and show mode are ignored here, so under views come
        // only from addDrag; the library reads them and binds children to edges itself.
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShowMode(ShowMode mode) {
        // Only stored here: the under view never moves, as in the library's LayDown, whereas the
        // library's default PullOut slides it along with the surface.
        showMode = mode;
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    public void addDrag(DragEdge edge, View child) {
        if (child == null) return;
        dragViews.put(edge, child);
        if (openEdge != edge) child.setVisibility(INVISIBLE);
    }

    public void setLeftSwipeEnabled(boolean enabled) {
        leftSwipeEnabled = enabled;
    }

    public void setRightSwipeEnabled(boolean enabled) {
        rightSwipeEnabled = enabled;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        listeners.remove(listener);
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public boolean isOpen() {
        return openEdge != null;
    }

    /** Uncovers the view under the given edge. */
    public void open(DragEdge edge) {
        View under = dragViews.get(edge);
        View surface = getSurfaceView();
        if (under == null || surface == null) return;
        for (SwipeListener l : listeners) l.onStartOpen(this);
        under.setVisibility(VISIBLE);
        // Top and Bottom give no shift here, and drags are horizontal only; the library also drags
        // and opens vertically.
        int dx = edge == DragEdge.Right ? -under.getWidth() : edge == DragEdge.Left ? under.getWidth() : 0;
        // Jumps at once; the library's open and close animate the surface by default.
        surface.setTranslationX(dx);
        openEdge = edge;
        for (SwipeListener l : listeners) l.onUpdate(this, dx, 0);
        for (SwipeListener l : listeners) l.onOpen(this);
    }

    public void close() {
        View surface = getSurfaceView();
        boolean wasOpen = openEdge != null;
        if (wasOpen) for (SwipeListener l : listeners) l.onStartClose(this);
        if (surface != null) surface.setTranslationX(0);
        for (View v : dragViews.values()) v.setVisibility(INVISIBLE);
        openEdge = null;
        if (wasOpen) {
            for (SwipeListener l : listeners) l.onUpdate(this, 0, 0);
            for (SwipeListener l : listeners) l.onClose(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) dragging = true;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View surface = getSurfaceView();
        if (surface == null) return super.onTouchEvent(ev);
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE: {
                DragEdge edge = dx < 0 ? DragEdge.Right : DragEdge.Left;
                View under = dragViews.get(edge);
                boolean allowed = edge == DragEdge.Right ? leftSwipeEnabled : rightSwipeEnabled;
                if (under != null && allowed && openEdge == null) {
                    under.setVisibility(VISIBLE);
                    float limit = under.getWidth();
                    surface.setTranslationX(Math.max(-limit, Math.min(limit, dx)));
                    for (SwipeListener l : listeners) l.onUpdate(this, (int) surface.getTranslationX(), 0);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // The velocities are always 0 here; the library reports the release velocity from
                // its drag helper.
                for (SwipeListener l : listeners) l.onHandRelease(this, 0, 0);
                float t = surface.getTranslationX();
                DragEdge edge = t < 0 ? DragEdge.Right : DragEdge.Left;
                View under = dragViews.get(edge);
                if (openEdge == null && under != null && Math.abs(t) > under.getWidth() / 2f) open(edge);
                else close();
                dragging = false;
                return true;
            }
            default:
                return super.onTouchEvent(ev);
        }
    }
}
