package com.pelnelio.enstar.Login.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.server.StandInServer;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Login help from the login screen's side menu: forgot user id, forgot password, other problems. */
@RunWith(RobolectricTestRunner.class)
public class LoginHelpTest {

    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
        AppTestSupport.reset();
    }

    /**
     * Opens the help screen from the login screen's side menu, clicks the given row and returns
     * the screen it leads to, checking on the way that the help screen was reached.
     */
    private Activity openHelp(Activity login, int row) throws Exception {
        login.findViewById(R.id.llLayoutLoginHelp).performClick();
        Activity help = AppStart.follow(login, 10_000);
        assertEquals(LoginSupport_Activity.class, help.getClass());
        help.findViewById(row).performClick();
        return AppStart.follow(help, 3_000);
    }

    /**
     * Clicks submit and waits on the same screen; callers read the outcome through describe
     * instead of the returned activity.
     */
    private Activity submit(Activity help) throws Exception {
        help.findViewById(R.id.btn_submit).performClick();
        return AppStart.follow(help, 10_000);
    }

    @Test
    public void theUserIdTheResetCodeAndTheRequestReachTheUsersMailbox() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity login = AppStart.launch(30_000);

        Activity help = openHelp(login, R.id.rel_forgotuserid);
        ((EditText) help.findViewById(R.id.et_userid)).setText("famille.durand@mail.example");
        // This address matches several users, so the server cannot choose one, and the app must
        // show the username field.
        submit(help);
        assertTrue(AppStart.describe(help), AppStart.describe(help).contains("Several users share this e-mail address."));
        AppTestSupport.pressOk();
        assertEquals(View.VISIBLE, help.findViewById(R.id.username).getVisibility());
        ((EditText) help.findViewById(R.id.et_username)).setText("300100401");
        // The second field is filled with 300100401, which lets the server choose one of those
        // users.
        submit(help);
        // The message masks the address and keeps only its first letter and its domain.
        assertTrue(AppStart.describe(help), AppStart.describe(help).contains("Your user ID has been sent to f***@mail.example."));
        Map<String, Object> mail = server.store().outbox().get(0);
        assertEquals("Your user ID is cdurand.", mail.get("Body"));

        // The same login activity is reused; openHelp starts a fresh help screen from it.
        help = openHelp(login, R.id.rel_forgotpassowrd);
        ((EditText) help.findViewById(R.id.et_username)).setText("nobody");
        submit(help);
        // The dialog is not dismissed before the field is typed again and submitted.
        assertTrue(AppStart.describe(help), AppStart.describe(help).contains("There is no user with this user ID."));
        ((EditText) help.findViewById(R.id.et_username)).setText("jsmith");
        submit(help);
        assertTrue(AppStart.describe(help), AppStart.describe(help).contains("A link to reset your password has been sent to j***@mail.example."));
        // The code is read from the user's record and must appear in the second mail, the one sent
        // after the user id mail.
        String code = (String) server.store().user("1001").get("ResetCode");
        assertTrue(server.store().outbox().get(1).get("Body").toString().contains(code));

        help = openHelp(login, R.id.rel_otherloginproblem);
        ((EditText) help.findViewById(R.id.et_userid)).setText("jane.smith@mail.example");
        ((EditText) help.findViewById(R.id.et_account_num)).setText("300100200");
        // The comment field is still empty, so validation stops the request before it reaches the
        // server.
        submit(help);
        assertTrue(AppStart.describe(help), AppStart.describe(help).contains("Please enter your comments."));
        ((EditText) help.findViewById(R.id.et_comment)).setText("My account is locked after a move.");
        submit(help);
        assertTrue(AppStart.describe(help), AppStart.describe(help).contains("Your request number is 1001"));
        // The ticket list starts empty in this test, so this request gets number 1001 and sits at
        // index 0.
        assertEquals("My account is locked after a move.", server.store().tickets().get(0).get("Message"));
    }
}
