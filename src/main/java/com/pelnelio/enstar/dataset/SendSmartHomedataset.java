/*
 * Gathers appliance settings as strings for one request, including wash type, schedule day and
 * times, brightness, temperatures, lights and modes. Every field is package-private and starts as
 * "". Code outside the package therefore reads and writes them only through the getter/setter
 * pairs, and an unset setting reads as empty text rather than null. Temperatures and times are
 * stored as plain text, and this class does no parsing or range checking on them.
 */
package com.pelnelio.enstar.dataset;

public class SendSmartHomedataset {

    /**
     * Package-private, unlike the public fields in the other dataset classes, so code in other
     * packages can reach these only through the accessors.
     */
    String TypeOfWash = "";
    String DayId = "";
    String OnTime = "";
    String Brightness = "";
    String OffTime = "";
    String TemperatureMode = "";
    String Temperature = "";
    String LoadType = "";
    String JacuzziLight = "";
    String JacuzziAuto = "";
    String FreezerTemp = "";
    String FridgeTemp = "";
    String RefrigeratorLight = "";
    String WaterFilterStatus = "";
    String Mode = "";
    String IsActive = "";
    String RoomTemparture = "";
    String TempProgress = "";
    /**
     * Kept separate from Mode. setTvMode writes here and leaves Mode untouched.
     */
    String tvMode = "";
    public String getTypeOfWash() {
        return TypeOfWash;
    }
    public void setTypeOfWash(String typeOfWash) {
        TypeOfWash = typeOfWash;
    }
    public String getDayId() {
        return DayId;
    }
    public void setDayId(String dayId) {
        DayId = dayId;
    }
    public String getOnTime() {
        return OnTime;
    }
    public void setOnTime(String onTime) {
        OnTime = onTime;
    }
    public String getBrightness() {
        return Brightness;
    }
    public void setBrightness(String brightness) {
        Brightness = brightness;
    }
    public String getOffTime() {
        return OffTime;
    }
    public void setOffTime(String offTime) {
        OffTime = offTime;
    }
    public String getTemperatureMode() { return TemperatureMode; }
    public void setTemperatureMode(String temperatureMode) { TemperatureMode = temperatureMode; }
    public String getTemperature() {
        return Temperature;
    }
    public void setTemperature(String temperature) {
        Temperature = temperature;
    }
    public String getLoadType() {
        return LoadType;
    }
    public void setLoadType(String loadType) {
        LoadType = loadType;
    }
    public String getJacuzziLight() {
        return JacuzziLight;
    }
    public void setJacuzziLight(String jacuzziLight) {
        JacuzziLight = jacuzziLight;
    }
    public String getJacuzziAuto() {
        return JacuzziAuto;
    }
    public void setJacuzziAuto(String jacuzziAuto) {
        JacuzziAuto = jacuzziAuto;
    }
    public String getFreezerTemp() {
        return FreezerTemp;
    }
    public void setFreezerTemp(String freezerTemp) {
        FreezerTemp = freezerTemp;
    }
    public String getFridgeTemp() {
        return FridgeTemp;
    }
    public void setFridgeTemp(String fridgeTemp) {
        FridgeTemp = fridgeTemp;
    }
    public String getRefrigeratorLight() {
        return RefrigeratorLight;
    }
    public void setRefrigeratorLight(String refrigeratorLight) {
        RefrigeratorLight = refrigeratorLight;
    }
    public String getWaterFilterStatus() {
        return WaterFilterStatus;
    }
    public void setWaterFilterStatus(String waterFilterStatus) {
        WaterFilterStatus = waterFilterStatus;
    }
    public String getMode() {
        return Mode;
    }
    public void setMode(String mode) {
        Mode = mode;
    }
    public String getIsActive() {
        return IsActive;
    }
    public void setIsActive(String isActive) {
        IsActive = isActive;
    }
    public String getRoomTemparture() {
        return RoomTemparture;
    }
    public void setRoomTemparture(String roomTemparture) {
        RoomTemparture = roomTemparture;
    }
    public String getTempProgress() {
        return TempProgress;
    }
    public void setTempProgress(String tempProgress) {
        TempProgress = tempProgress;
    }

    public String getTvMode() {
        return tvMode;
    }

    /**
     * The parameter is named mode but is stored in tvMode, not in the Mode field that setMode
     * writes.
     */
    public void setTvMode(String mode) {
        tvMode = mode;
    }



}
