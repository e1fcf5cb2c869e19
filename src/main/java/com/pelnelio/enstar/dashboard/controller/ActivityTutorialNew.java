/*
 * Shows tutorial pages full screen in a swipeable pager with a dot indicator, and closes itself
 * once the pager has come to rest on the last page for the second time. onCreate builds the
 * window, the adapter and the indicator, then listens for scroll-state changes. The count of rests
 * on the last page lives in scrollCount and is never reset.
 */
package com.pelnelio.enstar.dashboard.controller;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.pelnelio.enstar.R;
import com.viewpagerindicator.CirclePageIndicator;

public class ActivityTutorialNew extends androidx.fragment.app.FragmentActivity {

    private ViewPager mPager;
    private CirclePageIndicator mIndicator;
    private TutorialPagerAdapterNew tutorialPagerAdapter;
    /**
     * Counts how many times the pager has settled on the last page; reaching 2 finishes the
     * activity.
     */
    private int scrollCount=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar has to be turned off before setContentView, because Android rejects window
        // features requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_tutorial_new);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        try {
            mPager = (ViewPager) findViewById(R.id.pager);
            tutorialPagerAdapter = new TutorialPagerAdapterNew(getSupportFragmentManager());
            mPager.setAdapter(tutorialPagerAdapter);
            mIndicator = findViewById(R.id.indicator);
            mIndicator.setViewPager(mPager);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener is registered through the indicator, which relays the pager's page events
        // once setViewPager has run.
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Only settled states count, so a swipe still in progress is ignored.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    try {
                        // Moving back to earlier pages does not lower the count. With 3 pages:
                        // swipe to page 3 (count 1), back to 2, forward to 3 again (count 2), and
                        // the activity closes.
                        if (mPager.getCurrentItem() == mPager.getAdapter().getCount() - 1) {
                            scrollCount++;
                        }
                        if(scrollCount==2){
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
