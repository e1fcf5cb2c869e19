/*
 * Reports whether the app may post notifications. On Android 13 and later, when the app also
 * targets that level, it checks the POST_NOTIFICATIONS runtime permission. Otherwise it asks
 * NotificationManagerCompat whether notifications are enabled for the app.
 */
package com.pelnelio.enstar.utilities;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

public final class PushNotificationsUtils {

    private PushNotificationsUtils() {
    }

    /**
     * Shared instance; the private constructor stops any other instance from being created.
     */
    public static final PushNotificationsUtils INSTANCE = new PushNotificationsUtils();

    public final boolean checkNotificationPermissionGranted(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            return context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        } else {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            return notificationManagerCompat.areNotificationsEnabled();
        }
    }

}
