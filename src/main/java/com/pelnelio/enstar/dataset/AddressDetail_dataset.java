/*
 * Holds one account's home profile: its address, building traits, occupancy and installed
 * features, all read and written through plain getters and setters. The fields are public, so
 * callers can also read or assign them directly and skip the accessors. Every String field starts
 * as "", so reading one before it is set gives an empty string, not null. The setters store
 * whatever they get, null included, with no parsing or checking.
 */
package com.pelnelio.enstar.dataset;

public class AddressDetail_dataset {
    /**
     * Kept as an int, so it defaults to 0 when never set, unlike the text-typed utility account
     * number further down.
     */
    public int AccountNumber;
    public String Address = "";
    public String AreaDefined = "";
    public String ElectricVehicle = "";
    public String Floors = "";
    public String HomeType = "";
    public String LandscapeArea = "";
    /**
     * Stored as raw text, as are the floor count, resident count, bathroom count and build year.
     * Nothing here turns them into numbers, so a value such as "2,500" is kept exactly as given.
     */
    public String LotSize = "";
    public String NoOfResidents = "";
    public String Numberofbathrooms = "";
    public String Numberofhighefficiencyappliances = "";
    public String Pool = "";
    public String SolarPanels = "";
    public String SpecialLandscapeArea = "";
    /**
     * A separate text field from the int account number; nothing in this class keeps the two in
     * step.
     */
    public String UtilityAccountNumber = "";
    public String Yearbuilt = "";

    public int getAccountNumber() {
        return AccountNumber;
    }

    public String getAddress() {
        return Address;
    }

    public String getAreaDefined() {
        return AreaDefined;
    }

    public String getElectricVehicle() {
        return ElectricVehicle;
    }

    public String getFloors() {
        return Floors;
    }

    public String getHomeType() {
        return HomeType;
    }

    public String getLandscapeArea() {
        return LandscapeArea;
    }

    public String getLotSize() {
        return LotSize;
    }

    public String getNoOfResidents() {
        return NoOfResidents;
    }

    public String getNumberofbathrooms() {
        return Numberofbathrooms;
    }

    public String getNumberofhighefficiencyappliances() {
        return Numberofhighefficiencyappliances;
    }

    public String getPool() {
        return Pool;
    }

    public String getSolarPanels() {
        return SolarPanels;
    }

    public String getSpecialLandscapeArea() {
        return SpecialLandscapeArea;
    }

    public String getUtilityAccountNumber() {
        return UtilityAccountNumber;
    }

    public String getYearbuilt() {
        return Yearbuilt;
    }

    /**
     * Plain assignment; any int is accepted, zero and negatives included.
     */
    public void setAccountNumber(int accountNumber) {
        AccountNumber = accountNumber;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setAreaDefined(String areaDefined) {
        AreaDefined = areaDefined;
    }

    public void setElectricVehicle(String electricVehicle) {
        ElectricVehicle = electricVehicle;
    }

    public void setFloors(String floors) {
        Floors = floors;
    }

    public void setHomeType(String homeType) {
        HomeType = homeType;
    }

    public void setLandscapeArea(String landscapeArea) {
        LandscapeArea = landscapeArea;
    }

    public void setLotSize(String lotSize) {
        LotSize = lotSize;
    }

    public void setNoOfResidents(String noOfResidents) {
        NoOfResidents = noOfResidents;
    }

    public void setNumberofbathrooms(String numberofbathrooms) {
        Numberofbathrooms = numberofbathrooms;
    }

    public void setNumberofhighefficiencyappliances(String numberofhighefficiencyappliances) {
        Numberofhighefficiencyappliances = numberofhighefficiencyappliances;
    }

    public void setPool(String pool) {
        Pool = pool;
    }

    public void setSolarPanels(String solarPanels) {
        SolarPanels = solarPanels;
    }

    public void setSpecialLandscapeArea(String specialLandscapeArea) {
        SpecialLandscapeArea = specialLandscapeArea;
    }

    public void setUtilityAccountNumber(String utilityAccountNumber) {
        UtilityAccountNumber = utilityAccountNumber;
    }

    public void setYearbuilt(String yearbuilt) {
        Yearbuilt = yearbuilt;
    }
}
