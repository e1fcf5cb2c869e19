package com.pelnelio.enstar.helper;

/**
 * A view holder told by {@link SimpleItemTouchHelperCallback} when it is picked up for a drag or
 * swipe, and when it is let go.
 */
public interface ItemTouchHelperViewHolder {

    /** The item was picked up: show it as selected. */
    void onItemSelected();

    /** The drag or swipe ended: show the item as it was. */
    void onItemClear();
}
