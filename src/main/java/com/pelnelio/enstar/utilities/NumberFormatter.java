/*
 * Turns a number into a short string with a metric-style suffix (K, M, G, T, P or E), keyed by
 * powers of a thousand in a sorted map. formatDoubleValues picks the largest threshold not above
 * the value. When the scaled figure is under 100, it steps down one unit through
 * getNewUpdatedUnit, so at least three integer digits remain.
 */
package com.pelnelio.enstar.utilities;

import com.pelnelio.enstar.application.Utility.Utils;

import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class NumberFormatter {
    private static final String UNIT_K = "K";
    private static final String UNIT_M = "M";
    private static final String UNIT_G = "G";
    private static final String UNIT_T = "T";
    private static final String UNIT_P = "P";
    private static final String UNIT_E = "E";

    private static final NavigableMap<Double, String> suffixes = new TreeMap<> ();
    static {
        suffixes.put(1_000.0, UNIT_K);
        suffixes.put(1_000_000.0, UNIT_M);
        suffixes.put(1_000_000_000.0, UNIT_G);
        suffixes.put(1_000_000_000_000.0, UNIT_T);
        suffixes.put(1_000_000_000_000_000.0, UNIT_P);
        suffixes.put(1_000_000_000_000_000_000.0, UNIT_E);
    }

    public static String formatDoubleValues(Double value, int decimalCount) {
        // A negative value is formatted as its magnitude with a leading minus, and a value under
        // 1000 skips suffixes and goes to SCMUtils.convertToDecimalFormat.
        if (value <0) { return "-" + formatDoubleValues(-value, decimalCount); }
        if (value <1000) { return SCMUtils.convertToDecimalFormat(Double.toString(value), decimalCount); } //deal with easy case

        Map.Entry<Double, String> e = suffixes.floorEntry(value);
        Double divideBy = e.getKey();
        String suffix = e.getValue();
        // Equals value / divideBy apart from floating-point rounding. For 2,500,000 the floor key
        // is 1,000,000 ("M") and truncated is 2.5, so the value is scaled to 2500 with "K". For
        // 150,000 the key is 1,000 and truncated is 150, so "K" is kept.
        Double truncated = (value / (divideBy / 10)) / 10d;
        String returnValue = "";
        if(truncated < 100){
            // step down one unit so small values keep more digits
            truncated = truncated * 1000;
            suffix = getNewUpdatedUnit(suffix);
            returnValue = Utils.localeNumberFormatting(truncated+"", decimalCount)+suffix;
        }
        else {
            returnValue = Utils.localeNumberFormatting(truncated+"", decimalCount)+suffix;
        }

        return returnValue;
    }

    /**
     * Maps each suffix to the next smaller one, and K maps to no suffix. The suffix passed in from
     * formatDoubleValues always comes from the map, so the default branch isn't reached from
     * there.
     */
    private static String getNewUpdatedUnit(String uniteString){
        String unitString = "";
        switch (uniteString) {
            case UNIT_K:
                unitString = "";
                break;
            case UNIT_M:
                unitString = UNIT_K;
                break;
            case UNIT_G:
                unitString = UNIT_M;
                break;
            case UNIT_T:
                unitString = UNIT_G;
                break;
            case UNIT_P:
                unitString = UNIT_T;
                break;
            case UNIT_E:
                unitString = UNIT_P;
                break;
            default:
                unitString = UNIT_E;
                break;
        }
    return  unitString;
    }
}
