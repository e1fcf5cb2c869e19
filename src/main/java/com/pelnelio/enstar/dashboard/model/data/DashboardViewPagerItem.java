/*
 * Pairs a pager fragment type, title and rendering data, all given at construction, with a
 * Fragment that is attached later through setFragment.
 */
package com.pelnelio.enstar.dashboard.model.data;

import androidx.fragment.app.Fragment;

public class DashboardViewPagerItem {

    private int fragmentType;
    private String title;
    /**
     * Typed as Object, so code reading it must cast it to the type the fragment expects.
     */
    private Object fragmentRenderingData;
    /**
     * Null until setFragment is called, because the constructor does not set it.
     */
    private Fragment  fragment;

    public DashboardViewPagerItem(int fragmentType, String title, Object fragmentRenderingData) {
        this.fragmentType = fragmentType;
        this.title = title;
        this.fragmentRenderingData = fragmentRenderingData;
    }

    //Predefined fragment types
    public static final int MY_ACCOUNT_FRAGEMNT = 1;
    /**
     * fragmentType is a plain int, so values other than these two constants are accepted without
     * any check.
     */
    public static final int SETTINGS_FRAGMENT = 2;


    public Fragment getFragment() {
        return fragment;
    }

    public Object getFragmentRenderingData() {
        return fragmentRenderingData;
    }

    public int getFragmentType() {
        return fragmentType;
    }

    public String getTitle() {
        return title;
    }


    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setFragmentRenderingData(Object fragmentRenderingData) {
        this.fragmentRenderingData = fragmentRenderingData;
    }

    public void setFragmentType(int fragmentType) {
        this.fragmentType = fragmentType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
