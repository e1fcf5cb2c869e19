/*
 * Runs two billing-query flows against the server. One submits a query without a subject and then
 * with one, and checks the stored ticket, the mail sent and the number shown. The other grants
 * permissions and walks the camera and editor screens by hand, passing each activity result back
 * to the screen that asked for it. It then checks that the stored attachment holds the saved
 * photo. Both read the server's store and request log directly.
 */
package com.pelnelio.enstar.Billing.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.imageedit.CameraOperationActivity;
import com.pelnelio.enstar.imageedit.CameraOperationActivityTest;
import com.pelnelio.enstar.imageedit.ImageEditingActivity;
import com.pelnelio.enstar.server.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Base64;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Billing queries: a question about a bill sent to the utility, with or without a photo. */
@RunWith(RobolectricTestRunner.class)
public class BillingQueriesActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    /**
     * Without a subject the screen asks for one and sends nothing; with both fields the query
     * becomes a ticket, the user gets a mail and the screen shows the ticket number.
     */
    @Test
    public void aQueryNeedsASubjectAndBecomesATicket() throws Exception {
        server = BillingTestSupport.startServer();
        Activity billing = BillingTestSupport.openBilling("jsmith", "Summer#2024");
        Activity queries = BillingTestSupport.click(billing, billing.findViewById(R.id.cv_BillingQueries));
        assertEquals(BillingQueriesActivity.class, queries.getClass());

        ((EditText) queries.findViewById(R.id.edtComment)).setText("My April bill seems high.");
        // This first submit has a comment but no subject.
        queries = BillingTestSupport.click(queries, queries.findViewById(R.id.butSubmit));
        // No logged request names SetConnectMeRequest, so nothing was sent.
        assertTrue(server.requests().toString(), !server.requests().toString().contains("SetConnectMeRequest"));

        ((EditText) queries.findViewById(R.id.edtSubject)).setText("Meter read");
        queries = BillingTestSupport.click(queries, queries.findViewById(R.id.butSubmit));

        // The newest ticket is the last one in the store's list.
        Map<String, Object> ticket = server.store().tickets().get(server.store().tickets().size() - 1);
        assertEquals("Meter read", ticket.get("Subject"));
        assertEquals("300100200", ticket.get("UtilityAccountNumber"));
        // The number shown must be the TicketId that the server gave.
        assertTrue(AppStart.describe(queries), AppStart.describe(queries).contains("Your billing query number is " + ticket.get("TicketId")));
        assertEquals("jane.smith@mail.example", server.store().outbox().get(server.store().outbox().size() - 1).get("To"));
    }

    /** The screen the activity started for a result last (the system's list runs newest first). */
    private static ShadowActivity.IntentForResult startedForResult(Activity activity) {
        // Each getNextStartedActivityForResult call takes one entry off the list, newest first.
        // The first one taken is kept and the rest are drained, so a later call sees only requests
        // made after this one.
        ShadowActivity.IntentForResult last = null;
        for (ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult(); next != null;
                next = shadowOf(activity).getNextStartedActivityForResult()) {
            last = last == null ? next : last;
        }
        return last;
    }

    /**
     * A photo taken with the camera (through the app's camera and editor screens) goes with the
     * query: the server gives the file a slot, takes the upload and the ticket names the file kept.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = CameraOperationActivityTest.ReportingMediaScanner.class)
    public void aQueryWithAPhotoIsKeptWithItsFile() throws Exception {
        server = BillingTestSupport.startServer();
        // Granted up front so the app's permission checks pass without a permission screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity billing = BillingTestSupport.openBilling("jsmith", "Summer#2024");
        Activity queries = BillingTestSupport.click(billing, billing.findViewById(R.id.cv_BillingQueries));
        queries.findViewById(R.id.iv_photoicon).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Runs the click's work so the queries screen has started the camera screen for a result.
        shadowOf(Looper.getMainLooper()).idle();

        // The camera app writes its picture where the app asked; the user saves it in the editor.
        ShadowActivity.IntentForResult toCamera = startedForResult(queries);
        // The camera screen is built from the intent the queries screen sent.
        Activity camera = Robolectric.buildActivity(CameraOperationActivity.class, toCamera.intent).setup().get();
        ShadowActivity.IntentForResult toCameraApp = startedForResult(camera);
        // EXTRA_OUTPUT names where the picture is to be written.
        Uri output = toCameraApp.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 120×160 PNG goes into the camera screen's cache folder, named after the output URI's
        // last path segment.
        try (OutputStream out = new FileOutputStream(new File(camera.getCacheDir(), output.getLastPathSegment()))) {
            Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // RESULT_OK for the camera request is what makes the camera screen start the editor.
        shadowOf(camera).receiveResult(toCameraApp.intent, Activity.RESULT_OK, new Intent());
        ShadowActivity.IntentForResult toEditor = startedForResult(camera);
        Activity editor = Robolectric.buildActivity(ImageEditingActivity.class, toEditor.intent).setup().get();
        // follow lets the editor load the picture before Save is pressed.
        AppStart.follow(editor, 5_000);
        editor.findViewById(R.id.btnSave).performClick();
        // The editor finishes once saving is done, so after isFinishing holds its result intent is
        // set; the wait lasts up to 10 s.
        AppTestSupport.waitFor(editor::isFinishing, 10_000);
        shadowOf(camera).receiveResult(toEditor.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // Results travel back from the innermost screen: the editor's goes to the camera screen,
        // then the camera screen's goes to the queries screen.
        shadowOf(queries).receiveResult(toCamera.intent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());

        ((EditText) queries.findViewById(R.id.edtSubject)).setText("Meter photo");
        ((EditText) queries.findViewById(R.id.edtComment)).setText("The meter reads less than my bill says.");
        queries.findViewById(R.id.butSubmit).performClick();
        // before is the ticket count right after the click. The wait ends once the store holds one
        // more ticket, or after 30 s, when the message lists the requests made.
        int before = server.store().tickets().size();
        assertTrue(server.requests().toString(), AppTestSupport.waitFor(() -> server.store().tickets().size() > before, 30_000));

        // The new ticket sits at index before.
        Map<String, Object> ticket = server.store().tickets().get(before);
        // The attachment row is found by its StoredName, which the ticket keeps under
        // AttachmentName.
        Map<String, Object> file = server.store().row("attachments", "StoredName", String.valueOf(ticket.get("AttachmentName")));
        assertEquals("Meter photo", ticket.get("Subject"));
        assertEquals("300100200", file.get("UtilityAccountNumber"));
        // The camera screen's result names the saved file under "filePath"; its bytes,
        // Base64-encoded, must equal the stored Content.
        byte[] photo = java.nio.file.Files.readAllBytes(new File(shadowOf(camera).getResultIntent().getStringExtra("filePath")).toPath());
        assertEquals(Base64.getEncoder().encodeToString(photo), file.get("Content"));
    }
}
