/*
 * Holds a home profile for an account: home type, number of residents, size, floors, year built,
 * bathrooms, efficient appliances, landscape areas, and features such as solar panels, a pool and
 * an electric vehicle. It also holds customer, account and session identifiers. Every value is a
 * string set one at a time through its setter and read through its getter.
 */
package com.pelnelio.enstar.dataset;

public class DatasetRegisterMyHomeTask {

    /**
     * Every field starts as an empty string, so reading one that was never set gives "" rather
     * than null. A getter returns null only after its setter was given null.
     */
    private String customerID = "";
    private String homeInfoStatus = "";
    private String accountNumber = "";
    private String homeType = "";
    /**
     * Counts, sizes and the build year are kept as text with no parsing or range checks. A value
     * such as "2" or "two" is stored exactly as given, and nothing here converts it to a number.
     */
    private String noOfResidents = "";
    private String areaDefined = "";
    /**
     * Yes/no features such as solar panels, the electric vehicle and the pool are also strings, so
     * this class does not fix which spellings they may take.
     */
    private String solarPanels = "";
    private String floors = "";
    private String yearBuilt = "";
    private String numberOfBathrooms = "";
    private String numberOfHighEfficiencyAppliances = "";
    private String lotSize = "";
    private String landscapeArea = "";
    private String specialLandscapeArea = "";
    private String electricVehicle = "";
    private String havePool="";
    private String sessionCode = "";

    /**
     * The accessors only read or assign. No setter validates, trims or rejects empty input, and
     * the last value set always wins.
     */
    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAreaDefined() {
        return areaDefined;
    }

    public String getCustomerID() {
        return customerID;
    }

    public String getElectricVehicle() {
        return electricVehicle;
    }

    public String getFloors() {
        return floors;
    }

    public String getHavePool() {
        return havePool;
    }

    public String getHomeInfoStatus() {
        return homeInfoStatus;
    }

    public String getHomeType() {
        return homeType;
    }

    public String getLandscapeArea() {
        return landscapeArea;
    }

    public String getLotSize() {
        return lotSize;
    }

    public String getNoOfResidents() {
        return noOfResidents;
    }

    public String getNumberOfBathrooms() {
        return numberOfBathrooms;
    }

    public String getNumberOfHighEfficiencyAppliances() {
        return numberOfHighEfficiencyAppliances;
    }

    public String getSessionCode() {
        return sessionCode;
    }

    public String getSolarPanels() {
        return solarPanels;
    }

    public String getSpecialLandscapeArea() {
        return specialLandscapeArea;
    }

    public String getYearBuilt() {
        return yearBuilt;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAreaDefined(String areaDefined) {
        this.areaDefined = areaDefined;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public void setElectricVehicle(String electricVehicle) {
        this.electricVehicle = electricVehicle;
    }

    public void setFloors(String floors) {
        this.floors = floors;
    }

    public void setHavePool(String havePool) {
        this.havePool = havePool;
    }

    public void setHomeInfoStatus(String homeInfoStatus) {
        this.homeInfoStatus = homeInfoStatus;
    }

    public void setHomeType(String homeType) {
        this.homeType = homeType;
    }

    public void setLandscapeArea(String landscapeArea) {
        this.landscapeArea = landscapeArea;
    }

    public void setLotSize(String lotSize) {
        this.lotSize = lotSize;
    }

    public void setNoOfResidents(String noOfResidents) {
        this.noOfResidents = noOfResidents;
    }

    public void setNumberOfBathrooms(String numberOfBathrooms) {
        this.numberOfBathrooms = numberOfBathrooms;
    }

    public void setNumberOfHighEfficiencyAppliances(String numberOfHighEfficiencyAppliances) {
        this.numberOfHighEfficiencyAppliances = numberOfHighEfficiencyAppliances;
    }

    public void setSessionCode(String sessionCode) {
        this.sessionCode = sessionCode;
    }

    public void setSolarPanels(String solarPanels) {
        this.solarPanels = solarPanels;
    }

    public void setSpecialLandscapeArea(String specialLandscapeArea) {
        this.specialLandscapeArea = specialLandscapeArea;
    }

    public void setYearBuilt(String yearBuilt) {
        this.yearBuilt = yearBuilt;
    }
}
