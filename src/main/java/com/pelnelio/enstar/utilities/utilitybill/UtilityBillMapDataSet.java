/*
 * Groups the rows of one section. The parser keeps one instance per section key, appends each row
 * with a non-empty value to the list, records a total from certain head ids, and takes the section
 * name as headerName from any row whose value is empty.
 */
package com.pelnelio.enstar.utilities.utilitybill;

import java.util.ArrayList;

public class UtilityBillMapDataSet{
    /**
     * Stays null unless a row with an empty value reaches this section.
     */
    private String headerName;
    private String totalAmountValue;
    /**
     * Null until the first row with a non-empty value is added; a section whose rows all have
     * empty values keeps it null.
     */
    private ArrayList<UtilityBillDataSet> utilityBillDataSetList;

    public String getHeaderName() {
        return headerName;
    }

    public String getTotalAmountValue() {
        return totalAmountValue;
    }

    public ArrayList<UtilityBillDataSet> getUtilityBillDataSetList() {
        return utilityBillDataSetList;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public void setTotalAmountValue(String totalAmountValue) {
        this.totalAmountValue = totalAmountValue;
    }

    public void setUtilityBillDataSetList(ArrayList<UtilityBillDataSet> utilityBillDataSetList) {
        this.utilityBillDataSetList = utilityBillDataSetList;
    }
}
