package com.pelnelio.enstar.utilities;

/**
 * Listener with an {@link #onUnload()} callback for when a page is unloaded.
 */
public interface OnUnloadListener extends BaseManagerInterface {
    /**
     * Called when the page is left/unloaded.
     */
    void onUnload();
}
