package com.pelnelio.enstar.Login.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.activity.SmartFormActivity;
import com.pelnelio.enstar.activity.WebView_Activity;
import com.pelnelio.enstar.server.StandInServer;
import com.pelnelio.enstar.utilities.Constant;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Contact us before login, from the login screen's bottom row: its choices, a water waste report
 * sent through the Connect Me form, and the social network links.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ContactUsTest {

    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
        AppTestSupport.reset();
    }

    /**
     * Types into the value field of the form row at the given adapter position; the row must
     * already be laid out.
     */
    private static void answer(Activity form, int row, String text) {
        RecyclerView fields = form.findViewById(R.id.rv_smart_form);
        ((EditText) fields.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.et_field_value)).setText(text);
    }

    @Test
    public void aWaterWasteReportIsSentAndTheSocialLinksOpen() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity login = AppStart.launch(30_000);
        GridView modules = login.findViewById(R.id.gridView_prelogin);
        // Builds the view for the last grid cell with a null convertView and clicks it, so the
        // test depends on the adapter attaching its click listener to that view.
        modules.getAdapter().getView(modules.getAdapter().getCount() - 1, null, modules).performClick();
        Activity contact = AppStart.follow(login, 10_000);
        assertEquals(PreContactUsActivity.class, contact.getClass());
        String shown = AppStart.describe(contact);
        assertTrue(shown, shown.contains("Contact Us") && shown.contains("Payment Locations") && shown.contains("Report water waste"));

        contact.findViewById(R.id.cv_customer_support).performClick();
        // getNextStartedActivity takes the most recent started intent off Robolectric's list; an
        // ACTION_VIEW intent opens no app activity, so follow is not used here.
        Intent support = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, support.getAction());
        assertEquals(Constant.Companion.getPRE_CONTACT_US_URL(), support.getDataString());

        contact.findViewById(R.id.cv_report_water_waste).performClick();
        Activity form = AppStart.follow(contact, 15_000);
        assertEquals(SmartFormActivity.class, form.getClass());
        // The form arrives with its reason already set from the contact screen's choice.
        assertEquals("Leaking pipe or main break", ((android.widget.TextView) form.findViewById(R.id.tv_reason)).getText().toString());
        answer(form, 0, "neighbour@mail.example");
        answer(form, 1, "Corner of Lake Road and Birch Street");
        // The first submit leaves row 2 empty, so validation must show a dialog that names the
        // Comments field.
        form.findViewById(R.id.btn_submit).performClick();
        AppStart.follow(form, 3_000);
        assertTrue(AppStart.describe(form), AppStart.describe(form).contains("Comments"));
        AppTestSupport.pressOk();
        answer(form, 2, "Water has been running down the street since this morning.");
        form.findViewById(R.id.btn_submit).performClick();
        AppStart.follow(form, 10_000);
        assertTrue(AppStart.describe(form), AppStart.describe(form).contains("Your request number is 1001"));
        Map<String, Object> ticket = server.store().tickets().get(0);
        assertEquals("Leaking pipe or main break", ticket.get("Topic"));
        assertEquals("neighbour@mail.example", ticket.get("Email"));
        // The address typed into row 1 is sent inside the ticket's Response value, not in a field
        // of its own.
        assertTrue(ticket.get("Response").toString().contains("Corner of Lake Road and Birch Street"));

        // The plus button is pressed and given time to act before the Facebook card is clicked.
        form.findViewById(R.id.btn_Plus).performClick();
        AppStart.follow(form, 3_000);
        form.findViewById(R.id.cv_facebook).performClick();
        Intent facebook = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Facebook opens inside the app's WebView_Activity, with the URL passed in the WEBURL_KEY
        // extra.
        assertEquals(WebView_Activity.class.getName(), facebook.getComponent().getClassName());
        assertTrue(facebook.getStringExtra(Constant.Companion.getWEBURL_KEY()).endsWith("/Pages/facebook"));
    }
}
