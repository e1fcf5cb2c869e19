/*
 * Gathers string constants in an interface, so each is implicitly public, static and final: short
 * interval codes and a set of named tag strings.
 */
package com.pelnelio.enstar.Usage.model.constant;

public interface UsageConstant {
    String DAILY = "D";
    /**
     * MINUTE uses two letters, so an exact string comparison keeps it apart from MONTHLY's "M".
     */
    String MINUTE = "MI";
    String HOURLY = "H";
    String MONTHLY = "M";
    String SEASONAL = "S";
    String BiMonthly = "B";


    String BillingInfo = "BillingInfo";
    String DRCAMPAINLIST_TAG = "DR_CAMPAIN_TAG";
    String DRACTUAL_EXPECTED_USAGE_TAG = "DRACTUAL_EXPECTED_USAGE_TAG";
    String GETUSAGEDATA = "GETUSAGEDATA_TAG";
    String SETHIGHUSAGEDATA = "SETHIGHUSAGEDATA_TAG";
    String GETHIGHUSAGEDATA = "GETHIGNUSAGEDATA_TAG";
    String GETALLMETER = "GetMultiMeter";
    String GETALLMETER_NEW = "GetMultiMeterNew";
    String GETWEATHERDATA = "GETWHETHERdATA_TAG";
}
