/*
 * Button that draws its text in a shared icon font loaded once from assets, then takes the theme
 * colour when its text colour calls for it. All three constructors go through init, so inflation
 * from XML and construction in code behave alike. In the layout editor init does nothing, so
 * previews show a plain button.
 */
package com.pelnelio.fontawesome;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.pelnelio.enstar.utilities.SCMUtils;

/**
 * A button whose text is an icon of the app's icon font.
 */
public class SCMButtonAwesome extends AppCompatButton {

    /** The icon font in assets; its glyphs are the texts of the icon strings (scm_*). */
    public static final String ICON_FONT = "scmfonts.ttf";

    /**
     * Loaded on first use and kept for the life of the process; shared by all instances of this
     * class.
     */
    private static Typeface iconTypeface;

    public SCMButtonAwesome(Context context) {
        super(context);
        init();
    }

    public SCMButtonAwesome(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SCMButtonAwesome(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Synchronized so views created at once on different threads load the font only once. The
     * application context keeps the cached Typeface from holding on to an activity.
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
            setTypeface(getIconTypeface(getContext()));
        } catch (RuntimeException e) {
            // Font asset missing: the default font stays.
            e.printStackTrace();
        }
        // An icon in the default theme colour follows the utility's chosen theme colour.
        try {
            // SCMUtils decides which colours need a change; any failure there leaves the colour as
            // inflated.
            if (SCMUtils.isNeedToChangeColorBasedOnTheme(getCurrentTextColor())) {
                SCMUtils.setTextViewTextColor(getContext(), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
