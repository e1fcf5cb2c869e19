/*
 * Holds one household-size option with its ID and a selection flag.
 */
package com.pelnelio.enstar.dataset;

public class LowIncome_HouseHoldSize_Dataset {

	/**
	 * Unlike most datasets here, these strings have no initializer, so they stay null until set.
	 */
	public String HouseholdSize;
	public String ID;
	/**
	 * Package-private and false by default, read and changed through isObjectSelected and
	 * setObjectSelected.
	 */
	boolean isObjectSelected;

	public String getHouseholdSize() {
		return HouseholdSize;
	}

	public void setHouseholdSize(String householdSize) {
		HouseholdSize = householdSize;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public boolean isObjectSelected() {
		return isObjectSelected;
	}

	public void setObjectSelected(boolean isObjectSelected) {
		this.isObjectSelected = isObjectSelected;
	}
}
