package com.pelnelio.enstar.Login.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.EditText;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.dashboard.controller.Dashboard_Screen;
import com.pelnelio.enstar.server.StandInServer;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.SharedprefStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

/** Logging in on the login screen: refused and accepted passwords, remember me, fingerprint. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private StandInServer server;

    /**
     * Each test gets a fresh server, which tearDown stops before it resets the app state.
     */
    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
    }

    @After
    public void tearDown() {
        server.stop();
        AppTestSupport.reset();
    }

    /**
     * Fills both login fields; nothing is submitted until the caller clicks the login row.
     */
    private static void type(Activity login, String userId, String password) {
        ((EditText) login.findViewById(R.id.et_userid)).setText(userId);
        ((EditText) login.findViewById(R.id.et_userpassword)).setText(password);
    }

    @Test
    public void aWrongPasswordIsRefusedTheRightOneOpensTheDashboardAndIsRemembered() throws Exception {
        Activity login = AppStart.launch(30_000);
        // With both fields empty, validation answers on the login screen itself, so follow is not
        // needed.
        login.findViewById(R.id.rel_login).performClick();
        assertTrue(AppStart.describe(login), AppStart.describe(login).contains("Please enter your user ID and password."));

        type(login, "jsmith", "Winter#2024");
        login.findViewById(R.id.rel_login).performClick();
        // A refused password leaves the app on the login screen, and follow must return that
        // screen with the error shown.
        Activity shown = AppStart.follow(login, 20_000);
        assertEquals(Login_ScreenNew.class, shown.getClass());
        assertTrue(AppStart.describe(shown), AppStart.describe(shown).contains("The user ID or password you entered is incorrect."));

        type(login, "jsmith", "Summer#2024");
        // Remember me is ticked only on the successful attempt, so only these credentials are
        // saved.
        login.findViewById(R.id.cb_rememberme).performClick();
        login.findViewById(R.id.rel_login).performClick();
        shown = AppStart.follow(login, 30_000);
        assertEquals(Dashboard_Screen.class, shown.getClass());
        // The server stamps LastLogin only after an accepted login.
        assertTrue(server.store().user("1001").get("LastLogin") != null);

        // A second launch must fill both fields from the saved credentials.
        Activity again = AppStart.launch(30_000);
        assertEquals("jsmith", ((EditText) again.findViewById(R.id.et_userid)).getText().toString());
        assertEquals("Summer#2024", ((EditText) again.findViewById(R.id.et_userpassword)).getText().toString());
    }

    @Test
    public void aRecognisedFingerprintLogsInWithTheTypedCredentials() throws Exception {
        Context app = AppTestSupport.context();
        // The permission, the hardware flag and an enrolled fingerprint are set before the launch,
        // because the login screen decides at launch whether to show the touch option.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);

        Activity login = AppStart.launch(30_000);
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_touch).getVisibility());
        type(login, "mgarcia", "Invierno#2024");
        // Clicking the touch option starts authentication, and authenticationSucceeds then reports
        // a recognised finger to the waiting callback.
        login.findViewById(R.id.ll_touch).performClick();
        sensor.authenticationSucceeds();
        Activity shown = AppStart.follow(login, 30_000);

        assertEquals(Dashboard_Screen.class, shown.getClass());
        // Record 1002 is the user whose credentials were typed before the scan.
        assertTrue(server.store().user("1002").get("LastLogin") != null);
        // The touch login preference is read straight from storage, to show that it was saved
        // after the fingerprint login.
        assertTrue(SharedprefStorage.getInstance(app).loadPreferencesBoolean(Constant.Companion.getTOUCHENABBLED()));
    }
}
