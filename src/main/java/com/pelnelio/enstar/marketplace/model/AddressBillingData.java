/*
 * Holds one billing address as mutable fields, each with a getter and a setter, and extends
 * AppData. String fields start as empty strings rather than null, and the boolean flag starts
 * false, so a fresh instance never returns null from a getter. Setters store whatever they are
 * given without checks, so passing null makes the matching getter return null from then on.
 */
package com.pelnelio.enstar.marketplace.model;

import com.pelnelio.enstar.application.data.AppData;

/**
 * Declared final so it cannot be subclassed, and every accessor is also declared final.
 */
public final class AddressBillingData extends AppData
{
    private String          title         = "";
    private String          firstName     = "";
    private String          lastName      = "";
    private String          streetAddress = "";
    private String          city          = "";
    private String          state         = "";
    private String          zip           = "";
    private String          adddressLine2 = "";
    private String          phone         = "";
    /**
     * The only field without an initialiser, so Java gives it false until setDafaultAddress(true)
     * is called.
     */
    private boolean         dafaultAddress;
    /**
     * Set only through setAddressID; nothing in this class generates or validates it.
     */
    private String          addressID     = "";

    public final String getAdddressLine2()
    {
        return adddressLine2;
    }

    public final String getAddressID()
    {
        return addressID;
    }

    public final String getCity()
    {
        return city;
    }

    /**
     * Returns the primitive flag directly, so the result is false unless a setter stored true.
     */
    public final boolean getDafaultAddress()
    {
        return dafaultAddress;
    }

    public final String getFirstName()
    {
        return firstName;
    }

    public final String getLastName()
    {
        return lastName;
    }

    public final String getPhone()
    {
        return phone;
    }

    public final String getState()
    {
        return state;
    }

    public final String getStreetAddress()
    {
        return streetAddress;
    }

    public final String getTitle()
    {
        return title;
    }

    public final String getZip()
    {
        return zip;
    }

    /**
     * The parameter is named addressSec but is stored into adddressLine2, the field that
     * getAdddressLine2 reads.
     */
    public final void setAdddressLine2(String addressSec)
    {
        adddressLine2 = addressSec;
    }

    public final void setAddressID(String addressID)
    {
        this.addressID = addressID;
    }

    public final void setCity(String city)
    {
        this.city = city;
    }

    public final void setDafaultAddress(boolean dafaultAddress)
    {
        this.dafaultAddress = dafaultAddress;
    }

    public final void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public final void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    public final void setPhone(String phone)
    {
        this.phone = phone;
    }

    public final void setState(String state)
    {
        this.state = state;
    }

    public final void setStreetAddress(String streetAddress)
    {
        this.streetAddress = streetAddress;
    }

    public final void setTitle(String title)
    {
        this.title = title;
    }

    public final void setZip(String zip)
    {
        this.zip = zip;
    }
}
