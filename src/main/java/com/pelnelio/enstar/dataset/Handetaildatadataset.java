/*
 * Holds the detail of one user appliance: its ids, name and model, a wide set of status and
 * setting values kept as strings, and a list of per-day entries. The fields are independent, and
 * nothing here links them or checks which ones apply to a given appliance, so a caller reads only
 * the ones it needs. Strings start as "" and IsActive starts at 0, so unset values read as empty
 * or zero rather than null. The day list is built one entry at a time through setDaysdetailarray.
 */
package com.pelnelio.enstar.dataset;

import java.util.ArrayList;

public class Handetaildatadataset {

    public String UserApplianceId = "";
    public String SmartApplianceId = "";
    public String SmartApplianceName = "";
    public String ModelNumber = "";
    public String TemperatureMode = "";
    public String LoadType = "";
    /**
     * An int flag starting at 0. Whatever value is set is kept, with no range check.
     */
    public int IsActive = 0;
    public String TypeOfWash = "";
    public String Brightness = "";
    public String Mode = "";
    public String RoomTemprature = "";
    public String SetTemprature = "";
    public String AutoOrFan = "";
    public String FridgeTemp = "";
    public String FreezerTemp = "";
    public String RefrigeratorLight = "";
    public String WaterFilterStatus = "";
    public String Temperature = "";
    public String JacuzziLight = "";
    public String JacuzziAuto = "";
    /**
     * Package-private, so code outside the package reaches it only through its getter and the
     * appending setter. It starts empty, and no method of this class replaces it.
     */
    ArrayList<HanDetaildaysdataset> daysdetailarray = new ArrayList<HanDetaildaysdataset>();

    public String getAutoOrFan() {
        return AutoOrFan;
    }

    public String getBrightness() {
        return Brightness;
    }

    /**
     * Returns the live list rather than a copy, so entries added later through setDaysdetailarray
     * also appear in a list already handed out.
     */
    public ArrayList<HanDetaildaysdataset> getDaysdetailarray() {
        return daysdetailarray;
    }

    public String getFreezerTemp() {
        return FreezerTemp;
    }

    public String getFridgeTemp() {
        return FridgeTemp;
    }

    public int getIsActive() {
        return IsActive;
    }

    public String getJacuzziAuto() {
        return JacuzziAuto;
    }

    public String getJacuzziLight() {
        return JacuzziLight;
    }

    public String getLoadType() {
        return LoadType;
    }

    public String getMode() {
        return Mode;
    }

    public String getModelNumber() {
        return ModelNumber;
    }

    public String getRefrigeratorLight() {
        return RefrigeratorLight;
    }

    public String getRoomTemprature() {
        return RoomTemprature;
    }

    public String getSetTemprature() {
        return SetTemprature;
    }

    public String getSmartApplianceId() {
        return SmartApplianceId;
    }

    public String getSmartApplianceName() {
        return SmartApplianceName;
    }

    public String getTemperature() {
        return Temperature;
    }

    public String getTemperatureMode() {
        return TemperatureMode;
    }

    public String getTypeOfWash() {
        return TypeOfWash;
    }

    public String getUserApplianceId() {
        return UserApplianceId;
    }

    public String getWaterFilterStatus() {
        return WaterFilterStatus;
    }

    public void setAutoOrFan(String autoOrFan) {
        AutoOrFan = autoOrFan;
    }

    public void setBrightness(String brightness) {
        Brightness = brightness;
    }

    /**
     * Appends rather than replaces, so each call adds one day entry. Calling it for seven days
     * gives a seven-entry list, and a second pass over the same days makes fourteen. A null
     * argument is added as a null entry.
     */
    public void setDaysdetailarray(HanDetaildaysdataset daysdetailarray) {
        this.daysdetailarray.add(daysdetailarray);
    }

    public void setFreezerTemp(String freezerTemp) {
        FreezerTemp = freezerTemp;
    }

    public void setFridgeTemp(String fridgeTemp) {
        FridgeTemp = fridgeTemp;
    }

    public void setIsActive(int isActive) {
        IsActive = isActive;
    }

    public void setJacuzziAuto(String jacuzziAuto) {
        JacuzziAuto = jacuzziAuto;
    }

    public void setJacuzziLight(String jacuzziLight) {
        JacuzziLight = jacuzziLight;
    }

    public void setLoadType(String loadType) {
        LoadType = loadType;
    }

    public void setMode(String mode) {
        Mode = mode;
    }

    public void setModelNumber(String modelNumber) {
        ModelNumber = modelNumber;
    }

    public void setRefrigeratorLight(String refrigeratorLight) {
        RefrigeratorLight = refrigeratorLight;
    }

    public void setRoomTemprature(String roomTemprature) {
        RoomTemprature = roomTemprature;
    }

    public void setSetTemprature(String setTemprature) {
        SetTemprature = setTemprature;
    }

    public void setSmartApplianceId(String smartApplianceId) {
        SmartApplianceId = smartApplianceId;
    }

    public void setSmartApplianceName(String smartApplianceName) {
        SmartApplianceName = smartApplianceName;
    }

    public void setTemperature(String temperature) {
        Temperature = temperature;
    }

    public void setTemperatureMode(String temperatureMode) {
        TemperatureMode = temperatureMode;
    }

    public void setTypeOfWash(String typeOfWash) {
        TypeOfWash = typeOfWash;
    }

    public void setUserApplianceId(String userApplianceId) {
        UserApplianceId = userApplianceId;
    }

    public void setWaterFilterStatus(String waterFilterStatus) {
        WaterFilterStatus = waterFilterStatus;
    }
}
