/*
 * Describes one dashboard module by its id, position, icon, name, active flag and selection flag,
 * all of which can be changed after creation.
 */
package com.pelnelio.enstar.dataset;

import com.pelnelio.enstar.application.data.AppData;

public class Dashboard_moduleorderdataset extends AppData {
    /**
     * The ints start at 0 and isactive at true, so a new module counts as active until told
     * otherwise. These fields are public and can be assigned directly, bypassing the setters.
     */
    public int moduleposition = 0, moduleID = 0, moduleicon = 0;

    public boolean isactive = true;
    public String modulename = "";
    /**
     * isModuleSelected is private and starts false. It is changed only through setModuleSelected
     * and read through isModuleSelected().
     */
    private boolean isModuleSelected=false;

    public int getModuleID() {
        return moduleID;
    }

    public int getModuleicon() {
        return moduleicon;
    }

    public int getModuleposition() {
        return moduleposition;
    }

    public String getModulename() {
        return modulename;
    }

    public boolean isIsactive() {
        return isactive;
    }

    public void setIsactive(boolean isactive) {
        this.isactive = isactive;
    }

    public void setModuleID(int moduleID) {
        this.moduleID = moduleID;
    }

    public void setModuleicon(int moduleicon) {
        this.moduleicon = moduleicon;
    }

    public void setModulename(String modulename) {
        this.modulename = modulename;
    }

    public void setModuleposition(int moduleposition) {
        this.moduleposition = moduleposition;
    }

    public boolean isModuleSelected() {
        return isModuleSelected;
    }

    public void setModuleSelected(boolean moduleSelected) {
        isModuleSelected = moduleSelected;
    }
}
