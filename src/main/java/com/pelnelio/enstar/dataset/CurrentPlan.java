/*
 * Reads the current plan ids and names for power, water, gas and electric vehicle from a JSON
 * object, then exposes them through getters only.
 */
package com.pelnelio.enstar.dataset;

import com.pelnelio.enstar.application.data.AppData;

import org.json.JSONObject;

public class CurrentPlan extends AppData {
    String PowerPlanId;
    String PowerPlanName;
    String WaterPlanId;
    String WaterPlanName;
    String GasPlanId;
    String GasPlanName;
    String ElectricVehiclePlanid;
    String ElectricVehiclePlanName;

    /**
     * A null object is replaced by an empty one, so every optString call still runs. optString
     * returns an empty string for a missing key, so a missing plan yields "". Key lookup is
     * case-sensitive, so the electric vehicle id is read only from "ElectricVehiclePlanid" with a
     * lowercase d.
     */
    public CurrentPlan(JSONObject obj) {
        if (obj == null) {
            obj = new JSONObject();
        }
        this.PowerPlanId = obj.optString("PowerPlanId");
        this.PowerPlanName = obj.optString("PowerPlanName");
        this.WaterPlanId = obj.optString("WaterPlanId");
        this.WaterPlanName = obj.optString("WaterPlanName");
        this.GasPlanId = obj.optString("GasPlanId");
        this.GasPlanName = obj.optString("GasPlanName");
        this.ElectricVehiclePlanid = obj.optString("ElectricVehiclePlanid");
        this.ElectricVehiclePlanName = obj.optString("ElectricVehiclePlanName");
    }

    /**
     * There are no setters, so code outside this package cannot change any value after
     * construction.
     */
    public String getElectricVehiclePlanName() {
        return ElectricVehiclePlanName;
    }

    public String getElectricVehiclePlanid() {
        return ElectricVehiclePlanid;
    }

    public String getGasPlanId() {
        return GasPlanId;
    }

    public String getGasPlanName() {
        return GasPlanName;
    }

    public String getPowerPlanId() {
        return PowerPlanId;
    }

    public String getPowerPlanName() {
        return PowerPlanName;
    }

    public String getWaterPlanId() {
        return WaterPlanId;
    }

    public String getWaterPlanName() {
        return WaterPlanName;
    }
}
