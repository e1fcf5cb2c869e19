package com.pelnelio.enstar.sidedrawer.notificationpreference.controller;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Use for to set the custom time picker dialog with 15 minutes interval
 */
public class CustomTimePicker extends TimePickerDialog {

    private TimePicker mTimePicker;
    private final OnTimeSetListener mTimeSetListener;
    private static final int TIME_PICKER_INTERVAL = 15;

    public CustomTimePicker(Context context, OnTimeSetListener listener,
                            int hourOfDay, int minute, boolean is24HourView) {
        // The minute is passed as an index into the 15-minute steps, not in minutes: 37 becomes 2,
        // shown as "30".
        super(context, listener, hourOfDay, minute / TIME_PICKER_INTERVAL,
                is24HourView);
        mTimeSetListener = listener;
        fixSpinner(context, hourOfDay, minute, is24HourView);
    }

    /**
     * Looks up the named field, and if that name is absent uses the first declared field of the
     * given type; returns null when neither exists.
     */
    private static Field findField(Class holder, Class type, String name) {
        try {
            // get declared field with "name"
            Field f = holder.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (NoSuchFieldException e) {
            // FALLBACK
            // search for any field with type "type" and try it
            for (Field f : holder.getDeclaredFields()) {
                if (f.getType() == type) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    private void fixSpinner(Context context, int hourOfDay, int minute,
                            boolean is24HourView) {
        try {
            // Reads the internal styleable array through reflection; any lookup failure below is
            // rethrown as a RuntimeException from the constructor.
            Class<?> rClass = Class.forName("com.android.internal.R$styleable");

            // use reflection to look for the timepicker styleable attributes
            Field timePickerStyleableField = rClass.getField("TimePicker");
            int[] timePickerStyleable = (int[]) timePickerStyleableField.get(null);

            final TypedArray a = context.obtainStyledAttributes(null,
                    timePickerStyleable, android.R.attr.timePickerStyle, 0);

            // fails if the internal timePickerMode attribute is missing
            int timePickerModeIndex = rClass.getField("TimePicker_timePickerMode").getInt(null);

            int mode = 1;
            try {
                // get the timePickerMode
                mode = a.getInt(timePickerModeIndex, 1);
            } catch (Exception e) {
                // timePickerMode can't be read, keep the default mode
            } finally {
                a.recycle();
            }
            // only mode 1 gets its delegate replaced
            if (mode != 1)
                return;

            // get the mTimePicker field from the TimePickerDialog (parent class)
            Field mTimePickerField = findField(TimePickerDialog.class,
                    TimePicker .class, "mTimePicker");
            // Only fields declared directly on TimePickerDialog are searched, so a null result
            // here fails with an exception that is rethrown.
            TimePicker mTimePicker = (TimePicker ) mTimePickerField.get(this);
            // get the mDelegate from the TimePicker
            Field mDelegateField = findField(TimePicker .class,
                    Class.forName("android.widget.TimePicker$TimePickerDelegate"),
                    "mDelegate");
            // get the current time picker delegate
            Object timePickerDelagate = mDelegateField.get(mTimePicker);
            // load the spinner delegate class
            Class<?> TimePickerSpinnerDelegateClass = Class
                    .forName("android.widget.TimePickerSpinnerDelegate");

            // if the picker already uses the spinner delegate there is nothing to fix
            if (timePickerDelagate.getClass() == TimePickerSpinnerDelegateClass)
                return;

            // remove the current delegate
            mDelegateField.set(mTimePicker, null);
            // remove all views
            mTimePicker.removeAllViews();
            // instantiate the correct delegate
            Constructor<?> TimePickerSpinnerDelegateConstructor = TimePickerSpinnerDelegateClass
                    .getConstructor(TimePicker .class, Context.class,
                            AttributeSet.class, int.class, int.class);
            TimePickerSpinnerDelegateConstructor.setAccessible(true);
            // set the current delegate
            Object mCurrentDelegate = TimePickerSpinnerDelegateConstructor
                    .newInstance(mTimePicker, context, null,
                            android.R.attr.timePickerStyle, 0);
            // After the swap the picker is given the same step index as the super constructor;
            // updateTime and the minute spinner setup then work in steps.
            mDelegateField.set(mTimePicker, mCurrentDelegate);
            // recreate just all spinner field
            mTimePicker.setIs24HourView(is24HourView);
            mTimePicker.setCurrentHour(hourOfDay);
            mTimePicker.setCurrentMinute(minute / TIME_PICKER_INTERVAL);
            // Rewires time-change callbacks to this dialog, because the new delegate has no
            // listener.
            mTimePicker.setOnTimeChangedListener(this);
        } catch (Exception e) {
            // internal api changed exception
            throw new RuntimeException(e);
        }
    }

    private void  setTimeIntervals(){
        try {
            Class<?> rClass = Class.forName("com.android.internal.R$id");
            Field timePickerField = rClass.getField("minute");

            NumberPicker minutePicker = ((NumberPicker) mTimePicker
                    .findViewById(timePickerField.getInt(null)));
            minutePicker.setMinValue(0);
            // The minute spinner holds step indexes 0 to 3 for a 15-minute interval, and the
            // displayed values below turn them into labels.
            minutePicker.setMaxValue((60 / TIME_PICKER_INTERVAL) - 1);
            List<String> displayedValues = new ArrayList<String>();
            // Builds one label per step: "00", "15", "30", "45".
            for (int i = 0; i < 60; i += TIME_PICKER_INTERVAL) {
                displayedValues.add(String.format("%02d", i));
            }
            minutePicker.setDisplayedValues(displayedValues
                    .toArray(new String[0]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            Class<?> rClass = Class.forName("com.android.internal.R$id");
            Field timePickerField = rClass.getField("timePicker");

            // The picker is looked up again by its internal view id once attached; updateTime and
            // onClick rely on this field being set, so they need the dialog shown first.
            mTimePicker = (TimePicker) findViewById(timePickerField
                    .getInt(null));
            Field field = rClass.getField("minute");

            NumberPicker mMinuteSpinner = (NumberPicker) mTimePicker
                    .findViewById(field.getInt(null));
            mMinuteSpinner.setMinValue(0);
            // Same range as setTimeIntervals: indexes 0 to 3 for 15-minute steps.
            mMinuteSpinner.setMaxValue((60 / TIME_PICKER_INTERVAL) - 1);
            List<String> displayedValues = new ArrayList<String>();
            for (int i = 0; i < 60; i += TIME_PICKER_INTERVAL) {
                displayedValues.add(String.format("%02d", i));
            }
            mMinuteSpinner.setDisplayedValues(displayedValues
                    .toArray(new String[displayedValues.size()]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateTime(int hourOfDay, int minutOfHour) {
        mTimePicker.setCurrentHour(hourOfDay);
        // Converts real minutes to a step index, rounding down: 50 becomes 3, shown as "45".
        mTimePicker.setCurrentMinute(minutOfHour / TIME_PICKER_INTERVAL);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case BUTTON_NEGATIVE:
                cancel();
                break;
            case BUTTON_POSITIVE:
                if (mTimeSetListener != null) {
                    mTimeSetListener.onTimeSet(mTimePicker,
                            mTimePicker.getCurrentHour(),
                            mTimePicker.getCurrentMinute() * TIME_PICKER_INTERVAL);
                }
                break;
        }
    }
}
