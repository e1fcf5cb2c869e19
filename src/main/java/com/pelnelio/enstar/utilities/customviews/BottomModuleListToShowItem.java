/*
 * Mutable holder that pairs a module id with a selected flag. Both fields can be changed after
 * construction through setters that make no checks.
 */
package com.pelnelio.enstar.utilities.customviews;

/**
 * One module offered in the modern bottom bar (or its "more" list): the module's id and whether it
 * is the one selected.
 */
public class BottomModuleListToShowItem {

    private int moduleId;
    private boolean selected;

    public BottomModuleListToShowItem(int moduleId, boolean selected) {
        this.moduleId = moduleId;
        this.selected = selected;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
