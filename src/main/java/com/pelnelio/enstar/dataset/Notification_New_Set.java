/*
 * Holds a user's profile and notification settings as one flat bean extending AppData. Each field
 * is public and also exposed through a getter and setter. Nearly all values are kept as strings
 * with no parsing, including flags such as IsQuietHours, IsShowGallon and Paperless, so their
 * format is whatever the caller supplies. No field has an initializer, so the string getters
 * return null until set. The one Boolean field, BudgetFiftyNotify, is boxed and must be set before
 * it is read.
 */
package com.pelnelio.enstar.dataset;

import com.pelnelio.enstar.application.data.AppData;

public class Notification_New_Set extends AppData {
    public String FullName;
    public String MobilePhone;
    public String HomePhone;
    public String EmailID;
    public String ZipCode;
    public String LanguageCode;
    public String DashboardOption;
    public String GraphMode;
    public String IsQuietHours;
    public String IsShowGallon;
    public String IsShowHCF;
    public String IsModernStyle;
    public String Paperless;
    /**
     * HoursFrom and HoursTo are stored as strings, with no check that either is set or that one
     * comes before the other.
     */
    public String HoursFrom;
    public String HoursTo;
    public String TimeZoneId;
    /**
     * Offset is kept next to TimeZoneId, but nothing here derives one from the other, so callers
     * must keep them consistent.
     */
    public String Offset;
    public String EmailNotify;
    /**
     * The seventy-five, ninety and other budget settings are strings while the fifty one is a
     * Boolean, so they are read and written with different types.
     */
    public String BudgetSeventyFiveNotify;
    public String BudgetNinetyNotify;
    public String BudgetOtherNotify;
    /**
     * This is the only field that starts with a lower-case letter, and it is written through
     * setMobileType rather than a setter named after the field.
     */
    public String mobilePhoneType;
    /**
     * This is a boxed Boolean, unlike the string flags beside it, so it holds null until
     * setBudgetFiftyNotify runs or the field is assigned directly.
     */
    public Boolean BudgetFiftyNotify;
    /**
     * The amount is kept as a string with no numeric check.
     */
    public String RecurringPayAmount;
    public String PaymentConfig;
    public String UserFont;

    public String getEmailID() {
        return EmailID;
    }

    public void setEmailID(String emailID) {
        EmailID = emailID;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    public String getMobilePhoneType() {
        return mobilePhoneType;
    }

    /**
     * Writes the field that getMobilePhoneType reads. The name leaves out "Phone", so code looking
     * for setMobilePhoneType will not find this setter.
     */
    public void setMobileType(String mobilePhoneType) {
        this.mobilePhoneType = mobilePhoneType;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getHomePhone() {
        return HomePhone;
    }

    public void setHomePhone(String homePhone) {
        HomePhone = homePhone;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
    }

    public String getPaymentConfig() {
        return PaymentConfig;
    }

    public void setPaymentConfig(String paymentConfig) {
        PaymentConfig = paymentConfig;
    }

    public String getRecurringPayAmount() {
        return RecurringPayAmount;
    }

    public void setRecurringPayAmount(String recurringPayAmount) {
        RecurringPayAmount = recurringPayAmount;
    }

    public String getLanguageCode() {
        return LanguageCode;
    }

    public void setLanguageCode(String languageCode) {
        LanguageCode = languageCode;
    }

    public String getDashboardOption() {
        return DashboardOption;
    }

    public void setDashboardOption(String dashboardOption) {
        DashboardOption = dashboardOption;
    }

    public String getHoursFrom() {
        return HoursFrom;
    }

    public void setHoursFrom(String hoursFrom) {
        HoursFrom = hoursFrom;
    }

    public String getHoursTo() {
        return HoursTo;
    }

    public void setHoursTo(String hoursTo) {
        HoursTo = hoursTo;
    }

    public String getGraphMode() {
        return GraphMode;
    }

    public void setGraphMode(String graphMode) {
        GraphMode = graphMode;
    }

    public String getIsModernStyle() {
        return IsModernStyle;
    }

    public void setIsModernStyle(String isModernStyle) {
        IsModernStyle = isModernStyle;
    }

    public String getIsQuietHours() {
        return IsQuietHours;
    }

    public void setIsQuietHours(String isQuietHours) {
        IsQuietHours = isQuietHours;
    }

    public String getIsShowGallon() {
        return IsShowGallon;
    }

    public void setIsShowGallon(String isShowGallon) {
        IsShowGallon = isShowGallon;
    }

    public String getIsShowHCF() {
        return IsShowHCF;
    }

    public void setIsShowHCF(String isShowHCF) {
        IsShowHCF = isShowHCF;
    }


    public String getOffset() {
        return Offset;
    }

    public void setOffset(String offset) {
        Offset = offset;
    }


    public String getTimeZoneId() {
        return TimeZoneId;
    }

    public void setTimeZoneId(String timeZoneId) {
        TimeZoneId = timeZoneId;
    }

    public String getPaperless() {
        return Paperless;
    }

    public void setPaperless(String paperless) {
        Paperless = paperless;
    }


    public String getEmailNotify() {
        return EmailNotify;
    }

    public void setEmailNotify(String emailNotify) {
        EmailNotify = emailNotify;
    }

    public String getBudgetSeventyFiveNotify() {
        return BudgetSeventyFiveNotify;
    }

    public void setBudgetSeventyFiveNotify(String budgetSeventyFiveNotify) {
        BudgetSeventyFiveNotify = budgetSeventyFiveNotify;
    }

    public String getBudgetNinetyNotify() {
        return BudgetNinetyNotify;
    }

    public void setBudgetNinetyNotify(String budgetNinetyNotify) {
        BudgetNinetyNotify = budgetNinetyNotify;
    }

    public String getBudgetOtherNotify() {
        return BudgetOtherNotify;
    }

    public void setBudgetOtherNotify(String budgetOtherNotify) {
        BudgetOtherNotify = budgetOtherNotify;
    }

    /**
     * Unboxes BudgetFiftyNotify, so calling this before any setBudgetFiftyNotify call, or after
     * the public field was assigned null, throws NullPointerException.
     */
    public boolean getBudgetFiftyNotify() {
        return BudgetFiftyNotify;
    }

    /**
     * Autoboxes the primitive argument, so this setter can never store null; only a direct
     * assignment to the public field can.
     */
    public void setBudgetFiftyNotify(boolean budgetFiftyNotify) {
        BudgetFiftyNotify = budgetFiftyNotify;
    }

    public String getUserFont() {
        return UserFont;
    }

    public void setUserFont(String userFont) {
        UserFont = userFont;
    }
}
