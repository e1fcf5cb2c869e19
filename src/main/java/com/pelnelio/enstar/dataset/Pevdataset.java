/*
 * Holds the display values for one electric vehicle: cost and savings, battery and range readings,
 * charge timing, plan and rate, and the car's name, image, link and description. Every value
 * except CarID is a public string that starts empty, so numbers and times arrive already formatted
 * and nothing here parses, converts or checks them. Fields can be read directly or through the
 * getters, which return the same state.
 */
package com.pelnelio.enstar.dataset;

public class Pevdataset {
    /**
     * This is the only numeric field. It starts at 0, so an ID of 0 cannot be told apart from an
     * unset one.
     */
    public int CarID = 0;

    /**
     * CurrentMonthCost and MonthlySavings are stored separately; the savings figure is not derived
     * from the cost.
     */
    public String CurrentMonthCost = "";

    public String MonthlySavings = "";

    public String InteriorTemprature = "";

    public String DrivingRange = "";

    public String BatteryStatus = "";

    /**
     * ScheduleChargeTime, RecomendChargeTime and CurrentChargeTime are three separate strings, and
     * setting one never updates the others.
     */
    public String ScheduleChargeTime = "";

    /**
     * AvgDailykWh and CurrentAverage are set independently, and neither is computed from the other
     * here.
     */
    public String AvgDailykWh = "";

    public String CurrentAverage = "";

    public String ChargeOn = "";

    /**
     * The remaining time is stored as given, not computed from any of the charge times.
     */
    public String TimeRemainingCharge = "";

    public String RecomendChargeTime = "";

    public String CurrentChargeTime = "";

    public String CarName = "";

    /**
     * The image is kept as a string; nothing here loads or checks it.
     */
    public String CarImage = "";

    public String CurrentPlan = "";

    public String CurrentRate = "";

    public String URL = "";

    public String Description = "";

    public String getAvgDailykWh() {
        return AvgDailykWh;
    }

    public void setAvgDailykWh(String avgDailykWh) {
        AvgDailykWh = avgDailykWh;
    }

    public String getBatteryStatus() {
        return BatteryStatus;
    }

    public void setBatteryStatus(String batteryStatus) {
        BatteryStatus = batteryStatus;
    }

    public int getCarID() {
        return CarID;
    }

    /**
     * Takes a primitive int, so CarID can never be null.
     */
    public void setCarID(int carID) {
        CarID = carID;
    }

    public String getCarImage() {
        return CarImage;
    }

    public void setCarImage(String carImage) {
        CarImage = carImage;
    }

    public String getCarName() {
        return CarName;
    }

    public void setCarName(String carName) {
        CarName = carName;
    }

    public String getChargeOn() {
        return ChargeOn;
    }

    public void setChargeOn(String chargeOn) {
        ChargeOn = chargeOn;
    }

    public String getCurrentAverage() {
        return CurrentAverage;
    }

    public void setCurrentAverage(String currentAverage) {
        CurrentAverage = currentAverage;
    }

    public String getCurrentChargeTime() {
        return CurrentChargeTime;
    }

    public void setCurrentChargeTime(String currentChargeTime) {
        CurrentChargeTime = currentChargeTime;
    }

    public String getCurrentMonthCost() {
        return CurrentMonthCost;
    }

    public void setCurrentMonthCost(String currentMonthCost) {
        CurrentMonthCost = currentMonthCost;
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

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getDrivingRange() {
        return DrivingRange;
    }

    public void setDrivingRange(String drivingRange) {
        DrivingRange = drivingRange;
    }

    public String getInteriorTemprature() {
        return InteriorTemprature;
    }

    public void setInteriorTemprature(String interiorTemprature) {
        InteriorTemprature = interiorTemprature;
    }

    public String getMonthlySavings() {
        return MonthlySavings;
    }

    public void setMonthlySavings(String monthlySavings) {
        MonthlySavings = monthlySavings;
    }

    public String getRecomendChargeTime() {
        return RecomendChargeTime;
    }

    public void setRecomendChargeTime(String recomendChargeTime) {
        RecomendChargeTime = recomendChargeTime;
    }

    public String getScheduleChargeTime() {
        return ScheduleChargeTime;
    }

    public void setScheduleChargeTime(String scheduleChargeTime) {
        ScheduleChargeTime = scheduleChargeTime;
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

    /**
     * The parameter has the same name as the field, which is why the assignment needs this.URL.
     */
    public void setURL(String URL) {
        this.URL = URL;
    }
}
