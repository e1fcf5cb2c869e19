/*
 * Sets a radio button's typeface from one of two font assets, selected by the first entry of the
 * CustomTextView styleable in the button's XML attributes. The constructors that take attributes
 * call parseAttributes after the superclass constructor. The context-only constructor applies no
 * custom font.
 */
package com.pelnelio.enstar.utilities;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.pelnelio.enstar.R;

/**
 * <p/>
 * CustomRadioButton Class
 * <p/>
 * Class Description: This class used for setting a custom font according to the styleable attributes defined by the project
 */
@SuppressWarnings("ALL")
public class CustomRadioButton extends AppCompatRadioButton {

    private static final int Myriad_Pro_Regular = 0;
    private static final int Myriad_Pro_Bold = 1;

    public CustomRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Nothing is loaded in the layout editor's preview.
        if (isInEditMode()) {
            return;
        }
        parseAttributes(context, attrs);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        parseAttributes(context, attrs);
    }

    public CustomRadioButton(Context context) {
        super(context);
    }

    /**
     * Parse the attribute of custom text view
     */
    private void parseAttributes(Context context, AttributeSet attrs) {
        TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);

        // A missing attribute reads as 0, the regular font; 1 is bold, and any other value falls
        // through the switch without a change.
        int typefaceValue = values.getInt(0, 0);
        try {
            switch (typefaceValue) {
                case Myriad_Pro_Regular:
                    setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Myriad_Pro_Regular.ttf"));
                    break;
                case Myriad_Pro_Bold:
                    setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Myriad_Pro_Bold.ttf"));
                    break;
            }
        } catch (RuntimeException e) {
            // Font asset missing: the default font stays.
            e.printStackTrace();
        }

        // Kept outside the try, so the attribute array is released even after a failed font load.
        values.recycle();
    }
}
