/*
 * Plain holder for one time-range tab: an int section, its label text and a selected flag, with
 * getters and setters and no checks. The TIME_ constants define section codes 0 to 5, but nothing
 * in the class ties section to them.
 */
package com.pelnelio.enstar.Usage.controller;

public class TimeTabItem {
    public static final int TIME_15_MIN = 0;
    public static final int TIME_DAY = 1;
    public static final int TIME_HOURLY = 2;
    public static final int TIME_MONTH = 3;
    public static final int TIME_SESSION = 4;

    public static final int TIME_BIO_MONTHLY = 5;
    private int section;
    private String timeText;
    /**
     * Starts false; nothing in this class clears other items when one is selected.
     */
    private boolean isSelected = false;

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public String getTimeText() {
        return timeText;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
