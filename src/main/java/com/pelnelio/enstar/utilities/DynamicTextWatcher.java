/*
 * Base watcher that holds the EditText it was made for and gives empty bodies to all three
 * TextWatcher callbacks, so a subclass overrides only the ones it needs and reads et inside them.
 */
package com.pelnelio.enstar.utilities;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * A text watcher that knows the field it watches (et), so that one anonymous watcher per row of a
 * form can read the row's tag. Override only the callbacks needed.
 */
public abstract class DynamicTextWatcher implements TextWatcher {

    protected final EditText et;

    public DynamicTextWatcher(EditText et) {
        this.et = et;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
