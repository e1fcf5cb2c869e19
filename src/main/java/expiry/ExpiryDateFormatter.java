/*
 * Counts months as year*12+month so the picked and current dates compare as single integers;
 * months outside 0 to 11 also give "".
 */
package expiry;

import java.util.Calendar;
import java.util.Locale;

/**
 * Formats a card expiry picked as year and zero-based month into "MM/yy". A month before the
 * current one cannot be a valid expiry: for it the result is "".
 */
public final class ExpiryDateFormatter {
    private ExpiryDateFormatter() {
    }

    public static String format(int year, int monthOfYear) {
        Calendar now = Calendar.getInstance();
        int current = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH);
        // Example: with the current month at y*12+2, month 1 of year y is one less and gives "",
        // while month 2 of year y is accepted.
        if (year * 12 + monthOfYear < current || monthOfYear < 0 || monthOfYear > 11) {
            return "";
        }
        // Example: year 2031 and month 0 give "01/31". The month becomes one-based, and only the
        // last two digits of the year are kept.
        return String.format(Locale.US, "%02d/%02d", monthOfYear + 1, year % 100);
    }
}
