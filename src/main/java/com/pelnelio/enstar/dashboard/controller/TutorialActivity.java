/*
 * Hosts the four-page image tutorial in a ViewPager with a circle indicator, and leaves it once
 * the user scrolls to the last page. Where the user goes next depends on isHomeInfo and the
 * customer type, both read from shared preferences in onCreate. isHomeInfo is public because
 * FragmentTutorial's skip view reads it from this activity.
 */
package com.pelnelio.enstar.dashboard.controller;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.activity.SmartFormActivity;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.fragments.smartforms.SmartFormFragment;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.viewpagerindicator.CirclePageIndicator;

public class TutorialActivity extends BaseActivity {

    private ViewPager mPager;

    private CirclePageIndicator circlePageIndicator;
    private TutorialPagerAdapter tutorialPagerAdapter;
    public String isHomeInfo;
    private String CustomerType = "0";

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_new);

        mPager = (ViewPager) findViewById(R.id.pager);
        circlePageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        circlePageIndicator.setFillColor(getResources().getColor(R.color.fillColor));
        circlePageIndicator.setPageColor(getResources().getColor(R.color.pageColor));
        circlePageIndicator.setRadius(Utils.dpToPx(7));
        circlePageIndicator.setSnap(true);
        circlePageIndicator.setStrokeWidth(Utils.dpToPx(2));
        tutorialPagerAdapter = new TutorialPagerAdapter(this,getSupportFragmentManager());
        mPager.setAdapter(tutorialPagerAdapter);
        // The preferences are read before the page listener is registered, so the listener only
        // runs after both values have been loaded.
        setSharedpref(SharedprefStorage.getInstance(this));
        isHomeInfo = getSharedpref().loadPreferences(Constant.Companion.isHomeInfo());
        CustomerType = getSharedpref().loadPreferences(Constant.Companion.getCustomerType());
        mPager.setOnPageChangeListener(pagerClick);
    }
    private ViewPager.OnPageChangeListener pagerClick = new ViewPager.OnPageChangeListener() {

        // i is the index of the leftmost visible page. Swiping from STEP3 (index 2) to STEP4
        // (index 3) reports i = 2 during the drag and 3 once the last page settles, which triggers
        // the exit.
        @Override
        public void onPageScrolled(int i, float v, int i2) {
            // Leave the tutorial once the last page is reached
            if(i>=3) {
                // isHomeInfo "false" in any case opens the smart form, the business form for
                // customer type "2" and the home form otherwise. Any other value opens the
                // dashboard class from SCMUtils. Both branches finish the tutorial.
                if (isHomeInfo.equalsIgnoreCase("false")) {

                    if (CustomerType.equals("2")){
                        SmartFormActivity.startSmartFormActivity(TutorialActivity.this, SmartFormFragment.Module.ABOUT_MY_BUSINESS);
                    } else {
                        SmartFormActivity.startSmartFormActivity(TutorialActivity.this, SmartFormFragment.Module.ABOUT_MY_HOME);
                    }
                    finish();
                } else {
                    Intent intent = new Intent(TutorialActivity.this, SCMUtils.getDashboardScreenClass(TutorialActivity.this));
                    startActivity(intent);
                    finish();
                }
            }
        }

        @Override
        public void onPageSelected(int i) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };
}
