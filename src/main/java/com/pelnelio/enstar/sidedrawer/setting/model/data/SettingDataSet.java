/*
 * Holds one settings record as public String fields and four typed lists, each exposed again
 * through a getter and setter pair that does no validation, conversion or copying. Every String
 * starts as "" and every list as an empty ArrayList, so a freshly built object returns no null
 * until something stores one. Because the fields are public, direct field access and the accessors
 * read and write the same state, and no call has to come before another.
 */
package com.pelnelio.enstar.sidedrawer.setting.model.data;

import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.application.interfaces.IBaseModel;
import com.pelnelio.enstar.dataset.Seeting_Cardetail_list_Dataset;
import com.pelnelio.enstar.dataset.Setting_Customer_Carlist_Dataset;
import com.pelnelio.enstar.dataset.Setting_Laguage_Dataset;
import com.pelnelio.enstar.dataset.Setting_notification_types_dataset;

import java.util.ArrayList;

/**
 * Extending AppData and implementing IBaseModel lets this object be passed wherever those types
 * are expected; the body itself adds only state and accessors.
 */
public class SettingDataSet extends AppData implements IBaseModel {
    /**
     * Starting each string at "" lets callers use isEmpty() or equals() on a fresh instance
     * without a null check; a setter given null removes that guarantee for that one field.
     */
    public String FullName = "";
    public String HomePhone = "";
    public String EmailID = "";
    /**
     * Flag-like fields are plain strings, and nothing here fixes which text means on or off, so
     * comparisons must match whatever values the producer of the object writes.
     */
    public String EmailNotify = "";
    public String BudgetNotify = "";
    public String PowerPlan = "";
    public String ElectricVehiclePlan = "";
    public String UsageConfig = "";
    public String PaymentConfig = "";
    /**
     * Amounts and counts are text too, so arithmetic needs parsing first; on a fresh object the
     * value is "" and Double.parseDouble("") throws NumberFormatException, so the empty default
     * must be handled before converting.
     */
    public String PowerDueAmount = "";
    public String NoOfPowerConsumed = "";
    public String UOM = "";
    public String BillReminderConfig = "";
    public String MobileNumber = "";
    public String PayFourteenNotify = "";
    public String PaySevenNotify = "";
    public String PayTenNotify = "";
    /**
     * Each threshold field is stored on its own with no link to BudgetNotify; changing one never
     * updates any other.
     */
    public String BudgetFiftyNotify = "";
    public String BudgetNinetyNotify = "";
    public String BudgetOtherNotify = "";
    public String BudgetSeventyFiveNotify = "";
    public String Paperless = "";
    public String IsTextMsg = "";
    public String PushNotification = "";
    public String EmailBillingNotify = "";
    public String EmailOtherNotify = "";
    public String EmailOutageNotify = "";
    /**
     * RecurringPayAmount and RecurringPayStatus are stored without any cross-check, so each can be
     * set regardless of the other's value.
     */
    public String RecurringPayAmount = "";
    public String RecurringPayStatus = "";
    /**
     * Plan ids and names live in separate fields and are not kept in step; setting GasPlanId does
     * not refresh GasPlanName, so callers must set both themselves if they need them to match.
     */
    public String GasPlanId = "";
    public String GasPlanName = "";
    public String WaterPlanId = "";
    public String WaterPlanName = "";
    /**
     * The outage, billing, budget and leak groups each hold one string per channel, set and read
     * one by one; no method reads a whole group or applies a value across channels.
     */
    public String OutageEmailNotify = "";
    public String OutageIvrNotify = "";
    public String OutagePushNotify = "";
    public String OutageTextNotify = "";
    public String BillingEmailNotify = "";
    public String BillingIvrNotify = "";
    public String BillingPushNotify = "";
    public String BillingTextNotify = "";
    public String BudgetEmailNotify = "";
    public String BudgetIvrNotify = "";
    public String BudgetPushNotify = "";
    public String BudgetTextNotify = "";
    public String LeakAlertText = "";
    public String LeakAlertEmail = "";
    public String LeakAlertPushNotification = "";
    public String LeakAlertIVR = "";
    /**
     * HoursFrom and HoursTo are free text with no format or ordering check, so a range whose end
     * comes before its start is stored as given; parsing and comparison belong to the caller.
     */
    public String HoursFrom = "";
    public String HoursTo = "";
    /**
     * Nothing here ties this code to an entry of LanguageList; a value that matches no list entry
     * is stored without complaint.
     */
    public String defaultLanguageCode = "";
    public String IsQuietHours = "";
    public String IsShowHCF = "";
    public String IsShowGallon = "";
    public String LoginMode = "";
    public String GraphMode = "";
    /**
     * TimeZoneId is kept as text; turning it into a zone object and handling the empty default is
     * left to whoever reads it.
     */
    public String TimeZoneId = "";

    /**
     * Each list is created once here, so iterating a fresh instance yields zero elements instead
     * of throwing; a setter given null later makes the matching getter return null.
     */
    public ArrayList<Setting_notification_types_dataset> notification_type_list = new ArrayList<>();
    public ArrayList<Seeting_Cardetail_list_Dataset> CarDetailsList = new ArrayList<>();

    /**
     * CarDetailsList and CustomerCarDetailsList hold different element types and share nothing
     * through this class; each has its own accessor pair.
     */
    public ArrayList<Setting_Customer_Carlist_Dataset> CustomerCarDetailsList = new ArrayList<>();
    public ArrayList<Setting_Laguage_Dataset> LanguageList = new ArrayList<>();

    /**
     * The accessor pairs below return or overwrite the field directly, so getFullName() and
     * FullName give the same value at any moment.
     */
    public String getFullName() {
        return FullName;
    }

    /**
     * Parameter fullName differs in case from FullName, so the bare assignment targets the field;
     * the same holds for every setter here whose parameter name differs from its field.
     */
    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getHomePhone() {
        return HomePhone;
    }

    public void setHomePhone(String homePhone) {
        HomePhone = homePhone;
    }

    public String getEmailID() {
        return EmailID;
    }

    public void setEmailID(String emailID) {
        EmailID = emailID;
    }

    public String getEmailNotify() {
        return EmailNotify;
    }

    public void setEmailNotify(String emailNotify) {
        EmailNotify = emailNotify;
    }

    public String getBudgetNotify() {
        return BudgetNotify;
    }

    public void setBudgetNotify(String budgetNotify) {
        BudgetNotify = budgetNotify;
    }

    public String getPowerPlan() {
        return PowerPlan;
    }

    public void setPowerPlan(String powerPlan) {
        PowerPlan = powerPlan;
    }

    public String getElectricVehiclePlan() {
        return ElectricVehiclePlan;
    }

    public void setElectricVehiclePlan(String electricVehiclePlan) {
        ElectricVehiclePlan = electricVehiclePlan;
    }

    public String getUsageConfig() {
        return UsageConfig;
    }

    public void setUsageConfig(String usageConfig) {
        UsageConfig = usageConfig;
    }

    public String getPaymentConfig() {
        return PaymentConfig;
    }

    public void setPaymentConfig(String paymentConfig) {
        PaymentConfig = paymentConfig;
    }

    /**
     * Returned as stored; on a fresh object this is "", not "0", so code that displays or sums the
     * amount decides how to treat the empty value.
     */
    public String getPowerDueAmount() {
        return PowerDueAmount;
    }

    public void setPowerDueAmount(String powerDueAmount) {
        PowerDueAmount = powerDueAmount;
    }

    public String getNoOfPowerConsumed() {
        return NoOfPowerConsumed;
    }

    public void setNoOfPowerConsumed(String noOfPowerConsumed) {
        NoOfPowerConsumed = noOfPowerConsumed;
    }

    public String getUOM() {
        return UOM;
    }

    /**
     * The parameter has the same name as the field, so this.UOM is required; a bare UOM = UOM
     * would assign the parameter to itself and leave the field unchanged.
     */
    public void setUOM(String UOM) {
        this.UOM = UOM;
    }

    public String getBillReminderConfig() {
        return BillReminderConfig;
    }

    public void setBillReminderConfig(String billReminderConfig) {
        BillReminderConfig = billReminderConfig;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public String getPayFourteenNotify() {
        return PayFourteenNotify;
    }

    public void setPayFourteenNotify(String payFourteenNotify) {
        PayFourteenNotify = payFourteenNotify;
    }

    public String getPaySevenNotify() {
        return PaySevenNotify;
    }

    public void setPaySevenNotify(String paySevenNotify) {
        PaySevenNotify = paySevenNotify;
    }

    public String getPayTenNotify() {
        return PayTenNotify;
    }

    public void setPayTenNotify(String payTenNotify) {
        PayTenNotify = payTenNotify;
    }

    public String getBudgetFiftyNotify() {
        return BudgetFiftyNotify;
    }

    public void setBudgetFiftyNotify(String budgetFiftyNotify) {
        BudgetFiftyNotify = budgetFiftyNotify;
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

    public String getBudgetSeventyFiveNotify() {
        return BudgetSeventyFiveNotify;
    }

    public void setBudgetSeventyFiveNotify(String budgetSeventyFiveNotify) {
        BudgetSeventyFiveNotify = budgetSeventyFiveNotify;
    }

    public String getPaperless() {
        return Paperless;
    }

    public void setPaperless(String paperless) {
        Paperless = paperless;
    }

    public String getIsTextMsg() {
        return IsTextMsg;
    }

    public void setIsTextMsg(String isTextMsg) {
        IsTextMsg = isTextMsg;
    }

    public String getPushNotification() {
        return PushNotification;
    }

    public void setPushNotification(String pushNotification) {
        PushNotification = pushNotification;
    }

    public String getEmailBillingNotify() {
        return EmailBillingNotify;
    }

    public void setEmailBillingNotify(String emailBillingNotify) {
        EmailBillingNotify = emailBillingNotify;
    }

    /**
     * Returns the list itself, not a copy, so adding or removing through the result changes this
     * object's list too.
     */
    public ArrayList<Setting_notification_types_dataset> getNotification_type_list() {
        return notification_type_list;
    }

    /**
     * The parameter shadows the field, hence this.; the caller's reference is stored as is, so
     * later changes the caller makes to that list appear here, and passing null drops the empty
     * default.
     */
    public void setNotification_type_list(ArrayList<Setting_notification_types_dataset> notification_type_list) {
        this.notification_type_list = notification_type_list;
    }

    public ArrayList<Seeting_Cardetail_list_Dataset> getCarDetailsList() {
        return CarDetailsList;
    }

    /**
     * The previous list is simply dropped, not merged with the new one; to keep existing elements,
     * add to the list returned by the getter instead.
     */
    public void setCarDetailsList(ArrayList<Seeting_Cardetail_list_Dataset> carDetailsList) {
        CarDetailsList = carDetailsList;
    }

    public String getEmailOtherNotify() {
        return EmailOtherNotify;
    }

    public void setEmailOtherNotify(String emailOtherNotify) {
        EmailOtherNotify = emailOtherNotify;
    }

    public String getEmailOutageNotify() {
        return EmailOutageNotify;
    }

    public void setEmailOutageNotify(String emailOutageNotify) {
        EmailOutageNotify = emailOutageNotify;
    }

    public String getRecurringPayAmount() {
        return RecurringPayAmount;
    }

    public void setRecurringPayAmount(String recurringPayAmount) {
        RecurringPayAmount = recurringPayAmount;
    }

    public String getRecurringPayStatus() {
        return RecurringPayStatus;
    }

    public void setRecurringPayStatus(String recurringPayStatus) {
        RecurringPayStatus = recurringPayStatus;
    }

    public String getGasPlanId() {
        return GasPlanId;
    }

    public void setGasPlanId(String gasPlanId) {
        GasPlanId = gasPlanId;
    }

    public String getGasPlanName() {
        return GasPlanName;
    }

    public void setGasPlanName(String gasPlanName) {
        GasPlanName = gasPlanName;
    }

    public String getWaterPlanId() {
        return WaterPlanId;
    }

    public void setWaterPlanId(String waterPlanId) {
        WaterPlanId = waterPlanId;
    }

    public String getWaterPlanName() {
        return WaterPlanName;
    }

    public void setWaterPlanName(String waterPlanName) {
        WaterPlanName = waterPlanName;
    }

    /**
     * Same live-reference behaviour as the other list getters: edits through the returned list
     * edit this object's state.
     */
    public ArrayList<Setting_Customer_Carlist_Dataset> getCustomerCarDetailsList() {
        return CustomerCarDetailsList;
    }

    public void setCustomerCarDetailsList(ArrayList<Setting_Customer_Carlist_Dataset> customerCarDetailsList) {
        CustomerCarDetailsList = customerCarDetailsList;
    }

    public String getOutageEmailNotify() {
        return OutageEmailNotify;
    }

    public void setOutageEmailNotify(String outageEmailNotify) {
        OutageEmailNotify = outageEmailNotify;
    }

    public String getOutageIvrNotify() {
        return OutageIvrNotify;
    }

    public void setOutageIvrNotify(String outageIvrNotify) {
        OutageIvrNotify = outageIvrNotify;
    }

    public String getOutagePushNotify() {
        return OutagePushNotify;
    }

    public void setOutagePushNotify(String outagePushNotify) {
        OutagePushNotify = outagePushNotify;
    }

    public String getOutageTextNotify() {
        return OutageTextNotify;
    }

    public void setOutageTextNotify(String outageTextNotify) {
        OutageTextNotify = outageTextNotify;
    }

    public String getBillingEmailNotify() {
        return BillingEmailNotify;
    }

    public void setBillingEmailNotify(String billingEmailNotify) {
        BillingEmailNotify = billingEmailNotify;
    }

    public String getBillingIvrNotify() {
        return BillingIvrNotify;
    }

    public void setBillingIvrNotify(String billingIvrNotify) {
        BillingIvrNotify = billingIvrNotify;
    }

    public String getBillingPushNotify() {
        return BillingPushNotify;
    }

    public void setBillingPushNotify(String billingPushNotify) {
        BillingPushNotify = billingPushNotify;
    }

    public String getBillingTextNotify() {
        return BillingTextNotify;
    }

    public void setBillingTextNotify(String billingTextNotify) {
        BillingTextNotify = billingTextNotify;
    }

    public String getBudgetEmailNotify() {
        return BudgetEmailNotify;
    }

    public void setBudgetEmailNotify(String budgetEmailNotify) {
        BudgetEmailNotify = budgetEmailNotify;
    }

    public String getBudgetIvrNotify() {
        return BudgetIvrNotify;
    }

    public void setBudgetIvrNotify(String budgetIvrNotify) {
        BudgetIvrNotify = budgetIvrNotify;
    }

    public String getBudgetPushNotify() {
        return BudgetPushNotify;
    }

    public void setBudgetPushNotify(String budgetPushNotify) {
        BudgetPushNotify = budgetPushNotify;
    }

    public String getBudgetTextNotify() {
        return BudgetTextNotify;
    }

    public void setBudgetTextNotify(String budgetTextNotify) {
        BudgetTextNotify = budgetTextNotify;
    }

    public String getLeakAlertText() {
        return LeakAlertText;
    }

    public void setLeakAlertText(String leakAlertText) {
        LeakAlertText = leakAlertText;
    }

    public String getLeakAlertEmail() {
        return LeakAlertEmail;
    }

    public void setLeakAlertEmail(String leakAlertEmail) {
        LeakAlertEmail = leakAlertEmail;
    }

    public String getLeakAlertPushNotification() {
        return LeakAlertPushNotification;
    }

    public void setLeakAlertPushNotification(String leakAlertPushNotification) {
        LeakAlertPushNotification = leakAlertPushNotification;
    }

    public String getLeakAlertIVR() {
        return LeakAlertIVR;
    }

    public void setLeakAlertIVR(String leakAlertIVR) {
        LeakAlertIVR = leakAlertIVR;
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

    public String getIsQuietHours() {
        return IsQuietHours;
    }

    public void setIsQuietHours(String isQuietHours) {
        IsQuietHours = isQuietHours;
    }

    /**
     * IsShowHCF and IsShowGallon are separate strings; nothing stops both or neither from holding
     * a set value, so any rule picking one unit lies with the caller.
     */
    public String getIsShowHCF() {
        return IsShowHCF;
    }

    public void setIsShowHCF(String isShowHCF) {
        IsShowHCF = isShowHCF;
    }

    public String getIsShowGallon() {
        return IsShowGallon;
    }

    public void setIsShowGallon(String isShowGallon) {
        IsShowGallon = isShowGallon;
    }

    public String getDefaultLanguageCode() {
        return defaultLanguageCode;
    }

    /**
     * The explicit this. is needed because the parameter shadows the field of the same name;
     * without it the field would keep its old value.
     */
    public void setDefaultLanguageCode(String defaultLanguageCode) {
        this.defaultLanguageCode = defaultLanguageCode;
    }

    public ArrayList<Setting_Laguage_Dataset> getLanguageList() {
        return LanguageList;
    }

    /**
     * Replaces the whole list but leaves defaultLanguageCode unchanged, so a caller swapping the
     * list may need to reset the code as well.
     */
    public void setLanguageList(ArrayList<Setting_Laguage_Dataset> languageList) {
        LanguageList = languageList;
    }

    public String getLoginMode() {
        return LoginMode;
    }

    /**
     * LoginMode and GraphMode are opaque strings; their allowed values are not checked, so any
     * text, including a typo, is stored and read back unchanged.
     */
    public void setLoginMode(String loginMode) {
        LoginMode = loginMode;
    }

    public String getGraphMode() {
        return GraphMode;
    }

    public void setGraphMode(String graphMode) {
        GraphMode = graphMode;
    }

    public String getTimeZoneId() {
        return TimeZoneId;
    }

    /**
     * Like every setter in this class, accepts any string, including null or "", without checks.
     */
    public void setTimeZoneId(String timeZoneId) {
        TimeZoneId = timeZoneId;
    }

}
