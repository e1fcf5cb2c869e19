/*
 * Declares two callback interfaces through which adapters report back to their screens: a clicked
 * row with its view and position, and dashboard tiles moved by dragging and then dropped.
 */
package com.pelnelio.enstar.utilities;

import android.view.View;

/**
 * Small callbacks between adapters and their screens.
 */
public class Interfaces {

    /** A row of a list was clicked: its view and position. */
    public interface GetViewAndPosition {
        void getValues(View v, int position);
    }

    /** Dashboard tiles dragged: a tile moved from one position to another, then dropped. */
    public interface SetItemSwapped {
        void positionChanged(int fromPosition, int toPosition);

        void onDrop();
    }
}
