/*
 * Two static checks on a digits-only card number. getCardID matches leading-digit patterns in a
 * fixed order, and validCCNumber runs the Luhn sum over 12 to 19 digits. getCardName maps an id
 * back to a name through CARD_NAMES, whose order must match the id constants.
 */
package com.pelnelio.enstar.utilities;

/**
 * Card brand from the number's leading digits, and the number's check digit (Luhn). Brand ids:
 * 0 Visa, 1 MasterCard, 2 American Express, 3 Discover, -1 unknown; the names are those that
 * Constant.getAccountType gives for the payment codes.
 */
public class CreditCardValidation {

    public static final int INVALID = -1;
    public static final int VISA = 0;
    public static final int MASTERCARD = 1;
    public static final int AMERICAN_EXPRESS = 2;
    public static final int DISCOVER = 3;

    private static final String[] CARD_NAMES = {"Visa", "MasterCard", "American Express", "Discover"};

    private CreditCardValidation() {
    }

    /** The brand id of the card number (digits only), or -1 when no brand matches. */
    public static int getCardID(String number) {
        // Spaces or dashes make the number INVALID. Length is not checked here, so "4" alone gives
        // VISA.
        if (number == null || !number.matches("[0-9]+")) {
            return INVALID;
        }
        if (number.startsWith("4")) {
            return VISA;
        }
        // Matches 51 to 55 and 22 to 27, so "2221…" gives MASTERCARD but "2100…" falls through to
        // INVALID.
        if (number.matches("^(5[1-5]|2[2-7]).*")) {
            return MASTERCARD;
        }
        if (number.matches("^3[47].*")) {
            return AMERICAN_EXPRESS;
        }
        if (number.matches("^6(011|5).*")) {
            return DISCOVER;
        }
        return INVALID;
    }

    /** The brand's name, or "" for an unknown id. */
    public static String getCardName(int id) {
        return id >= 0 && id < CARD_NAMES.length ? CARD_NAMES[id] : "";
    }

    /** True when the number (digits only) passes the Luhn check. */
    public static boolean validCCNumber(String number) {
        if (number == null || !number.matches("[0-9]{12,19}")) {
            return false;
        }
        int sum = 0;
        boolean doubleIt = false;
        // Walks from the rightmost digit and doubles every second one; a doubled 7 gives 14, and
        // 14 less 9 is 5.
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (doubleIt) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubleIt = !doubleIt;
        }
        // Example: 4111111111111111 sums to 30, so it passes.
        return sum % 10 == 0;
    }
}
