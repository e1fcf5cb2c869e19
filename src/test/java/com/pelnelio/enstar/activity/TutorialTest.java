/*
 * Opens ActivityTutorialNew from the dashboard after a login and checks its two ways out. The
 * circle indicator reporting an idle scroll state twice on the last page finishes the activity.
 * Skip on the page asks whether the help should show next time; pressing OK finishes it and leaves
 * ISTUTORIALSHOW false in SharedprefStorage.
 */
package com.pelnelio.enstar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.server.StandInServer;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.viewpagerindicator.CirclePageIndicator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tutorial's three pages: settling twice on the last one closes it, and so does Skip. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
        AppTestSupport.reset();
    }

    @Test
    public void theLastPageTwiceOrSkipClosesTheTutorial() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity dashboard = AppTestSupport.logIn("jsmith", "Summer#2024");
        dashboard.startActivity(new Intent(dashboard, ActivityTutorialNew.class));
        Activity tutorial = AppStart.follow(dashboard, 10_000);
        ViewPager pages = tutorial.findViewById(R.id.pager);
        assertEquals(3, pages.getAdapter().getCount());
        // Passing false jumps straight to the page with no smooth scroll; the follow then lets the
        // page's content show, which includes "Power".
        pages.setCurrentItem(1, false);
        AppStart.follow(tutorial, 2_000);
        assertTrue(AppStart.describe(tutorial), AppStart.describe(tutorial).contains("Power"));
        pages.setCurrentItem(2, false);
        CirclePageIndicator dots = tutorial.findViewById(R.id.indicator);
        // The indicator's scroll-state callback is called directly to stand for the pager
        // settling. The first idle on the last page leaves the tutorial open, and only the second
        // finishes it.
        dots.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        assertFalse(tutorial.isFinishing());
        dots.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        assertTrue(tutorial.isFinishing());

        // The first instance has finished, so a new one is started to try Skip.
        dashboard.startActivity(new Intent(dashboard, ActivityTutorialNew.class));
        tutorial = AppStart.follow(dashboard, 10_000);
        // Skip sits inside the pager's first child view, not in the activity's own layout, so it
        // is looked up there.
        View skip = ((ViewPager) tutorial.findViewById(R.id.pager)).getChildAt(0).findViewById(R.id.btn_skip);
        skip.performClick();
        assertTrue(AppStart.describe(tutorial), AppStart.describe(tutorial).contains("Do you want to see this help again the next time you log in?"));
        AppTestSupport.pressOk();
        assertTrue(tutorial.isFinishing());
        // After OK on the prompt, the stored preference reads false.
        assertFalse(SharedprefStorage.getInstance(tutorial).loadPreferencesBoolean("ISTUTORIALSHOW"));
    }
}
