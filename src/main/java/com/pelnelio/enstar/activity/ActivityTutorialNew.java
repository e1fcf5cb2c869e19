/*
 * Shows a full-screen tutorial with no title bar as swipeable pages with a dot indicator, and
 * closes itself once the user has come to rest on the last page twice. The adapter supplies the
 * pages through the fragment manager. The indicator tracks the pager and passes its page events on
 * to the listener set here, where the rule for closing lives.
 */
package com.pelnelio.enstar.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.dashboard.controller.TutorialPagerAdapterNew;
import com.viewpagerindicator.CirclePageIndicator;

public class ActivityTutorialNew extends FragmentActivity {
    private ViewPager mPager;
    private TutorialPagerAdapterNew tutorialPagerAdapter;
    private CirclePageIndicator mIndicator;
    /**
     * Counts idle stops on the last page for the whole life of the activity and is never reset, so
     * the two stops need not come one after the other.
     */
    private int scrollCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_tutorial_new);
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        try {
            mPager = (ViewPager) findViewById(R.id.pager);
            tutorialPagerAdapter = new TutorialPagerAdapterNew(getSupportFragmentManager());
            mPager.setAdapter(tutorialPagerAdapter);
            mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
            mIndicator.setViewPager(mPager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Finish once the last page has been reached twice while idle
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    try {
                        if (mPager.getCurrentItem() == mPager.getAdapter().getCount() - 1) {
                            scrollCount += 1;
                        }
                        // Example with four pages, where index 3 is the last: settling on 3 makes
                        // the count 1, going back to 2 leaves it at 1, and settling on 3 again
                        // makes it 2 and closes the tutorial.
                        if (scrollCount == 2) {
                            finish();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }


}
