/*
 * Dialog that lets the user pick a past date and hands it back as an MM/dd/yyyy string through
 * OnDatePickerSelection. onCreateDialog opens a DatePickerDialog on yesterday's date, limited
 * between a fixed earliest date and an upper bound a fixed offset before now. onDateSet formats
 * the chosen year, month and day and calls the callback passed to the constructor.
 */
package com.pelnelio.enstar.Usage.controller;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * The lint check is suppressed because the callback arrives through a constructor argument rather
 * than fragment arguments.
 */
@SuppressLint("ValidFragment")
public class UsageDatePickerFragment extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {
    private UsageDatePickerFragment.OnDatePickerSelection onDatePickerSelection = null;

    public UsageDatePickerFragment(UsageDatePickerFragment.OnDatePickerSelection paramOnDatePickerSelection) {
        this.onDatePickerSelection = paramOnDatePickerSelection;
    }

    public interface OnDatePickerSelection {
        public void onDateSelected(String selectedDate);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        try {
            // Use yesterday's date as the default date in the picker
            Calendar calendar = Calendar.getInstance();
            // Subtracting one day's worth of milliseconds makes the default date yesterday in
            // local time.
            calendar.setTimeInMillis(calendar.getTimeInMillis() - TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS));
            final int year = calendar.get(Calendar.YEAR);
            final int month = calendar.get(Calendar.MONTH);
            final int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
            DatePicker datePicker = datePickerDialog.getDatePicker();
            try {
                Calendar cal = Calendar.getInstance();
                // The bounds are set inside their own try block, so a failure here still returns a
                // dialog, just without limits.
                long timeInMillis = 0;

                // Set calendar to the earliest date we want to be able to pick
                cal.set(2011, Calendar.JANUARY, 1, 0, 0, 1); // year, month (0 based), day of month, hour, min, sec
                timeInMillis = cal.getTimeInMillis();
                datePicker.setMinDate(timeInMillis);
                timeInMillis = System.currentTimeMillis();
                timeInMillis = timeInMillis - 86400000;
                // The upper bound is the current time minus a fixed millisecond offset; the
                // default date above must lie within these bounds.
                datePicker.setMaxDate(timeInMillis);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Turns off the calendar view so only the date fields show.
            datePicker.setCalendarViewShown(false);

            return datePickerDialog;
        } catch (Exception e) {
            e.printStackTrace();

        }
        // Reached only when building the dialog threw.
        return null;
    }

    /**
     * The month arrives zero-based and is shifted by one; for example, month 0 and day 5 become
     * "1/5/" plus the year, and the parse-then-format round trip pads that to "01/05/" plus the
     * year. Any parse failure is logged, and the callback is not called.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        try {
            String DATE_FORMAT_1 = "MM/dd/yyyy";
            SimpleDateFormat sdfTemp1 = new SimpleDateFormat(DATE_FORMAT_1);
            String strMonth = "";
            month = month + 1;
            String strDay = day + "";
            strMonth = month + "";
            String string = strMonth + "/" + strDay + "/" + year;
            Date d1 = sdfTemp1.parse(string);
            string = sdfTemp1.format(d1);
            onDatePickerSelection.onDateSelected(string);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
