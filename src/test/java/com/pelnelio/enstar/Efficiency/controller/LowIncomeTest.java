/*
 * Tests the energy assistance flow, from the efficiency screen's tile through the income question
 * to the savings estimate or the refusal, and then the registration form. The helpers build on
 * each other: openLowIncome logs in and opens the screen, income answers the income question,
 * registerForm goes on through the estimate to the form, and choose and type fill the form's rows.
 * Every test runs against its own StandInServer. The household members and income sources typed on
 * cards are kept in static lists on two fragments, so tearDown nulls both lists and one test's
 * cards never leak into the next.
 */
package com.pelnelio.enstar.Efficiency.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.dataset.LowIncome_Sources_Dataset;
import com.pelnelio.enstar.server.Json;
import com.pelnelio.enstar.server.StandInServer;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.SharedprefStorage;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Low-income programs: eligibility, the estimated saving, and registering the household. */
@RunWith(RobolectricTestRunner.class)
public class LowIncomeTest {

    /**
     * Started by each test and stopped in tearDown. Stays null when a test fails before starting
     * it.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        // The income sources entered are kept in a static list.
        EnergyEfficiency_LowIncome_Sources_Fragment.SourcesList = null;
        // Like SourcesList, this static list outlives the activity. Clearing it means every test
        // starts with no members.
        EnergyEfficiency_LowIncome_Members_Fragment.MembersList = null;
        AppTestSupport.reset();
    }

    /** Clicks the nearest view with a click listener that holds the text. */
    static void tap(Activity screen, String text) {
        // findText gives the view that displays the text, which is often a label inside a
        // clickable row.
        View view = AppTestSupport.findText(screen.getWindow().getDecorView(), text);
        // Walks up the parents until a view with a click listener is found. The text must sit
        // inside a clickable view; otherwise the walk reaches the window's root, which is not a
        // View, and the cast fails.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Also reads the et_ fields, since an EditText is a TextView.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The efficiency screen's energy assistance tile, for jsmith. */
    static Activity openLowIncome() throws Exception {
        Activity efficiency = EfficiencyProgramsTest.openEfficiency("jsmith", "Summer#2024");
        // The account's ZIP code, as the dashboard's property answer stores it (Utils.saveDefaultUserAccount).
        SharedprefStorage.getInstance(efficiency).savePreferences(Constant.Companion.getZipcode(), "62701");
        efficiency.findViewById(R.id.cv_lowincome).performClick();
        return AppStart.follow(efficiency, 30_000);
    }

    /** Answers the energy assistance screen's income question with a range. */
    static Activity income(Activity low, String range) throws Exception {
        // The income question opens as its own screen. tap picks the range by its label, and the
        // answer leads back to the screen returned here.
        low.findViewById(R.id.cv_income).performClick();
        low = AppStart.follow(low, 30_000);
        tap(low, range);
        return AppStart.follow(low, 30_000);
    }

    /** The register form, from the energy assistance screen through the income question. */
    static Activity registerForm(Activity low) throws Exception {
        // Always answers "Under $25,000", the range that qualifies in the first test. The first
        // submit shows the savings estimate, and the second (Apply) opens the registration form.
        low = income(low, "Under $25,000");
        low.findViewById(R.id.bt_submit).performClick();
        low = AppStart.follow(low, 30_000);
        low.findViewById(R.id.bt_submit).performClick();
        return AppStart.follow(low, 30_000);
    }

    /** Taps a row of the register form and picks an entry of the list it opens. */
    static Activity choose(Activity low, int row, String entry) throws Exception {
        low.findViewById(row).performClick();
        low = AppStart.follow(low, 30_000);
        // Each tapped row opens a screen with a shared list view, lv_common, holding that row's
        // choices.
        ListView list = low.findViewById(R.id.lv_common);
        // Every entry equal to the label is clicked; getView builds a row view for the click. If
        // nothing matches, nothing is clicked and the helper just follows whatever screen is
        // current.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (entry.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        return AppStart.follow(low, 30_000);
    }

    /**
     * Sets the text directly, with no key events, which is enough for the form to read the field
     * back.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void anEligibleHouseholdSeesWhatTheProgramsSaveAndAnIneligibleOneIsToldSo() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity low = openLowIncome();
        assertEquals(LowIncomeActivity.class, low.getClass());
        // The form starts from the utility's default household: 2 people, $100 to $200 a month.
        assertEquals("2", text(low, R.id.tv_household_size_details));
        assertEquals("$100 to $200", text(low, R.id.tv_typical_bill_details));

        // "Over $50,000" is the non-qualifying case, answered first so the same screen can be
        // answered again afterwards.
        low = income(low, "Over $50,000");
        low.findViewById(R.id.bt_submit).performClick();
        low = AppStart.follow(low, 30_000);
        // The refusal shows as an alert that has to be closed before the income question can be
        // tapped again.
        assertTrue(AppStart.describe(low), AppStart.describe(low).contains("Your household does not qualify for an assistance program."));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        low = income(low, "Under $25,000");
        assertEquals("Under $25,000", text(low, R.id.tv_income_range_details));
        low.findViewById(R.id.bt_submit).performClick();
        low = AppStart.follow(low, 30_000);
        // LIHEAP $300, CARE 20 % of 12 x $150, weatherization $150, lighting $25.
        String screen = AppStart.describe(low);
        // Worked sum: CARE is 20 % of 12 x $150 = $360, and $300 + $360 + $150 + $25 = $835.00.
        assertTrue(screen, screen.contains("You may save up to $835.00 a year with these programs."));
        assertEquals("+ $300.00", text(low, R.id.tv_liheap_details));
        assertEquals("+ $360.00", text(low, R.id.tv_care_details));
        assertEquals("+ $150.00", text(low, R.id.tv_weatherization_details));
        assertEquals("+ $25.00", text(low, R.id.tv_lighting_details));
        // The household given is kept for the account, for the next time the form opens.
        assertEquals(Map.of("HouseHoldId", "2", "BillId", "2"), server.store().account("300100200").get("Household"));

        // Applying opens the registration form.
        low.findViewById(R.id.bt_submit).performClick();
        // This third submit is the apply step that registerForm also uses to reach the form.
        low = AppStart.follow(low, 30_000);
        assertTrue(AppStart.describe(low).contains("Household members"));
    }

    @Test
    public void theRegisterFormTakesItsChoicesFromTheListsAndRegistersTheHousehold() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        // Starts on the empty registration form, reached through the qualifying income answer.
        Activity low = registerForm(openLowIncome());

        type(low, R.id.et_address_line_1, "12 Maple Avenue");
        type(low, R.id.et_address_line_2, "Unit 2");
        type(low, R.id.et_zip_code, "62701");
        // The city, state and country come from list screens, not typed text, so the form sends
        // their ids.
        low = choose(low, R.id.rel_city, "Springfield");
        low = choose(low, R.id.rel_state, "IL");
        low = choose(low, R.id.rel_country, "USA");
        // Ownership is picked from a popup window rather than a list screen, so the latest popup's
        // content view is searched for the Rent option.
        low.findViewById(R.id.layOwnership).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.txtRent).performClick();
        low = choose(low, R.id.ll_subsidized_home, "No");
        low = choose(low, R.id.ll_income_assistance, "Yes");
        low = choose(low, R.id.ll_health_care, "No");
        low = choose(low, R.id.rel_unearned_income, "Yes");
        low = choose(low, R.id.rel_income_type, "Alimony");
        low = choose(low, R.id.rel_frequency, "Monthly");
        type(low, R.id.et_gross_amt, "250");
        low = choose(low, R.id.rel_primary_fuel, "Natural gas");
        type(low, R.id.et_pri_heat_fuel_supplier_name, "Springfield Gas");
        type(low, R.id.et_pri_heat_fuel_accnt, "G-778");
        // Submitting sends the household to the server and then reloads the form.
        low.findViewById(R.id.bt_submit).performClick();
        low = AppStart.follow(low, 30_000);

        // The answer's alert, under the progress dialog of the form's reload from the server.
        StringBuilder alerts = new StringBuilder();
        // The success alert sits under the reload's progress dialog, so getLatestDialog would not
        // return it. The texts of every dialog still showing are joined and searched instead.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            alerts.append(dialog.isShowing() ? AppStart.visibleTexts(dialog.getWindow().getDecorView()) : "");
        }
        assertTrue(alerts.toString(), alerts.toString().contains("Your household is registered for energy assistance. Application number 1."));
        Map<String, Object> household = Json.obj(Json.arr(server.store().object("lowIncome").get("applications")).get(0));
        // The labels picked above are stored as ids: Springfield as "1", IL as "14", USA as "1",
        // Rent as "2", Natural gas as "2", and the income assistance "Yes" as "true".
        assertEquals(List.of("1", "14", "1", "2", "2", "true"), List.of(household.get("HomeCity"), household.get("HomeState"),
                household.get("HomeCountry"), household.get("DwellOwnership"), household.get("PrimaryFuelTypeID"), household.get("IsLowincomeAssist")));

        // Opened again, the form shows the unearned income it was sent.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Closes every dialog so the back presses below reach the activity.
            dialog.dismiss();
        }
        // Goes back one screen at a time until the energy assistance screen with the income card
        // shows, waiting up to 5 seconds after each step.
        while (low.findViewById(R.id.cv_income) == null || !low.findViewById(R.id.cv_income).isShown()) {
            low.onBackPressed();
            low = AppStart.follow(low, 5_000);
        }
        low = registerForm(low);
        // These values can only come from the server's stored application, since the form was
        // opened again from scratch.
        assertEquals(List.of("Yes", "Alimony", "Monthly", "250"), List.of(text(low, R.id.et_source_unearned_income),
                text(low, R.id.et_income_type), text(low, R.id.et_frequency), text(low, R.id.et_gross_amt)));
    }

    @Test
    public void aSourceCardTakesItsHireDateFromThePickerAndIsSavedOnce() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        // The user's language is set to Spanish before the screens open, so the picker's button
        // text can be checked.
        AppTestSupport.chooseLanguage("ES");
        Activity low = registerForm(openLowIncome());
        low.findViewById(R.id.rel_earned_income).performClick();
        low = AppStart.follow(low, 30_000);
        type(low, R.id.et_personname, "Ana Lopez");

        // The hire date's picker names its buttons in the user's language.
        low.findViewById(R.id.ll_dob).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // "Aceptar" shows the positive button was labelled in the chosen language, not the
        // platform default.
        assertEquals("Aceptar", ((DatePickerDialog) AppTestSupport.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // The app is stopped and restored while the picker shows: the picker shows again and sets
        // the date.
        Bundle state = new Bundle();
        // Pause, stop and then save state, in the order the framework uses when an app goes to the
        // background with a dialog open.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(low);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(low);
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(low, state);
        // A new activity is built from the same Intent and restored from the saved Bundle; setup
        // runs it through create, start and resume.
        low = Robolectric.buildActivity(LowIncomeActivity.class, low.getIntent()).setup(state).get();
        shadowOf(Looper.getMainLooper()).idle();
        // Presses the positive button of the picker that the restored activity showed again.
        AppTestSupport.pressAlertButton(DialogInterface.BUTTON_POSITIVE);
        // The 100 ms of idling lets work posted after the button press run before the date field
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The date was never changed in the picker, so it should hold today's date in MM/dd/yyyy.
        assertEquals(new SimpleDateFormat("MM/dd/yyyy").format(new Date()), text(low, R.id.tv_dob_detail));

        // Saving the card keeps one source, with what the card shows.
        low.findViewById(R.id.bt_submit).performClick();
        // Confirms the save alert before the static list is read.
        AppTestSupport.pressOk();
        List<LowIncome_Sources_Dataset> sources = EnergyEfficiency_LowIncome_Sources_Fragment.SourcesList;
        // A single entry shows that the restore and the save did not add the card twice.
        assertEquals(1, sources.size());
        assertEquals(List.of("Ana Lopez", text(low, R.id.tv_dob_detail)), List.of(sources.get(0).getPersonName(), sources.get(0).getDateOfHire()));
    }

    @Test
    public void aFieldClearedOnAMemberOrSourceCardStaysClearedWhenACardIsAdded() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity low = registerForm(openLowIncome());

        // A household member's optional middle name, typed and then erased.
        low.findViewById(R.id.rel_members).performClick();
        low = AppStart.follow(low, 30_000);
        type(low, R.id.et_firstname, "Maria");
        type(low, R.id.et_middlename, "Rosa");
        // Typing an empty string clears the field that held "Rosa".
        type(low, R.id.et_middlename, "");
        // Adding a member redraws every card from the list.
        low.findViewById(R.id.iv_searchicon).performClick();
        // Adding a card redraws every card from MembersList, so the cleared middle name has to be
        // stored as empty for it to stay empty.
        shadowOf(Looper.getMainLooper()).idle();
        // Checks both the redrawn field and the stored member, so a stale "Rosa" in either one
        // fails the test.
        assertEquals(List.of("Maria", "", ""), List.of(text(low, R.id.et_firstname), text(low, R.id.et_middlename),
                EnergyEfficiency_LowIncome_Members_Fragment.MembersList.get(0).getMiddleName()));

        // An income source's employer, typed and then erased.
        low.onBackPressed();
        // Back on the form, so the earned income card can be opened next.
        low = AppStart.follow(low, 30_000);
        low.findViewById(R.id.rel_earned_income).performClick();
        low = AppStart.follow(low, 30_000);
        type(low, R.id.et_personname, "Ana Lopez");
        type(low, R.id.et_employer, "Acme Foods");
        type(low, R.id.et_employer, "");
        // Same check for the income source cards, which SourcesList redraws when one is added.
        low.findViewById(R.id.iv_searchicon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Ana Lopez", "", ""), List.of(text(low, R.id.et_personname), text(low, R.id.et_employer),
                EnergyEfficiency_LowIncome_Sources_Fragment.SourcesList.get(0).getEmployer()));
    }
}
