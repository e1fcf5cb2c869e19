package com.pelnelio.enstar.ElectricVehicle.model.constant;

/**
 *This class store tag of data that is posted or received from server.
 */

public interface ElectricVehicleTagConstant {

    /**
     * Each value is both the request tag handed to ElectricVehicleManager and the switch key in
     * ElectricVehicleParser, so values must stay unique and match a case there.
     */
    String GET_ELECTRIC_VEHICLE_CHARGING_STATION = "GET_ELECTRIC_VEHICLE_CHARGING_STATION";
    String GET_ALL_ELECTRIC_VEHICLE = "GET_ALL_ELECTRIC_VEHICLE";
    String GET_ELECTRIC_VEHICLE_SEARCH_CHARGING_STATION = "GET_ELECTRIC_VEHICLE_SEARCH_CHARGING_STATION";
    String GET_ALL_ELECTRIC_VEHICLE_LIST = "GET_ALL_ELECTRIC_VEHICLE_LIST";
    String PUT_ELECTRIC_VEHICLE_LIST = "PUT_ELECTRIC_VEHICLE_LIST";


}
