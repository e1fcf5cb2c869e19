/*
 * Date helpers that format today's date or count whole days between two date strings. Both swallow
 * errors and return an empty string or zero.
 */
package com.pelnelio.enstar.apprating;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DateUtils {
    public static final String FIRST_LOGIN_DATE_FORMAT = "MM-dd-yyyy";

    public static String getCurrentDateInGivenFormat(String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date date = Calendar.getInstance().getTime();
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns a negative count when lastDate is earlier, and 0 if either string fails to parse.
     */
    public static long getDaysDifferenceBWTwoDates(String firstDate, String lastDate, String format) {
        long diff = 0;
        try {
            SimpleDateFormat myFormat = new SimpleDateFormat(format);
            Date date1 = myFormat.parse(firstDate);
            Date date2 = myFormat.parse(lastDate);
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");

            // Formatting and reparsing through a day-only pattern drops any time of day, so two
            // times 3 days apart always give exactly 3.
            date1 = sdf.parse(sdf.format(date1));
            date2 = sdf.parse(sdf.format(date2));

            long differenceinMillis = date2.getTime() - date1.getTime();
            diff = TimeUnit.DAYS.convert(differenceinMillis, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return diff;
    }

}
