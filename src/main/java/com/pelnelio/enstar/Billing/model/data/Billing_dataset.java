/*
 * Holds one bill's summary for display: account and address strings, a series of charge amounts,
 * five lists of detail rows, and status fields. Each charge amount comes as a display string plus
 * a companion Value string. All fields are public and also have getters and setters. Paired
 * amounts are written together by two-argument setters, while lists start empty and are replaced
 * by reference.
 */
package com.pelnelio.enstar.Billing.model.data;

import com.pelnelio.enstar.dataset.Billing_paymentsdetail_dataset;

import java.util.ArrayList;

public class Billing_dataset {

    /**
     * Plain string fields start as empty strings, so their getters return "" rather than null
     * before any setter runs.
     */
    public String AccountNo = "";
    public String Address = "";
    /**
     * This amount alone defaults to 0.00 instead of an empty string, while its companion
     * BillAmountThisPeriodValue still starts null.
     */
    public String BillAmountThisPeriod = "0.00";
    public String BillGasAmountThisPeriod = "";
    /**
     * The companion Value fields from here through BillAmountThisPeriodValue have no initializer.
     * Each stays null until its paired setter or a direct assignment gives it a value.
     */
    public String BillGasAmountThisPeriodValue;
    public String CurrentBillPaidValue;
    public String ElectricChargesValue;
    public String LatePaymentValue;
    public String PerviousBalanceAmountValue;
    public String TotalPayableValue;
    public String TotalRemainingAmountValue;
    public String WaterChargesValue;
    /**
     * billDueDateValue begins with a lowercase letter, unlike the other companions; its getter is
     * getBillDueDateValue.
     */
    public String billDueDateValue;
    public String BillAmountThisPeriodValue;
    public String BillDueDate = "";
    public String BillingId = "";
    public String BillingPeriod = "";
    public String CompleteAddress = "";
    public String CurrentBillPaid = "";
    public String ElectricCharges = "";
    /**
     * The four lists of Billing_detail_dataset start as empty ArrayLists. Callers can add rows or
     * iterate without a null check unless a setter later stores null.
     */
    public ArrayList<Billing_detail_dataset> gasList = new ArrayList<>();
    public String LastRechargeAmount = "";
    public String LatePayment = "";
    public String message = "";
    public String OtherCharges = "";
    public ArrayList<Billing_detail_dataset> otherchargeList = new ArrayList<>();
    /**
     * paymentList holds Billing_paymentsdetail_dataset rows, a different type from the other
     * lists.
     */
    public ArrayList<Billing_paymentsdetail_dataset> paymentList = new ArrayList<>();
    public String PaymentTypeid = "";
    public String paymentid = "";
    public String Pdfpath = "";
    public String PerviousBalanceAmount = "";
    public ArrayList<Billing_detail_dataset> powerList = new ArrayList<>();
    public String status = "";
    public String TotalPayable = "";
    public String TotalRemainingAmount = "";
    public String TotalTransations = "";
    public String TotalUsage = "";
    public String WaterCharges = "";
    public ArrayList<Billing_detail_dataset> waterList = new ArrayList<>();

    /**
     * Single-argument setters exist only for fields without a companion. A field that has a
     * companion has no one-argument setter.
     */
    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String AccountNo) {
        this.AccountNo = AccountNo;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getBillAmountThisPeriod() {
        return BillAmountThisPeriod;
    }

    /**
     * Writes both halves of the pair at once: setBillAmountThisPeriod(a, b) sets
     * BillAmountThisPeriod to a and BillAmountThisPeriodValue to b. Passing null for b clears a
     * companion set earlier. The other two-argument setters follow the same pattern.
     */
    public void setBillAmountThisPeriod(String BillAmountThisPeriod, String BillAmountThisPeriodValue) {
        this.BillAmountThisPeriod = BillAmountThisPeriod;
        this.BillAmountThisPeriodValue = BillAmountThisPeriodValue;
    }

    public String getBillAmountThisPeriodValue() {
        return BillAmountThisPeriodValue;
    }

    public String getBillDueDate() {
        return BillDueDate;
    }

    /**
     * Stores the due date and its companion together; the companion lands in billDueDateValue.
     */
    public void setBillDueDate(String BillDueDate, String billDueDateValue) {
        this.BillDueDate = BillDueDate;
        this.billDueDateValue = billDueDateValue;
    }

    public String getBillDueDateValue() {
        return billDueDateValue;
    }

    public String getBillGasAmountThisPeriod() {
        return BillGasAmountThisPeriod;
    }

    /**
     * Replaces the default empty gas amount and its null companion in a single call.
     */
    public void setBillGasAmountThisPeriod(String BillGasAmountThisPeriod, String BillGasAmountThisPeriodValue) {
        this.BillGasAmountThisPeriod = BillGasAmountThisPeriod;
        this.BillGasAmountThisPeriodValue = BillGasAmountThisPeriodValue;
    }

    public String getBillGasAmountThisPeriodValue() {
        return BillGasAmountThisPeriodValue;
    }

    public String getBillingId() {
        return BillingId;
    }

    public void setBillingId(String BillingId) {
        this.BillingId = BillingId;
    }

    public String getBillingPeriod() {
        return BillingPeriod;
    }

    public void setBillingPeriod(String BillingPeriod) {
        this.BillingPeriod = BillingPeriod;
    }

    public String getCompleteAddress() {
        return CompleteAddress;
    }

    public void setCompleteAddress(String CompleteAddress) {
        this.CompleteAddress = CompleteAddress;
    }

    public String getCurrentBillPaid() {
        return CurrentBillPaid;
    }

    public void setCurrentBillPaid(String CurrentBillPaid, String CurrentBillPaidValue) {
        this.CurrentBillPaid = CurrentBillPaid;
        this.CurrentBillPaidValue = CurrentBillPaidValue;
    }

    public String getCurrentBillPaidValue() {
        return CurrentBillPaidValue;
    }

    public String getElectricCharges() {
        return ElectricCharges;
    }

    public void setElectricCharges(String ElectricCharges, String ElectricChargesValue) {
        this.ElectricCharges = ElectricCharges;
        this.ElectricChargesValue = ElectricChargesValue;
    }

    public String getElectricChargesValue() {
        return ElectricChargesValue;
    }

    /**
     * Returns the live list, so rows added through it appear in this object.
     */
    public ArrayList<Billing_detail_dataset> getGasList() {
        return gasList;
    }

    /**
     * Stores the given list itself. Passing null here makes getGasList return null.
     */
    public void setGasList(ArrayList<Billing_detail_dataset> gasList) {
        this.gasList = gasList;
    }

    public String getLastRechargeAmount() {
        return LastRechargeAmount;
    }

    public void setLastRechargeAmount(String LastRechargeAmount) {
        this.LastRechargeAmount = LastRechargeAmount;
    }

    public String getLatePayment() {
        return LatePayment;
    }

    public void setLatePayment(String LatePayment, String LatePaymentValue) {
        this.LatePayment = LatePayment;
        this.LatePaymentValue = LatePaymentValue;
    }

    public String getLatePaymentValue() {
        return LatePaymentValue;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * OtherCharges has no companion Value field, unlike the named charge amounts, so its setter
     * takes one argument.
     */
    public String getOtherCharges() {
        return OtherCharges;
    }

    public void setOtherCharges(String OtherCharges) {
        this.OtherCharges = OtherCharges;
    }

    public ArrayList<Billing_detail_dataset> getOtherchargeList() {
        return otherchargeList;
    }

    public void setOtherchargeList(ArrayList<Billing_detail_dataset> otherchargeList) {
        this.otherchargeList = otherchargeList;
    }

    /**
     * Returns the live payment list, so edits made through it change this object.
     */
    public ArrayList<Billing_paymentsdetail_dataset> getPaymentList() {
        return paymentList;
    }

    public void setPaymentList(ArrayList<Billing_paymentsdetail_dataset> paymentList) {
        this.paymentList = paymentList;
    }

    public String getPaymentTypeid() {
        return PaymentTypeid;
    }

    public void setPaymentTypeid(String PaymentTypeid) {
        this.PaymentTypeid = PaymentTypeid;
    }

    public String getPaymentid() {
        return paymentid;
    }

    public void setPaymentid(String paymentid) {
        this.paymentid = paymentid;
    }

    public String getPdfpath() {
        return Pdfpath;
    }

    public void setPdfpath(String Pdfpath) {
        this.Pdfpath = Pdfpath;
    }

    public String getPerviousBalanceAmount() {
        return PerviousBalanceAmount;
    }

    /**
     * Writes both fields together, like the other paired setters, for the previous balance.
     */
    public void setPerviousBalanceAmount(String PerviousBalanceAmount, String PerviousBalanceAmountValue) {
        this.PerviousBalanceAmount = PerviousBalanceAmount;
        this.PerviousBalanceAmountValue = PerviousBalanceAmountValue;
    }

    public String getPerviousBalanceAmountValue() {
        return PerviousBalanceAmountValue;
    }

    public ArrayList<Billing_detail_dataset> getPowerList() {
        return powerList;
    }

    public void setPowerList(ArrayList<Billing_detail_dataset> powerList) {
        this.powerList = powerList;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotalPayable() {
        return TotalPayable;
    }

    /**
     * Sets TotalPayable and TotalPayableValue together. Neither is derived from the charge fields;
     * the class never sums the charges itself.
     */
    public void setTotalPayable(String TotalPayable, String TotalPayableValue) {
        this.TotalPayable = TotalPayable;
        this.TotalPayableValue = TotalPayableValue;
    }

    public String getTotalPayableValue() {
        return TotalPayableValue;
    }

    public String getTotalRemainingAmount() {
        return TotalRemainingAmount;
    }

    /**
     * Works the same way for the remaining amount. Nothing here checks it against TotalPayable or
     * CurrentBillPaid.
     */
    public void setTotalRemainingAmount(String TotalRemainingAmount, String TotalRemainingAmountValue) {
        this.TotalRemainingAmount = TotalRemainingAmount;
        this.TotalRemainingAmountValue = TotalRemainingAmountValue;
    }

    public String getTotalRemainingAmountValue() {
        return TotalRemainingAmountValue;
    }

    /**
     * TotalTransations and TotalUsage are plain strings holding whatever text the caller supplies.
     * No count or sum is computed here.
     */
    public String getTotalTransations() {
        return TotalTransations;
    }

    public void setTotalTransations(String TotalTransations) {
        this.TotalTransations = TotalTransations;
    }

    public String getTotalUsage() {
        return TotalUsage;
    }

    public void setTotalUsage(String TotalUsage) {
        this.TotalUsage = TotalUsage;
    }

    public String getWaterCharges() {
        return WaterCharges;
    }

    /**
     * This is the last of the paired setters. WaterChargesValue stays null until this setter or a
     * direct assignment runs.
     */
    public void setWaterCharges(String WaterCharges, String WaterChargesValue) {
        this.WaterCharges = WaterCharges;
        this.WaterChargesValue = WaterChargesValue;
    }

    public String getWaterChargesValue() {
        return WaterChargesValue;
    }

    public ArrayList<Billing_detail_dataset> getWaterList() {
        return waterList;
    }

    /**
     * Replaces the water list reference, like the other list setters.
     */
    public void setWaterList(ArrayList<Billing_detail_dataset> waterList) {
        this.waterList = waterList;
    }


}
