/*
 * Opens Myhome_Screen with fromMyAccount set after a login. The test checks that the survey shows
 * the account's stored answers, that an out-of-range year built is refused with a message, and
 * that corrected answers reach the server's homeProfiles store. The server starts inside the test,
 * and tearDown stops it and resets app state.
 */
package com.pelnelio.enstar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.server.StandInServer;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The my-home survey of the default account: its answers read back, changed and saved. */
@RunWith(RobolectricTestRunner.class)
public class MyHomeSurveyTest {

    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
        AppTestSupport.reset();
    }

    @Test
    public void theHomesAnswersAreShownChangedAndSaved() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity dashboard = AppTestSupport.logIn("jsmith", "Summer#2024");
        dashboard.startActivity(new Intent(dashboard, Myhome_Screen.class).putExtra("fromMyAccount", true));
        Activity survey = AppStart.follow(dashboard, 15_000);
        // The stored answers arrive as a spinner selection and two text fields.
        assertEquals("Single-family house", ((Spinner) survey.findViewById(R.id.sp_hometpye)).getSelectedItem().toString());
        assertEquals("3", ((EditText) survey.findViewById(R.id.et_noofresidence)).getText().toString());
        assertEquals("1994", ((EditText) survey.findViewById(R.id.et_year_built)).getText().toString());

        ((EditText) survey.findViewById(R.id.et_year_built)).setText("1850");
        // 1850 is below 1900, so submitting must show the year message; pressOk closes it before
        // the corrected answers are entered.
        survey.findViewById(R.id.bt_submit).performClick();
        AppStart.follow(survey, 3_000);
        assertTrue(AppStart.describe(survey), AppStart.describe(survey).contains("Please enter a year between 1900 and this year."));
        AppTestSupport.pressOk();
        ((EditText) survey.findViewById(R.id.et_year_built)).setText("1996");
        ((EditText) survey.findViewById(R.id.et_noofresidence)).setText("4");
        ((Spinner) survey.findViewById(R.id.sp_hometpye)).setSelection(2);
        // Year 1996, four residents and spinner position 2 must reach the store as strings, with
        // position 2 saved as HomeType 3.
        survey.findViewById(R.id.bt_submit).performClick();
        AppStart.follow(survey, 10_000);
        assertTrue(AppStart.describe(survey), AppStart.describe(survey).contains("Your home details have been saved."));
        // The profile is read under key 300100200; get returns a plain Object, hence the unchecked
        // cast to a map.
        @SuppressWarnings("unchecked")
        Map<String, Object> home = (Map<String, Object>) server.store().object("homeProfiles").get("300100200");
        assertEquals("4", home.get("NoOfResidents"));
        assertEquals("1996", home.get("Yearbuilt"));
        assertEquals("3", home.get("HomeType"));
    }
}
