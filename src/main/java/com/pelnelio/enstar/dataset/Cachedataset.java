/*
 * Holds one cache entry for a module: its identifiers, its name, an active flag and the times of
 * the last and next update. Everything is text that starts as "", and the setters assign values
 * without parsing.
 */
package com.pelnelio.enstar.dataset;

public class Cachedataset {

    /**
     * A single declaration gives all six public fields the same "" default, so an unset entry has
     * empty strings rather than nulls.
     */
    public String ModuleGuId = "", ModuleCode = "", ModuleName = "", IsActiveCache = "",
            LastUpdatedTime = "", NextUpdatedTime = "";

    /**
     * An explicit no-argument constructor that does nothing beyond the field defaults.
     */
    public Cachedataset() {
    }

    /**
     * Returned as text, not a boolean, so callers decide which strings count as active.
     */
    public String getIsActiveCache() {
        return IsActiveCache;
    }

    public String getLastUpdatedTime() {
        return LastUpdatedTime;
    }

    public String getModuleCode() {
        return ModuleCode;
    }

    public String getModuleGuId() {
        return ModuleGuId;
    }

    public String getModuleName() {
        return ModuleName;
    }

    public String getNextUpdatedTime() {
        return NextUpdatedTime;
    }

    public void setIsActiveCache(String isActiveCache) {
        IsActiveCache = isActiveCache;
    }

    public void setLastUpdatedTime(String lastUpdatedTime) {
        LastUpdatedTime = lastUpdatedTime;
    }

    public void setModuleCode(String moduleCode) {
        ModuleCode = moduleCode;
    }

    public void setModuleGuId(String moduleGuId) {
        ModuleGuId = moduleGuId;
    }

    public void setModuleName(String moduleName) {
        ModuleName = moduleName;
    }

    public void setNextUpdatedTime(String nextUpdatedTime) {
        NextUpdatedTime = nextUpdatedTime;
    }


}
