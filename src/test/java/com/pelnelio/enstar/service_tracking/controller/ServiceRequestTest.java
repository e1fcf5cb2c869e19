/*
 * Works the service request screens through the UI against a local server. It covers topics
 * opening smart forms, Track opening the services messages, a saved form being deleted, and the
 * application forms reached before login. Most tests begin with openServices, which starts the
 * server, logs in and opens the screen from the side menu, leaving server set for tearDown.
 * Navigation is watched in two ways: nextStarted takes the intent the app asked for without
 * running that screen, while AppStart.follow lets the target screen start and returns it.
 * Assertions check both the text on screen and the serviceRequests object in the server store.
 */
package com.pelnelio.enstar.service_tracking.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.Notification.controller.Notification_Screen;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.activity.SmartFormActivity;
import com.pelnelio.enstar.server.Json;
import com.pelnelio.enstar.server.StandInServer;
import com.pelnelio.enstar.service_tracking.model.data.SavedandSubmitRequestData;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Service requests, from the dashboard's side menu, and before login from the contact-us page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class ServiceRequestTest {

    /**
     * Assigned by openServices or by the test itself, and stopped in tearDown.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        // Guards against a test that threw before the server was started.
        if (server != null) {
            server.stop();
        }
        // Runs after every test so app state never carries over.
        AppTestSupport.reset();
    }

    /**
     * A topic opens the smart form (the login part's screen) on its template; Track opens the
     * services folder of the messages; a request's details come from its number.
     * ServiceTrackingDetailsActivity is started by nothing that runs (see the report), so its
     * details are opened with the activity's own serviceRequestDetailsOpening.
     */
    @Test
    public void aTopicOpensItsFormTrackingOpensTheServicesMessagesAndARequestShowsItsDetails() throws Exception {
        Activity services = openServices();
        String topics = AppStart.describe(services);
        // The topic titles come from the server, so all three appearing shows that its reply was
        // loaded.
        assertTrue(topics, topics.contains("Move in") && topics.contains("Service application form") && topics.contains("Move out"));

        AppTestSupport.clickText(services.getWindow().getDecorView(), "Move in");
        // The form is checked only through its intent; no SmartFormActivity runs here.
        Intent form = nextStarted();
        assertEquals(SmartFormActivity.class.getName(), form.getComponent().getClassName());
        // Template arguments travel as a bundle under smartFormArguments. The asserted id and name
        // are the ones the Move in topic carries.
        Bundle template = form.getBundleExtra("smartFormArguments");
        assertEquals("314", template.getString("templateTypeId"));
        assertEquals("Move in", template.getString("templateName"));

        services.findViewById(R.id.ll_trackrequest).performClick();
        Intent track = nextStarted();
        assertEquals(Notification_Screen.class.getName(), track.getComponent().getClassName());
        // getIntExtra returns 0 when CALL_FOR_KEY is missing, so the assertion also fails if the
        // extra was never set.
        assertEquals(ServiceRequestActivity.Companion.getFOR_SERVICE(), track.getIntExtra(ServiceRequestActivity.Companion.getCALL_FOR_KEY(), 0));

        // Only the number and the reason are set here. Everything else shown comes from the
        // details the screen fetches by that number.
        SavedandSubmitRequestData request = new SavedandSubmitRequestData();
        request.setTrasactionID("SR-1001");
        request.setReasonName("Service transfer");
        ((ServiceRequestActivity) services).serviceRequestDetailsOpening(request);
        // Unlike nextStarted, follow lets the details screen start and load, so its text can be
        // read.
        Activity details = AppStart.follow(services, 10_000);
        assertEquals(ServiceTrackingDetailsActivity.class, details.getClass());
        String shown = AppStart.describe(details);
        // The timestamp and the message come from the server's record for SR-1001, since the
        // request object above carries neither.
        assertTrue(shown, shown.contains("SR-1001") && shown.contains("04/10/2024 9:12 AM")
                && shown.contains("We received your request SR-1001: Service transfer"));
    }

    /** A topic's form is sent; the request then opens from Track, beside the requests sent before. */
    @Test
    public void aRequestSentFromItsTopicsFormOpensUnderTrack() throws Exception {
        Activity services = openServices();
        // This topic click is followed, so the form really opens and loads its fields from the
        // server.
        AppTestSupport.clickText(services.getWindow().getDecorView(), "Request for final bill");
        Activity form = AppStart.follow(services, 15_000);
        assertEquals(SmartFormActivity.class, form.getClass());
        assertTrue(AppStart.describe(form), AppStart.describe(form).contains("Where should we send the final bill?"));
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
        // position 1 must be on screen.
        RecyclerView fields = form.findViewById(R.id.rv_smart_form);
        ((EditText) fields.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.et_field_value)).setText("9 Pine Road, Dayton, OH 45402");
        form.findViewById(R.id.btn_submit).performClick();
        AppStart.follow(form, 10_000);
        // The submitted number appears in the confirmation text on the form screen.
        assertTrue(AppStart.describe(form), AppStart.describe(form).contains("Your request SR-1004 has been submitted."));
        // The new request is read from index 3 of the store's requests array, after the ones
        // already held there.
        Map<String, Object> request = Json.obj(Json.arr(server.store().object("serviceRequests").get("requests")).get(3));
        // The typed answer reaches the server inside ResponseXML.
        assertTrue(request.get("ResponseXML").toString(), request.get("ResponseXML").toString().contains("9 Pine Road, Dayton, OH 45402"));
        // Dismisses the confirmation before going back to the services screen.
        AppTestSupport.pressOk();

        services.findViewById(R.id.ll_trackrequest).performClick();
        Activity track = AppStart.follow(services, 10_000);
        assertEquals(Notification_Screen.class, track.getClass());
        String listed = AppStart.describe(track);
        assertTrue(listed, listed.contains("We received your request SR-1004: Request for final bill") && listed.contains("Request SR-2041: Meter replacement"));
        // describe lays the list out with the subject indented on the line under the sender.
        assertTrue(listed, listed.contains("Customer Service\n  We received your request SR-1004"));
        ListView list = track.findViewById(R.id.lv_inbox);
        // Row 0 is the request just sent, as the message opened below shows.
        list.performItemClick(list.getChildAt(0), 0, 0);
        AppStart.follow(track, 10_000);
        assertTrue(AppStart.describe(track), AppStart.describe(track).contains("We received your request about Request for final bill"));
        assertTrue(AppStart.describe(track), AppStart.describe(track).contains("From\n  Customer Service"));
    }

    /** The Saved tab is hidden (GONE) by the fragment's setListenerOnWidgets; its listener is still attached. */
    @Test
    public void theSavedFormsAreListedAndOneIsDeleted() throws Exception {
        Activity services = openServices();
        // The tab is clicked directly even though it is hidden, because performClick does not
        // check visibility.
        services.findViewById(R.id.llSavedForm).performClick();
        AppStart.follow(services, 5_000);
        String saved = AppStart.describe(services);
        assertTrue(saved, saved.contains("Move out") && saved.contains("Request for final bill"));

        ViewGroup list = services.findViewById(R.id.rv_requests);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows are matched by topic text rather than position, so the order of the saved forms
            // does not matter.
            if ("Move out".contentEquals(((TextView) row.findViewById(R.id.txtFormTopicValue)).getText())) {
                row.findViewById(R.id.txtMenuIcon).performClick();
            }
        }
        // The row menu is a popup window, taken as the latest one the application showed.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = find(menu.getContentView(), ListView.class);
        // Item 1 of the menu deletes the form; performItemClick accepts a null view.
        items.performItemClick(null, 1, 1);
        AppStart.follow(services, 5_000);

        assertTrue(AppStart.describe(services), AppStart.describe(services).contains("The saved form has been deleted."));
        List<Object> left = Json.arr(server.store().object("serviceRequests").get("saved"));
        // The store keeps only the other saved form.
        assertEquals(1, left.size());
        assertEquals("Request for final bill", Json.obj(left.get(0)).get("ReasonName"));
        // Confirming the alert reloads the list, after which Move out is gone from the screen.
        AppTestSupport.pressAlertButton(DialogInterface.BUTTON_POSITIVE);
        AppStart.follow(services, 5_000);
        assertTrue(AppStart.describe(services), !AppStart.describe(services).contains("Move out"));
    }

    /** Before login the contact-us page's service request opens the new-service application forms (documents). */
    @Test
    public void beforeLoginTheApplicationFormsOpenAsDocuments() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        // Starts the app without logging in, waiting up to 30_000 ms for the login screen.
        Activity login = AppStart.launch(30_000);
        AppTestSupport.clickText(login.getWindow().getDecorView(), "Contact Us");
        Activity contact = AppStart.follow(login, 10_000);
        contact.findViewById(R.id.cv_service_request).performClick();
        Activity applications = AppStart.follow(contact, 10_000);
        assertEquals(PreloginServiceRequestActivity.class, applications.getClass());

        applications.findViewById(R.id.main_layout_residential).performClick();
        // The residential card hands a document to an ACTION_VIEW intent instead of opening a
        // screen of the app.
        Intent document = nextStarted();
        assertEquals(Intent.ACTION_VIEW, document.getAction());
        // The address points at the local server's Upload.ashx with a q parameter.
        assertTrue(document.getDataString(), document.getDataString().startsWith("http://127.0.0.1:8321/Upload.ashx?q="));
    }

    /**
     * Assigns server so tearDown can stop it, and fails early if the side menu led somewhere else.
     */
    private Activity openServices() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity dashboard = AppTestSupport.logIn("jsmith", "Summer#2024");
        Activity services = AppTestSupport.fromSideMenu(dashboard, R.id.linear_layout_service_request);
        assertEquals(ServiceRequestActivity.class, services.getClass());
        return services;
    }

    /** The next screen the app starts, without starting it. */
    private static Intent nextStarted() {
        // Runs the main looper first, so clicks posted as messages have started their activity
        // before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Removes the intent from Robolectric's queue, so each call returns the next one, or null
        // if none was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Searches the view tree depth first, including the view itself, for the first view of the
     * given class, and returns null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
