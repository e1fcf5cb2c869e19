/*
 * Holds one fake update manager and one recording review manager in static fields, and hands the
 * same instances to the app through shadows of the two factories. reset must run first in each
 * test: until then both fields are null and the factories return null. A test reaches the same
 * fakes through updates() and reviews() to drive them or to check what the app did.
 */
package com.pelnelio.enstar;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The Play Store's in-app update and review services, which the app reaches through the
 * libraries' factories (AppUpdateManagerFactory.create, ReviewManagerFactory.create) and which
 * a test can't have: these shadows of the factories hand the code the libraries' own fakes,
 * one store for the test. Tests name both shadows in @Config, so they share one sandbox.
 */
public final class PlayStore {

    /**
     * Static, so the factory shadows and the test read the same instance; it is replaced on every
     * reset.
     */
    private static FakeAppUpdateManager updates;
    private static RecordingReviewManager reviews;

    private PlayStore() {
    }

    /** The store's update service as the app's last factory call got it. */
    public static FakeAppUpdateManager updates() {
        return updates;
    }

    /** The store's review service as the app's last factory call got it. */
    public static RecordingReviewManager reviews() {
        return reviews;
    }

    /** Forgets the store's state (call it before a test). */
    public static void reset(Context context) {
        updates = new FakeAppUpdateManager(context);
        reviews = new RecordingReviewManager(context);
    }

    @Implements(AppUpdateManagerFactory.class)
    public static class UpdateFactory {
        @Implementation
        protected static AppUpdateManager create(Context context) {
            // Returns the stored fake on every call rather than building a new one, so the app's
            // manager is the one the test holds.
            return updates;
        }
    }

    @Implements(ReviewManagerFactory.class)
    public static class ReviewFactory {
        @Implementation
        protected static ReviewManager create(Context context) {
            return reviews;
        }
    }

    /** The review service's fake, remembering the screen the review card was shown on. */
    public static class RecordingReviewManager extends FakeReviewManager {
        /**
         * Null until the app launches the review flow.
         */
        public Activity shownOn;

        RecordingReviewManager(Context context) {
            super(context);
        }

        @Override
        public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
            // Recorded before delegating, so the fake's own behaviour is left unchanged.
            shownOn = activity;
            return super.launchReviewFlow(activity, reviewInfo);
        }
    }
}
