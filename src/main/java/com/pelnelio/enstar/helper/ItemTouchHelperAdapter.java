package com.pelnelio.enstar.helper;

/**
 * Told by {@link SimpleItemTouchHelperCallback} when an item of a RecyclerView is dragged to a new
 * place, dropped, or swiped away.
 */
public interface ItemTouchHelperAdapter {

    /**
     * An item was dragged from one position to another; the adapter moves it in its list.
     *
     * @return whether the item was moved
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /** The dragged item was let go. */
    void onDrop();

    /** An item was swiped away. */
    void onItemDismiss(int position);
}
