/*
 * Holds the API name that CompareParser matches before parsing a compare response.
 */
package com.pelnelio.enstar.Compare.model.Constant;

public interface CompareConstant {
    public static final String GETCOMPAREDATA ="getCompareData";
}
