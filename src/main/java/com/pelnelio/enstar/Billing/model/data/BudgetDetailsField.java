/*
 * Holds three values exposed only through getters; nothing in this class assigns them, so they
 * stay null unless filled elsewhere.
 */
package com.pelnelio.enstar.Billing.model.data;

public class BudgetDetailsField {
    private String budgetEligibleField;
    private String budgetEnrolledField;
    private Object propertyChanged;

    public String getBudgetEligibleField() {
        return budgetEligibleField;
    }

    public String getBudgetEnrolledField() {
        return budgetEnrolledField;
    }

    public Object getPropertyChanged() {
        return propertyChanged;
    }
}
