/*
 * Supplies a pager with three FragmentTutorialNew pages, STEP1 to STEP3, and returns each step
 * name as that page's title.
 */
package com.pelnelio.enstar.dashboard.controller;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TutorialPagerAdapterNew extends FragmentPagerAdapter {

    protected static final String[] PAGER_CONTENT = new String[]{
            "STEP1", "STEP2", "STEP3"
    };
    private int mCount = PAGER_CONTENT.length;

    public TutorialPagerAdapterNew(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Within getCount each position maps to its own step, while the modulo would wrap position
        // 4 to STEP2.
        return FragmentTutorialNew.newInstance(PAGER_CONTENT[position % PAGER_CONTENT.length]);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return PAGER_CONTENT[position % PAGER_CONTENT.length];
    }

    @Override
    public int getCount() {
        return mCount;
    }
}
