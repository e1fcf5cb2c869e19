/*
 * Holds one electric vehicle's details as public string fields plus an integer id, each with a
 * getter and setter that read or write the field directly and check nothing. ElectricVehicleParser
 * creates one instance per element of the vehicle response array and fills it through these
 * setters. Every string field starts as empty text and CarID as 0, so a getter returns "" or 0
 * rather than null until a setter runs. The class does no parsing, formatting or unit handling
 * itself. Times, rates, costs, range and temperature are kept exactly as the text the server sent.
 */
package com.pelnelio.enstar.ElectricVehicle.model.data;

public class Pevdataset {

    /**
     * This is the only numeric field. The vehicle parser fills it with getInt on "EVId", so
     * "EVId": 7 and "EVId": "7" both give 7. It stays 0 if it is never set.
     */
    public int CarID = 0;
    /**
     * These start as empty text so that a getter never returns null for a field that was not set.
     * A setter can still store null if null is passed in.
     */
    public String CarImage = "", CarName = "", ChargeOn = "", CurrentChargeTime = "", CurrentPlan = ""
            ,CurrentRate="",RecomendChargeTime="",TimeRemainingCharge="",URL="";

    public int getCarID() {
        return CarID;

    }

    public void setCarID(int carID) {
        CarID = carID;
    }

    public String getCarName() {
        return CarName;
    }

    public void setCarName(String carName) {
        CarName = carName;
    }

    public String getCarImage() {
        return CarImage;
    }

    public void setCarImage(String carImage) {
        CarImage = carImage;
    }

    public String getChargeOn() {
        return ChargeOn;
    }

    public void setChargeOn(String chargeOn) {
        ChargeOn = chargeOn;
    }

    public String getCurrentChargeTime() {
        return CurrentChargeTime;
    }

    public void setCurrentChargeTime(String currentChargeTime) {
        CurrentChargeTime = currentChargeTime;
    }

    public String getCurrentPlan() {
        return CurrentPlan;
    }

    public void setCurrentPlan(String currentPlan) {
        CurrentPlan = currentPlan;
    }

    public String getCurrentRate() {
        return CurrentRate;
    }

    public void setCurrentRate(String currentRate) {
        CurrentRate = currentRate;
    }

    public String getRecomendChargeTime() {
        return RecomendChargeTime;
    }

    public void setRecomendChargeTime(String recomendChargeTime) {
        RecomendChargeTime = recomendChargeTime;
    }

    public String getTimeRemainingCharge() {
        return TimeRemainingCharge;
    }

    public void setTimeRemainingCharge(String timeRemainingCharge) {
        TimeRemainingCharge = timeRemainingCharge;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }


    /**
     * A second group of string fields, also empty by default. They follow the same getter and
     * setter pattern with no conversion.
     */
    public String CurrentMonthCost = "", MonthlySavings = "",InteriorTemprature="",DrivingRange="",
            BatteryStatus="", ScheduleChargeTime = "", AvgDailykWh="",CurrentAverage="";

    public String getCurrentMonthCost() {
        return CurrentMonthCost;
    }

    public void setCurrentMonthCost(String currentMonthCost) {
        CurrentMonthCost = currentMonthCost;
    }

    public String getMonthlySavings() {
        return MonthlySavings;
    }

    public void setMonthlySavings(String monthlySavings) {
        MonthlySavings = monthlySavings;
    }

    public String getInteriorTemprature() {
        return InteriorTemprature;
    }

    public void setInteriorTemprature(String interiorTemprature) {
        InteriorTemprature = interiorTemprature;
    }

    public String getBatteryStatus() {
        return BatteryStatus;
    }

    public void setBatteryStatus(String batteryStatus) {
        BatteryStatus = batteryStatus;
    }

    public String getDrivingRange() {
        return DrivingRange;
    }

    public void setDrivingRange(String drivingRange) {
        DrivingRange = drivingRange;
    }

    public String getScheduleChargeTime() {
        return ScheduleChargeTime;
    }

    public void setScheduleChargeTime(String scheduleChargeTime) {
        ScheduleChargeTime = scheduleChargeTime;
    }

    public String getAvgDailykWh() {
        return AvgDailykWh;
    }

    public void setAvgDailykWh(String avgDailykWh) {
        AvgDailykWh = avgDailykWh;
    }

    public String getCurrentAverage() {
        return CurrentAverage;
    }

    public void setCurrentAverage(String currentAverage) {
        CurrentAverage = currentAverage;
    }

    /**
     * The vehicle parser sets this from the response's "Description" key, and it stays "" if that
     * key is absent.
     */
    public String Description="";

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

}
