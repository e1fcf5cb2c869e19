/*
 * Checks each edit to a numeric text field by building the text the field would hold after it and
 * keeping the edit only when that text parses to a number between the two bounds.
 */
package com.pelnelio.enstar.utilities;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets an edit through only when the number the field would then hold lies within [min, max]
 * (both ends included). Returning null keeps the edit, "" rejects it. A field emptied, or a lone
 * "." on the way to a decimal, is let through.
 */
public class InputFilterMinMax implements InputFilter {

    private final double min;
    private final double max;

    public InputFilterMinMax(String min, String max) {
        // Bounds that do not parse (null, blank, "null" or not a number) become 0 through
        // SCMUtils.parseDouble.
        this.min = SCMUtils.parseDouble(min);
        this.max = SCMUtils.parseDouble(max);
    }

    public InputFilterMinMax(double min, double max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Splices the typed text into the current text, e.g. "12" with "3" typed at the end gives
        // "123", which a 0 to 100 filter rejects.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty() || result.equals(".")) {
            return null;
        }
        try {
            double value = Double.parseDouble(result);
            if (isInRange(min, max, value)) {
                return null;
            }
        } catch (NumberFormatException ignored) {
            // Not a number: rejected below.
        }
        return "";
    }

    /**
     * Order-insensitive: (100, 0) accepts the same values as (0, 100).
     */
    private boolean isInRange(double a, double b, double value) {
        return b > a ? value >= a && value <= b : value >= b && value <= a;
    }
}
