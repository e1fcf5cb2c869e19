// Stand-in for AndroidSwipeLayout's RecyclerSwipeAdapter (com.daimajia.swipe.adapters), which no
// registry serves: a RecyclerView adapter whose rows hold a SwipeLayout (found by
// getSwipeLayoutResourceId); in Mode.Single, opening one row closes the others.
package com.daimajia.swipe.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private Attributes.Mode mode = Attributes.Mode.Single;
    private final Set<SwipeLayout> layouts = new LinkedHashSet<>();

    public abstract int getSwipeLayoutResourceId(int position);

    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
    }

    public Attributes.Mode getMode() {
        return mode;
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        super.onViewAttachedToWindow(holder);
        // Rows are tracked by layout, not by position, so a recycled row keeps the open state of
        // its last item; the library's item manager records open positions and restores each one
        // on bind.
        int position = holder.getAdapterPosition();
        View found = holder.itemView.findViewById(getSwipeLayoutResourceId(position < 0 ? 0 : position));
        if (!(found instanceof SwipeLayout) && holder.itemView instanceof SwipeLayout) found = holder.itemView;
        if (found instanceof SwipeLayout && layouts.add((SwipeLayout) found)) {
            ((SwipeLayout) found).addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override public void onStartOpen(SwipeLayout layout) {
                    if (mode == Attributes.Mode.Single) closeAllExcept(layout);
                }
                @Override public void onOpen(SwipeLayout layout) { }
                @Override public void onStartClose(SwipeLayout layout) { }
                @Override public void onClose(SwipeLayout layout) { }
                @Override public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) { }
                @Override public void onHandRelease(SwipeLayout layout, float xvel, float yvel) { }
            });
        }
    }

    public void closeAllExcept(SwipeLayout keep) {
        for (SwipeLayout l : layouts) if (l != keep && l.isOpen()) l.close();
    }

    public void closeAllItems() {
        for (SwipeLayout l : layouts) if (l.isOpen()) l.close();
    }
}
