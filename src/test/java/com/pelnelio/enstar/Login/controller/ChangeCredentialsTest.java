/*
 * Drives the app against a StandInServer from a logged-in dashboard through the password change
 * screen and then the user id change screen. Each change is tried once with input the server
 * refuses and once with input it accepts. After an accepted change the test confirms the new value
 * on the server's store and confirms that the app has returned to the login screen. The new
 * password is then used to log in again, so the first change is proved end to end before the
 * second one starts.
 */
package com.pelnelio.enstar.Login.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.activity.Settings_Drawer_Activity;
import com.pelnelio.enstar.dashboard.controller.Dashboard_Screen;
import com.pelnelio.enstar.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Changing the password, then the user id, from the dashboard's side menu; each ends the session. */
@RunWith(RobolectricTestRunner.class)
public class ChangeCredentialsTest {

    private StandInServer server;

    @After
    public void tearDown() {
        // The server is stopped before the shared app state is reset, so the next test starts with
        // neither.
        server.stop();
        AppTestSupport.reset();
    }

    /**
     * Sets the text of an EditText found by id on the given screen; it makes no click and fires no
     * submit.
     */
    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    @Test
    public void aNewPasswordAndANewUserIdTakeEffectAtTheNextLogin() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity dashboard = AppTestSupport.logIn("jsmith", "Summer#2024");
        dashboard.findViewById(R.id.linear_layout_change_password).performClick();
        // follow returns the activity reached from the dashboard, and the test requires it to be
        // the settings drawer screen.
        Activity settings = AppStart.follow(dashboard, 10_000);
        assertEquals(Settings_Drawer_Activity.class, settings.getClass());

        // An old password that is not the one used to log in, so the server must reject the
        // change.
        type(settings, R.id.et_oldpassword, "Winter#2024");
        type(settings, R.id.et_newpassword, "Autumn#2025");
        type(settings, R.id.et_confirmpassword, "Autumn#2025");
        settings.findViewById(R.id.btn_submit).performClick();
        AppStart.follow(settings, 10_000);
        // The screen description also serves as the assertion message, so a failure prints what
        // was actually on screen.
        assertTrue(AppStart.describe(settings), AppStart.describe(settings).contains("The current password is incorrect."));
        // The error dialog has to be dismissed before the fields are typed again.
        AppTestSupport.pressOk();
        type(settings, R.id.et_oldpassword, "Summer#2024");
        type(settings, R.id.et_newpassword, "Autumn#2025");
        type(settings, R.id.et_confirmpassword, "Autumn#2025");
        settings.findViewById(R.id.btn_submit).performClick();
        AppStart.follow(settings, 10_000);
        assertTrue(AppStart.describe(settings), AppStart.describe(settings).contains("Your password has been changed."));
        assertEquals("Autumn#2025", server.store().user("1001").get("Password"));
        AppTestSupport.pressOk();
        // Confirming the success dialog ends the session and leads to the login screen.
        Activity login = AppStart.follow(settings, 10_000);
        assertEquals(Login_ScreenNew.class, login.getClass());

        type(login, R.id.et_userid, "jsmith");
        type(login, R.id.et_userpassword, "Autumn#2025");
        login.findViewById(R.id.rel_login).performClick();
        // A successful login with the new password is the proof that the change took effect.
        dashboard = AppStart.follow(login, 30_000);
        assertEquals(Dashboard_Screen.class, dashboard.getClass());
        dashboard.findViewById(R.id.linear_layout_change_userid).performClick();
        settings = AppStart.follow(dashboard, 10_000);
        type(settings, R.id.et_existing_userid, "jsmith");
        // This user id belongs to another user in the store, so the server refuses it as taken.
        type(settings, R.id.et_new_userid, "mgarcia");
        settings.findViewById(R.id.bt_submit).performClick();
        AppStart.follow(settings, 10_000);
        assertTrue(AppStart.describe(settings), AppStart.describe(settings).contains("This user ID is already taken."));
        AppTestSupport.pressOk();
        // Only the new id is typed again; the existing id field keeps its earlier text.
        type(settings, R.id.et_new_userid, "janesmith");
        settings.findViewById(R.id.bt_submit).performClick();
        AppStart.follow(settings, 10_000);
        assertTrue(AppStart.describe(settings), AppStart.describe(settings).contains("Your user ID has been changed."));
        AppTestSupport.pressOk();
        assertEquals(Login_ScreenNew.class, AppStart.follow(settings, 10_000).getClass());
        // The rename is stored on the same user record, 1001, whose password was changed above.
        assertEquals("janesmith", server.store().user("1001").get("UserName"));
    }
}
