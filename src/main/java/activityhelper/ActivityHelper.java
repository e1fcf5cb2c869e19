/*
 * Singleton that remembers, through a weak reference, the activity last passed to attach. Each
 * attach replaces the previous one, and getCurrentActivity answers null once that activity is
 * collected or finishing.
 */
package activityhelper;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Keeps the activity that attached itself last (weakly), for code that needs the current screen. */
public final class ActivityHelper {
    public static final ActivityHelper INSTANCE = new ActivityHelper();

    private WeakReference<Activity> current = new WeakReference<>(null);

    private ActivityHelper() {
    }

    public void attach(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public Activity getCurrentActivity() {
        Activity a = current.get();
        return a == null || a.isFinishing() ? null : a;
    }
}
