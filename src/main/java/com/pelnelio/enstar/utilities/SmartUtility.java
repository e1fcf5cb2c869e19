/*
 * Static helpers for smart-home screens. They format Unix-second timestamps as local date or time
 * text, convert temperatures between Celsius and Fahrenheit, scale readings by ten or a hundred,
 * convert dimensions to pixels, and sort schedule spans into slot numbers. Most number parsers
 * catch NumberFormatException and return zero, while ConvertTimeStampToDate, getTimeSlot and
 * getPixels let their errors surface.
 */
package com.pelnelio.enstar.utilities;

import android.content.res.Resources;
import android.util.TypedValue;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class SmartUtility {

    public static String ConvertTimeStampToDate(String dateString) {
        String sendModifiedDate = null;
        // Strings shorter than 11 characters, including an empty one, return null.
        if (dateString.isEmpty() || dateString.length() < 11) {
            return sendModifiedDate;
        } else {
            // Keeps the first 11 characters and drops any dot, so 1234567890.5 becomes 1234567890
            // seconds; Long.parseLong throws on any other non-digit.
            dateString = dateString.substring(0, 11).replace(".", "");

            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(TimeUnit.SECONDS.toMillis(Long.parseLong(dateString)));
            // HH is the 24-hour field, so the aa marker is printed next to a 24-hour clock value.
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy HH:mm aa");
            formatter.setTimeZone(Calendar.getInstance().getTimeZone());
            sendModifiedDate = formatter.format(cal.getTime());
            return sendModifiedDate;
        }

    }

    /**
     * Rounds to the nearest integer: 21.5 gives 70.7 and returns 71. Text that cannot be parsed
     * returns 0.
     */
    public static int convertCelciusToFahrenheit(String degree) {
        try {
            return Math.round(Float.parseFloat(degree) * 9 / 5 + 32);
        } catch (NumberFormatException nfe) {
            return 0;
        }
    }


    public static float convertCelciusToFahrenheitFloat(String degree) {
        try {
            return Float.parseFloat(degree) * 9 / 5 + 32;
        } catch (NumberFormatException nfe) {
            return 0.0f;
        }
    }
    /**
     * For example, 212 gives 100.0; text that cannot be parsed returns 0.0.
     */
    public static float convertFahrenheitToCelcius(String degree) {
        try {
            return (Float.parseFloat(degree) - 32) * 5 / 9 ;
        } catch (NumberFormatException nfe) {
            return 0.0f;
        }
    }

    /**
     * unit is a TypedValue unit constant, and the system display metrics are used. The cast
     * truncates, so 10.7 px becomes 10.
     */
    public static int getPixels(int unit, float size) {
        return (int) TypedValue.applyDimension(unit, size, Resources.getSystem().getDisplayMetrics());
    }

    public static String getTimeSlot(String cancon_time, String cancon_duration) {
        Calendar cal = Calendar.getInstance();
        // Only the first 10 digits are taken as seconds, so the caller's input format must match.
        long startime = TimeUnit.SECONDS.toMillis(Long.parseLong(cancon_time.substring(0, 10)));
        cal.setTimeInMillis(startime);

        Calendar calEnd = Calendar.getInstance();
        // The duration is in seconds and is added to the start, so 3600 puts the end one hour
        // later.
        long closechoremill = TimeUnit.SECONDS.toMillis(Long.parseLong(cancon_duration));
        calEnd.setTimeInMillis(startime + closechoremill);

        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm aa");
        formatter.setTimeZone(Calendar.getInstance().getTimeZone());
        String cancon_time_start = formatter.format(cal.getTime());
        String cancon_time_end = formatter.format(calEnd.getTime());
        return cancon_time_start + " - " + cancon_time_end;
    }

    /**
     * Returns 3 when the end is exactly midnight or either value fails to parse. Otherwise it
     * returns 0 for a span of 2 whole hours, 1 for 4 hours and 2 for anything else. Hours are
     * whole and taken modulo 24: 08:00:00 to 12:30:00 is 270 minutes, so h is 4 and the result is
     * 1, and a 26-hour span gives h = 2 and the result 0.
     */
    public static int parseStartEndTime(String scheduleStartDate, String startTime, String scheduleEndDate, String endTime) {
        String start = scheduleStartDate + " " + startTime;
        String end = scheduleEndDate + " " + endTime;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int mStartSlot = 0;

        try {
            Date date1 = format.parse(start);
            Date date2 = format.parse(end);
            // The midnight test runs before any duration is worked out, so a span ending at
            // 00:00:00 gives 3 even if it lasts 4 hours.
            if (date2.getHours() == 0 && date2.getMinutes() == 0 && date2.getSeconds() == 0) {
                mStartSlot = 3;
            } else {
                long difference = date2.getTime() - date1.getTime();
                difference = (difference / 1000) / 60;
                long h = (difference / 60) % 24;
                mStartSlot = Integer.parseInt(h + "") == 2 ? 0 : Integer.parseInt(h + "") == 4 ? 1 : 2;
            }
        } catch (ParseException e) {
            mStartSlot = 3;
            e.printStackTrace();
        }
        return mStartSlot;
    }

    /**
     * Scales by ten and rounds: 3.76 gives 37.6 and returns 38.
     */
    public static int getBatterStatus(String strBattery) {
        try {
            float temp = Float.parseFloat(strBattery);
            temp = temp * 10;
            return Math.round(temp);
        } catch (NumberFormatException nfe) {
            return 0;
        }
    }

    public static char getDegreeSymble() {
        char degree = '\u00B0';
        return degree;
    }

    /**
     * For example, 7 returns 700, while non-integer text such as 7.5 returns 0.
     */
    public static int getRangeValue(String value){
        try{
            int temp = Integer.parseInt(value);
            return temp*100;
        } catch (NumberFormatException nfe){
            return 0;
        }
    }

    /**
     * Math.round rounds halves upward: 215 gives 21.5 and returns 22, while -215 gives -21.5 and
     * returns -21.
     */
    public static int divideTempByTen(int nTemp) {
        try {
            return Math.round(nTemp / 10f);
        } catch (NumberFormatException nfe) {
            return 0;
        }
    }

     public static float divideTempByTenFloat(int nTemp) {
            return nTemp / 10f;
    }

}
