/*
 * Describes one tab of the usage pager: a tag, a title, and the page fragment, which is null until
 * UsageViewpagerAdapter.getItem creates it and stores it back here.
 */
package com.pelnelio.enstar.Usage.controller;

import androidx.fragment.app.Fragment;

public class UsageViewPagerItem{

    /**
     * Tag values callers can pass to the constructor; the class only stores whichever tag it is
     * given.
     */
    public static final String USAGE_POWER = "usage.power";
    public static final String USAGE_WATER = "usage.water";
    public static final String USAGE_GAS = "usage.gas";
    public static final String USAGE_SOLAR = "usage.solid";
    public static final String USAGE_DR = "usage.DR";

    private String tag;
    private String tabName;
    private Fragment fragment;

    public UsageViewPagerItem(String tag, String name) {
        this.tag = tag;
        this.tabName = name;

    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTabName() {
        return tabName;
    }

    public String getTag() {
        return tag;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
