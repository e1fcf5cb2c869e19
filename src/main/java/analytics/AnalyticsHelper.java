/*
 * Stateless static helper that turns each screen view into one debug log line, adding the
 * activity's simple class name in parentheses when an activity is passed.
 */
package analytics;

import android.app.Activity;
import android.util.Log;

/**
 * Reports screen views. No analytics service is part of this build: the views are logged, so the
 * screens that report them run as written.
 */
public final class AnalyticsHelper {
    private static final String TAG = "Analytics";

    private AnalyticsHelper() {
    }

    public static void logScreen(Activity activity, String screenName) {
        Log.d(TAG, "screen_view " + screenName + (activity == null ? "" : " (" + activity.getClass().getSimpleName() + ")"));
    }
}
