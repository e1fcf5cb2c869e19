package app.dashboard;

import com.pelnelio.enstar.application.data.AppData;

/**
 * Holds one dashboard tile: its label, display values and routing number. Only label, module icon,
 * badge count, rank and selection have accessors, so the other fields are written by the full
 * constructor and never read through this class.
 */
public class DashboardModule extends AppData {

    private String label;
    private int moduleId;
    private int sortIndex;
    private int colorIndex;
    private int iconRes;
    private int countOne;
    private int countTwo;
    private int moduleIconId;
    private int badgeCount;
    /**
     * New modules start active, unselected and at rank 0 unless a setter changes them.
     */
    private boolean active = true;
    private boolean enabledFlag;
    private boolean accessFlag;
    private boolean selected = false;
    private int rank = 0;

    public DashboardModule() {
        // default empty constructor
    }

    /**
     * Arguments map by position, not name: val1 and val2 become countOne and countTwo, and id
     * becomes moduleId.
     */
    public DashboardModule(String label, int id, int order, int color, int icon, int val1, int val2, boolean enabled, boolean access, int moduleIconId, int badgeCount) {
        this.moduleId = id;
        this.sortIndex = order;
        this.colorIndex = color;
        this.label = label;
        this.iconRes = icon;
        this.countOne = val1;
        this.countTwo = val2;
        this.moduleIconId = moduleIconId;
        this.badgeCount = badgeCount;
        this.enabledFlag = enabled;
        this.accessFlag = access;
    }

    public int getModuleIconId() {
        return moduleIconId;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public int getRank() {
        return rank;
    }

    public String getLabel() {
        return label;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    public boolean isModuleSelected() {
        return selected;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setModuleSelected(boolean selected) {
        this.selected = selected;
    }

}
