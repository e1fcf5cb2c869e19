/*
 * Supplies TutorialActivity's pager with four FragmentTutorial pages, one per step name in
 * PAGER_CONTENT. The page count is fixed at the array's length.
 */
package com.pelnelio.enstar.dashboard.controller;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TutorialPagerAdapter extends FragmentPagerAdapter {
    Activity activity;

    protected static final String[] PAGER_CONTENT = new String[]{
            "STEP1", "STEP2", "STEP3", "STEP4"
    };
    private int mCount = PAGER_CONTENT.length;

    public TutorialPagerAdapter(Activity activity,FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // The modulo keeps every position inside the array. For positions 0 to 3 it changes
        // nothing, while position 5 would map to STEP2.
        return FragmentTutorial.newInstance(PAGER_CONTENT[position % PAGER_CONTENT.length]);
    }

    @Override
    public int getCount() {
        return mCount;
    }


}
