/*
 * Carries one account's billing information: plain string fields, two nested objects for budget
 * details and the latest bill summary, and two fields typed Object. Every field is null until its
 * setter runs, and getters return the stored references without copying.
 */
package com.pelnelio.enstar.Billing.model.data;

public class BillingInfoItem {
    private String accountIdField;
    /**
     * Setters replace the nested objects whole. Changes made through a reference returned by a
     * getter affect this item.
     */
    private BudgetDetailsField budgetDetailsField;
    private String consumerProfileIdField;
    private String customerTypeField;
    private LatestBillSummaryField latestBillSummaryField;
    /**
     * propertyChanged and remarksField are typed Object, so they hold whatever value was assigned,
     * and callers must check and cast what the getters return.
     */
    private Object propertyChanged;
    private Object remarksField;
    /**
     * The success flag is kept as a String rather than a boolean, so any test on it compares text.
     */
    private String successFlagField;

    /**
     * @return The accountIdField
     */
    public String getAccountIdField() {
        return accountIdField;
    }

    /**
     * @return The budgetDetailsField
     */
    public BudgetDetailsField getBudgetDetailsField() {
        return budgetDetailsField;
    }

    /**
     * @return The consumerProfileIdField
     */
    public String getConsumerProfileIdField() {
        return consumerProfileIdField;
    }

    /**
     * @return The customerTypeField
     */
    public String getCustomerTypeField() {
        return customerTypeField;
    }

    /**
     * @return The latestBillSummaryField
     */
    public LatestBillSummaryField getLatestBillSummaryField() {
        return latestBillSummaryField;
    }

    /**
     * @return The propertyChanged
     */
    public Object getPropertyChanged() {
        // Returns the raw Object with no conversion, or null when it was never set.
        return propertyChanged;
    }

    /**
     * @return The remarksField
     */
    public Object getRemarksField() {
        return remarksField;
    }

    /**
     * @return The successFlagField
     */
    public String getSuccessFlagField() {
        return successFlagField;
    }

    /**
     * @param accountIdField The AccountIdField
     */
    public void setAccountIdField(String accountIdField) {
        this.accountIdField = accountIdField;
    }

    /**
     * @param budgetDetailsField The BudgetDetailsField
     */
    public void setBudgetDetailsField(BudgetDetailsField budgetDetailsField) {
        this.budgetDetailsField = budgetDetailsField;
    }

    /**
     * @param consumerProfileIdField The ConsumerProfileIdField
     */
    public void setConsumerProfileIdField(String consumerProfileIdField) {
        this.consumerProfileIdField = consumerProfileIdField;
    }

    /**
     * @param customerTypeField The CustomerTypeField
     */
    public void setCustomerTypeField(String customerTypeField) {
        this.customerTypeField = customerTypeField;
    }

    /**
     * @param latestBillSummaryField The LatestBillSummaryField
     */
    public void setLatestBillSummaryField(LatestBillSummaryField latestBillSummaryField) {
        this.latestBillSummaryField = latestBillSummaryField;
    }

    /**
     * @param propertyChanged The PropertyChanged
     */
    public void setPropertyChanged(Object propertyChanged) {
        this.propertyChanged = propertyChanged;
    }

    /**
     * @param remarksField The RemarksField
     */
    public void setRemarksField(Object remarksField) {
        this.remarksField = remarksField;
    }

    /**
     * @param successFlagField The SuccessFlagField
     */
    public void setSuccessFlagField(String successFlagField) {
        this.successFlagField = successFlagField;
    }
}
