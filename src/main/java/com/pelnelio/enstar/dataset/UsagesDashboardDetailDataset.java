/*
 * Carries one dashboard summary covering power, water, CO2 and solar. For each of these it holds
 * usage so far and expected usage, each beside its own unit string. Power, water and CO2 also
 * carry an account number and an amount due. Power alone has fields for budget, peak load and load
 * factor. Every field is a public String initialized to "", and the getters and setters do no
 * parsing or formatting, so any arithmetic or unit joining happens in the caller.
 */
package com.pelnelio.enstar.dataset;

public class UsagesDashboardDetailDataset {
    /**
     * Solar has only usage and unit fields, with no account number or amount due. PeakLoad and
     * LoadFactor each appear as a KWH field and a Dollar field that are set independently, and
     * nothing here keeps the two consistent. UsageType is free text that the caller chooses.
     */
    public  String PowerAccountNo="", PowerUsageSoFar="", PowerExpectedUsage="",PowerDueAmt="",
            UsageType="",MyBudget="",PeakLoadKWH="",PeakLoadDollar="",
            LoadFactorKWH="",LoadFactorDollar="",
            Powerunitexpectedusage ="", Powerunitusagesofar ="",
            WaterAccountNumber="", WaterUsageSoFar="", WaterExpectedUsage="",WaterAmountDue="",
            Waterunitexpectedusage ="", Waterunitusagesofar ="",
    Co2AccountNumber="", Co2UsageSoFar="", Co2ExpectedUsage="",Co2AmountDue="",
        Co2unitexpectedusage ="", Co2unitusagesofar ="",
        SolarUsageSoFar="",SolarExpectedUsage="",Solarunitusagesofar="",Solarunitexpectedusage="";

    /**
     * Each getter returns its field directly. An unset field returns "", not null.
     */
    public String getCo2AccountNumber() {
        return Co2AccountNumber;
    }

    public String getCo2AmountDue() {
        return Co2AmountDue;
    }

    public String getCo2ExpectedUsage() {
        return Co2ExpectedUsage;
    }

    public String getCo2UsageSoFar() {
        return Co2UsageSoFar;
    }

    public String getCo2unitexpectedusage() {
        return Co2unitexpectedusage;
    }

    public String getCo2unitusagesofar() {
        return Co2unitusagesofar;
    }

    /**
     * The load-factor and peak-load getters expose the KWH and Dollar forms separately. A view
     * showing both must read both getters.
     */
    public String getLoadFactorDollar() {
        return LoadFactorDollar;
    }

    public String getLoadFactorKWH() {
        return LoadFactorKWH;
    }

    /**
     * MyBudget is held as text like the other fields, so comparing it with usage values requires
     * parsing it first.
     */
    public String getMyBudget() {
        return MyBudget;
    }

    public String getPeakLoadDollar() {
        return PeakLoadDollar;
    }

    public String getPeakLoadKWH() {
        return PeakLoadKWH;
    }

    /**
     * The power account number is named PowerAccountNo, while the water and CO2 ones are named
     * AccountNumber. Use the exact names when adding or mapping fields.
     */
    public String getPowerAccountNo() {
        return PowerAccountNo;
    }

    /**
     * The power amount due is PowerDueAmt, while the water and CO2 ones are AmountDue. Use the
     * exact accessor names.
     */
    public String getPowerDueAmt() {
        return PowerDueAmt;
    }

    public String getPowerExpectedUsage() {
        return PowerExpectedUsage;
    }

    public String getPowerUsageSoFar() {
        return PowerUsageSoFar;
    }

    public String getPowerunitexpectedusage() {
        return Powerunitexpectedusage;
    }

    public String getPowerunitusagesofar() {
        return Powerunitusagesofar;
    }

    public String getSolarExpectedUsage() {
        return SolarExpectedUsage;
    }

    public String getSolarUsageSoFar() {
        return SolarUsageSoFar;
    }

    public String getSolarunitexpectedusage() {
        return Solarunitexpectedusage;
    }

    public String getSolarunitusagesofar() {
        return Solarunitusagesofar;
    }

    public String getUsageType() {
        return UsageType;
    }

    public String getWaterAccountNumber() {
        return WaterAccountNumber;
    }

    public String getWaterAmountDue() {
        return WaterAmountDue;
    }

    public String getWaterExpectedUsage() {
        return WaterExpectedUsage;
    }

    public String getWaterUsageSoFar() {
        return WaterUsageSoFar;
    }

    public String getWaterunitexpectedusage() {
        return Waterunitexpectedusage;
    }

    public String getWaterunitusagesofar() {
        return Waterunitusagesofar;
    }

    /**
     * Each setter stores its argument unchanged. Passing null replaces the "" default, and the
     * matching getter then returns null.
     */
    public void setCo2AccountNumber(String co2AccountNumber) {
        Co2AccountNumber = co2AccountNumber;
    }

    public void setCo2AmountDue(String co2AmountDue) {
        Co2AmountDue = co2AmountDue;
    }

    public void setCo2ExpectedUsage(String co2ExpectedUsage) {
        Co2ExpectedUsage = co2ExpectedUsage;
    }

    public void setCo2UsageSoFar(String co2UsageSoFar) {
        Co2UsageSoFar = co2UsageSoFar;
    }

    public void setCo2unitexpectedusage(String co2unitexpectedusage) {
        Co2unitexpectedusage = co2unitexpectedusage;
    }

    public void setCo2unitusagesofar(String co2unitusagesofar) {
        Co2unitusagesofar = co2unitusagesofar;
    }

    public void setLoadFactorDollar(String loadFactorDollar) {
        LoadFactorDollar = loadFactorDollar;
    }

    public void setLoadFactorKWH(String loadFactorKWH) {
        LoadFactorKWH = loadFactorKWH;
    }

    public void setMyBudget(String myBudget) {
        MyBudget = myBudget;
    }

    public void setPeakLoadDollar(String peakLoadDollar) {
        PeakLoadDollar = peakLoadDollar;
    }

    public void setPeakLoadKWH(String peakLoadKWH) {
        PeakLoadKWH = peakLoadKWH;
    }

    /**
     * Because the fields are public, they can also be written directly without these setters. The
     * setters add no validation over direct assignment.
     */
    public void setPowerAccountNo(String powerAccountNo) {
        PowerAccountNo = powerAccountNo;
    }

    public void setPowerDueAmt(String powerDueAmt) {
        PowerDueAmt = powerDueAmt;
    }

    public void setPowerExpectedUsage(String powerExpectedUsage) {
        PowerExpectedUsage = powerExpectedUsage;
    }

    public void setPowerUsageSoFar(String powerUsageSoFar) {
        PowerUsageSoFar = powerUsageSoFar;
    }

    public void setPowerunitexpectedusage(String powerunitexpectedusage) {
        Powerunitexpectedusage = powerunitexpectedusage;
    }

    public void setPowerunitusagesofar(String powerunitusagesofar) {
        Powerunitusagesofar = powerunitusagesofar;
    }

    public void setSolarExpectedUsage(String solarExpectedUsage) {
        SolarExpectedUsage = solarExpectedUsage;
    }

    public void setSolarUsageSoFar(String solarUsageSoFar) {
        SolarUsageSoFar = solarUsageSoFar;
    }

    public void setSolarunitexpectedusage(String solarunitexpectedusage) {
        Solarunitexpectedusage = solarunitexpectedusage;
    }

    public void setSolarunitusagesofar(String solarunitusagesofar) {
        Solarunitusagesofar = solarunitusagesofar;
    }

    /**
     * UsageType is stored verbatim with no check against a fixed set of values.
     */
    public void setUsageType(String usageType) {
        UsageType = usageType;
    }

    public void setWaterAccountNumber(String waterAccountNumber) {
        WaterAccountNumber = waterAccountNumber;
    }

    public void setWaterAmountDue(String waterAmountDue) {
        WaterAmountDue = waterAmountDue;
    }

    public void setWaterExpectedUsage(String waterExpectedUsage) {
        WaterExpectedUsage = waterExpectedUsage;
    }

    public void setWaterUsageSoFar(String waterUsageSoFar) {
        WaterUsageSoFar = waterUsageSoFar;
    }

    public void setWaterunitexpectedusage(String waterunitexpectedusage) {
        Waterunitexpectedusage = waterunitexpectedusage;
    }

    public void setWaterunitusagesofar(String waterunitusagesofar) {
        Waterunitusagesofar = waterunitusagesofar;
    }
}
