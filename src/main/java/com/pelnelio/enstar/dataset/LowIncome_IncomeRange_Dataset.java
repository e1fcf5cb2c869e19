/*
 * Holds one income-range option with its IncomeRange label, ID, lower and upper bound values, and
 * the LIHEAP and CARE values, all as strings, plus a selection flag.
 */
package com.pelnelio.enstar.dataset;

public class LowIncome_IncomeRange_Dataset {

	public String LIHEAP;
	/**
	 * The bound strings have no initializer, so they stay null until set. This class never parses
	 * or compares them.
	 */
	public String RangeToValue;
	public String IncomeRange;
	public String ID;
	public String RangeFromValue;
	public String CARE;
	/**
	 * Package-private and false by default. Callers flip it through setObjectSelected to mark this
	 * option.
	 */
	boolean isObjectSelected;

	public String getLIHEAP() {
		return LIHEAP;
	}

	public void setLIHEAP(String lIHEAP) {
		LIHEAP = lIHEAP;
	}

	public String getRangeToValue() {
		return RangeToValue;
	}

	public void setRangeToValue(String rangeToValue) {
		RangeToValue = rangeToValue;
	}

	public String getIncomeRange() {
		return IncomeRange;
	}

	public void setIncomeRange(String incomeRange) {
		IncomeRange = incomeRange;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getRangeFromValue() {
		return RangeFromValue;
	}

	public void setRangeFromValue(String rangeFromValue) {
		RangeFromValue = rangeFromValue;
	}



	public String getCARE() {
		return CARE;
	}

	public void setCARE(String cARE) {
		CARE = cARE;
	}

	public boolean isObjectSelected() {
		return isObjectSelected;
	}

	public void setObjectSelected(boolean isObjectSelected) {
		this.isObjectSelected = isObjectSelected;
	}
}
