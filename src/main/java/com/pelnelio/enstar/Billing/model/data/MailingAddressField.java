/*
 * Holds a mailing address as strings: two address lines, city, state, country and postal code,
 * plus an untyped propertyChanged value. DataItem keeps one of these, but its parcel code does not
 * write it, so a DataItem passed through a Parcel arrives without its mailing address. No field is
 * checked or formatted, and each stays null until set.
 */
package com.pelnelio.enstar.Billing.model.data;

public class MailingAddressField {

    private String address1Field;
    /**
     * May be null or empty for single-line addresses; nothing here fills a default.
     */
    private String address2Field;
    private String cityField;
    private String stateField;
    private String countryField;
    private String postalCodeField;
    private Object propertyChanged;

    public String getAddress1Field() {
        return address1Field;
    }

    public String getAddress2Field() {
        return address2Field;
    }

    public String getCityField() {
        return cityField;
    }

    public String getCountryField() {
        return countryField;
    }

    public String getPostalCodeField() {
        return postalCodeField;
    }

    public Object getPropertyChanged() {
        return propertyChanged;
    }

    public String getStateField() {
        return stateField;
    }

    public void setAddress1Field(String address1Field) {
        this.address1Field = address1Field;
    }

    public void setAddress2Field(String address2Field) {
        this.address2Field = address2Field;
    }

    public void setCityField(String cityField) {
        this.cityField = cityField;
    }

    public void setCountryField(String countryField) {
        this.countryField = countryField;
    }

    public void setPostalCodeField(String postalCodeField) {
        this.postalCodeField = postalCodeField;
    }

    public void setPropertyChanged(Object propertyChanged) {
        this.propertyChanged = propertyChanged;
    }

    public void setStateField(String stateField) {
        this.stateField = stateField;
    }

}
