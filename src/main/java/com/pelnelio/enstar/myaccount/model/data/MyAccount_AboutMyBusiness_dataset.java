/*
 * Plain holder for descriptive details about a business, every value kept as a string. All fields
 * start as "" and are public, so code may read or write them directly or through the matching
 * getter and setter, which do nothing beyond that.
 */
package com.pelnelio.enstar.myaccount.model.data;

public class MyAccount_AboutMyBusiness_dataset {

	/**
	 * Defaulting to "" means a getter returns an empty string, not null, until a setter runs;
	 * passing null to a setter stores null.
	 */
	public String BusinessSize="";
	public String BusinessType="";
	/**
	 * Counts and areas such as NoOfEmployees or OfficeArea are text too, so numeric use needs
	 * parsing by the caller, which fails on the default "".
	 */
	public String NoOfEmployees="";
	public String OfficeArea="";
	public String LotSize="";
	public String NoOfFloors="";
	public String NoOfRestrooms="";
	public String LandcapeArea="";
	/**
	 * The Has values are plain strings like the rest; nothing converts them to booleans or checks
	 * their content.
	 */
	public String HasSolarPanels="";
	public String GeneratingCapacity="";
	public String HasElevator="";
	public String HasHVACSystem="";
	public String HasElectricalSystem="";
	public String HasPlumingWaterSystem="";
	public String HasServerRoom="";
	public String HasSwimmingPool="";
	/**
	 * Getters return the field as is; because the field is also public, a value written directly
	 * shows up here the same way.
	 */
	public String getBusinessSize() {
		return BusinessSize;
	}
	public String getBusinessType() {
		return BusinessType;
	}
	public String getGeneratingCapacity() {
		return GeneratingCapacity;
	}
	public String getHasElectricalSystem() {
		return HasElectricalSystem;
	}
	public String getHasElevator() {
		return HasElevator;
	}
	public String getHasHVACSystem() {
		return HasHVACSystem;
	}
	public String getHasPlumingWaterSystem() {
		return HasPlumingWaterSystem;
	}
	public String getHasServerRoom() {
		return HasServerRoom;
	}
	public String getHasSolarPanels() {
		return HasSolarPanels;
	}
	public String getHasSwimmingPool() {
		return HasSwimmingPool;
	}
	public String getLandcapeArea() {
		return LandcapeArea;
	}
	public String getLotSize() {
		return LotSize;
	}
	public String getNoOfEmployees() {
		return NoOfEmployees;
	}
	public String getNoOfFloors() {
		return NoOfFloors;
	}
	public String getNoOfRestrooms() {
		return NoOfRestrooms;
	}
	public String getOfficeArea() {
		return OfficeArea;
	}
	/**
	 * Setters store their argument unchanged, with no trimming, validation or null check.
	 */
	public void setBusinessSize(String businessSize) {
		BusinessSize = businessSize;
	}
	public void setBusinessType(String businessType) {
		BusinessType = businessType;
	}
	public void setGeneratingCapacity(String generatingCapacity) {
		GeneratingCapacity = generatingCapacity;
	}
	public void setHasElectricalSystem(String hasElectricalSystem) {
		HasElectricalSystem = hasElectricalSystem;
	}
	public void setHasElevator(String hasElevator) {
		HasElevator = hasElevator;
	}
	public void setHasHVACSystem(String hasHVACSystem) {
		HasHVACSystem = hasHVACSystem;
	}
	public void setHasPlumingWaterSystem(String hasPlumingWaterSystem) {
		HasPlumingWaterSystem = hasPlumingWaterSystem;
	}
	public void setHasServerRoom(String hasServerRoom) {
		HasServerRoom = hasServerRoom;
	}
	public void setHasSolarPanels(String hasSolarPanels) {
		HasSolarPanels = hasSolarPanels;
	}
	public void setHasSwimmingPool(String hasSwimmingPool) {
		HasSwimmingPool = hasSwimmingPool;
	}
	public void setLandcapeArea(String landcapeArea) {
		LandcapeArea = landcapeArea;
	}
	public void setLotSize(String lotSize) {
		LotSize = lotSize;
	}
	public void setNoOfEmployees(String noOfEmployees) {
		NoOfEmployees = noOfEmployees;
	}
	public void setNoOfFloors(String noOfFloors) {
		NoOfFloors = noOfFloors;
	}
	public void setNoOfRestrooms(String noOfRestrooms) {
		NoOfRestrooms = noOfRestrooms;
	}
	public void setOfficeArea(String officeArea) {
		OfficeArea = officeArea;
	} 
	
	 
	
	
}
