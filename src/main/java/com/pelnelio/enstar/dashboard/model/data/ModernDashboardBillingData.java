/*
 * Holds one billing period's summary as Serializable strings: the period and due date, balances,
 * total due, amount paid, and charges and usage for gas, power and water. Getters and setters pass
 * values through unchanged, so no total is computed from or checked against its parts. Every field
 * reads null until it is set.
 */
package com.pelnelio.enstar.dashboard.model.data;

import java.io.Serializable;

public class ModernDashboardBillingData implements Serializable {
    /**
     * The period and due date are plain strings, and no date format is enforced here.
     */
    private String BillingPeriod;
    private String DueDate;
    private String LatePaymentPenaltyCharges;
    private String PreviousBalanceDue;
    private String RemainingBalanceDue;
    /**
     * TotalAmountDue is set directly, not derived from PreviousBalanceDue, TotalBillThisPeriod or
     * the penalty charges, so a caller must supply consistent values.
     */
    private String TotalAmountDue;
    private String TotalBillThisPeriod;
    /**
     * Gas, power and water each have a charges string and a usage string, set independently. An
     * unset utility leaves both of its strings null.
     */
    private String TotalGasCharges;
    private String TotalGasUsage;
    private String TotalPowerCharges;
    private String TotalPowerUsage;
    private String TotalWaterCharges;
    private String TotalWaterUsage;
    /**
     * Declared last but listed first among the accessors; the order of fields has no effect on
     * behavior here.
     */
    private String AmountPaidForThisPeriod;

    public String getAmountPaidForThisPeriod() {
        return AmountPaidForThisPeriod;
    }

    public String getBillingPeriod() {
        return BillingPeriod;
    }

    public String getDueDate() {
        return DueDate;
    }

    public String getLatePaymentPenaltyCharges() {
        return LatePaymentPenaltyCharges;
    }

    public String getPreviousBalanceDue() {
        return PreviousBalanceDue;
    }

    /**
     * Returned as stored; RemainingBalanceDue is not recalculated from AmountPaidForThisPeriod.
     */
    public String getRemainingBalanceDue() {
        return RemainingBalanceDue;
    }

    public String getTotalAmountDue() {
        return TotalAmountDue;
    }

    public String getTotalBillThisPeriod() {
        return TotalBillThisPeriod;
    }

    public String getTotalGasCharges() {
        return TotalGasCharges;
    }

    public String getTotalGasUsage() {
        return TotalGasUsage;
    }

    public String getTotalPowerCharges() {
        return TotalPowerCharges;
    }

    public String getTotalPowerUsage() {
        return TotalPowerUsage;
    }

    public String getTotalWaterCharges() {
        return TotalWaterCharges;
    }

    public String getTotalWaterUsage() {
        return TotalWaterUsage;
    }

    /**
     * Like every setter here, this stores the argument as given, including null or an empty
     * string, with no trimming or numeric parsing.
     */
    public void setAmountPaidForThisPeriod(String amountPaidForThisPeriod) {
        AmountPaidForThisPeriod = amountPaidForThisPeriod;
    }

    public void setBillingPeriod(String billingPeriod) {
        BillingPeriod = billingPeriod;
    }

    public void setDueDate(String dueDate) {
        DueDate = dueDate;
    }

    public void setLatePaymentPenaltyCharges(String latePaymentPenaltyCharges) {
        LatePaymentPenaltyCharges = latePaymentPenaltyCharges;
    }

    public void setPreviousBalanceDue(String previousBalanceDue) {
        PreviousBalanceDue = previousBalanceDue;
    }

    public void setRemainingBalanceDue(String remainingBalanceDue) {
        RemainingBalanceDue = remainingBalanceDue;
    }

    public void setTotalAmountDue(String totalAmountDue) {
        TotalAmountDue = totalAmountDue;
    }

    public void setTotalBillThisPeriod(String totalBillThisPeriod) {
        TotalBillThisPeriod = totalBillThisPeriod;
    }

    public void setTotalGasCharges(String totalGasCharges) {
        TotalGasCharges = totalGasCharges;
    }

    public void setTotalGasUsage(String totalGasUsage) {
        TotalGasUsage = totalGasUsage;
    }

    public void setTotalPowerCharges(String totalPowerCharges) {
        TotalPowerCharges = totalPowerCharges;
    }

    public void setTotalPowerUsage(String totalPowerUsage) {
        TotalPowerUsage = totalPowerUsage;
    }

    public void setTotalWaterCharges(String totalWaterCharges) {
        TotalWaterCharges = totalWaterCharges;
    }

    public void setTotalWaterUsage(String totalWaterUsage) {
        TotalWaterUsage = totalWaterUsage;
    }
}
