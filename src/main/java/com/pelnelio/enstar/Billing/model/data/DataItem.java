/*
 * Holds one customer record as a mutable bean and lets Android pass it between components through
 * a Parcel. writeToParcel and the Parcel constructor move only the ten String fields, in one fixed
 * order, so a copy rebuilt through CREATOR keeps those strings. The alternate contact number,
 * remarks, mailing address, propertyChanged and account list are not written, so they come back
 * null on the copy. Code that builds the object itself uses the no-argument constructor and then
 * the setters.
 */
package com.pelnelio.enstar.Billing.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DataItem implements Parcelable {


    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly. Parcel
        // reads by position, not by name, so inserting or reordering a write without the matching
        // read shifts every later value into the wrong field.
        out.writeString(this.successFlagField);
        out.writeString(this.orgNameField);
        out.writeString(this.personIdField);
        out.writeString(this.emailAddressField);
        out.writeString(this.lastNameField);
        out.writeString(this.firstNameField);
        out.writeString(this.customerTypeField);
        out.writeString(this.accountIdField);
        out.writeString(this.middleNameField);
        out.writeString(this.primaryContactNumberField);
    }


    /**
     * Android looks up a public static final field named CREATOR to rebuild Parcelable objects.
     * newArray returns an array of nulls of the requested size.
     */
    public static final Creator<DataItem> CREATOR = new Creator<DataItem>() {

        @Override
        public DataItem createFromParcel(Parcel in) {
            return new DataItem(in);
        }

        @Override
        public DataItem[] newArray(int size) {
            return new DataItem[size];
        }
    };

    /**
     * Reads the ten strings back in the same sequence writeToParcel wrote them. Any field not read
     * here stays null on the rebuilt copy.
     */
    public DataItem(Parcel in) {
        this.successFlagField = in.readString();
        this.orgNameField = in.readString();
        this.personIdField = in.readString();
        this.emailAddressField = in.readString();
        this.lastNameField = in.readString();
        this.firstNameField = in.readString();
        this.customerTypeField = in.readString();
        this.accountIdField = in.readString();
        this.middleNameField = in.readString();
        this.primaryContactNumberField = in.readString();
    }

    private String successFlagField;
    private String orgNameField;
    private String personIdField;
    private String emailAddressField;
    private String lastNameField;
    private String firstNameField;
    private String customerTypeField;
    private String accountIdField;
    private String middleNameField;
    private String primaryContactNumberField;
    /**
     * Typed as Object and left out of the parcel, so it survives only on the instance it was set
     * on.
     */
    private Object alternateContactNumberField;
    private MailingAddressField mailingAddressField;
    private Object remarksField;
    private Object propertyChanged;
    /**
     * Null until setAccountListField runs. The getter hands back the stored list reference itself,
     * so changes a caller makes to that list change this object's list.
     */
    private List<AccountListFieldItem> accountListField = null;

    /**
     * Leaves every field null, for callers that fill the record through setters.
     */
    public DataItem() {
    }

    public String getAccountIdField() {
        return accountIdField;
    }

    public List<AccountListFieldItem>
    getAccountListField() {
        return accountListField;
    }

    public Object getAlternateContactNumberField() {
        return alternateContactNumberField;
    }

    public String getCustomerTypeField() {
        return customerTypeField;
    }

    public String getEmailAddressField() {
        return emailAddressField;
    }

    public String getFirstNameField() {
        return firstNameField;
    }

    public String getLastNameField() {
        return lastNameField;
    }

    public MailingAddressField getMailingAddressField() {
        return mailingAddressField;
    }

    public String getMiddleNameField() {
        return middleNameField;
    }

    public String getOrgNameField() {
        return orgNameField;
    }

    public String getPersonIdField() {
        return personIdField;
    }

    public String getPrimaryContactNumberField() {
        return primaryContactNumberField;
    }

    public Object getPropertyChanged() {
        return propertyChanged;
    }

    public Object getRemarksField() {
        return remarksField;
    }

    public String getSuccessFlagField() {
        return successFlagField;
    }

    public void setAccountIdField(String accountIdField) {
        this.accountIdField = accountIdField;
    }

    public void setAccountListField(List<AccountListFieldItem>
                                            accountListField) {
        this.accountListField = accountListField;
    }

    public void setAlternateContactNumberField(Object
                                                       alternateContactNumberField) {
        this.alternateContactNumberField = alternateContactNumberField;
    }

    public void setCustomerTypeField(String customerTypeField) {
        this.customerTypeField = customerTypeField;
    }

    public void setEmailAddressField(String emailAddressField) {
        this.emailAddressField = emailAddressField;
    }

    public void setFirstNameField(String firstNameField) {
        this.firstNameField = firstNameField;
    }

    public void setLastNameField(String lastNameField) {
        this.lastNameField = lastNameField;
    }

    public void setMailingAddressField(MailingAddressField mailingAddressField) {
        this.mailingAddressField = mailingAddressField;
    }

    public void setMiddleNameField(String middleNameField) {
        this.middleNameField = middleNameField;
    }

    public void setOrgNameField(String orgNameField) {
        this.orgNameField = orgNameField;
    }

    public void setPersonIdField(String personIdField) {
        this.personIdField = personIdField;
    }

    public void setPrimaryContactNumberField(String primaryContactNumberField) {
        this.primaryContactNumberField = primaryContactNumberField;
    }

    public void setPropertyChanged(Object propertyChanged) {
        this.propertyChanged = propertyChanged;
    }

    public void setRemarksField(Object remarksField) {
        this.remarksField = remarksField;
    }

    public void setSuccessFlagField(String successFlagField) {
        this.successFlagField = successFlagField;
    }

}
