/*
 * Bundles four lists of CompareSpendingDataSet for a spending comparison: current, previous,
 * utility and zip. The constructor takes all four at once, and each can be replaced later through
 * its own setter. Every list is kept by reference, so this class neither copies, checks nor
 * replaces null lists.
 */
package com.pelnelio.enstar.dataset;

import com.pelnelio.enstar.Compare.model.data.CompareSpendingDataSet;

import java.util.ArrayList;

public class CompareDataset {

    ArrayList<CompareSpendingDataSet> previousList;
    ArrayList<CompareSpendingDataSet> currentList;
    ArrayList<CompareSpendingDataSet> utilityList;
    ArrayList<CompareSpendingDataSet> zipList;

    /**
     * The parameter order is current, previous, utility, zip, which is not the order the fields
     * are declared in. Swapping the first two arguments would silently exchange the current and
     * previous data.
     */
    public CompareDataset(ArrayList<CompareSpendingDataSet> currentList, ArrayList<CompareSpendingDataSet> previousList, ArrayList<CompareSpendingDataSet> utilityList, ArrayList<CompareSpendingDataSet> zipList) {
        this.previousList = previousList;
        this.currentList = currentList;
        this.utilityList = utilityList;
        this.zipList = zipList;
    }

    public ArrayList<CompareSpendingDataSet> getCurrentList() {
        // Returns the stored list itself, so changes made through it reach every holder of this
        // object.
        return currentList;
    }

    public ArrayList<CompareSpendingDataSet> getPreviousList() {
        return previousList;
    }

    public ArrayList<CompareSpendingDataSet> getUtilityList() {
        return utilityList;
    }

    public ArrayList<CompareSpendingDataSet> getZipList() {
        return zipList;
    }

    public void setCurrentList(ArrayList<CompareSpendingDataSet> currentList) {
        this.currentList = currentList;
    }

    public void setPreviousList(ArrayList<CompareSpendingDataSet> previousList) {
        this.previousList = previousList;
    }

    public void setUtilityList(ArrayList<CompareSpendingDataSet> utilityList) {
        this.utilityList = utilityList;
    }

    public void setZipList(ArrayList<CompareSpendingDataSet> zipList) {
        this.zipList = zipList;
    }
}
