/*
 * Checks DateUtils.getDaysDifferenceBWTwoDates, which parses both dates in the given pattern and
 * returns the second minus the first in days. The result is negative when the dates are reversed
 * and 0 when either date fails to parse.
 */
package com.pelnelio.enstar.apprating;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The day count the rating prompt's dates rest on (DateUtils, plain Java). */
public class DateUtilsTest {

    @Test
    public void daysBetweenTwoDatesCountWholeDaysBothWaysAndZeroForWhatDoesNotParse() {
        String f = DateUtils.FIRST_LOGIN_DATE_FORMAT;
        assertEquals(0, DateUtils.getDaysDifferenceBWTwoDates("03-05-2024", "03-05-2024", f));
        assertEquals(30, DateUtils.getDaysDifferenceBWTwoDates("02-04-2024", "03-05-2024", f));
        assertEquals(-30, DateUtils.getDaysDifferenceBWTwoDates("03-05-2024", "02-04-2024", f));
        // Only two hours apart but across midnight, this still counts as 1, so a part day is not
        // dropped to 0.
        assertEquals(1, DateUtils.getDaysDifferenceBWTwoDates("01-01-2024 23:00", "01-02-2024 01:00", "MM-dd-yyyy HH:mm"));
        assertEquals(0, DateUtils.getDaysDifferenceBWTwoDates("first login", "03-05-2024", f));
        // Formatting today with this pattern gives ten characters, as in 03-05-2024.
        assertEquals(10, DateUtils.getCurrentDateInGivenFormat(f).length());
    }
}
