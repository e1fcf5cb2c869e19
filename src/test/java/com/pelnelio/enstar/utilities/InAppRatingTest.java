/*
 * Runs Constant.startInAppRating on a plain Activity with the PlayStore shadows installed, and
 * checks that the review card is shown on that same activity. PlayStore.reset prepares the review
 * service before the call. Idling the main looper lets the queued request and show steps finish
 * before the check.
 */
package com.pelnelio.enstar.utilities;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.PlayStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The rating prompt (Constant.startInAppRating) against the store's review service (the
 * library's FakeReviewManager, see PlayStore): the review card is asked for and shown on the
 * screen. No screen of the app calls the prompt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PlayStore.UpdateFactory.class, PlayStore.ReviewFactory.class})
public class InAppRatingTest {

    @After
    public void tearDown() {
        AppTestSupport.reset();
    }

    @Test
    public void theRatingPromptShowsTheStoresReviewCardOnTheScreen() {
        PlayStore.reset(AppTestSupport.context());
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        Constant.Companion.startInAppRating(screen);
        shadowOf(Looper.getMainLooper()).idle();

        // assertSame compares identity, so a card shown on any other activity fails.
        assertSame(screen, PlayStore.reviews().shownOn);
    }
}
