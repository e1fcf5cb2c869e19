/*
 * Holds a service address as strings: a premise id, two address lines, city, state, country and
 * postal code, plus an untyped propertyChanged value. Its fields match MailingAddressField except
 * for the premise id, but the two classes share no type, so code that handles both must copy
 * values field by field. Nothing is checked, and each field stays null until its setter runs.
 */
package com.pelnelio.enstar.Billing.model.data;

public class ServiceAddressField {

    /**
     * The one field MailingAddressField lacks; it stays null unless set.
     */
    private String premiseIdField;
    private String address1Field;
    private String address2Field;
    private String cityField;
    private String stateField;
    private String countryField;
    private String postalCodeField;
    /**
     * Typed as Object; only the getter and setter touch it.
     */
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

    public String getPremiseIdField() {
        return premiseIdField;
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

    public void setPremiseIdField(String premiseIdField) {
        this.premiseIdField = premiseIdField;
    }

    public void setPropertyChanged(Object propertyChanged) {
        this.propertyChanged = propertyChanged;
    }

    public void setStateField(String stateField) {
        this.stateField = stateField;
    }

}
