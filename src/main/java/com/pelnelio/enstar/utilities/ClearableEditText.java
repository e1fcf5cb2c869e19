/*
 * Text field that shows a tap-to-clear icon at its right edge while it has focus and holds text.
 * The text watcher and the focus listener both call manageClearButton to show or hide the icon.
 * The touch listener clears the text when a finger lifts over the icon's area. Every constructor
 * calls init, which also applies a font loaded from the app's assets.
 */
package com.pelnelio.enstar.utilities;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelnelio.enstar.application.Utility.SLog;

public class ClearableEditText extends CustomEditText {

    private static final String TAG = "ClearableEditText";
    public String defaultValue = "";
    /**
     * Field initializers run after the superclass constructor returns but before init, so the icon
     * exists by the time init sets its bounds.
     */
    final Drawable imgX = getResources().getDrawable(
            android.R.drawable.presence_offline);
    private TextWatcher textWatcher = null;

    public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    void addClearButton() {
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], imgX, getCompoundDrawables()[3]);
    }

    void init() {
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set here or
        // the icon would have zero size.
        imgX.setBounds(0, 0, imgX.getIntrinsicWidth(), imgX.getIntrinsicHeight());
        manageClearButton();
        this.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ClearableEditText et = ClearableEditText.this;

                // Slot 2 of the compound drawables is the right one; when it is empty there is no
                // icon to hit.
                if (et.getCompoundDrawables()[2] == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // Hit test on the icon strip. Example: a width of 400, right padding of 16 and
                // icon width of 48 mean that taps with x above 336 clear the text.
                if (event.getX() > et.getWidth() - et.getPaddingRight() - imgX.getIntrinsicWidth()) {
                    et.setText("");
                    // setText("") already reaches manageClearButton through the text watcher; this
                    // call also removes the icon directly.
                    removeClearButton();
                }
                // Returning false lets the view still handle the touch, so cursor placement and
                // focus work as usual.
                return false;
            }
        });
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                manageClearButton();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                SLog.d(TAG, "clearable edit text position" + hasFocus);
                if (hasFocus)
                    manageClearButton();
                else
                    removeClearButton();
            }
        });
        // A new Typeface is created from the asset for every instance.
        Typeface myTypeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + "Myriad_Pro_Regular" + ".ttf");
        setTypeface(myTypeFace);
    }

    /**
     * The icon shows only when the text is non-empty and the field has focus; empty text or lost
     * focus hides it.
     */
    void manageClearButton() {
        if (this.getText().toString().equals(""))
            removeClearButton();
        else if (this.hasFocus()) {
            addClearButton();
        } else
            removeClearButton();
    }

    void removeClearButton() {
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
    }

    public TextWatcher getTextWatcher() {
        return textWatcher;
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }
}
