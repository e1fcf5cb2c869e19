/*
 * Robolectric UI tests that log in against a StandInServer, open Settings or the login screen, and
 * click through the settings' detail fragments and activities. Each test checks the shown text,
 * the fragment back stack and whether a choice survives the round trip. AppStart.follow drives the
 * looper until the next activity or fragment step settles, and AppStart.describe dumps the shown
 * text for assertions and failure messages. Every test must assign server first, because tearDown
 * stops it without a null check.
 */
package com.pelnelio.enstar.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.activity.Settings_Drawer_Activity;
import com.pelnelio.enstar.server.StandInServer;
import com.pelnelio.enstar.sidedrawer.setting.controller.Setting_Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The settings' detail screens: the landscape graph view, a module's notification channels and the
 * cars chosen from the settings (and handed back to them), the budget limits chosen for the
 * notification preferences, the help page before login, the theme list.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * Assigned as the first step of each test.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
        AppTestSupport.reset();
    }

    /** The dashboard's Settings, for jsmith. */
    private static FragmentActivity openSettings() throws Exception {
        // logIn returns the dashboard activity shown after a successful login.
        Activity dashboard = AppTestSupport.logIn("jsmith", "Summer#2024");
        dashboard.findViewById(R.id.linear_layout_settings).performClick();
        // follow waits up to ten seconds for the activity started from the dashboard; the cast is
        // needed because callers inspect its fragment manager.
        return (FragmentActivity) AppStart.follow(dashboard, 10_000);
    }

    @Test
    public void theHelpPageOpensBeforeLoginAndTheThemesAreListed() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        // Launching the app without a session lands on the login screen; thirty seconds allows for
        // first start.
        Activity login = AppStart.launch(30_000);
        login.findViewById(R.id.ll_faqs).performClick();
        Activity help = AppStart.follow(login, 10_000);
        assertEquals(Settings_Drawer_Activity.class, help.getClass());
        assertEquals("FAQs", ((TextView) help.findViewById(R.id.tv_modulename)).getText().toString());
        // The help screen is a WebView; the shadow reports the last loaded URL, which must end
        // with the help page path.
        assertTrue(shadowOf((WebView) help.findViewById(R.id.viewhelpwebview)).getLastLoadedUrl().endsWith("/Pages/help"));

        // The extra settingtab = 1 opens the theme list; it is started from the login activity, so
        // follow picks it up from there.
        login.startActivity(new Intent(login, Settings_Drawer_Activity.class).putExtra("settingtab", 1));
        Activity theme = AppStart.follow(login, 10_000);
        String shown = AppStart.describe(theme);
        assertTrue(shown, shown.contains("Change theme") && shown.contains("Black Theme") && shown.contains("Blue Theme"));
    }

    @Test
    public void theGraphViewAndTheNotificationChannelsGoBackToTheSettings() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        FragmentActivity settings = openSettings();
        assertEquals(Setting_Activity.class, settings.getClass());

        // The landscape graph choice opens as a fragment in the same activity, found by its tag
        // rather than as a new activity.
        settings.findViewById(R.id.ll_landscapegraph_layout).performClick();
        AppStart.follow(settings, 3_000);
        assertTrue(settings.getSupportFragmentManager().findFragmentByTag("Setting_landscapegraph_fragment").isVisible());
        assertEquals("Choose the graph shown in landscape", ((TextView) settings.findViewById(R.id.tv_landscape_title)).getText().toString());
        settings.findViewById(R.id.rel_fullview).performClick();
        AppStart.follow(settings, 3_000);
        // Choosing Full view pops the fragment: the back stack returns to 0 and the settings row
        // shows the chosen value.
        assertEquals(0, settings.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("Full view", ((TextView) settings.findViewById(R.id.tv_landscapegraph_detail)).getText().toString());

        settings.findViewById(R.id.ll_outagelayout).performClick();
        AppStart.follow(settings, 3_000);
        View channels = settings.getSupportFragmentManager().findFragmentByTag("Setting_Notifications_Fragment").getView();
        assertTrue(channels.isShown());
        // Tapping the row toggles its checkbox, which enables the email field.
        channels.findViewById(R.id.ll_email).performClick();
        assertTrue(((CheckBox) channels.findViewById(R.id.cb_email)).isChecked());
        ((EditText) channels.findViewById(R.id.et_email)).setText("not an address");
        channels.findViewById(R.id.bt_submit).performClick();
        // An invalid address only shows a dialog; after OK the back stack is still 1, so the
        // channels fragment stays open for correction.
        assertTrue(AppStart.describe(settings), AppStart.describe(settings).contains("Please enter a valid E-mail address."));
        AppTestSupport.pressOk();
        assertEquals(1, settings.getSupportFragmentManager().getBackStackEntryCount());
        ((EditText) channels.findViewById(R.id.et_email)).setText("jane.smith@mail.example");
        channels.findViewById(R.id.bt_submit).performClick();
        AppStart.follow(settings, 3_000);
        assertEquals(0, settings.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void theEmailGivenForAModuleIsTheOneItsChannelsShowAgain() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        FragmentActivity settings = openSettings();
        settings.findViewById(R.id.ll_outagelayout).performClick();
        AppStart.follow(settings, 3_000);
        View channels = settings.getSupportFragmentManager().findFragmentByTag("Setting_Notifications_Fragment").getView();
        channels.findViewById(R.id.ll_email).performClick();
        ((EditText) channels.findViewById(R.id.et_email)).setText("jane.work@mail.example");
        channels.findViewById(R.id.bt_submit).performClick();
        AppStart.follow(settings, 3_000);
        assertEquals(0, settings.getSupportFragmentManager().getBackStackEntryCount());

        settings.findViewById(R.id.ll_outagelayout).performClick();
        AppStart.follow(settings, 3_000);
        channels = settings.getSupportFragmentManager().findFragmentByTag("Setting_Notifications_Fragment").getView();
        assertTrue(((CheckBox) channels.findViewById(R.id.cb_email)).isChecked());
        assertEquals("jane.work@mail.example", ((EditText) channels.findViewById(R.id.et_email)).getText().toString());
    }

    @Test
    public void theTextNumberGivenForAModuleStaysWhenTheAlternateTextIsTurnedOn() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        FragmentActivity settings = openSettings();
        settings.findViewById(R.id.ll_outagelayout).performClick();
        AppStart.follow(settings, 3_000);
        View channels = settings.getSupportFragmentManager().findFragmentByTag("Setting_Notifications_Fragment").getView();
        channels.findViewById(R.id.ll_smstext).performClick();
        EditText number = channels.findViewById(R.id.et_smstext);
        number.setText("");
        // Appending one digit at a time passes each keystroke through the field's text watchers,
        // as typing would; the reopened field then shows "5555550177" grouped 3-3-4 with dashes.
        for (char digit : "5555550177".toCharArray()) {
            number.append(String.valueOf(digit));
        }
        channels.findViewById(R.id.bt_submit).performClick();
        AppStart.follow(settings, 3_000);
        assertEquals(0, settings.getSupportFragmentManager().getBackStackEntryCount());

        settings.findViewById(R.id.ll_outagelayout).performClick();
        AppStart.follow(settings, 3_000);
        channels = settings.getSupportFragmentManager().findFragmentByTag("Setting_Notifications_Fragment").getView();
        assertTrue(((CheckBox) channels.findViewById(R.id.cb_smstext)).isChecked());
        assertEquals("555-555-0177", ((EditText) channels.findViewById(R.id.et_smstext)).getText().toString());
        // Turning on the alternate text row must leave the first number in place rather than
        // clearing or replacing it.
        channels.findViewById(R.id.ll_smstext1).performClick();
        AppStart.follow(settings, 3_000);
        assertTrue(((CheckBox) channels.findViewById(R.id.cb_smstext1)).isChecked());
        assertEquals("555-555-0177", ((EditText) channels.findViewById(R.id.et_smstext)).getText().toString());
    }

    @Test
    public void theCustomersCarsShowAndTheCarsChosenGoBackToTheSettings() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        FragmentActivity settings = openSettings();
        // The settings list one car for this customer before any change.
        assertEquals(1, ((ListView) settings.findViewById(R.id.lv_cardetails)).getAdapter().getCount());
        assertTrue(AppStart.describe(settings), AppStart.describe(settings).contains("Nissan Leaf"));

        settings.findViewById(R.id.ll_ev).performClick();
        AppStart.follow(settings, 3_000);
        ListView choices = settings.getSupportFragmentManager().findFragmentByTag("Setting_Carlist_Fragment").getView().findViewById(R.id.lv_common);
        // The car list offers four choices, and the car already chosen is preselected at position
        // 0.
        assertEquals(4, choices.getCount());
        assertTrue(choices.isItemChecked(0));
        // performItemClick takes the row view, its position and its id; choosing position 2 adds a
        // second car alongside the checked first one.
        choices.performItemClick(choices.getChildAt(2), 2, 2);
        // The edit-mode control confirms the choice and returns to the settings, where both cars
        // are now listed.
        settings.findViewById(R.id.tv_editmode).performClick();
        AppStart.follow(settings, 3_000);
        assertEquals(0, settings.getSupportFragmentManager().getBackStackEntryCount());
        String shown = AppStart.describe(settings);
        assertTrue(shown, shown.contains("Nissan Leaf") && shown.contains("Tesla Model 3"));

        // Submitting saves the choice on the server; the confirmation text appears once that reply
        // is handled.
        settings.findViewById(R.id.bt_submit).performClick();
        AppStart.follow(settings, 10_000);
        assertTrue(AppStart.describe(settings), AppStart.describe(settings).contains("Your settings have been saved."));
    }

    @Test
    public void theBudgetLimitsChosenGoBackToTheNotificationPreferences() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity settings = openSettings();
        // Budget limits open a separate preferences activity rather than a fragment, so follow
        // returns that new activity.
        settings.findViewById(R.id.ll_budegtlimitlayout).performClick();
        FragmentActivity preferences = (FragmentActivity) AppStart.follow(settings, 10_000);
        preferences.findViewById(R.id.ll_budgetlimit).performClick();
        AppStart.follow(preferences, 3_000);
        View limits = preferences.getSupportFragmentManager().findFragmentByTag("Budget_Fragment").getView();
        ((CheckBox) limits.findViewById(R.id.cb_fiftypercent)).setChecked(true);
        ((CheckBox) limits.findViewById(R.id.cb_ninetypercent)).setChecked(true);
        ((EditText) limits.findViewById(R.id.et_others)).setText("80");
        limits.findViewById(R.id.bt_submit).performClick();
        AppStart.follow(preferences, 3_000);
        assertEquals("50%, 90%, 80%", ((TextView) preferences.findViewById(R.id.tv_budgetlimit_detail)).getText().toString());
    }
}
