/*
 * Input filter that rebuilds the text an edit would produce and rejects the edit when the result
 * has a second decimal point or more digits after the point than allowed.
 */
package com.pelnelio.enstar.utilities;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps an amount field to at most the given number of digits after the decimal point (and one
 * point at most): an edit that would break that is rejected.
 */
public class TwoDigitsAfterDecimalValueFilter implements InputFilter {

    private final int decimalDigits;

    public TwoDigitsAfterDecimalValueFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // With two digits allowed, dest "12.3" plus "45" typed at the end gives "12.345": three
        // digits after the point, so "" is returned and nothing is inserted. Returning null keeps
        // the edit as typed.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int point = result.indexOf('.');
        if (point < 0) {
            return null;
        }
        if (result.indexOf('.', point + 1) >= 0) {
            return "";
        }
        if (result.length() - point - 1 > decimalDigits) {
            return "";
        }
        return null;
    }
}
