/*
 * Holds the current month's budget figures and notification text, each a String that starts empty,
 * alongside whatever it inherits from AppData. Setters store values as given, except setMOD, which
 * turns a month number into a short name.
 */
package com.pelnelio.enstar.dataset;

import com.pelnelio.enstar.application.data.AppData;

public class budgetmybill_monthlygoal_dataset extends AppData {
    public String CurrentMonthBudget = "";
    public String BudgetNotify = "";
    public String MOD = "";
    public String YOD = "";
    public String CurrentConsumed = "";
    public String Monthlybudget = "";
    public String ZipConsumed = "";
    public String NotifyText = "";

    public String getCurrentMonthBudget() {
        return CurrentMonthBudget;
    }

    public void setCurrentMonthBudget(String currentMonthBudget) {
        CurrentMonthBudget = currentMonthBudget;
    }

    public String getBudgetNotify() {
        return BudgetNotify;
    }

    public void setBudgetNotify(String budgetNotify) {
        BudgetNotify = budgetNotify;
    }

    public String getMOD() {
        return MOD;
    }

    /**
     * setMOD("10") stores "Oct". Only the exact strings "1" to "12" are mapped; other text,
     * including "01", is kept unchanged, and a null argument throws NullPointerException on the
     * first comparison.
     */
    public void setMOD(String mod) {

        if (mod.equalsIgnoreCase("1")) {
            mod = "Jan";
        } else if (mod.equalsIgnoreCase("2")) {
            mod = "Feb";
        } else if (mod.equalsIgnoreCase("3")) {
            mod = "Mar";
        } else if (mod.equalsIgnoreCase("4")) {
            mod = "Apr";
        } else if (mod.equalsIgnoreCase("5")) {
            mod = "May";
        } else if (mod.equalsIgnoreCase("6")) {
            mod = "Jun";
        } else if (mod.equalsIgnoreCase("7")) {
            mod = "Jul";
        } else if (mod.equalsIgnoreCase("8")) {
            mod = "Aug";
        } else if (mod.equalsIgnoreCase("9")) {
            mod = "Sep";
        } else if (mod.equalsIgnoreCase("10")) {
            mod = "Oct";
        } else if (mod.equalsIgnoreCase("11")) {
            mod = "Nov";
        } else if (mod.equalsIgnoreCase("12")) {
            mod = "Dec";
        }

        // Unlike the monthly usage dataset, no copy of the numeric month is kept, so after this
        // call the number can no longer be read back from MOD.
        MOD = mod;
    }

    public String getYOD() {
        return YOD;
    }

    /**
     * The year is stored as given with no mapping, so MOD and YOD can be set in either order.
     */
    public void setYOD(String yod) {
        YOD = yod;

    }

    public String getCurrentConsumed() {
        return CurrentConsumed;
    }

    public void setCurrentConsumed(String currentConsumed) {
        CurrentConsumed = currentConsumed;

    }

    public String getMonthlybudget() {
        return Monthlybudget;
    }

    public void setMonthlybudget(String monthlybudget) {
        Monthlybudget = monthlybudget;

    }

    public String getZipConsumed() {
        return ZipConsumed;
    }

    public void setZipConsumed(String zipConsumed) {
        ZipConsumed = zipConsumed;

    }

    public String getNotifyText() {
        return NotifyText;
    }

    public void setNotifyText(String notifyText) {
        NotifyText = notifyText;

    }

}
