/*
 * Goes from the login screen's privacy policy through both registration steps to a first login.
 * Step one checks the sample bill link, the tutorial video, a phone number the server rejects, and
 * the phone field's formatting when digits are typed and deleted. Step two is refused for a taken
 * user id, for missing terms and for a confirmation that differs in case, and is then accepted.
 * Each step is driven through the RecyclerView form, whose rows are found by adapter position, and
 * the server's store is checked to hold no user until the last submit.
 */
package com.pelnelio.enstar.Login.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.activity.WebView_Activity;
import com.pelnelio.enstar.dashboard.controller.Dashboard_Screen;
import com.pelnelio.enstar.server.StandInServer;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.VideoViewerActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Registration in two steps from the login screen (after a look at the privacy policy), its help
 * menu, a user id refused and sent again, and the first login after it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class RegistrationTest {

    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
        AppTestSupport.reset();
    }

    private static RecyclerView form(Activity screen) {
        return screen.findViewById(R.id.registration_recycler_view);
    }

    /**
     * Step one uses rows 0 and 1 for account number and phone; step two uses rows 1 to 3 for user
     * id, password and confirmation.
     */
    private static void type(Activity screen, int row, String text) {
        ((EditText) form(screen).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.et_edittext_dynamic)).setText(text);
    }

    /**
     * The terms box is looked up again on each call, because rebinding can give the row a new
     * view.
     */
    private static CheckBox terms(Activity screen) {
        return form(screen).findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.cb_check);
    }

    /**
     * Clicks Next and gives the form up to 15 seconds to move on or show a dialog.
     */
    private static Activity next(Activity screen) throws Exception {
        screen.findViewById(R.id.bt_next).performClick();
        return AppStart.follow(screen, 15_000);
    }

    @Test
    public void anUnregisteredAccountHolderRegistersInTwoStepsAndLogsIn() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity login = AppStart.launch(30_000);
        login.findViewById(R.id.linear_layout_privacypolicy).performClick();
        Activity policy = AppStart.follow(login, 5_000);
        assertEquals(PrivacyPolicy_Screen.class, policy.getClass());
        assertEquals("Privacy Policy", ((TextView) policy.findViewById(R.id.tv_modulename)).getText().toString());
        // The policy screen's WebView must have loaded the policy URL, as Robolectric's WebView
        // shadow records it.
        assertEquals(Constant.Companion.getPrivacy_Policy(), shadowOf((WebView) policy.findViewById(R.id.wb_details)).getLastLoadedUrl());

        login.findViewById(R.id.tv_registeraccount).performClick();
        Activity reg = AppStart.follow(login, 15_000);
        assertEquals(Registration_Screen.class, reg.getClass());

        reg.findViewById(R.id.ll_reg_bill_pdf).performClick();
        Intent sample = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebView_Activity.class.getName(), sample.getComponent().getClassName());
        assertTrue(sample.getStringExtra(Constant.Companion.getWEBURL_KEY()).endsWith("/Pages/billsample"));
        reg.findViewById(R.id.ll_reg_video).performClick();
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The video intent is turned into a live activity by hand; setup runs it through create,
        // start and resume so its views exist.
        Activity player = Robolectric.buildActivity(VideoViewerActivity.class, video).setup().get();
        // The VideoView is the first child of the first child of the content view, so this lookup
        // depends on that layout nesting.
        VideoView view = (VideoView) ((android.view.ViewGroup) ((android.view.ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertTrue(shadowOf(view).getVideoURIString().endsWith("/Media/registration-tutorial.mp4"));

        type(reg, 0, "300100700");
        type(reg, 1, "5555550199");
        next(reg);
        assertTrue(AppStart.describe(reg), AppStart.describe(reg).contains("The phone number does not match the one on file for this account."));
        AppTestSupport.pressOk();
        // Typed digit by digit, then one backspace over the last digit of the middle group: that digit only goes.
        EditText phone = form(reg).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.et_edittext_dynamic);
        phone.setText("");
        // Appending one digit at a time runs the phone formatter after each key, as typing would;
        // six digits read 555-555.
        for (char c : "555555".toCharArray()) phone.getText().append(String.valueOf(c));
        // delete(6, 7) removes the character at index 6, which is the last digit; the hyphen at
        // index 3 stays and the cursor ends at 6.
        phone.getText().delete(6, 7);
        assertEquals("555-55", phone.getText().toString());
        assertEquals(6, phone.getSelectionStart());
        // This number matches the one on file for the account, so step one passes.
        type(reg, 1, "5555550107");
        next(reg);

        // Step two opens with the account's e-mail address already in row 0.
        assertEquals("nora.quinn@mail.example", ((EditText) form(reg).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_edittext_dynamic)).getText().toString());
        // A user id that is taken: refused, and the terms box is shown unticked, as it counts.
        type(reg, 1, "jsmith");
        type(reg, 2, "Spring#2025");
        type(reg, 3, "Spring#2025");
        terms(reg).performClick();
        next(reg);
        assertTrue(AppStart.describe(reg), AppStart.describe(reg).contains("This user ID is already taken."));
        AppTestSupport.pressOk();
        // follow after the dialog gives the form time to rebind, so the terms box checked next is
        // the refreshed one.
        AppStart.follow(reg, 1_000);
        assertFalse(terms(reg).isChecked());
        type(reg, 1, "nquinn");
        type(reg, 2, "Spring#2025");
        type(reg, 3, "Spring#2025");
        next(reg);
        // The terms box was cleared by the refusal, so this attempt fails on the terms even though
        // every field is valid.
        assertTrue(AppStart.describe(reg), AppStart.describe(reg).contains("Please accept the terms and conditions."));
        terms(reg).performClick();
        // A confirmation that differs only in letter case is refused.
        type(reg, 3, "spring#2025");
        next(reg);
        assertTrue(AppStart.describe(reg), AppStart.describe(reg).contains("The passwords do not match."));
        // A refused submit creates no user on the server.
        assertEquals(null, server.store().userByName("nquinn"));
        AppTestSupport.pressOk();
        type(reg, 3, "Spring#2025");
        next(reg);
        assertTrue(AppStart.describe(reg), AppStart.describe(reg).contains("Your registration is complete. You can now log in as nquinn."));
        AppTestSupport.pressOk();
        // Confirming the success dialog finishes the registration screen, which leaves the earlier
        // login screen in front.
        assertTrue(reg.isFinishing());

        Map<String, Object> user = server.store().userByName("nquinn");
        assertEquals("Nora", user.get("FirstName"));
        // Registration also turns on paperless billing for the account.
        assertEquals(Boolean.TRUE, server.store().account("300100700").get("PaperlessBill"));
        ((EditText) login.findViewById(R.id.et_userid)).setText("nquinn");
        ((EditText) login.findViewById(R.id.et_userpassword)).setText("Spring#2025");
        login.findViewById(R.id.rel_login).performClick();
        // The login screen from the start of the test takes the new credentials and opens the
        // dashboard.
        assertEquals(Dashboard_Screen.class, AppStart.follow(login, 30_000).getClass());
    }
}
