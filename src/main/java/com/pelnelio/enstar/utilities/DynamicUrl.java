/*
 * Copies the settings of one ProfileRecord into final fields when built, mapping null to ""
 * through value, and hands them out through getters. Several settings can be reached under two to
 * four getter names. Because the copy is made once, a later change to the record is not seen here;
 * GlobalAccess.getDynamicUrl builds a fresh instance on each call.
 */
package com.pelnelio.enstar.utilities;

import app.model.ProfileRecord;

/**
 * The utility's dynamic settings (URLs, phone numbers, limits and flags) that the DYNAMIC_URL_TAG
 * answer delivers. LoginParser.parseDynamicData stores them in the config row (ProfileRecord); this
 * class reads them back under the names the screens use. Every getter gives "" rather than null.
 */
public class DynamicUrl {

    private final String greenButtonUrl;
    private final String uploadUrl;
    private final String downloadUrl;
    private final String helpUrl;
    private final String customerServiceNumber;
    private final String externalCrashLog;
    private final String monthlyBudgetMaxLimit;
    private final String customerType2BudgetMaxLimit;
    private final String facebookUrl;
    private final String twitterUrl;
    private final String youtubeUrl;
    private final String instagramUrl;
    private final String timeOffset;
    private final String termsAndConditionUrl;
    private final String bannerUrl;

    /**
     * The record must not be null, or the first getter call throws a NullPointerException.
     */
    public DynamicUrl(ProfileRecord record) {
        greenButtonUrl = value(record.getGreenButtonUrl());
        uploadUrl = value(record.getUploadUrl());
        downloadUrl = value(record.getDownloadUrl());
        helpUrl = value(record.getHelpUrl());
        customerServiceNumber = value(record.getCustomerServiceNumber());
        externalCrashLog = value(record.getExternalCrashLog());
        monthlyBudgetMaxLimit = value(record.getMonthlyBudgetMaxLimit());
        customerType2BudgetMaxLimit = value(record.getCustomerType2BudgetMaxLimit());
        facebookUrl = value(record.getFacebookUrl());
        twitterUrl = value(record.getTwitterUrl());
        youtubeUrl = value(record.getYoutubeUrl());
        instagramUrl = value(record.getInstagramUrl());
        timeOffset = value(record.getTimeOffset());
        termsAndConditionUrl = value(record.getTermsAndConditionUrl());
        // The banner field is read from getBannerContent and is served by getBannerUrl.
        bannerUrl = value(record.getBannerContent());
    }

    /**
     * Every field goes through this, so no getter ever returns null.
     */
    private static String value(String s) {
        return s == null ? "" : s;
    }

    public String getGreenButtonUrl() {
        return greenButtonUrl;
    }

    /** Base of the upload handler (UploadURL). */
    public String getImageUploadUrl() {
        return uploadUrl;
    }

    /** Base of the download handler (DownloadURL), used for images and attachments. */
    public String getImageUrl() {
        return downloadUrl;
    }

    /**
     * Returns the same download base as getImageUrl; the two names never differ.
     */
    public String getImageBaseUrl() {
        return downloadUrl;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public String getCustomerServiceNumber() {
        return customerServiceNumber;
    }

    /**
     * getContactNumber, getPhoneNumber and getCUSTOMERSPHONE_NUMBER_URL all return the customer
     * service number.
     */
    public String getContactNumber() {
        return customerServiceNumber;
    }

    public String getPhoneNumber() {
        return customerServiceNumber;
    }

    public String getCUSTOMERSPHONE_NUMBER_URL() {
        return customerServiceNumber;
    }

    /**
     * "true" when crashes go to the external crash log (IsExternalCrashLog); the app's own crash
     * handler is then left out.
     */
    public String getCrashlyticsEnabled() {
        return externalCrashLog;
    }

    /**
     * This method and the next two return the same external crash log text as
     * getCrashlyticsEnabled.
     */
    public String getCrashHandlerDisabled() {
        return externalCrashLog;
    }

    public String getDisableCrashHandler() {
        return externalCrashLog;
    }

    public String crashHandlerDisabled() {
        return externalCrashLog;
    }

    /**
     * Kept as the stored text, or "" when the record had none.
     */
    public String getMonthlyBudgetMaxLimit() {
        return monthlyBudgetMaxLimit;
    }

    public String getCustomerType2BudgetMaxLimit() {
        return customerType2BudgetMaxLimit;
    }

    public String getFacebookUrl() {
        return facebookUrl;
    }

    public String getTwitterUrl() {
        return twitterUrl;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public String getInstagramUrl() {
        return instagramUrl;
    }

    public String getTimeOffset() {
        return timeOffset;
    }

    /**
     * Alias of getTimeOffset.
     */
    public String getOffset() {
        return timeOffset;
    }

    public String getTermsAndConditionUrl() {
        return termsAndConditionUrl;
    }

    /**
     * Plural spelling of getTermsAndConditionUrl, with the same value.
     */
    public String getTermsAndConditionsUrl() {
        return termsAndConditionUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }
}
