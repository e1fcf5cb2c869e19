/*
 * Holds an Id, a program name and a rebate amount, all as strings. The fields start null and the
 * accessors pass values through unchanged.
 */
package com.pelnelio.enstar.dataset;

public class LowIncome_ProgramsList_Dataset {

    public String Id;
    public String ProgramName;
    /**
     * Stored as text, so any arithmetic on the amount needs parsing by the caller.
     */
    public String RebateAmount;

    public String getId() {
        return Id;
    }

    public String getProgramName() {
        return ProgramName;
    }

    public String getRebateAmount() {
        return RebateAmount;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setProgramName(String programName) {
        ProgramName = programName;
    }

    public void setRebateAmount(String rebateAmount) {
        RebateAmount = rebateAmount;
    }
}
