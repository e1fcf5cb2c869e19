/*
 * Holds one billing history record: period, amounts, paid date and ids as strings, plus three
 * lists of Billing_detail_dataset items for power, water and other charges. Amounts are kept as
 * text, so any sum or comparison has to parse them first. The lists are created empty with each
 * record and can be swapped out whole through their setters.
 */
package com.pelnelio.enstar.dataset;

import com.pelnelio.enstar.Billing.model.data.Billing_detail_dataset;

import java.util.ArrayList;

public class Historydataset {

	/**
	 * The amount fields hold text as given, and nothing in this class checks that they are
	 * numeric.
	 */
	public String BillingPeriod="";
	public String BillAmountThisPeriod="";
	public String PerviousBalanceAmount="";
	public String TotalPayable="";
	public String PaidDate="";
	public String TotalDueAmount="";
	public String TotalTransations="";
	public String Billingid="";
	public String ElectricCharges="";
	public String WaterCharges ="";
	public String OtherCharges="";
	public String CurrentBillPaid="";
	/**
	 * Initialized at declaration rather than in the constructor, so each new record gets its own
	 * three empty lists.
	 */
	public ArrayList<Billing_detail_dataset> powerList=new ArrayList<Billing_detail_dataset>();
	public ArrayList<Billing_detail_dataset> waterList=new ArrayList<Billing_detail_dataset>();
	public ArrayList<Billing_detail_dataset> otherchargeList=new ArrayList<Billing_detail_dataset>();
	
	/**
	 * Resets the string fields to "", the same values their declarations already give. The three
	 * lists are not touched here.
	 */
	public Historydataset() {
		BillingPeriod = "";
		BillAmountThisPeriod = "";
		PerviousBalanceAmount = "";
		TotalPayable = "";
		PaidDate = "";
		TotalDueAmount = "";
		TotalTransations = "";
		Billingid = "";
		ElectricCharges="";
		WaterCharges="";
		OtherCharges="";
		CurrentBillPaid="";
	}
	public String getWaterCharges() {
		return WaterCharges;
	}
	public void setWaterCharges(String waterCharges) {
		WaterCharges = waterCharges;
	}
	public String getOtherCharges() {
		return OtherCharges;
	}
	public void setOtherCharges(String otherCharges) {
		OtherCharges = otherCharges;
	}
	public String getBillingPeriod() {
		return BillingPeriod;
	}
	public void setBillingPeriod(String billingPeriod) {
		BillingPeriod = billingPeriod;
	}
	public String getBillAmountThisPeriod() {
		return BillAmountThisPeriod;
	}
	public void setBillAmountThisPeriod(String billAmountThisPeriod) {
		BillAmountThisPeriod = billAmountThisPeriod;
	}
	public String getPerviousBalanceAmount() {
		return PerviousBalanceAmount;
	}
	public void setPerviousBalanceAmount(String perviousBalanceAmount) {
		PerviousBalanceAmount = perviousBalanceAmount;
	}
	public String getTotalPayable() {
		return TotalPayable;
	}
	public void setTotalPayable(String totalPayable) {
		TotalPayable = totalPayable;
	}
	public String getPaidDate() {
		return PaidDate;
	}
	public void setPaidDate(String paidDate) {
		PaidDate = paidDate;
	}
	public String getTotalDueAmount() {
		return TotalDueAmount;
	}
	public void setTotalDueAmount(String totalDueAmount) {
		TotalDueAmount = totalDueAmount;
	}
	public String getTotalTransations() {
		return TotalTransations;
	}
	public void setTotalTransations(String totalTransations) {
		TotalTransations = totalTransations;
	}
	public String getBillingid() {
		return Billingid;
	}
	public void setBillingid(String billingid) {
		Billingid = billingid;
	}
	public String getElectricCharges() {
		return ElectricCharges;
	}
	public void setElectricCharges(String electricCharges) {
		ElectricCharges = electricCharges;
	}
	
	public String getCurrentBillPaid() {
		return CurrentBillPaid;
	}
	public void setCurrentBillPaid(String currentBillPaid) {
		CurrentBillPaid = currentBillPaid;
	}
	/**
	 * Returns the live list, not a copy, so a caller that adds items changes this record.
	 */
	public ArrayList<Billing_detail_dataset> getPowerList() {
		return powerList;
	}
	/**
	 * Keeps the caller's list by reference. Passing null makes the getter return null afterwards.
	 */
	public void setPowerList(ArrayList<Billing_detail_dataset> powerList) {
		this.powerList = powerList;
	}
	public ArrayList<Billing_detail_dataset> getWaterList() {
		return waterList;
	}
	public void setWaterList(ArrayList<Billing_detail_dataset> waterList) {
		this.waterList = waterList;
	}
	public ArrayList<Billing_detail_dataset> getOtherchargeList() {
		return otherchargeList;
	}
	public void setOtherchargeList(ArrayList<Billing_detail_dataset> otherchargeList) {
		this.otherchargeList = otherchargeList;
	}
	
}
