package com.pelnelio.enstar.helper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Asked to start dragging an item, e.g. on a long press of its view holder.
 */
public interface OnStartDragListener {

    /**
     * @param viewHolder the holder of the item to drag
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
