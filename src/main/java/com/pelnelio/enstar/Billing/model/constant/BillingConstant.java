/*
 * Declares string identifiers for billing and payment operations as interface constants. Java
 * makes these implicitly public, static and final, so they can be referenced without implementing
 * the interface.
 */
package com.pelnelio.enstar.Billing.model.constant;

public interface BillingConstant {
    /**
     * Each value is the exact text that other code compares against, so renaming a field is
     * harmless but editing a value changes the identifier. Most values repeat their field name.
     * The exception is getCustomerAccountInfoAccountId below, whose value starts with an uppercase
     * G.
     */
    String GetAutoPayCustomerProfileID = "GetAutoPayCustomerProfileID";
    String GetAutoPayStatusInfo = "GetAutoPayStatusInfo";
    String getCustomerAccountInfoAccountId = "GetCustomerAccountInfoAccountId";
    String validatePasswordMob = "validatePasswordMob";
    String AutoPayenroll = "AutoPayenroll";
    String AutoPayUpdate = "AutoPayUpdate";
    String AutoPayUnenroll = "AutoPayUnenroll";
    String GetAutoPaySSOURL = "GetAutoPaySSOURL";

    /**
     * All values in both groups are distinct, so no two can be mistaken for each other when
     * compared as strings. This includes near-identical ones such as GetBillMob, GetBillMobNew and
     * GetBillMobString, or GetPaymentsDetailsMob and GetPaymentsDetailsMobStr.
     */
    String Billing_Queries = "Billing_Queries";
    String EnrollLevelPlanMob = "EnrollLevelPlanMob";
    String getCustomerBillingInfoByAccountID = "getCustomerBillingInfoByAccountID";
    String GetBillMob = "GetBillMob";
    String GetAvgBillMob = "GetAvgBillMob";
    String GetMyBudgetBillMob = "GetMyBudgetBillMob";
    String GetBillingHistoryList = "GetBillingHistoryList";
    String GetBillingPDFEncoded = "GetBillingPDFEncoded";
    String GetBillMobNew = "GetBillMobNew";
    String GetBillMobString = "GetBillMobString";
    String NetConfigureBillingString = "NetConfigureBillingString";
    String NetConfigureBilling = "NetConfigureBilling";
    String EnrollLevelPlanMobStr = "EnrollLevelPlanMobStr";
    String RateAnalysis = "RateAnalysis";
    String RateAnalysisByComapre = "RateAnalysisByComapre";
    String GetTransactionDetailsMob = "GetTransactionDetailsMob";
    String SetPaymentMob = "SetPaymentMob";
    String GetUsageRatePlanMob = "GetUsageRatePlanMob";
    String GetPaymentsDetailsMobStr = "GetPaymentsDetailsMobStr";
    String GetPaymentsDetailsMob = "GetPaymentsDetailsMob";
    String ValidateOnetimepaymentMob = "ValidateOnetimepaymentMob";
    String GetAccountRecurringPaymentMob = "GetAccountRecurringPaymentMob";
    String SetAccountRecurringPaymentMob = "SetAccountRecurringPaymentMob";
    String SetPaymentInfo = "SetPaymentInfo";
    String SetAccountRecurringPayment = "SetAccountRecurringPayment";
    String DELETE_RECURING_PAYMENT = "DELETE_RECURING_PAYMENT";
    String VERIFY_DUPLICATE_PAYMENT = "VERIFY_DUPLICATE_PAYMENT";
    String SetPaymentExtensionMob = "SetPaymentExtensionMob";
    String SetPaymentExtensionMobStr = "SetPaymentExtensionMobStr";
    String SetBudgetBill = "SetBudgetBill";
    /**
     * The trailing constants are written in upper snake case, yet like the rest their values match
     * their names character for character.
     */
    String BILL_PDF_BY_ACCOUNT_NUMBER = "BILL_PDF_BY_ACCOUNT_NUMBER";
    String PAY_NEAR_ME_TAG = "PAY_NEAR_ME_TAG";
    String PAY_NEAR_ME_GENERATE_BARCODE_TAG = "PAY_NEAR_ME_GENERATE_BARCODE_TAG";


}
