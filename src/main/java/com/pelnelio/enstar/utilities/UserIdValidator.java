/*
 * Checks a user id in two ways: validate tests length and characters against one pattern, while
 * isUnknownSpecialCharExists only looks for characters outside the allowed set.
 */
package com.pelnelio.enstar.utilities;

import java.util.regex.Pattern;

/**
 * Rules of a user id chosen at registration: 6 to 30 characters, letters, digits and the
 * symbols @ # $ % * ! _ - . & (the same set the UserID input filter lets through).
 */
public class UserIdValidator {

    private static final String ALLOWED_SYMBOLS = "@#$%*!_-.&";

    private static final Pattern USER_ID_PATTERN = Pattern.compile("^[A-Za-z0-9@#$%*!_\\-.&]{6,30}$");

    /** True when the id follows the rules. */
    public boolean validate(String userId) {
        return userId != null && USER_ID_PATTERN.matcher(userId).matches();
    }

    /** True when a character is neither a letter, a digit nor one of the allowed symbols. */
    public boolean isUnknownSpecialCharExists(String userId) {
        if (userId == null) {
            return false;
        }
        for (int i = 0; i < userId.length(); i++) {
            char c = userId.charAt(i);
            // isLetterOrDigit also accepts letters and digits outside ASCII, which the pattern
            // refuses, so an id can pass this check yet fail validate. An empty or null id reports
            // false.
            if (!Character.isLetterOrDigit(c) && ALLOWED_SYMBOLS.indexOf(c) < 0) {
                return true;
            }
        }
        return false;
    }
}
