/*
 * Checks smart-form screens, whose fields come from templates in a StandInServer's store, reached
 * from three places: the side menu's contact topics, billing's level payment row, and My Account.
 * Each test logs in, reaches a SmartFormActivity, reads or fills rows of its RecyclerView through
 * field, and submits. It then checks the reply on screen and the tickets or records the server
 * stored. One test edits a template and replaces a route before logging in, so the server answers
 * as that test needs.
 */
package com.pelnelio.enstar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.server.Json;
import com.pelnelio.enstar.server.Reply;
import com.pelnelio.enstar.server.Router;
import com.pelnelio.enstar.server.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The smart form after login: a Connect Me topic's template, the profile's answers, the request
 * sent; billing's budget billing forms; My Account's about my home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SmartFormTest {

    /**
     * Each test must start the server itself, since tearDown calls stop on this field.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
        AppTestSupport.reset();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so the tall
     * h1600dp configuration keeps the rows used here on screen; row numbers follow the template's
     * order.
     */
    private static EditText field(Activity form, int row) {
        RecyclerView fields = form.findViewById(R.id.rv_smart_form);
        return fields.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.et_field_value);
    }

    /** The side menu's Contact Utility lists the general topics (the manager's request); a topic opens its form. */
    @Test
    public void aConnectMeTopicsFormIsFilledFromTheProfileAndSent() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity dashboard = AppTestSupport.logIn("jsmith", "Summer#2024");
        Activity topics = AppTestSupport.fromSideMenu(dashboard, R.id.linear_layout_contact_utility_company);
        String shown = AppStart.describe(topics);
        assertTrue(shown, shown.contains("Billing question") && shown.contains("Start, stop or move service") && !shown.contains("Open hydrant"));
        AppTestSupport.clickText(topics.getWindow().getDecorView(), "Billing question");
        Activity form = AppStart.follow(topics, 15_000);
        assertEquals(SmartFormActivity.class, form.getClass());
        // Row 0 is filled from the logged-in profile's email before anything is typed.
        assertEquals("jane.smith@mail.example", field(form, 0).getText().toString());

        field(form, 2).setText("Second bill this month");
        field(form, 3).setText("I was billed twice for April, please check.");
        form.findViewById(R.id.btn_submit).performClick();
        AppStart.follow(form, 10_000);
        assertTrue(AppStart.describe(form), AppStart.describe(form).contains("Your request number is 1001"));
        Map<String, Object> ticket = server.store().tickets().get(0);
        assertEquals("Billing question", ticket.get("Topic"));
        // The ticket carries the user id and utility account number of the logged-in account,
        // neither of them typed into the form.
        assertEquals("1001", ticket.get("UserID"));
        assertEquals("300100200", ticket.get("UtilityAccountNumber"));
        assertTrue(ticket.get("Response").toString(), ticket.get("Response").toString().contains("Second bill this month"));
    }

    /**
     * A Connect Me form with a photo from the gallery: when the server takes no upload, the form
     * is not sent with the phone's file name; the error shows and the photo can be sent again.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFormWhosePhotoIsNotUploadedIsNotSent() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        // Appends an optional attachment field to template 201 before login, so the Billing
        // question form has the row at adapter position 5 that is used below.
        Json.arr(Json.obj(server.store().object("smartForms").get("templates")).get("201")).add(Json.map("ControlId", 5, "IsFixed", false,
                "IsMandatory", false, "Field", "<field><LABELML_Key>Common_Attachment</LABELML_Key><PreLogin>true</PreLogin><PostLogin>true</PostLogin></field>"));
        // Replaces the upload route with an open one that answers 503, so every photo upload
        // fails.
        server.router().add("Usage/Upload", Router.Access.OPEN, (q, s) -> new Reply(503, "text/plain", ""));
        Activity dashboard = AppTestSupport.logIn("jsmith", "Summer#2024");
        Activity topics = AppTestSupport.fromSideMenu(dashboard, R.id.linear_layout_contact_utility_company);
        AppTestSupport.clickText(topics.getWindow().getDecorView(), "Billing question");
        Activity form = AppStart.follow(topics, 15_000);
        field(form, 2).setText("Meter photo");
        field(form, 3).setText("The meter reads less than my bill says.");

        RecyclerView fields = form.findViewById(R.id.rv_smart_form);
        fields.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.btn_field_attach).performClick();
        ((AlertDialog) AppTestSupport.dialog()).getListView().performItemClick(null, 1, 1);
        AppTestSupport.pressAlertButton(DialogInterface.BUTTON_NEUTRAL);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult toGallery = shadowOf(form).getNextStartedActivityForResult();
        // A real 40×40 PNG is written to the cache so that the file path handed back exists and
        // can be read.
        File photo = new File(form.getCacheDir(), "meter.png");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Hands the file back as the gallery would, through a result with a "filePath" extra.
        shadowOf(form).receiveResult(toGallery.intent, Activity.RESULT_OK, new Intent().putExtra("filePath", photo.getPath()));
        form.findViewById(R.id.btn_submit).performClick();

        // waitFor polls for up to 15 s because the upload and its error arrive asynchronously; the
        // request log is added to the failure message.
        assertTrue(AppStart.describe(form) + server.requests(), AppTestSupport.waitFor(() -> AppStart.describe(form).contains("could not be loaded"), 15_000));
        AppStart.writePng(form, "target/smartform-upload-failed.png");
        // No ticket means the form was not posted after the failed upload, and the submit button
        // stays enabled so the user can send again.
        assertTrue(server.requests().toString(), server.store().tickets().isEmpty());
        assertTrue(form.findViewById(R.id.btn_submit).isEnabled());
    }

    /** The side menu's billing, then its Level payment row. */
    private static Activity levelPaymentForm(String user, String password) throws Exception {
        Activity billing = AppTestSupport.fromSideMenu(AppTestSupport.logIn(user, password), R.id.linear_layout_view_and_pay_bill);
        billing.findViewById(R.id.cv_level_payment).performClick();
        return AppStart.follow(billing, 15_000);
    }

    /** Billing's Level payment row opens the budget billing form (template 343); Enroll enrols the account in level payment. */
    @Test
    public void theLevelPaymentRowsFormEnrolsTheAccount() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity form = levelPaymentForm("jsmith", "Summer#2024");
        assertEquals(SmartFormActivity.class, form.getClass());
        assertEquals("jane.smith@mail.example", field(form, 0).getText().toString());
        TextView enroll = form.findViewById(R.id.btn_submit);
        // The label "Enroll" on the submit button comes from the level payment form's template.
        assertEquals("Enroll", enroll.getText().toString());

        enroll.performClick();
        AppStart.follow(form, 10_000);
        assertTrue(AppStart.describe(form), AppStart.describe(form).contains("You are enrolled in level payment: $157.41 a month."));
        // Enrolling sets the account's row in billingSettings and files a ticket with the budget
        // billing topic.
        assertEquals(true, server.store().row("billingSettings", "UtilityAccountNumber", "300100200").get("LevelPlanEnrolled"));
        assertEquals("Budget Billing Enrollment", server.store().tickets().get(0).get("Topic"));
    }

    /** An account that can't have level payment is refused with the server's reason, and nothing is taken. */
    @Test
    public void anAccountWithoutLevelPaymentIsRefused() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity form = levelPaymentForm("pdurand", "Automne#2024");
        form.findViewById(R.id.btn_submit).performClick();
        AppStart.follow(form, 10_000);
        assertTrue(AppStart.describe(form), AppStart.describe(form).contains("This account cannot be enrolled in level payment."));
        // The refused account's flag stays false, and no ticket is stored.
        assertEquals(false, server.store().row("billingSettings", "UtilityAccountNumber", "300100400").get("LevelPlanEnrolled"));
        assertTrue(server.store().tickets().isEmpty());
    }

    /** My Account's About my home: the account's template filled from the home's details; the answers sent are kept. */
    @Test
    public void aboutMyHomeShowsTheHomesDetailsAndKeepsTheAnswers() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity dashboard = AppTestSupport.logIn("jsmith", "Summer#2024");
        AppTestSupport.clickText(dashboard.getWindow().getDecorView(), "My Account");
        Activity account = AppStart.follow(dashboard, 15_000);
        AppTestSupport.clickText(account.getWindow().getDecorView(), "About my home");
        Activity form = AppStart.follow(account, 15_000);
        assertEquals(SmartFormActivity.class, form.getClass());
        // Rows 0 and 1 are filled from the home's stored details, 3 and 1850.
        assertEquals("3", field(form, 0).getText().toString());
        assertEquals("1850", field(form, 1).getText().toString());
        assertTrue(form.findViewById(R.id.btn_submit).isShown());

        field(form, 0).setText("4");
        form.findViewById(R.id.btn_submit).performClick();
        AppStart.follow(form, 10_000);
        assertTrue(AppStart.describe(form), AppStart.describe(form).contains("Your home details have been saved."));
        // The home profile is stored under the utility account number. The untouched area field is
        // sent as well, so 1850 is kept next to the new 4.
        Map<String, Object> home = Json.obj(server.store().object("homeProfiles").get("300100200"));
        assertEquals("4", home.get("NoOfResidents"));
        assertEquals("1850", home.get("AreaDefined"));
    }
}
