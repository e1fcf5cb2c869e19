/*
 * Text view for header icons that applies only the cached icon font. It never does the theme
 * recolouring of the other icon views, so headers keep the colour set in their layout or code. All
 * constructors go through init, which does nothing in the layout editor.
 */
package com.pelnelio.fontawesome;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelnelio.enstar.utilities.SCMUtils;

/**
 * A text view that shows icons of the app's icon font in a header (keeps its own colour).
 */
public class TextAwesomeForHeader extends AppCompatTextView {

    /** The icon font in assets; its glyphs are the texts of the icon strings (scm_*). */
    public static final String ICON_FONT = "scmfonts.ttf";

    /**
     * This class's own font cache, filled on the first construction outside the layout editor.
     */
    private static Typeface iconTypeface;

    public TextAwesomeForHeader(Context context) {
        super(context);
        init();
    }

    public TextAwesomeForHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextAwesomeForHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Creates the icon Typeface from the application's assets under the class lock; later calls
     * return the same object.
     */
    static synchronized Typeface getIconTypeface(Context context) {
        if (iconTypeface == null) {
            iconTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), ICON_FONT);
        }
        return iconTypeface;
    }

    private void init() {
        if (isInEditMode()) {
            return;
        }
        try {
            // A RuntimeException from loading the font is caught below, so the view is still
            // created, with its default font.
            setTypeface(getIconTypeface(getContext()));
        } catch (RuntimeException e) {
            // Font asset missing: the default font stays.
            e.printStackTrace();
        }
    }
}
