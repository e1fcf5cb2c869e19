/*
 * Adds one helper to the shared fragment base: the display size in pixels, read through the
 * hosting activity's window manager.
 */
package com.pelnelio.enstar.marketplace.controller;

import android.graphics.Point;
import android.view.Display;

import com.pelnelio.enstar.application.controller.BaseFragment;

/**
 * Base of the marketplace screens hosted by MarketPlaceActivity: the common fragment base plus the
 * screen size that the category slider is sized from.
 */
public class MarketPlaceBaseFragment extends BaseFragment {

    /**
     * Size of the default display in pixels, for example 1080 x 1920.
     */
    public Point getScreenSize() {
        // requireActivity throws if the fragment is not attached, so this can only be called while
        // it is attached.
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }
}
