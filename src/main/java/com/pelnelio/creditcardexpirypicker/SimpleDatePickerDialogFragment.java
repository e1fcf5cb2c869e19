/*
 * Wraps SimpleDatePickerDialog in a DialogFragment. The initial year, month and optional bounds
 * are stored as fragment arguments. onCreateDialog reads them back and builds the dialog. The
 * picked values reach the listener only through the onDateSetListener field, which is read when OK
 * is pressed.
 */
package com.pelnelio.creditcardexpirypicker;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * Shows a SimpleDatePickerDialog (month and year) as a dialog fragment; the choice goes to the
 * listener set with setOnDateSetListener.
 */
public class SimpleDatePickerDialogFragment extends DialogFragment {

    /**
     * These are the argument keys written by newInstance and read back in onCreateDialog.
     */
    private static final String ARG_YEAR = "year";
    private static final String ARG_MONTH = "month";
    private static final String ARG_MIN_DATE = "min_date";
    private static final String ARG_MAX_DATE = "max_date";

    private SimpleDatePickerDialog.OnDateSetListener onDateSetListener;

    /** A picker opened on the month (zero-based) and year given. */
    public static SimpleDatePickerDialogFragment newInstance(int year, int monthOfYear) {
        // A bound of 0 means none, because onCreateDialog applies a bound only when it is above 0.
        return newInstance(year, monthOfYear, 0L, 0L);
    }

    /** As above, the choice limited to the dates from minDate to maxDate (0: no limit). */
    public static SimpleDatePickerDialogFragment newInstance(int year, int monthOfYear, long minDate, long maxDate) {
        SimpleDatePickerDialogFragment fragment = new SimpleDatePickerDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_YEAR, year);
        args.putInt(ARG_MONTH, monthOfYear);
        args.putLong(ARG_MIN_DATE, minDate);
        args.putLong(ARG_MAX_DATE, maxDate);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnDateSetListener(SimpleDatePickerDialog.OnDateSetListener listener) {
        this.onDateSetListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        Calendar now = Calendar.getInstance();
        // With no arguments, or a missing key, the picker opens on the current year and month.
        int year = args != null ? args.getInt(ARG_YEAR, now.get(Calendar.YEAR)) : now.get(Calendar.YEAR);
        int month = args != null ? args.getInt(ARG_MONTH, now.get(Calendar.MONTH)) : now.get(Calendar.MONTH);
        // The lambda reads onDateSetListener at click time, so a listener set after the dialog is
        // built is still called. A null listener makes OK only close the dialog.
        SimpleDatePickerDialog dialog = new SimpleDatePickerDialog(requireContext(), (y, m) -> {
            if (onDateSetListener != null) {
                onDateSetListener.onDateSet(y, m);
            }
        }, year, month);
        if (args != null) {
            long minDate = args.getLong(ARG_MIN_DATE, 0L);
            long maxDate = args.getLong(ARG_MAX_DATE, 0L);
            // Each bound is applied separately, and the minimum first. A 0 bound leaves the
            // constructor's default range on that side.
            if (minDate > 0) {
                dialog.setMinDate(minDate);
            }
            if (maxDate > 0) {
                dialog.setMaxDate(maxDate);
            }
        }
        return dialog;
    }
}
