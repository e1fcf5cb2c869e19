/*
 * Supplies the dashboard pager's pages from a list of items, each carrying a type, a title,
 * rendering data and a slot for its fragment. getItem builds a page's fragment the first time it
 * is asked for and stores it back into the item, so later requests return that same instance.
 */
package com.pelnelio.enstar.dashboard.controller;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelnelio.enstar.dashboard.model.data.DashboardViewPagerItem;
import com.pelnelio.enstar.dashboard.model.data.ModernDashboardData;

import java.util.ArrayList;

public class DashboardViewPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<DashboardViewPagerItem> fragments;

    public DashboardViewPagerAdapter(ArrayList<DashboardViewPagerItem> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {


        // A fragment already stored in the item is reused, and only a missing one is built below.
        // An item whose type is neither 1 nor 2 and has no stored fragment makes getItem return
        // null.
        Fragment fragment = fragments.get(position).getFragment();

        // fragment type 1: my account page, 2: settings page
        if (fragments.get(position).getFragmentType() == 1) {
            if (fragment == null) {
                fragment = Dashboard_MyAccountFragment.newInstance((ModernDashboardData) (fragments.get(position).getFragmentRenderingData()));
            }
        } else if (fragments.get(position).getFragmentType() == 2) {
            if (fragment == null) {
                fragment = new Dashboard_SettingFragment();
            }
        }

        fragments.get(position).setFragment(fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }
}
