/*
 * Logs in against a local StandInServer and reads its "audit" table. Opening the dashboard adds
 * exactly one row for user 1001, and resuming the same dashboard adds none. An AuditService intent
 * is then handled directly. Its row carries the screen name, the logged-in user and the OS, and a
 * MESSAGE_PROCESSED broadcast follows. tearDown stops the server and resets the app so each run
 * starts fresh.
 */
package com.pelnelio.enstar.audit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.dashboard.controller.Dashboard_Screen;
import com.pelnelio.enstar.server.StandInServer;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Screen audit: the server records the screen a user opens (BaseActivity.onResume), not the
 * same screen again when the user comes back to it, and the records AuditService sends.
 */
@RunWith(RobolectricTestRunner.class)
public class AuditServiceTest {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    @Test
    public void theServerRecordsTheScreensTheUserOpens() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity dashboard = AppTestSupport.logIn("jsmith", "Summer#2024");
        List<Map<String, Object>> audit = server.store().rows("audit", "UserID", "1001");
        // The store's dump is the failure message, so a wrong count prints every recorded row.
        assertEquals(server.store().dump(), 1, audit.size());
        assertEquals(Dashboard_Screen.class.getName(), audit.get(0).get("DestinationURL"));
        assertEquals("1", audit.get(0).get("ScreenName"));

        // A one-minute absence brings the same dashboard back; its second onResume must not record
        // the screen again.
        AppTestSupport.leaveAppFor(dashboard, Duration.ofMinutes(1));
        assertEquals(1, server.store().rows("audit", "UserID", "1001").size());

        Intent record = new Intent(dashboard, AuditService.class)
                .putExtra(AuditService.PARAM_IN_MSG, "screen")
                .putExtra(AuditService.PARAM_SOURCE_URL, Dashboard_Screen.class.getName())
                .putExtra(AuditService.PARAM_DESTINATION_URL, "Billing_Screen")
                .putExtra(AuditService.PARAM_SCREEN_NAME, "Billing");
        // handleIntent runs the service's work for this one intent before the store is read below.
        Robolectric.buildIntentService(AuditService.class, record).create().handleIntent();

        // Rows sent by the service are told apart by Source "Service". The user id comes from the
        // login, not from the intent's extras.
        Map<String, Object> sent = server.store().rows("audit", "Source", "Service").get(0);
        assertEquals("Billing", sent.get("ScreenName"));
        assertEquals("1001", sent.get("UserID"));
        assertEquals("Android", sent.get("OSName"));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.mamlambo.intent.action.MESSAGE_PROCESSED".equals(i.getAction())));
    }
}
