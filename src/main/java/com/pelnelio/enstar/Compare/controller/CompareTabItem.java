/*
 * Holds the state of one comparison tab: a selected flag, a section number and a time text. It
 * also defines the section constants compareme 0, comparezip 1, compareutility 2 and compareall 3.
 */
package com.pelnelio.enstar.Compare.controller;

public final class CompareTabItem {

    public static final int compareme;
    public static final Companion Companion;
    public static final int comparezip;
    public static final int compareutility;
    public static final int compareall;
    private boolean isSelected;
    private int section;
    private String timeText;

    public final int getSection() {
        return this.section;
    }

    public final String getTimeText() {
        return this.timeText;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setSection(int section) {
        this.section = section;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final void setTimeText(String value) {
        this.timeText = value;
    }

    static {
        // The constants are assigned once, in this static block, when the class initializes,
        // before any Companion getter can run.
        compareme = 0;
        Companion = new Companion();
        comparezip = 1;
        compareutility = 2;
        compareall = 3;
    }

    /**
     * The single Companion instance is created in the static block; its getters return the static
     * fields, read at the time of the call.
     */
    public static final class Companion {
        private Companion() {
        }

        public final int getCompareall() {
            return compareall;
        }

        public final int getCompareme() {
            return compareme;
        }

        public final int getCompareutility() {
            return compareutility;
        }

        public final int getComparezip() {
            return comparezip;
        }
    }
}
