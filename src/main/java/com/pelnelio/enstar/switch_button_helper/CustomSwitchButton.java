/*
 * Tints the switch's thumb and track from the utility's theme colour, which it reads from
 * SharedprefStorage once, when the view is built. Every constructor ends in init, which parses the
 * stored colour and builds two colour state lists: one for checked and one for every other state.
 */
package com.pelnelio.enstar.switch_button_helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import com.pelnelio.enstar.utilities.SharedprefStorage;

/**
 * The app's on/off switch: a switch whose "on" state takes the utility's theme colour (thumb, and
 * the track a lighter shade); "off" is grey.
 */
public class CustomSwitchButton extends SwitchCompat {

    public CustomSwitchButton(Context context) {
        super(context);
        init(context);
    }

    public CustomSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Skips the preference read in the layout editor, so the default tints stay there.
        if (isInEditMode()) {
            return;
        }
        int onColor;
        try {
            onColor = Color.parseColor(SharedprefStorage.getInstance(context).loadThemeColor());
        } catch (RuntimeException e) {
            // If Color.parseColor rejects the stored colour text, setup ends here and the default
            // tints stay.
            return;
        }
        // The checked set must come first, because the empty set matches every state and the first
        // match wins.
        int[][] states = new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}};
        int offThumb = Color.parseColor("#F1F1F1");
        int offTrack = Color.parseColor("#B0B0B0");
        // Keeps the same hue at alpha 128 of 255, about half see-through; for example, 0xFF2196F3
        // gives 0x802196F3.
        int onTrack = Color.argb(128, Color.red(onColor), Color.green(onColor), Color.blue(onColor));
        setThumbTintList(new ColorStateList(states, new int[]{onColor, offThumb}));
        setTrackTintList(new ColorStateList(states, new int[]{onTrack, offTrack}));
    }
}
