/*
 * Pairs a car's identifier with its display name. Both fields are public and hold empty strings
 * until set.
 */
package com.pelnelio.enstar.dataset;

public class Seeting_Cardetail_list_Dataset {


    public String CarId = "";
    public String CarName = "";

    public String getCarId() {
        return CarId;
    }

    public void setCarId(String carId) {
        CarId = carId;
    }

    public String getCarName() {
        return CarName;
    }

    public void setCarName(String carName) {
        CarName = carName;
    }
}
