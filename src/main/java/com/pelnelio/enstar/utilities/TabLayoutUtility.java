/*
 * Sets one typeface on every tab title of a TabLayout by walking the views under its tab strip and
 * applying the font to each TextView it finds at any depth.
 */
package com.pelnelio.enstar.utilities;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

/**
 * Helpers for the material TabLayout.
 */
public class TabLayoutUtility {

    private TabLayoutUtility() {
    }

    /** Puts the font on the titles of all tabs added so far. */
    public static void changeTabFont(TabLayout tabLayout, Typeface typeface) {
        // Nothing happens without a layout or a font, or before the layout has any child view.
        if (tabLayout == null || typeface == null || tabLayout.getChildCount() == 0) {
            return;
        }
        // The loop treats each child of the first child as a tab. Tabs added after this call keep
        // their old font.
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            setFont(tabStrip.getChildAt(i), typeface);
        }
    }

    private static void setFont(View view, Typeface typeface) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setFont(group.getChildAt(i), typeface);
            }
        }
    }
}
