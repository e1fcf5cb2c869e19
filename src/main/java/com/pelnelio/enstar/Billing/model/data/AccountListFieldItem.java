package com.pelnelio.enstar.Billing.model.data;

/**
 * Holds one account entry with its service address. Every field is a plain String or an untyped
 * Object with no conversion, so dates and flags are kept as whatever text was received.
 */
public class AccountListFieldItem {
    private String accountIdField;
    private String activeField;
    private String moveInDateField;
    private String moveOutDateField;
    private String paperlessBillField;
    /**
     * These two fields are typed as Object, so callers must check the runtime type before casting.
     */
    private Object propertyChanged;
    private Object saIdField;
    private ServiceAddressField serviceAddressField;

    /**
     * @return The accountIdField
     */
    public String getAccountIdField() {
        return accountIdField;
    }

    /**
     * @return The activeField
     */
    public String getActiveField() {
        return activeField;
    }

    /**
     * @return The moveInDateField
     */
    public String getMoveInDateField() {
        return moveInDateField;
    }

    /**
     * @return The moveOutDateField
     */
    public String getMoveOutDateField() {
        return moveOutDateField;
    }

    /**
     * @return The paperlessBillField
     */
    public String getPaperlessBillField() {
        return paperlessBillField;
    }

    /**
     * @return The propertyChanged
     */
    public Object getPropertyChanged() {
        return propertyChanged;
    }

    /**
     * @return The saIdField
     */
    public Object getSaIdField() {
        return saIdField;
    }

    /**
     * @return The serviceAddressField
     */
    public ServiceAddressField getServiceAddressField() {
        return serviceAddressField;
    }

    /**
     * @param accountIdField The AccountIdField
     */
    public void setAccountIdField(String accountIdField) {
        this.accountIdField = accountIdField;
    }

    /**
     * @param activeField The ActiveField
     */
    public void setActiveField(String activeField) {
        this.activeField = activeField;
    }

    /**
     * @param moveInDateField The MoveInDateField
     */
    public void setMoveInDateField(String moveInDateField) {
        this.moveInDateField = moveInDateField;
    }

    /**
     * @param moveOutDateField The MoveOutDateField
     */
    public void setMoveOutDateField(String moveOutDateField) {
        this.moveOutDateField = moveOutDateField;
    }

    /**
     * @param paperlessBillField The PaperlessBillField
     */
    public void setPaperlessBillField(String paperlessBillField) {
        this.paperlessBillField = paperlessBillField;
    }

    /**
     * @param propertyChanged The PropertyChanged
     */
    public void setPropertyChanged(Object propertyChanged) {
        this.propertyChanged = propertyChanged;
    }

    /**
     * @param saIdField The SaIdField
     */
    public void setSaIdField(Object saIdField) {
        this.saIdField = saIdField;
    }

    /**
     * @param serviceAddressField The ServiceAddressField
     */
    public void setServiceAddressField(ServiceAddressField serviceAddressField) {
        this.serviceAddressField = serviceAddressField;
    }
}
