/*
 * Starts Splash_Screen from the launcher intent twice against a StandInServer. The first start
 * must open DexterActivity, which asks for POST_NOTIFICATIONS. The test grants it in the shadow
 * application and delivers the result; the check then reports true, and the second start opens no
 * DexterActivity. Finally it briefly lowers the target SDK below Android 13, so the check follows
 * the NotificationManager's enabled flag instead.
 */
package com.pelnelio.enstar.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.karumi.dexter.DexterActivity;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.Login.controller.Splash_Screen;
import com.pelnelio.enstar.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The push notification permission: the first start asks for it (through Dexter's permission
 * screen) and, once the user allows it, the next start asks no more; on a phone or a target
 * before Android 13 the app's notification setting answers instead.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationsUtilsTest {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    @Test
    public void theFirstStartAsksForNotificationsUntilTheUserAllowsThem() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        AppTestSupport.chooseLanguage("EN");

        Robolectric.buildActivity(Splash_Screen.class, launcher).setup();
        // getNextStartedActivity takes the next recorded intent, so it is read right after the
        // splash start, before anything else is launched.
        Intent permissionScreen = shadowOf(app).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), permissionScreen.getComponent().getClassName());
        // Robolectric records started activities without launching them, so the Dexter screen is
        // built by hand from the captured intent.
        Activity dexter = Robolectric.buildActivity(DexterActivity.class, permissionScreen).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(dexter).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0]);
        // The grant is made before the result is delivered, because the result codes alone do not
        // change what checkNotificationPermissionGranted reads afterwards.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(dexter.isFinishing());
        assertTrue(PushNotificationsUtils.INSTANCE.checkNotificationPermissionGranted(app));

        // Clearing the recorded intents keeps anything left from the first start from being taken
        // as the second start's launch.
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(Splash_Screen.class, launcher).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        // This passes if the second start launches nothing, or launches some screen other than
        // Dexter's; on failure the message prints the intent.
        assertTrue(String.valueOf(next), next == null || !DexterActivity.class.getName().equals(next.getComponent().getClassName()));

        // Before Android 13 there is no runtime permission: the app's notification setting decides.
        int target = app.getApplicationInfo().targetSdkVersion;
        // The original target is saved above, so the finally block puts it back even when an
        // assertion here fails.
        try {
            // S_V2 is API 32, the last level without the runtime notification permission.
            app.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.S_V2;
            NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            shadowOf(notifications).setNotificationsEnabled(false);
            assertFalse(PushNotificationsUtils.INSTANCE.checkNotificationPermissionGranted(app));
            shadowOf(notifications).setNotificationsEnabled(true);
            assertTrue(PushNotificationsUtils.INSTANCE.checkNotificationPermissionGranted(app));
        } finally {
            app.getApplicationInfo().targetSdkVersion = target;
        }
    }
}
