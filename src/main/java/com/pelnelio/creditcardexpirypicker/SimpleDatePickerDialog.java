/*
 * Shows a month-and-year picker in an alert dialog. It pairs a month NumberPicker with a year
 * NumberPicker and keeps both within an optional bound given as a minimum and maximum month. The
 * year picker's change listener and applyRange both go through updateMonthRange. That method
 * narrows the month picker to the months allowed in the chosen year. OK sends the picked year and
 * zero-based month to the listener.
 */
package com.pelnelio.creditcardexpirypicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * A dialog to pick a month and a year only (e.g. a card's expiry date). Months are zero-based, as
 * in Calendar.MONTH (0 = January). The choice can be limited to a range of dates.
 */
public class SimpleDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    /** Hears the month (zero-based) and year chosen. */
    public interface OnDateSetListener {
        void onDateSet(int year, int monthOfYear);
    }

    /**
     * The default upper year is this many years past the later of the given year and the current
     * year.
     */
    private static final int DEFAULT_YEARS_AHEAD = 20;

    private final NumberPicker monthPicker;
    private final NumberPicker yearPicker;
    private final OnDateSetListener listener;
    private final String[] monthNames;

    /**
     * The bounds start as whole years: January of minYear through December of maxYear. setMinDate
     * and setMaxDate narrow them to a month.
     */
    private int minYear;
    private int minMonth = 0;
    private int maxYear;
    private int maxMonth = 11;

    public SimpleDatePickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear) {
        super(context);
        this.listener = listener;
        // DateFormatSymbols can return a thirteenth, unused month entry, so only the first twelve
        // short names are kept.
        String[] names = new DateFormatSymbols(Locale.getDefault()).getShortMonths();
        monthNames = new String[12];
        System.arraycopy(names, 0, monthNames, 0, 12);

        Calendar now = Calendar.getInstance();
        // The default range always includes both the given year and the current year. For example,
        // a given year two years ago sets minYear to that year and maxYear to the current year
        // plus DEFAULT_YEARS_AHEAD.
        minYear = Math.min(year, now.get(Calendar.YEAR));
        maxYear = Math.max(year, now.get(Calendar.YEAR)) + DEFAULT_YEARS_AHEAD;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        monthPicker = new NumberPicker(context);
        yearPicker = new NumberPicker(context);
        // Blocking descendant focus keeps the pickers' inner text fields from taking focus, so
        // values are chosen by scrolling rather than typing.
        monthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, not density-scaled.
        params.setMargins(24, 0, 24, 0);
        layout.addView(monthPicker, params);
        layout.addView(yearPicker, params);
        setView(layout);

        // The order matters here. The bounds are applied before the year is set, because setValue
        // clamps to the picker's range. The month range is rebuilt before the month is set, so a
        // month outside the bound is clamped.
        yearPicker.setOnValueChangedListener((picker, oldVal, newVal) -> updateMonthRange());
        applyRange();
        yearPicker.setValue(year);
        updateMonthRange();
        monthPicker.setValue(monthOfYear);

        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), this);
    }

    /** The earliest month that can be picked. */
    public void setMinDate(long minDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(minDate);
        minYear = calendar.get(Calendar.YEAR);
        minMonth = calendar.get(Calendar.MONTH);
        applyRange();
    }

    /** The latest month that can be picked. */
    public void setMaxDate(long maxDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(maxDate);
        maxYear = calendar.get(Calendar.YEAR);
        maxMonth = calendar.get(Calendar.MONTH);
        applyRange();
    }

    private void applyRange() {
        int year = yearPicker.getValue();
        yearPicker.setMinValue(minYear);
        // Keeping max at least minYear avoids an inverted range if the maximum date falls in an
        // earlier year than the minimum.
        yearPicker.setMaxValue(Math.max(minYear, maxYear));
        yearPicker.setWrapSelectorWheel(false);
        // The previous year value is read before the bounds change and then clamped into them. On
        // the first call from the constructor it is the picker's initial value, which lands on
        // minYear.
        yearPicker.setValue(Math.max(minYear, Math.min(maxYear, year)));
        updateMonthRange();
    }

    private void updateMonthRange() {
        int year = yearPicker.getValue();
        // Only the bound years are cut short. With minMonth 3 in minYear, first is 3 and last is
        // 11, so nine labels, April to December, are shown.
        int first = year == minYear ? minMonth : 0;
        int last = year == maxYear ? maxMonth : 11;
        // When both bounds fall in the same year with maxMonth before minMonth, the range
        // collapses to the single month minMonth.
        if (last < first) {
            last = first;
        }
        int month = monthPicker.getValue();
        // The old labels, sized for the previous range, are detached before min and max change, so
        // they never pair with a range of a different length.
        monthPicker.setDisplayedValues(null);
        monthPicker.setMinValue(first);
        monthPicker.setMaxValue(last);
        String[] shown = new String[last - first + 1];
        System.arraycopy(monthNames, first, shown, 0, shown.length);
        monthPicker.setDisplayedValues(shown);
        monthPicker.setWrapSelectorWheel(false);
        // The previous month is kept if still allowed; otherwise it moves to the nearest edge of
        // the new range.
        monthPicker.setValue(Math.max(first, Math.min(last, month)));
    }

    public int getYear() {
        return yearPicker.getValue();
    }

    public int getMonth() {
        return monthPicker.getValue();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && listener != null) {
            // Clearing focus makes a picker commit any value still being edited before the values
            // are read.
            monthPicker.clearFocus();
            yearPicker.clearFocus();
            listener.onDateSet(yearPicker.getValue(), monthPicker.getValue());
        }
        // Both buttons close the dialog; only OK reaches the listener.
        dismiss();
    }
}
